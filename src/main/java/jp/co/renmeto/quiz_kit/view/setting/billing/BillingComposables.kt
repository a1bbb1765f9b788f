package jp.co.renmeto.quiz_kit.view.setting.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.Color

import b0.a_2

import z.b_2

/**
 * BillingScreen の静的 composable ラムダ。
 */
internal object BillingComposables {

    /**
     * Stored once in an object, so every recomposition gets the same lambda instance.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector  = a_2.a(b_2.a.a()),
            contentDescription = "Back",
            tint = Color.i(),
        )
    }

    /**
     * The RowScope receiver lets this fill a button's content slot.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
        )
    }
}
