package jp.co.renmeto.quiz_kit.model.infrastructure.gateway

/** One stored flash-card row: the card's question id and its sort status. */
data class AnkicardDataType(val id: String, val status: String)
