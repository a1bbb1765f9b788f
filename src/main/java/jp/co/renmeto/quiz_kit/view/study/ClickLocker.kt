package jp.co.renmeto.quiz_kit.view.study

/** Shared by the rows of a list so that one tap at a time starts something. */
class ClickLocker
