package interstitial

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

/**
 * The full-screen ad shown over a challenge's result. It closes at once when the user bought the
 * ad-free option or when its ad spot has no ad to show.
 */
class InterstitialFragment : DialogFragment() {

    private val adSpot = AdSpot("result_interstitial", false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(FrameLayout(context))
        }

    override fun onStart() {
        super.onStart()
        if (!adSpot.enabled || UserDataRepositoryImpl.shared.isEnableAdFree) dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(activity: QuestionActivity): InterstitialFragment = InterstitialFragment()
    }
}
