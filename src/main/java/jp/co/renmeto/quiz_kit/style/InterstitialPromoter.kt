/*
 * Result-screen promoter that builds an interstitial fragment for the given question activity each
 * time promote is called, then shows it through that activity's support fragment manager.
 */
package jp.co.renmeto.quiz_kit.style

import interstitial.InterstitialFragment
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity
import jp.co.renmeto.quiz_kit.view.result.viewholder.ChallengeResultViewHolder

class InterstitialPromoter : ChallengeResultViewHolder.Promoter {
    override fun promote(activity: QuestionActivity) {
        val instance = InterstitialFragment.newInstance(activity)
        instance.show(activity.supportFragmentManager, "resultInterstitial")
    }
}
