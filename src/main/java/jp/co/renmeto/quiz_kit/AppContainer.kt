package jp.co.renmeto.quiz_kit

/** The app's container under the top-level name some files import. */
typealias AppContainer = AppServices.AppContainer
