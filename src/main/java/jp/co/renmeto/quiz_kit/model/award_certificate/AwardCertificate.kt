package jp.co.renmeto.quiz_kit.model.award_certificate

import android.content.Context
import jp.co.renmeto.quiz_kit.R

/** A certificate (賞状) for [name], acquired once [acquired] holds: every quiz of it cleared with full marks. */
class AwardCertificate(val name: String, private val acquired: () -> Boolean) {
    val isAcquired: Boolean get() = acquired()

    /** The title of the certificate's cell in a list. */
    fun getCellTitleMessage(context: Context): String? =
        context.getString(if (isAcquired) R.string.qk_award_certificate_acquired else R.string.qk_award_certificate_not_acquired, name)

    /** What the certificate says, or how to earn it. */
    fun getMessage(context: Context): String =
        context.getString(if (isAcquired) R.string.qk_award_certificate_message else R.string.qk_award_certificate_condition, name)
}
