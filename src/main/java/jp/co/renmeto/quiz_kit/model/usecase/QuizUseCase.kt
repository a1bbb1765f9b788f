package jp.co.renmeto.quiz_kit.model.usecase

import jp.co.renmeto.quiz_kit.model.study.Quiz

/** What the challenge lists show of a quiz beside its name. */
interface QuizUseCase {
    /** The quiz's picture in the list, null for a quiz outside its category's numbered ones. */
    fun imageResID(quiz: Quiz): Int?

    /** The label of the full-marks count, e.g. "満点". */
    fun mantenName(quiz: Quiz): String

    /** The full-marks count with its label and unit, e.g. "満点 10問". */
    fun mantenCount(quiz: Quiz): String
}
