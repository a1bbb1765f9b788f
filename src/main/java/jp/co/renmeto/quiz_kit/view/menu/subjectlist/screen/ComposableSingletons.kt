/*
 * Builds the subject list screen as composable lambdas held in one object, with lambda01 taking a
 * SubjectListState and a send callback and rendering the whole screen from them. State flows down
 * into the top bar, the body column and an optional dialog. The events handled here flow back up
 * as SubjectListAction values passed to send through the small private send helpers. Each event
 * lambda is kept with composer.rememberedValue and reused until send (or, for toolbar items, the
 * item) changes. Every nested helper receives the composer and a changed bitmask from its caller
 * and either runs its body or calls composer.skipToGroupEnd().
 */
package jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen

import android.content.Context
import android.view.View

import androidx.compose.foundation.layout.BoxScopeInstance_2 as BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt_2 as SizeKt
import androidx.compose.foundation.layout.b1_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AppBarKt_2 as AppBarKt
import androidx.compose.material3.e4_2
import androidx.compose.material3.j2_2
import androidx.compose.material3.l6_2
import androidx.compose.material3.n2_2
import androidx.compose.material3.s6_2
import androidx.compose.runtime.c5_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.x0_2
import androidx.compose.runtime.*
import androidx.compose.ui.ComposedModifierKt_2 as ComposedModifierKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode_2 as ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView_androidKt_2 as AndroidView_androidKt
import androidx.lifecycle.Lifecycle

import app.menu.component.BackgroundView

import component.DialogView
import component.ResourceImage

import effect.onLifecycleEvent
import effect.report

import jp.co.renmeto.quiz_kit.R

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import resource.resolveText

import x0.a_2

/**
 * Holds the one screen lambda plus private helpers that it and its nested slots call; the helpers
 * keep no state of their own, so everything they need arrives as parameters.
 */
internal object ComposableSingletons {
    /**
     * Takes state, send, composer and changed in that order; callers must pass the four arguments
     * in this order to match the typed parameters of the inner lambda.
     */
    val lambda01: Function4<*, *, *, *, *> =
        composableLambdaInstance(
            2059421219,
            false,
            { state: SubjectListState, send: (SubjectListAction) -> Unit, composer: Composer, changed: Int ->
                if (isTraceInProgress()) {
                    // The key given to traceEventStart matches the key passed to
                    // composableLambdaInstance above; the nested helpers follow the same pairing
                    // with the keys given to t_2.d, so a key changed in one place should be
                    // changed in the other.
                    traceEventStart(
                        2059421219,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous> (SubjectListScreen.kt:74)",
                    )
                }
                // Keeps bits 4 to 6 of changed and flips bits 4 and 5. For example, 0x00 gives 48
                // and 0x40 gives 0x70, both above 32, so send is checked with composer.changed. For
                // 0x10, 0x20 and 0x30 the result is 32 or less, so T is not consulted.
                val sendDiff = (changed and 0x70) xor 0x30
                // The cached callback is rebuilt when (changed and 0x30) is exactly 32, or when
                // sendDiff is above 32 and composer.changed(send) is true. Otherwise the stored lambda
                // is reused, so the same instance is passed on each call.
                val resumeInvalid = sendDiff > 32 && composer.changed(send) || (changed and 0x30) == 32
                // Each rememberedValue call reads the next stored slot in call order, so the
                // remember blocks in this lambda must keep the same sequence on every
                // recomposition or one block would read another block's lambda.
                var onResume = composer.rememberedValue()
                if (resumeInvalid || onResume == Composer.Empty) {
                    onResume = { sendResumed(send) }
                    composer.updateRememberedValue(onResume)
                }
                // The lambda cached above sends Refresh, so each ON_RESUME delivered through
                // onLifecycleEvent asks for the list to be reloaded.
                @Suppress("UNCHECKED_CAST")
                onLifecycleEvent(Lifecycle.Event.ON_RESUME, onResume as () -> Unit, composer, 6)

                val bgm = state.bgm
                // The effect block is re-stored whenever composer.changedInstance reports a different state. Its
                // body reads state.bgm when it runs rather than capturing bgm.
                val stateChanged = composer.changedInstance(state)
                var bgmEffect = composer.rememberedValue()
                if (stateChanged || bgmEffect == Composer.Empty) {
                    val effect: suspend CoroutineScope.() -> Unit = { report(state.bgm) }
                    bgmEffect = effect
                    composer.updateRememberedValue(bgmEffect)
                }
                // Only bgm is passed as the first argument, while the stored block reads state.bgm
                // when it runs; both come from the same state object on this pass.
                @Suppress("UNCHECKED_CAST")
                x0_2.e(bgm, bgmEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>, composer, 0)

                // Uses the same test as resumeInvalid but is evaluated again, because
                // composer.changed(send) reads its own slot for each remember block and cannot be
                // shared between them.
                val stopInvalid = sendDiff > 32 && composer.changed(send) || (changed and 0x30) == 32
                var onStop = composer.rememberedValue()
                if (stopInvalid || onStop == Composer.Empty) {
                    onStop = { sendStopped(send) }
                    composer.updateRememberedValue(onStop)
                }
                @Suppress("UNCHECKED_CAST")
                onLifecycleEvent(Lifecycle.Event.ON_STOP, onStop as () -> Unit, composer, 6)

                // Two slots are handed to e4_2.f: one built by t_2.d for the top bar and one that
                // receives PaddingValues and forwards them to bottomContent, where they become
                // part of the column modifier.
                e4_2.f(
                    null,
                    t_2.d(
                        -1062762777,
                        true,
                        { innerComposer: Composer, innerChanged: Int -> topBar(state, send, innerComposer, innerChanged) },
                        composer,
                        54,
                    ),
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    t_2.d(
                        1535016626,
                        true,
                        { paddingValues: PaddingValues, innerComposer: Composer, innerChanged: Int ->
                            bottomContent(state, send, paddingValues, innerComposer, innerChanged)
                        },
                        composer,
                        54,
                    ),
                    composer,
                    805306416,
                    509,
                )
                // The dialog is read once into a local so the null check and the DialogView call
                // see the same value.
                val dialog = state.dialog
                if (dialog == null) {
                    // The two branches open groups with keys one apart, and each closes with
                    // composer.endReplaceGroup(). This keeps the group structure balanced whether or not a
                    // dialog is shown.
                    composer.startReplaceGroup(-1387607777)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1387607776)
                    // Worked example: changed 0x20 gives sendDiff 0x10, which is not above 32, but
                    // (0x20 and 0x30) is 32, so a new selection lambda is stored; changed 0x10
                    // gives neither case and the stored one is kept.
                    val selectInvalid = sendDiff > 32 && composer.changed(send) || (changed and 0x30) == 32
                    var onSelect = composer.rememberedValue()
                    if (selectInvalid || onSelect == Composer.Empty) {
                        // The selected id is passed through unchanged as DialogActionSelected, so
                        // the meaning of each id is decided by the dialog contents and the action
                        // handler, not here.
                        onSelect = { id: Int -> sendDialogSelected(send, id) }
                        composer.updateRememberedValue(onSelect)
                    }
                    val dismissInvalid = sendDiff > 32 && composer.changed(send) || (changed and 0x30) == 32
                    var onDismiss = composer.rememberedValue()
                    if (dismissInvalid || onDismiss == Composer.Empty) {
                        onDismiss = { sendDialogDismissed(send) }
                        composer.updateRememberedValue(onDismiss)
                    }
                    // These remember blocks sit inside the group opened above, so their slots
                    // exist only while a dialog is present and are dropped along with the group
                    // when dialog becomes null.
                    @Suppress("UNCHECKED_CAST")
                    DialogView(
                        null,
                        dialog,
                        onSelect as (Int) -> Unit,
                        onDismiss as () -> Unit,
                        composer,
                        0,
                        1,
                    )
                    composer.endReplaceGroup()
                }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        )

    /**
     * Every ON_RESUME maps to the Refresh action.
     */
    private fun sendResumed(send: (SubjectListAction) -> Unit) {
        send(SubjectListAction.Refresh)
    }

    /**
     * Every ON_STOP maps to ScreenStopped.
     */
    private fun sendStopped(send: (SubjectListAction) -> Unit) {
        send(SubjectListAction.ScreenStopped)
    }

    /**
     * The navigation button sends Start in both root and non-root states; state.isRoot only
     * changes which icon is drawn.
     */
    private fun sendBackPressed(send: (SubjectListAction) -> Unit) {
        send(SubjectListAction.Start)
    }

    /**
     * Only item.id is sent, as SoundCellClicked, so every toolbar item goes through this one
     * action and the receiver tells them apart by id.
     */
    private fun sendToolbarItemClicked(
        send: (SubjectListAction) -> Unit,
        item: SubjectListState.ToolbarItem,
    ) {
        send(SubjectListAction.SoundCellClicked(item.id))
    }

    /**
     * Forwards the id chosen in the dialog as DialogActionSelected.
     */
    private fun sendDialogSelected(send: (SubjectListAction) -> Unit, id: Int) {
        send(SubjectListAction.DialogActionSelected(id))
    }

    /** Dismissal is sent as its own action, which closes the dialog without running a button's action. */
    private fun sendDialogDismissed(send: (SubjectListAction) -> Unit) {
        send(SubjectListAction.ClearDialog)
    }

    /**
     * Builds the top bar slot from the theme color, the title, the navigation button and the
     * toolbar actions, each nested slot created with t_2.d and a key that matches its own
     * traceEventStart.
     */
    private fun topBar(
        state: SubjectListState,
        send: (SubjectListAction) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // The body runs unless the low two bits of changed read 0b10 and composer.shouldExecute allows
        // skipping. In that case composer.skipToGroupEnd() is called instead.
        if (composer.shouldExecute((changed and 0b11) != 0b10, changed and 0b1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1062762777,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous> (SubjectListScreen.kt:85)",
                )
            }
            // The theme color is resolved through a_2.a from state.themeColor and passed as the
            // first argument; the other color arguments are 0L, and the resulting colors go to
            // AppBarKt.p.
            val colors = s6_2
                .a
                .e(a_2.a(state.themeColor, composer, 0), 0L, 0L, 0L, 0L, 0L, composer, s6_2.k shl 18, 62)
            // The title, navigation and actions slots are passed in that position order; the
            // actions slot receives a RowScope, which topBarActions accepts but does not use.
            AppBarKt.p(
                t_2.d(
                    -1822177117,
                    true,
                    { innerComposer: Composer, innerChanged: Int -> titleText(state, innerComposer, innerChanged) },
                    composer,
                    54,
                ),
                null,
                t_2.d(
                    -197957279,
                    true,
                    { innerComposer: Composer, innerChanged: Int -> navigationButton(send, state, innerComposer, innerChanged) },
                    composer,
                    54,
                ),
                t_2.d(
                    1436671256,
                    true,
                    { scope: RowScope, innerComposer: Composer, innerChanged: Int ->
                        topBarActions(state, send, scope, innerComposer, innerChanged)
                    },
                    composer,
                    54,
                ),
                0.0f,
                null,
                colors,
                null,
                composer,
                3462,
                178,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Worked example of the skip test shared by these helpers: changed 0b10 gives (0b10 and 0b11)
     * equal to 0b10, so shouldExecute may skip, while changed 0 or 0b11 always runs the body.
     */
    private fun titleText(state: SubjectListState, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0b11) != 0b10, changed and 0b1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1822177117,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous>.<anonymous> (SubjectListScreen.kt:86)",
                )
            }
            // The title string comes from resolveText(state.title); apart from the composer and
            // the trailing flag numbers, every other argument is left at its default.
            l6_2.k(
                resolveText(state.title, composer, 0),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, null, composer, 0, 0, 524286,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Renders the leading button of the top bar; clicks go to sendBackPressed and the icon comes
     * from backIcon.
     */
    private fun navigationButton(
        send: (SubjectListAction) -> Unit,
        state: SubjectListState,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute((changed and 0b11) != 0b10, changed and 0b1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -197957279,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous>.<anonymous> (SubjectListScreen.kt:91)",
                )
            }
            // Unlike lambda01, this rebuilds the click lambda from composer.changed(send) alone,
            // with no bitmask shortcut, so any new send identity gives a new onClick.
            val sendChanged = composer.changed(send)
            var onClick = composer.rememberedValue()
            if (sendChanged || onClick == Composer.Empty) {
                onClick = { sendBackPressed(send) }
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            j2_2.c(
                onClick as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                t_2.d(
                    -2055015421,
                    true,
                    { innerComposer: Composer, innerChanged: Int -> backIcon(state, innerComposer, innerChanged) },
                    composer,
                    54,
                ),
                composer,
                1572864,
                62,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The content description stays "Back" for both icons chosen below.
     */
    private fun backIcon(state: SubjectListState, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0b11) != 0b10, changed and 0b1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2055015421,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubjectListScreen.kt:92)",
                )
            }
            // The icon depends only on state.isRoot: Settings when it is true, ArrowBack
            // otherwise.
            n2_2.e(
                if (state.isRoot) {
                    Icons.Default.Settings
                } else {
                    Icons.Default.ArrowBack
                },
                "Back",
                null,
                androidx.compose.ui.graphics.h0_2.b.i(),
                composer,
                3120,
                4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Emits one button per entry of state.toolBarItems; an empty list leaves the actions area with
     * no buttons.
     */
    private fun topBarActions(
        state: SubjectListState,
        send: (SubjectListAction) -> Unit,
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // The skip test here uses bit 4 because the RowScope argument occupies the low bits;
        // changed 0x10 matches 0b1_0000 and may skip, while 0x11 or 0 always runs the body.
        if (composer.shouldExecute((changed and 0b1_0001) != 0b1_0000, changed and 0b1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1436671256,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous>.<anonymous> (SubjectListScreen.kt:100)",
                )
            }
            // The loop has no key, so each item's remember slots are matched by position; when
            // items are reordered, composer.changed(item) reports the difference and the click
            // lambda for that position is rebuilt.
            for (item in state.toolBarItems) {
                // Uses or rather than ||, so both composer.changed calls always run and each keeps
                // its slot in step on every pass.
                val invalid = composer.changed(send) or composer.changed(item)
                var onClick = composer.rememberedValue()
                if (invalid || onClick == Composer.Empty) {
                    onClick = { sendToolbarItemClicked(send, item) }
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                j2_2.c(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    t_2.d(
                        860696333,
                        true,
                        { innerComposer: Composer, innerChanged: Int -> toolbarItemContent(item, innerComposer, innerChanged) },
                        composer,
                        54,
                    ),
                    composer,
                    1572864,
                    62,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws one toolbar icon loaded through x0.d_2.c from item.icon.
     */
    private fun toolbarItemContent(
        item: SubjectListState.ToolbarItem,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute((changed and 0b11) != 0b10, changed and 0b1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    860696333,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubjectListScreen.kt:102)",
                )
            }
            // The content description is built from item.id, so each icon gets a distinct
            // description as long as the ids differ.
            n2_2.d(
                x0.d_2.c(item.icon, composer, 0),
                "バーアイテム${item.id}",
                b1_2.n(SizeKt.f(Modifier, 0.0f, 1, null), 5.dp.value),
                androidx.compose.ui.graphics.h0_2.b.i(),
                composer,
                3456,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Lays out the body as a column holding a weighted box with the background and list, plus an
     * optional footer box below it.
     */
    private fun bottomContent(
        state: SubjectListState,
        send: (SubjectListAction) -> Unit,
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        // When bits 1 and 2 of changed are both 0, paddingValues is checked with composer.changed. The
        // result is recorded as 0b100 if T returns true, or 0b10 if not.
        var dirty = changed
        // The extra check runs only when the caller left bits 1 and 2 clear; if the caller already
        // set either bit, its value is trusted as it is.
        if ((changed and 0b110) == 0) {
            dirty = dirty or if (composer.changed(paddingValues)) 0b100 else 0b10
        }
        // Worked example: changed 0b1_0000 with unchanged paddingValues gives dirty 0b1_0010,
        // which equals the mask result, so shouldExecute may skip; changed 0 with new padding
        // gives 0b100 and the body runs.
        if (composer.shouldExecute((dirty and 0b1_0011) != 0b1_0010, dirty and 0b1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1535016626,
                    dirty,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous> (SubjectListScreen.kt:114)",
                )
            }
            // Three nodes are opened here: the column, the box inside it and, optionally, the
            // footer box. Each opens with composer.startReusableNode() and is closed by its own composer.endNode(). The
            // box is closed before the footer opens, so the footer is a sibling of the box inside
            // the column, not a child of it.
            val modifierCompanion = Modifier
            // paddingValues enter only here, through b1_2.l on the column modifier, so the
            // weighted box and footer inherit them through the column.
            val columnModifier = b1_2.l(SizeKt.f(modifierCompanion, 0.0f, 1, null), paddingValues)
            val arrangement = Arrangement.Top
            val alignment = Alignment
            // The column's layout policy is built from Arrangement.Top and alignment.Start and
            // stored on the node through the updater below.
            val columnPolicy = androidx.compose.foundation.layout.t_2.a(arrangement, alignment.Start, composer, 0)

            // Column node
            val columnHash = h_2.b(composer, 0).hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = ComposedModifierKt.e(composer, columnModifier)
            val nodeCompanion = ComposeUiNode.O
            val columnFactory = nodeCompanion.a()
            // h_2.d() is called only when composer.applier is null, before any node is started.
            if (composer.applier == null) {
                h_2.d()
            }
            composer.startReusableNode()
            // composer.createNode creates the node when composer.inserting is true. Otherwise composer.useNode() is
            // called for the existing node.
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            // The updater writes the policy, the composition locals and, after the hash check, the
            // materialized modifier, in that order, each paired with a setter taken from
            // nodeCompanion.
            val columnUpdater = c5_2.b(composer)
            c5_2.e(columnUpdater, columnPolicy, nodeCompanion.c())
            c5_2.e(columnUpdater, columnLocals, nodeCompanion.e())
            val setColumnHash = nodeCompanion.b()
            // The hash is written and passed to apply only when inserting is true or the stored value
            // differs from columnHash. An unchanged hash skips both calls.
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnHash) {
                columnUpdater.updateRememberedValue(columnHash)
                columnUpdater.apply(columnHash, setColumnHash)
            }
            c5_2.e(columnUpdater, columnMaterialized, nodeCompanion.d())

            // Weighted box holding the background and the list
            val boxModifier = w_2.b(x_2.a, modifierCompanion, 1.0f, false, 2, null)
            val boxPolicy = i_2.i(alignment.TopStart, false)
            val boxHash = h_2.b(composer, 0).hashCode()
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = ComposedModifierKt.e(composer, boxModifier)
            val boxFactory = nodeCompanion.a()
            if (composer.applier == null) {
                h_2.d()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxFactory)
            } else {
                composer.useNode()
            }
            val boxUpdater = c5_2.b(composer)
            c5_2.e(boxUpdater, boxPolicy, nodeCompanion.c())
            c5_2.e(boxUpdater, boxLocals, nodeCompanion.e())
            val setBoxHash = nodeCompanion.b()
            if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxHash) {
                boxUpdater.updateRememberedValue(boxHash)
                boxUpdater.apply(boxHash, setBoxHash)
            }
            c5_2.e(boxUpdater, boxMaterialized, nodeCompanion.d())
            val boxScope = BoxScopeInstance.a
            // BackgroundView is emitted before SubjectListContent in the same box, so the list is
            // added after the background.
            BackgroundView(state.backgroundImageResIDs, state.shouldAnimation, null, composer, 0, 4)
            SubjectListContent(state, send, composer, 0)
            // Closes the weighted box; any later node in this method becomes its sibling in the
            // column.
            composer.endNode()

            // The footer key pair follows the dialog pattern in lambda01, keeping the group count
            // the same whether or not footerView is null.
            val footerView = state.footerView
            if (footerView == null) {
                composer.startReplaceGroup(1858757895)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1858757896)
                // Footer box with the banner background and the footer view
                val footerPolicy = i_2.i(alignment.TopStart, false)
                val footerHash = h_2.b(composer, 0).hashCode()
                val footerLocals = composer.currentCompositionLocalMap
                val footerMaterialized = ComposedModifierKt.e(composer, modifierCompanion)
                val footerFactory = nodeCompanion.a()
                if (composer.applier == null) {
                    h_2.d()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(footerFactory)
                } else {
                    composer.useNode()
                }
                val footerUpdater = c5_2.b(composer)
                c5_2.e(footerUpdater, footerPolicy, nodeCompanion.c())
                c5_2.e(footerUpdater, footerLocals, nodeCompanion.e())
                val setFooterHash = nodeCompanion.b()
                if (footerUpdater.inserting || footerUpdater.rememberedValue() != footerHash) {
                    footerUpdater.updateRememberedValue(footerHash)
                    footerUpdater.apply(footerHash, setFooterHash)
                }
                c5_2.e(footerUpdater, footerMaterialized, nodeCompanion.d())
                // The banner background is emitted before the AndroidView, so within the footer
                // box the Android view is added after it.
                ResourceImage(
                    R.drawable.qk_footer_banner_background,
                    boxScope.d(modifierCompanion),
                    null,
                    false,
                    composer,
                    0,
                    12,
                )
                // The factory captures footerView and is rebuilt only when composer.changedInstance reports a
                // different view. Every call returns that same View instance and creates nothing
                // new.
                val viewChanged = composer.changedInstance(footerView)
                var factory = composer.rememberedValue()
                if (viewChanged || factory == Composer.Empty) {
                    factory = { _: Context -> footerView }
                    composer.updateRememberedValue(factory)
                }
                @Suppress("UNCHECKED_CAST")
                AndroidView_androidKt.a(
                    factory as (Context) -> View,
                    b1_2.r(SizeKt.h(modifierCompanion, 0.0f, 1, null), 0.0f, 10.dp.value, 0.0f, 0.0f, 13, null),
                    null,
                    composer,
                    48,
                    4,
                )
                // Ends the footer node before its replace group, because the node was started
                // inside that group and the nesting must close in reverse order.
                composer.endNode()
                composer.endReplaceGroup()
            }
            // Closes the column node opened first; it must come after the footer group so the
            // footer stays inside the column.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
