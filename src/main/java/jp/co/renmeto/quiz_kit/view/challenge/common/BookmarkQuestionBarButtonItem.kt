/*
 * Keeps a menu item's icon in step with the current question's bookmark flag. The icon is set when
 * the item is created, whenever a new question is set, and after each tap flips the flag.
 */
package jp.co.renmeto.quiz_kit.view.challenge.common

import android.view.MenuItem
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

/** The bar's re-check mark: shows whether the question is bookmarked, and a tap toggles it. */
class BookmarkQuestionBarButtonItem : QuestionBarButtonItem() {

    override fun onMenuItemCreated(challengeActivity: QuestionActivity, menuItem: MenuItem) {
        super.onMenuItemCreated(challengeActivity, menuItem)
        setTitle(R.string.qk_bookmark)
        setOnClickListener {
            // With no question yet, a tap changes nothing. It is still reported as handled by the
            // true below.
            getQuestion()?.let { it.isBookmarked = !it.isBookmarked; update(it) }
            true
        }
        // A question set before the menu item existed would otherwise get no icon until the next
        // question arrives.
        getQuestion()?.let { update(it) }
    }

    override fun setQuestion(question: Question) {
        super.setQuestion(question)
        update(question)
    }

    private fun update(question: Question) {
        setIcon(if (question.isBookmarked) R.drawable.qk_challenge_question_bookmark_on else R.drawable.qk_challenge_question_bookmark_off)
    }
}
