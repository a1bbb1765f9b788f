package jp.co.renmeto.quiz_kit.view.ankicard

import jp.co.renmeto.quiz_kit.model.ankicard.Ankicard
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardContainer
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardStatus

/**
 * What the sorting screen shows: the cards left in the chosen container and status, how many the
 * filter found, and whether the list should scroll back to the top after a filter change.
 */
data class AnkicardUiState(
    val items: List<Ankicard>,
    val container: AnkicardContainer,
    val status: AnkicardStatus,
    val shuffled: Boolean,
    val hasItemsPerContainer: Boolean = false,
    val itemsCount: Int = items.size
)
