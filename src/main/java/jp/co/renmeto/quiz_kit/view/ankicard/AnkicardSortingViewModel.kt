/*
 * Holds the state for sorting flashcards by status. A fixed list of selectable containers is built
 * once. Every change of container, status or shuffle rebuilds the visible card list through one
 * filter routine. When the user changes a card's status, the card drops out of the current list
 * and the model is marked dirty. saveIfChanged must be called later to write those changes through
 * the model.
 */
package jp.co.renmeto.quiz_kit.view.ankicard

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.ankicard.Ankicard
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardContainer
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardModel
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardStatus
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepository
import jp.co.renmeto.quiz_kit.service.common.AccessAnalysisTracker

class AnkicardSortingViewModel(
    private val ankicardModel: AnkicardModel,
    private val repository: UserDataRepository,
    private val tracker: AccessAnalysisTracker
): ViewModel() {
    /**
     * With a single subject, the list is that subject and then its categories. Otherwise the whole
     * model comes first, then each subject followed by its categories: subjects A(a1,a2) and B(b1)
     * give [model, A, a1, a2, B, b1]. With no subjects the list is just [model], so first() below
     * always has an element.
     */
    private val containers: List<AnkicardContainer> =
        if (ankicardModel.subjects.size == 1) {
            val subject = ankicardModel.subjects.first()
            listOf(subject) + subject.categories
        } else listOf(ankicardModel) + ankicardModel.subjects.fold(emptyList<AnkicardContainer>()) { acc, subject ->
            acc + listOf(subject) + subject.categories
        }
    /**
     * Set by changeStatus and cleared by saveIfChanged, so a second save with no change in between
     * skips the model write.
     */
    private var unsaved = false

    var uiState by mutableStateOf(
        AnkicardUiState(
            items = emptyList(),
            container = containers.first(),
            status = AnkicardStatus.UNCHALLENGED,
            shuffled = false
        )
    )
        private set

    init {
        applyFilter(uiState.container, uiState.status, uiState.shuffled)
        // The filter always sets this flag to true, so it is reset here, while the card list stays
        // filled for the initial container and status.
        uiState = uiState.copy(hasItemsPerContainer = false)
    }

    private fun applyFilter(container: AnkicardContainer, status: AnkicardStatus, shuffle: Boolean) {
        // Keeps only cards whose status equals the chosen one; shuffling draws a new random order
        // on every call, including container or status changes while shuffle is on.
        val selected = container.items.filter { it.status == status }
            .let { if (shuffle) it.shuffled() else it }
        uiState = uiState.copy(
            items = selected,
            container = container,
            status = status,
            shuffled = shuffle,
            hasItemsPerContainer = true,
            itemsCount = selected.size
        )
    }

    fun selectContainer(container: AnkicardContainer) {
        applyFilter(container, uiState.status, uiState.shuffled)
    }

    fun selectStatus(status: AnkicardStatus) {
        applyFilter(uiState.container, status, uiState.shuffled)
    }

    val containersList: List<AnkicardContainer>
        get() = containers

    fun saveIfChanged() {
        if (!unsaved) return
        unsaved = false
        ankicardModel.save()
    }

    fun setShuffled(shuffle: Boolean) {
        applyFilter(uiState.container, uiState.status, shuffle)
    }

    fun changeStatus(context: Context, ankicard: Ankicard, status: AnkicardStatus) {
        trackSort(context, ankicard, status)
        unsaved = true
        val items = uiState.items.toMutableList()
        // The card leaves the shown list at once because its new status no longer matches the
        // filter; the status change is kept on the card object itself.
        items.remove(ankicard)
        ankicard.status = status
        uiState = uiState.copy(items = items)
    }

    fun clearFilters() {
        uiState = uiState.copy(hasItemsPerContainer = false)
    }

    private fun trackSort(context: Context, ankicard: Ankicard, status: AnkicardStatus) {
        tracker.trackEvent(
            context,
            "ankicard/sort",
            "${ankicard.id}/sorted/${status.name.lowercase()}"
        )
    }
}
