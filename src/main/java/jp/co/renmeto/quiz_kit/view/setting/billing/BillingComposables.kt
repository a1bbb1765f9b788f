/*
 * Holds the fixed composable lambdas that BillingScreen passes as slot content, so each is created
 * once in this object instead of each time the screen is composed.
 */
package jp.co.renmeto.quiz_kit.view.setting.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * BillingScreen の静的 composable ラムダ。
 */
internal object BillingComposables {

    /**
     * Draws a white back arrow labelled "Back" for accessibility.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector  = Icons.Default.ArrowBack,
            contentDescription = "Back",
            tint = Color.White,
        )
    }

    /**
     * Draws the OK label in RowScope, so it fits a Button's content slot.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
        )
    }
}
