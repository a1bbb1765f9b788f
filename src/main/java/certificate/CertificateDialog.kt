/*
 * Builds and shows a plain AlertDialog for one certificate in a single call, keeping no state
 * between calls.
 */
package certificate

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.award_certificate.AwardCertificate

/** Shows an award certificate: what it says once acquired, or how to earn it. */
object CertificateDialog {
    fun show(
        hostActivity: Activity,
        certificate: AwardCertificate,
        isNewlyEarned: Boolean,
        isClose: Boolean,
        isColorEntryMessage: Boolean,
        overlayView: View? = null,
    ) {
        // A newly earned certificate gets the fixed "earned" title, and any other gets its own
        // name. The body is the certificate's message in both cases.
        val builder = AlertDialog.Builder(hostActivity)
            .setTitle(if (isNewlyEarned) hostActivity.getString(R.string.qk_award_certificate_earned) else certificate.name)
            .setMessage(certificate.getMessage(hostActivity))
        // Without isClose the dialog gets no button of its own.
        if (isClose) builder.setPositiveButton(R.string.qk_close, null)
        builder.show()
    }
}
