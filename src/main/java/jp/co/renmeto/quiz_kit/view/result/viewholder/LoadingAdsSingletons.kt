/*
 * Keeps one composableLambdaInstance whose body either skips to its group end or emits one
 * reusable layout node and its content. Inside the node the steps run in a fixed order. The
 * updater receives the measure policy, the composition-local map, the composite key hash and the
 * modifier. Only then is l6_2.j called with the loading-ads string resource, centred text
 * alignment and the theme's titleLarge style. The trace start and end calls, and startReusableNode
 * with endNode, each form a matching pair around this work.
 */
package jp.co.renmeto.quiz_kit.view.result.viewholder

import androidx.compose.foundation.BackgroundKt_2 as BackgroundKt
import androidx.compose.foundation.layout.SizeKt_2 as SizeKt
import androidx.compose.foundation.layout.b1_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.material3.*
import androidx.compose.material3.l6_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.*
import androidx.compose.runtime.c5_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.ComposedModifierKt_2 as ComposedModifierKt
import androidx.compose.ui.graphics.h0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode_2 as ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import jp.co.renmeto.quiz_kit.R

import x0.g_2

// 広告読み込み中の文言を、画面いっぱいの背景の中央に表示するコンポーザブルラムダ
internal object LoadingAdsSingletons {
    /**
     * The key -301922503 is the same one passed to traceEventStart below, so keep the two values equal if
     * either changes.
     */
    val loadingAdsLambda = composableLambdaInstance(
        -301922503,
        false
    ) { composer: Composer, changed: Int ->
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // Tracing is paired: traceEventStart here and traceEventEnd at the end run under the same isTraceInProgress() check, so both
            // run or neither does.
            if (isTraceInProgress()) {
                traceEventStart(
                    -301922503,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.result.viewholder.ComposableSingletons\$QAQuestionChallengeResultViewHolderKt.lambda\$-301922503.<anonymous> (QAQuestionChallengeResultViewHolder.kt:59)"
                )
            }
            // The bare Modifier companion is the root of the box chain and also, at textModifier,
            // of a separate text chain, so nothing from fillSize or background carries over to the
            // text.
            val modifierCompanion = Modifier
            val fillSize = SizeKt.d(SizeKt.h(modifierCompanion, 0.0f, 1, null), 0.0f, 1, null)
            val colors = h0_2.b
            val background = BackgroundKt.d(fillSize, colors.a(), null, 2, null)
            val measurePolicy = i_2.i(Alignment.Center, false)
            // The key hash is taken before the node is started and is compared at the updater step
            // below to decide whether it must be applied again.
            val compositeKeyHash = h_2.b(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            val modifier = ComposedModifierKt.e(composer, background)
            val node = ComposeUiNode.O
            val factory = node.a()
            if (composer.applier == null) {
                h_2.d()
            }
            composer.startReusableNode()
            // When inserting is true, factory is handed to createNode. Otherwise useNode() is called and nothing is
            // built from factory.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = c5_2.b(composer)
            c5_2.e(updater, measurePolicy, node.c())
            c5_2.e(updater, localMap, node.e())
            val setCompositeKeyHash = node.b()
            // The hash is stored and applied on first insertion, or on a later run only when the
            // remembered value differs. An unchanged hash skips both calls, so setCompositeKeyHash
            // is not re-applied.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                updater.updateRememberedValue(compositeKeyHash)
                updater.apply(compositeKeyHash, setCompositeKeyHash)
            }
            c5_2.e(updater, modifier, node.d())
            // The 16 dp width is unwrapped to a raw Float with .value before it is passed on.
            val textModifier = SizeKt.h(
                b1_2.p(
                    modifierCompanion,
                    Dp(16.0f).value,
                    0.0f,
                    2,
                    null
                ),
                0.0f,
                1,
                null
            )
            val textAlign = TextAlign.Center
            val textColor = colors.i()
            val textStyle = r2_2.a.e(
                composer,
                r2_2.b
            ).titleLarge
            // textModifier, textColor, textAlign and textStyle sit at fixed argument positions
            // here, and the trailing integer arguments stay tied to those positions, so moving or
            // adding an argument means revisiting them too.
            l6_2.j(
                g_2.a(
                    R.string.qk_challenge_result_loading_ads,
                    composer,
                    0
                ),
                textModifier,
                textColor,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                textAlign,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                432,
                0,
                130040
            )
            // endNode closes the node opened by startReusableNode and runs before traceEventEnd,
            // so the traced span includes the whole node.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When execution is not needed, skipToGroupEnd jumps past this lambda's group, so the
            // node and text emitted earlier stay as they are.
            composer.skipToGroupEnd()
        }
        Unit
    }
}
