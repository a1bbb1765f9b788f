package jp.co.renmeto.quiz_kit.view.menu.challengelist.component

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * The gauge of [AwardGageView] drawn into a box that is already measured, in the compiled form
 * ChallengeListItemComposable calls: the gauge's arguments, then the box's scope, the composer
 * and the changed flags of the box's content.
 */
object AwardGageView {
    @JvmStatic
    fun awardGageContent(
        thresholdCount: Int,
        text: AnnotatedString?,
        badgeCount: Int?,
        textColor: Int,
        isCompleted: Boolean,
        action: () -> Unit,
        currentCount: Int,
        filledColor: Int,
        emptyColor: Int,
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ): Any {
        // isCompleted follows from the counts, which the gauge reads itself; it fills the box.
        val content: @Composable () -> Unit = {
            AwardGageView(Modifier.fillMaxSize(), badgeCount, textColor, filledColor, emptyColor, text, thresholdCount, currentCount, action)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
        return Unit
    }
}
