package jp.co.renmeto.quiz_kit.view.challenge.html_mc

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.view.challenge.mc.MCQuestionContentViewHolder
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

/**
 * A multiple-choice question on a long HTML passage ("daimon"). When [split], the choices stand in
 * one column below the passage, else in two.
 */
open class DaimonHTMLMCQuestionContentViewHolder(challengeActivity: QuestionActivity, split: Boolean) :
    MCQuestionContentViewHolder(
        challengeActivity,
        HTMLQuestionDescriptionView(challengeActivity),
        if (split) R.layout.qk_challenge_mc_long_question_content else R.layout.qk_challenge_question_content,
    )
