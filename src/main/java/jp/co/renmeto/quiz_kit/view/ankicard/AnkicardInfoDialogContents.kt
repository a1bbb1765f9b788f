/*
 * Builds the text and layout of an information dialog about study with flash cards, as five
 * composable lambdas, each made once with composableLambdaInstance under a fixed key. InfoDialog
 * passes closeButtonContent, titleTextContent and infoDialogContent on to k0_2.j and k_2.b.
 * infoDialogContent calls InfoDialogContent, which hands dialogBodyContent to q_2.c.
 * dialogBodyContent builds a box capped at 75% of maxHeight. The box holds a scrolling column of
 * step titles, texts, images and spacers, and a ScrollBar that reads the same scroll state. Every
 * lambda runs its body only when composer.shouldExecute() returns true and otherwise calls
 * skipToGroupEnd(); trace calls bracket the body only while tracing is on.
 */
package jp.co.renmeto.quiz_kit.view.ankicard

import androidx.compose.foundation.c2_2
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.layout.BoxScopeInstance_2 as BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt_2 as SizeKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.t1_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.foundation.z0_2
import androidx.compose.material3.*
import androidx.compose.material3.l6_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.*
import androidx.compose.runtime.c5_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.ComposedModifierKt_2 as ComposedModifierKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.h0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode_2 as ComposeUiNode
import androidx.compose.ui.unit.Dp
import jp.co.renmeto.quiz_kit.R
import unnamed.ScrollBar
import x0.d_2

/**
 * Composable lambda holder
 */
object AnkicardInfoDialogContents {

    /**
     * Used by InfoDialog as the last argument of k0_2.j inside its confirm button. The RowScope
     * parameter is never read. The mask 0x11 keeps bits 0 and 4, so a changed of 16 gives false
     * for the first shouldExecute() argument and 0 gives true.
     */
    val closeButtonContent: Function3<*, *, *, *> = composableLambdaInstance(
        1211745106,
        false,
        { textButton: RowScope, composer: Composer, changed: Int ->
            if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                // traceEventStart and traceEventEnd run only while tracing is in progress, and
                // each start here is matched by the end after the body. The label string is passed
                // only to traceEventStart.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1211745106,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.ankicard.ComposableSingletons\$AnkicardInfoDialogKt.lambda\$1211745106.<anonymous> (AnkicardInfoDialog.kt:52)"
                    )
                }

                // The only caller-specific value is the fixed Japanese label; all other arguments
                // are the same null, zero and false values used by the other calls to l6_2.j in
                // this object.
                l6_2.j(
                    "閉じる",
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
                    null,
                    composer,
                    6,
                    0,
                    262142
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached when shouldExecute() returns false; the group is skipped and its
                // previous contents are kept instead of calling l6_2.j again.
                composer.skipToGroupEnd()
            }
        }
    )

    /**
     * Passed by InfoDialog as the sixth argument of k_2.b. It has no scope parameter, so only bits
     * 0 and 1 are tested: a changed of 2 gives false, and 0 or 3 give true.
     */
    val titleTextContent: Function2<*, *, *> = composableLambdaInstance(
        2037060185,
        false,
        { composer: Composer, changed: Int ->
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2037060185,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.ankicard.ComposableSingletons\$AnkicardInfoDialogKt.lambda\$2037060185.<anonymous> (AnkicardInfoDialog.kt:56)"
                    )
                }

                // Unlike closeButtonContent, it passes a style: the titleLarge field of the object
                // that r2_2.a.e(composer, r2_2.b) returns.
                l6_2.j(
                    "暗記カードを使った学習法",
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
                        composer,
                        r2_2.b
                    ).titleLarge,
                    composer,
                    6,
                    0,
                    131070
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    )

    /**
     * Reached through InfoDialogContent, which passes it to q_2.c. Its first parameter gives the
     * maxHeight used to size the body. That value is compared with composer.changed() so that the
     * whole layout below can be skipped when nothing differs.
     */
    val dialogBodyContent: Function3<*, *, *, *> = composableLambdaInstance(
        -1361117418,
        false,
        { boxWithConstraints: BoxWithConstraintsScope, composer: Composer, changedParam: Int ->
            var changed = changedParam
            // Bits 1–2 of changed describe boxWithConstraints. When the caller left both clear,
            // they are filled in here: 4 when changed() is true, otherwise 2.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(boxWithConstraints)) 4 else 2
            }
            // Mask 19 keeps bits 0, 1 and 4. Example: a caller value of 16 becomes 20 when changed() is
            // true (masked 16, so shouldExecute() gets true) and 18 when it is false (masked 18, so shouldExecute() gets
            // false).
            if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1361117418,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.ankicard.ComposableSingletons\$AnkicardInfoDialogKt.lambda\$-1361117418.<anonymous> (AnkicardInfoDialog.kt:72)"
                    )
                }

                // One scroll state is created here and shared in two places: the column modifier
                // built with c2_2.g and the ScrollBar call. If either uses a different instance,
                // the bar would no longer follow the column's scroll position.
                val scrollState = c2_2.b(0, composer, 0, 1)
                // ダイアログ本文の高さを制約の75%にする
                val dialogMaxHeight = Dp(boxWithConstraints.maxHeight.value * 0.75f).value
                // The Modifier companion is the empty base of every modifier chain below, so each
                // size or alignment starts fresh rather than adding to another chain.
                val modifierCompanion = Modifier
                // The fixed height comes from dialogMaxHeight, so a maxHeight of 800 gives 600. The
                // column below scrolls within this height.
                val boxModifier = SizeKt.h(SizeKt.i(modifierCompanion, dialogMaxHeight), 0.0f, 1, null)
                val alignment = Alignment

                // Box のノードを作成する
                val boxMeasurePolicy = i_2.i(alignment.TopStart, false)
                // The hash is read before the node is opened. Below, it is written only when inserting
                // is true or the stored rememberedValue() differs, so an unchanged hash costs no write.
                val boxHash = androidx.compose.runtime.h_2.b(composer, 0).hashCode()
                // The local map and the materialized modifier are both read before the node is
                // started. They are then written to the node through the updater in this order:
                // measure policy, local map, hash, modifier.
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxMaterializedModifier = ComposedModifierKt.e(composer, boxModifier)
                val nodeCompanion = ComposeUiNode.O
                val boxFactory = nodeCompanion.a()
                // When the composer has no applier, h_2.d() is called before any node is started.
                if (composer.applier == null) {
                    androidx.compose.runtime.h_2.d()
                }
                // boxFactory is used only when inserting is true. Otherwise useNode() is called and the
                // factory is not used.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                // Each c5_2.e call pairs a value with a setter taken from nodeCompanion: c() for
                // the measure policy, e() for the local map and d() for the modifier; b() is kept
                // for the hash.
                val boxUpdater = c5_2.b(composer)
                c5_2.e(boxUpdater, boxMeasurePolicy, nodeCompanion.c())
                c5_2.e(boxUpdater, boxLocalMap, nodeCompanion.e())
                val boxSetHash = nodeCompanion.b()
                if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxHash) {
                    boxUpdater.updateRememberedValue(boxHash)
                    boxUpdater.apply(boxHash, boxSetHash)
                }
                c5_2.e(boxUpdater, boxMaterializedModifier, nodeCompanion.d())
                // Kept for the ScrollBar call, which is made after the column's node is closed so
                // that the bar is a child of the box rather than of the column.
                val boxScope = BoxScopeInstance.a

                // 縦方向にスクロール可能なカラム
                val columnModifier = c2_2.g(
                    SizeKt.h(modifierCompanion, 0.0f, 1, null),
                    scrollState,
                    false,
                    null,
                    false,
                    14,
                    null
                )
                // The column stacks its children from the top with Start alignment. The images
                // change this alignment one by one through columnScope.c.
                val columnMeasurePolicy = androidx.compose.foundation.layout.t_2.a(Arrangement.Top, alignment.Start, composer, 0)
                // The second node repeats the box's steps with its own hash, local map, modifier
                // and factory. Its startReusableNode() is closed by the first endNode() after the
                // last InfoText.
                val columnHash = androidx.compose.runtime.h_2.b(composer, 0).hashCode()
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnMaterializedModifier = ComposedModifierKt.e(composer, columnModifier)
                val columnFactory = nodeCompanion.a()
                if (composer.applier == null) {
                    androidx.compose.runtime.h_2.d()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                val columnUpdater = c5_2.b(composer)
                c5_2.e(columnUpdater, columnMeasurePolicy, nodeCompanion.c())
                c5_2.e(columnUpdater, columnLocalMap, nodeCompanion.e())
                val columnSetHash = nodeCompanion.b()
                if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnHash) {
                    columnUpdater.updateRememberedValue(columnHash)
                    columnUpdater.apply(columnHash, columnSetHash)
                }
                c5_2.e(columnUpdater, columnMaterializedModifier, nodeCompanion.d())
                // columnScope.c with alignment.CenterHorizontally is applied to each image modifier only. The
                // text rows do not receive it.
                val columnScope: w_2 = x_2.a

                // 説明文
                InfoText(
                    text = "暗記カードは、暗記を効率的に行うためのおまけ機能です。",
                    composer = composer,
                    changed = 6
                )

                // All five spacers in the column use this 16f height, so changing it here changes
                // every gap at once.
                val spacerHeight = 16f
                t1_2.a(
                    SizeKt.i(
                        modifierCompanion,
                        Dp(spacerHeight).value
                    ),
                    composer,
                    6
                )

                // ステップ1
                InfoTitleText(
                    text = "ステップ１：覚えているか確かめる",
                    composer = composer,
                    changed = 6
                )

                // Every InfoText and InfoTitleText call here passes a changed of 6, with bits 1
                // and 2 set. The callee therefore skips its own changed(text) check, which fits
                // since every text is a constant literal.
                InfoText(
                    text = "暗記マーカーで隠された内容を予想した後、カードをタップして覚えているか確かめます。",
                    composer = composer,
                    changed = 6
                )

                // All four images use this 240f size. Like the spacer height, it goes through
                // Dp.
                val imageSize = 240f
                // Each image passes a drawable resource through d_2.c and the same fixed content
                // description. Its modifier is centred with columnScope.c and sized with SizeKt.t
                // to imageSize.
                z0_2.c(
                    d_2.c(
                        R.drawable.qk_ankicard_info_image1,
                        composer,
                        0
                    ),
                    "Your Image Description",
                    SizeKt.t(
                        columnScope.c(modifierCompanion, alignment.CenterHorizontally),
                        Dp(imageSize).value
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    120
                )

                // Spacer
                t1_2.a(
                    SizeKt.i(
                        modifierCompanion,
                        Dp(spacerHeight).value
                    ),
                    composer,
                    6
                )

                // ステップ2
                InfoTitleText(
                    text = "ステップ２：カードを振り分ける",
                    composer = composer,
                    changed = 6
                )

                // Step two pairs each of its two texts with its own image and spacer, one for each
                // flick direction.
                InfoText(
                    text = "覚えていた場合、カードを右にフリックして、OKに振り分けます。",
                    composer = composer,
                    changed = 6
                )

                // The second image, with the same description and 240f size as the other three.
                z0_2.c(
                    d_2.c(
                        R.drawable.qk_ankicard_info_image2,
                        composer,
                        0
                    ),
                    "Your Image Description",
                    SizeKt.t(
                        columnScope.c(modifierCompanion, alignment.CenterHorizontally),
                        Dp(imageSize).value
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    120
                )

                // Spacer
                t1_2.a(
                    SizeKt.i(
                        modifierCompanion,
                        Dp(spacerHeight).value
                    ),
                    composer,
                    6
                )

                // The text for the opposite flick direction to the one above, followed by its own
                // image.
                InfoText(
                    text = "覚えていなかった場合、カードを左にフリックして、NGに振り分けます。",
                    composer = composer,
                    changed = 6
                )

                // The third image; apart from the drawable resource, its arguments match those of
                // the other three images.
                z0_2.c(
                    d_2.c(
                        R.drawable.qk_ankicard_info_image3,
                        composer,
                        0
                    ),
                    "Your Image Description",
                    SizeKt.t(
                        columnScope.c(modifierCompanion, alignment.CenterHorizontally),
                        Dp(imageSize).value
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    120
                )

                // Spacer
                t1_2.a(
                    SizeKt.i(
                        modifierCompanion,
                        Dp(spacerHeight).value
                    ),
                    composer,
                    6
                )

                // ステップ3
                InfoTitleText(
                    text = "ステップ３：NGのカードを見直す",
                    composer = composer,
                    changed = 6
                )

                // Step three's text, followed by the fourth and last image and the final spacer.
                InfoText(
                    text = "学習状況でNGをタップし、NGに振り分けたカードでステップ1と2を繰り返します。",
                    composer = composer,
                    changed = 6
                )

                // The last image; only the final spacer and the two closing texts follow it inside
                // the column.
                z0_2.c(
                    d_2.c(
                        R.drawable.qk_ankicard_info_image4,
                        composer,
                        0
                    ),
                    "Your Image Description",
                    SizeKt.t(
                        columnScope.c(modifierCompanion, alignment.CenterHorizontally),
                        Dp(imageSize).value
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    120
                )

                // Spacer
                t1_2.a(
                    SizeKt.i(
                        modifierCompanion,
                        Dp(spacerHeight).value
                    ),
                    composer,
                    6
                )

                // 結論
                InfoText(
                    text = "最終的に、全てのカードがOKになることを目指しましょう。",
                    composer = composer,
                    changed = 6
                )

                // The last child of the column; the endNode() right after it closes the column
                // node, so any item added to the column must come before it.
                InfoText(
                    text = "また、アプリ内の設定メニューから、カードの振り分けをリセットをすることができます。",
                    composer = composer,
                    changed = 6
                )
                // The column node is closed here, before the ScrollBar is added. This makes the
                // ScrollBar a child of the box and not part of the scrolling content.
                composer.endNode()

                // Shares scrollState with the column modifier. Its 2f size goes through Dp like
                // the other sizes.
                ScrollBar(
                    boxScope,
                    null,
                    scrollState,
                    h0_2.b.e(),
                    Dp(2f).value,
                    true,
                    composer,
                    224262,
                    1
                )
                // There are two startReusableNode() calls above and two endNode() calls. Adding or removing a node means
                // changing both.
                composer.endNode()

                // This trace end matches the traceEventStart made at the top of the body.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When skipped, neither node is started or ended, so the pairing of
                // startReusableNode() and endNode() holds on both paths.
                composer.skipToGroupEnd()
            }
        }
    )

    /**
     * Passed by InfoDialog as the seventh argument of k_2.b. It adds no layout of its own and only
     * forwards the composer to InfoDialogContent.
     */
    val infoDialogContent: Function2<*, *, *> = composableLambdaInstance(
        -971424806,
        false,
        { composer: Composer, changed: Int ->
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -971424806,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.ankicard.ComposableSingletons\$AnkicardInfoDialogKt.lambda\$-971424806.<anonymous> (AnkicardInfoDialog.kt:62)"
                    )
                }

                // Passing 0 makes the first shouldExecute() argument in InfoDialogContent false.
                InfoDialogContent(composer, 0)

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    )

    /**
     * It has the same key-and-lambda form as the others but is private, and it calls InfoDialog
     * with a dismiss callback that does nothing.
     */
    private val previewInfoDialogContent: Function2<*, *, *> = composableLambdaInstance(
        -1468653619,
        false,
        { composer: Composer, changed: Int ->
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1468653619,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.ankicard.ComposableSingletons\$AnkicardInfoDialogKt.lambda\$-1468653619.<anonymous> (AnkicardInfoDialog.kt:141)"
                    )
                }

                // 何もしない onDismissRequest を一度だけ生成して保持する
                var dummy: Any? = composer.rememberedValue()
                // The rememberedValue() result is compared by identity with Composer.Empty. Only on a match is a new
                // empty lambda made and stored with updateRememberedValue(); otherwise the stored one is reused.
                if (dummy === Composer.Empty) {
                    dummy = { }
                    composer.updateRememberedValue(dummy)
                }

                // The value 6 sets bits 1 and 2, so InfoDialog skips its own changedInstance() check on the
                // callback. The cast holds because dummy is always the empty lambda made here.
                @Suppress("UNCHECKED_CAST")
                InfoDialog(dummy as Function0<Unit>, composer, 6)

                // This trace end is reached only if the trace was started above in the same call.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    )
}
