/*
 * Base for an action-bar item tied to one question: it holds the hosting QuestionActivity, the
 * MenuItem and the current Question, and gives subclasses protected setters for the item's enabled
 * state, icon, title and click listener. Each setter uses a null-safe call on menuItem, so it does
 * nothing until onMenuItemCreated has run. The question-timer delegate callbacks are empty
 * defaults.
 */
package jp.co.renmeto.quiz_kit.view.challenge.common

import android.view.MenuItem
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

abstract class QuestionBarButtonItem : QuestionTimerInterface.QuestionTimerDelegateInterface {

    private var challengeActivity: QuestionActivity?=null
    private var menuItem: MenuItem?=null
    private var question: Question?=null

    fun getQuestion(): Question? {
        return question
    }

    /**
     * Open so subclasses can react to a new question; an override must call super or getQuestion
     * keeps returning the old one.
     */
    open fun setQuestion(question: Question) {
        this.question = question
    }

    open fun onMenuItemCreated(challengeActivity: QuestionActivity, menuItem: MenuItem) {
        this.challengeActivity = challengeActivity
        this.menuItem = menuItem
    }

    protected fun setEnabled(enabled: Boolean) {
        menuItem?.setEnabled(enabled)
    }

    protected fun setIcon(iconRes: Int) {
        menuItem?.setIcon(iconRes)
    }

    protected fun setOnClickListener(clickListener: MenuItem.OnMenuItemClickListener) {
        menuItem?.setOnMenuItemClickListener(clickListener)
    }

    protected fun setTitle(title: CharSequence) {
        menuItem?.setTitle(title)
    }

    protected fun setTitle(titleResId: Int) {
        menuItem?.setTitle(titleResId)
    }

    override fun OnQuestionTimerTick(timer: QuestionTimerInterface, passedTime: Long, leftTime: Long) {

    }

    override fun OnQuestionTimerWillAbort(timer: QuestionTimerInterface) {

    }

    override fun OnQuestionTimerWillResume(timer: QuestionTimerInterface) {

    }
}
