package jp.co.renmeto.quiz_kit.view.challenge.common

import android.widget.ImageView
import android.widget.TextView

/** The views of one result row. */
class QuestionCellViewHolder {
    var answerImageView: ImageView? = null
    var descriptionTextView: TextView? = null
    var answerTextView: TextView? = null
}
