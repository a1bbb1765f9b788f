package jp.co.renmeto.quiz_kit.model.style

import java.io.Serializable

/** The colours a screen was opened with, handed on to the screens it opens. */
data class QKStyle(val primaryColorResID: Int) : Serializable
