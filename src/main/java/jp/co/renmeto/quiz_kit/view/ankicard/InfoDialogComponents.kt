/*
 * Declares four composable functions. Each opens a restart group with a fixed key and uses
 * shouldExecute() to either run its body or skip to the group's end. Each then registers, through
 * updateScope, a lambda that calls the same function again with changed or 1 passed through
 * x2_2.a. InfoTitleText and InfoText pass a text and a style to l6_2.j, and the body lambda in
 * AnkicardInfoDialogContents calls both many times. InfoDialogContent hands dialogBodyContent to
 * q_2.c. InfoDialog builds a confirm button around closeButtonContent and passes it, the title and
 * content lambdas, and the dismiss callback to k_2.b.
 */
package jp.co.renmeto.quiz_kit.view.ankicard

import androidx.compose.foundation.layout.SizeKt_2 as SizeKt
import androidx.compose.foundation.layout.q_2
import androidx.compose.material3.*
import androidx.compose.material3.k0_2
import androidx.compose.material3.l6_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.x2_2
import androidx.compose.ui.Modifier

fun InfoTitleText(text: String, composer: Composer, changed: Int) {
    // Every later call in this function goes through composer_, and endRestartGroup() is reached
    // on both the run and skip paths, so the group is always closed.
    val composer_ = composer.startRestartGroup(-1757345079)
    var realChanged = changed
    // Bits 1–2 describe text. When both are clear, changed(text) picks 4 or 2. Example: changed 0 with
    // changed(text) false gives 2, and 2 and 3 equals 2, so shouldExecute() gets false.
    if ((changed and 6) == 0) {
        realChanged = realChanged or if (composer_.changed(text)) 4 else 2
    }
    if (composer_.shouldExecute(realChanged and 3 != 2, realChanged and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1757345079,
                realChanged,
                -1,
                "jp.co.renmeto.quiz_kit.view.ankicard.InfoTitleText (AnkicardInfoDialog.kt:29)"
            )
        }
        // On top of titleMedium, the call below also passes a color from r2_2.a.a(...).J() and a
        // font value from q_2.b.b(); InfoText passes neither.
        val style = r2_2.a.e(
            composer_,
            r2_2.b
        ).titleMedium
        // realChanged and 0xe keeps bits 1 to 3, the ones that describe text, before 0x180000 is
        // added.
        l6_2.j(
            text,
            null,
            r2_2.a.a(
                composer_,
                r2_2.b
            ).J(),
            null,
            0L,
            null,
            androidx.compose.ui.text.font.q_2.b.b(),
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            style,
            composer_,
            realChanged and 0xe or 0x180000,
            0,
            131002
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer_.skipToGroupEnd()
    }
    // When endRestartGroup() returns null, no restart lambda is registered. The lambda uses the
    // original changed and not realChanged, so changed(text) is checked again on a restart when
    // the caller left bits 1 and 2 clear.
    val scopeUpdate = composer_.endRestartGroup()
    scopeUpdate?.updateScope { composer_2: Composer, _: Int ->
        InfoTitleText(text, composer_2, x2_2.a(changed or 1))
    }
}

// InfoText関数
fun InfoText(text: String, composer: Composer, changed: Int) {
    // The same steps as InfoTitleText under its own group key, but the only style passed is
    // bodyMedium, with no color or font.
    val composer_ = composer.startRestartGroup(-841699895)
    var realChanged = changed
    if ((changed and 6) == 0) {
        realChanged = realChanged or if (composer_.changed(text)) 4 else 2
    }
    if (composer_.shouldExecute(realChanged and 3 != 2, realChanged and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -841699895,
                realChanged,
                -1,
                "jp.co.renmeto.quiz_kit.view.ankicard.InfoText (AnkicardInfoDialog.kt:39)"
            )
        }
        // Only realChanged and 0xe is forwarded, so the text bits reach l6_2.j without any extra
        // flags.
        l6_2.j(
            text,
            null,
            0L,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            r2_2.a.e(
                composer_,
                r2_2.b
            ).bodyMedium,
            composer_,
            realChanged and 0xe,
            0,
            131070
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer_.skipToGroupEnd()
    }
    val scopeUpdate = composer_.endRestartGroup()
    // The restart lambda captures text, so the group can rerun with the same string without its
    // caller running again.
    scopeUpdate?.updateScope { composer_2: Composer, _: Int ->
        InfoText(text, composer_2, x2_2.a(changed or 1))
    }
}

/**
 * There is no parameter besides composer, so any non-zero changed makes the first shouldExecute() argument
 * true.
 */
fun InfoDialogContent(composer: Composer, changed: Int) {
    val composer_ = composer.startRestartGroup(-1829037268)
    if (composer_.shouldExecute(changed != 0, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1829037268,
                changed,
                -1,
                "jp.co.renmeto.quiz_kit.view.ankicard.InfoDialogContent (AnkicardInfoDialog.kt:67)"
            )
        }
        // The modifier is built from the bare Modifier companion, and the body comes from the
        // dialogBodyContent singleton, so no per-call lambda is made here.
        q_2.c(
            SizeKt.h(
                Modifier,
                0.0f,
                1,
                null
            ),
            null,
            false,
            AnkicardInfoDialogContents.dialogBodyContent,
            composer_,
            3078,
            6
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer_.skipToGroupEnd()
    }
    val scopeUpdate = composer_.endRestartGroup()
    // changed or 1 sets bit 0, so the value passed through x2_2.a on a restart is never 0.
    scopeUpdate?.updateScope { composer_2: Composer, _: Int ->
        InfoDialogContent(composer_2, x2_2.a(changed or 1))
    }
}

/**
 * The callback is the only parameter and is used twice: it is passed to k_2.b directly and to
 * k0_2.j inside confirmButton. Both therefore call the same function.
 */
fun InfoDialog(onDismissRequest: Function0<Unit>, composer: Composer, changed: Int) {
    val composer_ = composer.startRestartGroup(-994799091)
    var realChanged = changed
    if ((changed and 6) == 0) {
        // The callback is checked with changedInstance(), where the text parameters elsewhere use changed().
        realChanged = realChanged or if (composer_.changedInstance(onDismissRequest)) 4 else 2
    }
    if (composer_.shouldExecute(realChanged and 3 != 2, realChanged and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -994799091,
                realChanged,
                -1,
                "jp.co.renmeto.quiz_kit.view.ankicard.InfoDialog (AnkicardInfoDialog.kt:47)"
            )
        }
        // This lambda is built inside the function rather than kept in AnkicardInfoDialogContents
        // because it captures onDismissRequest, which differs from call to call.
        val confirmButton = androidx.compose.runtime.internal.t_2.d(
            1186098261,
            true,
            { composer2: Composer, changed2: Int ->
                if (composer2.shouldExecute(changed2 and 3 != 2, changed2 and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1186098261,
                            changed2,
                            -1,
                            "jp.co.renmeto.quiz_kit.view.ankicard.InfoDialog.<anonymous> (AnkicardInfoDialog.kt:51)"
                        )
                    }
                    // The button's content is the closeButtonContent singleton, so only the
                    // callback, not the label, depends on the caller.
                    k0_2.j(
                        onDismissRequest,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        AnkicardInfoDialogContents.closeButtonContent,
                        composer2,
                        805306368,
                        510
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer2.skipToGroupEnd()
                }
            },
            composer_,
            54
        )
        val contents = AnkicardInfoDialogContents
        // The arguments in positions one, two, six and seven are the callback, the confirm button,
        // the title and the body. realChanged and 0xe passes on the callback's bits, combined with
        // 0x1b0030.
        androidx.compose.material3.k_2.b(
            onDismissRequest,
            confirmButton,
            null,
            null,
            null,
            contents.titleTextContent,
            contents.infoDialogContent,
            null,
            0L,
            0L,
            0L,
            0L,
            0.0f,
            null,
            composer_,
            realChanged and 0xe or 0x1b0030,
            0,
            16284
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer_.skipToGroupEnd()
    }
    val scopeUpdate = composer_.endRestartGroup()
    // The restart lambda captures onDismissRequest, so a rerun of this group uses the same
    // callback the caller passed.
    scopeUpdate?.updateScope { composer_2: Composer, _: Int ->
        InfoDialog(onDismissRequest, composer_2, x2_2.a(changed or 1))
    }
}
