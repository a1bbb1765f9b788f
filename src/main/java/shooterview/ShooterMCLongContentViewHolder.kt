package shooterview

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.view.challenge.common.TextQuestionDescriptionView
import jp.co.renmeto.quiz_kit.view.challenge.mc.MCQuestionContentViewHolder
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

/** A multiple-choice question whose choices are long: one full-width button a row. */
class ShooterMCLongContentViewHolder(challengeActivity: QuestionActivity) :
    MCQuestionContentViewHolder(challengeActivity, TextQuestionDescriptionView(challengeActivity), R.layout.qk_challenge_mc_long_question_content)
