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
import androidx.compose.runtime.internal.t_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.ComposedModifierKt_2 as ComposedModifierKt
import androidx.compose.ui.graphics.h0_2
import androidx.compose.ui.l_2
import androidx.compose.ui.node.ComposeUiNode_2 as ComposeUiNode

import jp.co.renmeto.quiz_kit.R

import x0.g_2

// 広告読み込み中の文言を、画面いっぱいの背景の中央に表示するコンポーザブルラムダ
internal object LoadingAdsSingletons {
    /**
     * The key -301922503 is the same one passed to u_2.U below, so keep the two values equal if
     * either changes.
     */
    val loadingAdsLambda = t_2.b(
        -301922503,
        false
    ) { composer: k_2, changed: Int ->
        if (composer.o(changed and 3 != 2, changed and 1)) {
            // Tracing is paired: U here and T at the end run under the same u_2.L() check, so both
            // run or neither does.
            if (u_2.L()) {
                u_2.U(
                    -301922503,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.result.viewholder.ComposableSingletons\$QAQuestionChallengeResultViewHolderKt.lambda\$-301922503.<anonymous> (QAQuestionChallengeResultViewHolder.kt:59)"
                )
            }
            val modifierCompanion = l_2.I
            val fillSize = SizeKt.d(SizeKt.h(modifierCompanion, 0.0f, 1, null), 0.0f, 1, null)
            val colors = h0_2.b
            val background = BackgroundKt.d(fillSize, colors.a(), null, 2, null)
            val measurePolicy = i_2.i(androidx.compose.ui.e_2.a.e(), false)
            val compositeKeyHash = h_2.b(composer, 0).hashCode()
            val localMap = composer.q()
            val modifier = ComposedModifierKt.e(composer, background)
            val node = ComposeUiNode.O
            val factory = node.a()
            if (composer.i() == null) {
                h_2.d()
            }
            composer.G()
            // When e() is true, factory is handed to J. Otherwise r() is called and nothing is
            // built from factory.
            if (composer.e()) {
                composer.J(factory)
            } else {
                composer.r()
            }
            val updater = c5_2.b(composer)
            c5_2.e(updater, measurePolicy, node.c())
            c5_2.e(updater, localMap, node.e())
            val setCompositeKeyHash = node.b()
            if (updater.e() || updater.B() != compositeKeyHash) {
                updater.s(compositeKeyHash)
                updater.l(compositeKeyHash, setCompositeKeyHash)
            }
            c5_2.e(updater, modifier, node.d())
            // The text starts from modifierCompanion, not from background, so it does not inherit
            // the full-size background modifier.
            val textModifier = SizeKt.h(
                b1_2.p(
                    modifierCompanion,
                    i1.h_2.g(16.0f),
                    0.0f,
                    2,
                    null
                ),
                0.0f,
                1,
                null
            )
            val textAlign = h1.h_2.b.a()
            val textColor = colors.i()
            val textStyle = r2_2.a.e(
                composer,
                r2_2.b
            ).y()
            // The trailing 432, 0 and 130040 must match which arguments are given and which are
            // left as the default null or 0 placeholders. Changing the argument list means
            // changing them too.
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
                h1.h_2.h(textAlign),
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
            composer.u()
            if (u_2.L()) {
                u_2.T()
            }
        } else {
            // If the check at the top fails, none of the layout or text steps above run.
            composer.K()
        }
        Unit
    }
}
