/*
 * Lists the screens and actions the category-list menu can navigate to, as a closed set of cases.
 * Cases that need data carry it, such as HTML content, a subject, a category or a billing product,
 * while the singleton objects need none. Because Deeplink is a data class holding a lambda, its
 * equality also compares the callback reference.
 */
package jp.co.renmeto.quiz_kit.view.menu.categorylist.screen

import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.feature.HTMLMenuContent
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.study.Subject

sealed class MenuDestination {
    data class HTML(
        val content: HTMLMenuContent,
    ) : MenuDestination()

    data object Menu : MenuDestination()

    data object Store : MenuDestination()

    data object AnkiCard : MenuDestination()

    data class Bookmark(
        val subject: Subject,
    ) : MenuDestination()

    data class ChallengeList(
        val category: QuizCategory,
    ) : MenuDestination()

    data class Gallery(
        val category: QuizCategory,
    ) : MenuDestination()

    data class Test(
        val subject: Subject,
    ) : MenuDestination()

    data class Deeplink(
        val grade: Int?,
        val failed: (() -> Unit)?,
    ) : MenuDestination()

    data class Billing(
        val product: BillingProductType,
    ) : MenuDestination()

    data object Sound : MenuDestination()

    data object Back : MenuDestination()
}
