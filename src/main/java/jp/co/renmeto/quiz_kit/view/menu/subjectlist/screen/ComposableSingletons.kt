package jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen

import android.content.Context
import android.view.View

import androidx.compose.foundation.layout.BoxScopeInstance_2 as BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt_2 as SizeKt
import androidx.compose.foundation.layout.b1_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.p1_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.material3.AppBarKt_2 as AppBarKt
import androidx.compose.material3.e4_2
import androidx.compose.material3.j2_2
import androidx.compose.material3.l6_2
import androidx.compose.material3.n2_2
import androidx.compose.material3.s6_2
import androidx.compose.runtime.c5_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.t_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.u_2
import androidx.compose.runtime.x0_2
import androidx.compose.runtime.*
import androidx.compose.ui.ComposedModifierKt_2 as ComposedModifierKt
import androidx.compose.ui.e_2
import androidx.compose.ui.l_2
import androidx.compose.ui.node.ComposeUiNode_2 as ComposeUiNode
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

import z.b_2

/**
 * Holds the subject list screen lambda and the handlers it uses. Every user and lifecycle event is
 * turned into a SubjectListAction and handed to send.
 */
internal object ComposableSingletons {
    val lambda01: Function4<*, *, *, *, *> =
        t_2.b(
            2059421219,
            false,
            { state: SubjectListState, send: (SubjectListAction) -> Unit, composer: k_2, changed: Int ->
                if (u_2.L()) {
                    u_2.U(
                        2059421219,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous> (SubjectListScreen.kt:74)",
                    )
                }
                // Keeps bits 4 to 6 of changed and flips bits 4 and 5. For example, 0x00 gives 48
                // and 0x40 gives 0x70, both above 32, so send is checked with composer.T. For
                // 0x10, 0x20 and 0x30 the result is 32 or less, so T is not consulted.
                val sendDiff = (changed and 0x70) xor 0x30
                // The cached callback is rebuilt when (changed and 0x30) is exactly 32, or when
                // sendDiff is above 32 and composer.T(send) is true. Otherwise the stored lambda
                // is reused, so the same instance is passed on each call.
                val resumeInvalid = sendDiff > 32 && composer.T(send) || (changed and 0x30) == 32
                var onResume = composer.B()
                if (resumeInvalid || onResume == k_2.a.a()) {
                    onResume = { sendResumed(send) }
                    composer.s(onResume)
                }
                @Suppress("UNCHECKED_CAST")
                onLifecycleEvent(Lifecycle.Event.ON_RESUME, onResume as () -> Unit, composer, 6)

                val bgm = state.bgm
                // The effect block is re-stored whenever composer.D reports a different state. Its
                // body reads state.bgm when it runs rather than capturing bgm.
                val stateChanged = composer.D(state)
                var bgmEffect = composer.B()
                if (stateChanged || bgmEffect == k_2.a.a()) {
                    val effect: suspend CoroutineScope.() -> Unit = { report(state.bgm) }
                    bgmEffect = effect
                    composer.s(bgmEffect)
                }
                @Suppress("UNCHECKED_CAST")
                x0_2.e(bgm, bgmEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>, composer, 0)

                // Each callback has its own stored slot, so the same send test is repeated for
                // ON_STOP, dialog select and dismiss.
                val stopInvalid = sendDiff > 32 && composer.T(send) || (changed and 0x30) == 32
                var onStop = composer.B()
                if (stopInvalid || onStop == k_2.a.a()) {
                    onStop = { sendStopped(send) }
                    composer.s(onStop)
                }
                @Suppress("UNCHECKED_CAST")
                onLifecycleEvent(Lifecycle.Event.ON_STOP, onStop as () -> Unit, composer, 6)

                // The top bar and the body are passed as separate lambdas. The body receives
                // paddingValues, which bottomContent applies to its column.
                e4_2.f(
                    null,
                    t_2.d(
                        -1062762777,
                        true,
                        { innerComposer: k_2, innerChanged: Int -> topBar(state, send, innerComposer, innerChanged) },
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
                        { paddingValues: e1_2, innerComposer: k_2, innerChanged: Int ->
                            bottomContent(state, send, paddingValues, innerComposer, innerChanged)
                        },
                        composer,
                        54,
                    ),
                    composer,
                    805306416,
                    509,
                )
                // The local copy keeps the null check and the later DialogView call on the same
                // value.
                val tmpDialog = state.dialog
                if (tmpDialog == null) {
                    // The two branches open groups with keys one apart, and each closes with
                    // composer.O(). This keeps the group structure balanced whether or not a
                    // dialog is shown.
                    composer.U(-1387607777)
                    composer.O()
                } else {
                    composer.U(-1387607776)
                    val selectInvalid = sendDiff > 32 && composer.T(send) || (changed and 0x30) == 32
                    var onSelect = composer.B()
                    if (selectInvalid || onSelect == k_2.a.a()) {
                        onSelect = { id: Int -> sendDialogSelected(send, id) }
                        composer.s(onSelect)
                    }
                    val dismissInvalid = sendDiff > 32 && composer.T(send) || (changed and 0x30) == 32
                    var onDismiss = composer.B()
                    if (dismissInvalid || onDismiss == k_2.a.a()) {
                        onDismiss = { sendDialogDismissed(send) }
                        composer.s(onDismiss)
                    }
                    @Suppress("UNCHECKED_CAST")
                    DialogView(
                        null,
                        tmpDialog,
                        onSelect as (Int) -> Unit,
                        onDismiss as () -> Unit,
                        composer,
                        0,
                        1,
                    )
                    composer.O()
                }

                if (u_2.L()) {
                    u_2.T()
                }
            },
        )

    private fun sendResumed(send: (SubjectListAction) -> Unit) {
        send(SubjectListAction.Refresh)
    }

    private fun sendStopped(send: (SubjectListAction) -> Unit) {
        send(SubjectListAction.ScreenStopped)
    }

    private fun sendBackPressed(send: (SubjectListAction) -> Unit) {
        send(SubjectListAction.Start)
    }

    private fun sendToolbarItemClicked(
        send: (SubjectListAction) -> Unit,
        item: SubjectListState.ToolbarItem,
    ) {
        send(SubjectListAction.SoundCellClicked(item.id))
    }

    private fun sendDialogSelected(send: (SubjectListAction) -> Unit, id: Int) {
        send(SubjectListAction.DialogActionSelected(id))
    }

    /** Dismissal is sent as its own action, which closes the dialog without running a button's action. */
    private fun sendDialogDismissed(send: (SubjectListAction) -> Unit) {
        send(SubjectListAction.ClearDialog)
    }

    private fun topBar(
        state: SubjectListState,
        send: (SubjectListAction) -> Unit,
        composer: k_2,
        changed: Int,
    ) {
        // The body runs unless the low two bits of changed read 0b10 and composer.o allows
        // skipping. In that case composer.K() is called instead.
        if (composer.o((changed and 0b11) != 0b10, changed and 0b1)) {
            if (u_2.L()) {
                u_2.U(
                    -1062762777,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous> (SubjectListScreen.kt:85)",
                )
            }
            val colors = s6_2
                .a
                .e(a_2.a(state.themeColor, composer, 0), 0L, 0L, 0L, 0L, 0L, composer, s6_2.k shl 18, 62)
            AppBarKt.p(
                t_2.d(
                    -1822177117,
                    true,
                    { innerComposer: k_2, innerChanged: Int -> titleText(state, innerComposer, innerChanged) },
                    composer,
                    54,
                ),
                null,
                t_2.d(
                    -197957279,
                    true,
                    { innerComposer: k_2, innerChanged: Int -> navigationButton(send, state, innerComposer, innerChanged) },
                    composer,
                    54,
                ),
                t_2.d(
                    1436671256,
                    true,
                    { scope: p1_2, innerComposer: k_2, innerChanged: Int ->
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
            if (u_2.L()) {
                u_2.T()
            }
        } else {
            composer.K()
        }
    }

    private fun titleText(state: SubjectListState, composer: k_2, changed: Int) {
        if (composer.o((changed and 0b11) != 0b10, changed and 0b1)) {
            if (u_2.L()) {
                u_2.U(
                    -1822177117,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous>.<anonymous> (SubjectListScreen.kt:86)",
                )
            }
            l6_2.k(
                resolveText(state.title, composer, 0),
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, null, composer, 0, 0, 524286,
            )
            if (u_2.L()) {
                u_2.T()
            }
        } else {
            composer.K()
        }
    }

    private fun navigationButton(
        send: (SubjectListAction) -> Unit,
        state: SubjectListState,
        composer: k_2,
        changed: Int,
    ) {
        if (composer.o((changed and 0b11) != 0b10, changed and 0b1)) {
            if (u_2.L()) {
                u_2.U(
                    -197957279,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous>.<anonymous> (SubjectListScreen.kt:91)",
                )
            }
            // The cached onClick depends only on send. state is read by backIcon, not captured
            // here.
            val sendChanged = composer.T(send)
            var onClick = composer.B()
            if (sendChanged || onClick == k_2.a.a()) {
                onClick = { sendBackPressed(send) }
                composer.s(onClick)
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
                    { innerComposer: k_2, innerChanged: Int -> backIcon(state, innerComposer, innerChanged) },
                    composer,
                    54,
                ),
                composer,
                1572864,
                62,
            )

            if (u_2.L()) {
                u_2.T()
            }
        } else {
            composer.K()
        }
    }

    private fun backIcon(state: SubjectListState, composer: k_2, changed: Int) {
        if (composer.o((changed and 0b11) != 0b10, changed and 0b1)) {
            if (u_2.L()) {
                u_2.U(
                    -2055015421,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubjectListScreen.kt:92)",
                )
            }
            n2_2.e(
                if (state.isRoot) {
                    // The icon depends on isRoot, while the content description stays "Back" in
                    // both cases.
                    b0.e_2.a(b_2.a.a())
                } else {
                    b0.a_2.a(b_2.a.a())
                },
                "Back",
                null,
                androidx.compose.ui.graphics.h0_2.b.i(),
                composer,
                3120,
                4,
            )
            if (u_2.L()) {
                u_2.T()
            }
        } else {
            composer.K()
        }
    }

    private fun topBarActions(
        state: SubjectListState,
        send: (SubjectListAction) -> Unit,
        scope: p1_2,
        composer: k_2,
        changed: Int,
    ) {
        // This lambda tests mask 0b1_0001 rather than 0b11. The body is skipped only when those
        // bits read 0b1_0000.
        if (composer.o((changed and 0b1_0001) != 0b1_0000, changed and 0b1)) {
            if (u_2.L()) {
                u_2.U(
                    1436671256,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous>.<anonymous> (SubjectListScreen.kt:100)",
                )
            }
            // One button is emitted per toolbar item, in list order, and an empty list yields no
            // actions. Each onClick captures its item, so a click reports that item's id.
            for (item in state.toolBarItems) {
                // The stored lambda is rebuilt when either send or the item differs, so a
                // reordered or replaced item never keeps a stale click handler.
                val invalid = composer.T(send) or composer.T(item)
                var onClick = composer.B()
                if (invalid || onClick == k_2.a.a()) {
                    onClick = { sendToolbarItemClicked(send, item) }
                    composer.s(onClick)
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
                        { innerComposer: k_2, innerChanged: Int -> toolbarItemContent(item, innerComposer, innerChanged) },
                        composer,
                        54,
                    ),
                    composer,
                    1572864,
                    62,
                )
            }
            if (u_2.L()) {
                u_2.T()
            }
        } else {
            composer.K()
        }
    }

    private fun toolbarItemContent(
        item: SubjectListState.ToolbarItem,
        composer: k_2,
        changed: Int,
    ) {
        if (composer.o((changed and 0b11) != 0b10, changed and 0b1)) {
            if (u_2.L()) {
                u_2.U(
                    860696333,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubjectListScreen.kt:102)",
                )
            }
            // The content description carries the item id. For example, id 3 gives "バーアイテム3".
            n2_2.d(
                x0.d_2.c(item.icon, composer, 0),
                "バーアイテム${item.id}",
                b1_2.n(SizeKt.f(l_2.I, 0.0f, 1, null), i1.h_2.g(5)),
                androidx.compose.ui.graphics.h0_2.b.i(),
                composer,
                3456,
                0,
            )
            if (u_2.L()) {
                u_2.T()
            }
        } else {
            composer.K()
        }
    }

    private fun bottomContent(
        state: SubjectListState,
        send: (SubjectListAction) -> Unit,
        paddingValues: e1_2,
        composer: k_2,
        changed: Int,
    ) {
        // When bits 1 and 2 of changed are both 0, paddingValues is checked with composer.T. The
        // result is recorded as 0b100 if T returns true, or 0b10 if not.
        var dirty = changed
        if ((changed and 0b110) == 0) {
            dirty = dirty or if (composer.T(paddingValues)) 0b100 else 0b10
        }
        // The skip test uses mask 0b1_0011 on dirty, so paddingValues takes part in the decision.
        if (composer.o((dirty and 0b1_0011) != 0b1_0010, dirty and 0b1)) {
            if (u_2.L()) {
                u_2.U(
                    1535016626,
                    dirty,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.ComposableSingletons\$SubjectListScreenKt.lambda\$2059421219.<anonymous>.<anonymous> (SubjectListScreen.kt:114)",
                )
            }
            // Three nodes are opened here: the column, the box inside it and, optionally, the
            // footer box. Each opens with composer.G() and is closed by its own composer.u(). The
            // box is closed before the footer opens, so the footer is a sibling of the box inside
            // the column, not a child of it.
            val modifierCompanion = l_2.I
            val columnModifier = b1_2.l(SizeKt.f(modifierCompanion, 0.0f, 1, null), paddingValues)
            val arrangement = c_2.a.h()
            val alignment = e_2.a
            val columnPolicy = androidx.compose.foundation.layout.t_2.a(arrangement, alignment.k(), composer, 0)

            // Column node
            val columnHash = h_2.b(composer, 0).hashCode()
            val columnLocals = composer.q()
            val columnMaterialized = ComposedModifierKt.e(composer, columnModifier)
            val nodeCompanion = ComposeUiNode.O
            val columnFactory = nodeCompanion.a()
            if (composer.i() == null) {
                h_2.d()
            }
            composer.G()
            // composer.J creates the node when composer.e() is true. Otherwise composer.r() is
            // called for the existing node.
            if (composer.e()) {
                composer.J(columnFactory)
            } else {
                composer.r()
            }
            val columnUpdater = c5_2.b(composer)
            c5_2.e(columnUpdater, columnPolicy, nodeCompanion.c())
            c5_2.e(columnUpdater, columnLocals, nodeCompanion.e())
            val setColumnHash = nodeCompanion.b()
            // The hash is written and passed to l only when e() is true or the stored value
            // differs from columnHash. An unchanged hash skips both calls.
            if (columnUpdater.e() || columnUpdater.B() != columnHash) {
                columnUpdater.s(columnHash)
                columnUpdater.l(columnHash, setColumnHash)
            }
            c5_2.e(columnUpdater, columnMaterialized, nodeCompanion.d())

            // Weighted box holding the background and the list
            val boxModifier = w_2.b(x_2.a, modifierCompanion, 1.0f, false, 2, null)
            val boxPolicy = i_2.i(alignment.o(), false)
            val boxHash = h_2.b(composer, 0).hashCode()
            val boxLocals = composer.q()
            val boxMaterialized = ComposedModifierKt.e(composer, boxModifier)
            val boxFactory = nodeCompanion.a()
            if (composer.i() == null) {
                h_2.d()
            }
            composer.G()
            if (composer.e()) {
                composer.J(boxFactory)
            } else {
                composer.r()
            }
            val boxUpdater = c5_2.b(composer)
            c5_2.e(boxUpdater, boxPolicy, nodeCompanion.c())
            c5_2.e(boxUpdater, boxLocals, nodeCompanion.e())
            val setBoxHash = nodeCompanion.b()
            if (boxUpdater.e() || boxUpdater.B() != boxHash) {
                boxUpdater.s(boxHash)
                boxUpdater.l(boxHash, setBoxHash)
            }
            c5_2.e(boxUpdater, boxMaterialized, nodeCompanion.d())
            val boxScope = BoxScopeInstance.a
            // The background is emitted before SubjectListContent. Keep this order so the list
            // comes after the background within the box.
            BackgroundView(state.backgroundImageResIDs, state.shouldAnimation, null, composer, 0, 4)
            SubjectListContent(state, send, composer, 0)
            // This closes the weighted box only. The column stays open for the footer.
            composer.u()

            // With no footer view, only an empty group is recorded. Otherwise a footer box is
            // added below, holding the banner background and the view.
            val footerView = state.footerView
            if (footerView == null) {
                composer.U(1858757895)
                composer.O()
            } else {
                composer.U(1858757896)
                // Footer box with the banner background and the footer view
                val footerPolicy = i_2.i(alignment.o(), false)
                val footerHash = h_2.b(composer, 0).hashCode()
                val footerLocals = composer.q()
                val footerMaterialized = ComposedModifierKt.e(composer, modifierCompanion)
                val footerFactory = nodeCompanion.a()
                if (composer.i() == null) {
                    h_2.d()
                }
                composer.G()
                if (composer.e()) {
                    composer.J(footerFactory)
                } else {
                    composer.r()
                }
                val footerUpdater = c5_2.b(composer)
                c5_2.e(footerUpdater, footerPolicy, nodeCompanion.c())
                c5_2.e(footerUpdater, footerLocals, nodeCompanion.e())
                val setFooterHash = nodeCompanion.b()
                if (footerUpdater.e() || footerUpdater.B() != footerHash) {
                    footerUpdater.s(footerHash)
                    footerUpdater.l(footerHash, setFooterHash)
                }
                c5_2.e(footerUpdater, footerMaterialized, nodeCompanion.d())
                ResourceImage(
                    R.drawable.qk_footer_banner_background,
                    boxScope.d(modifierCompanion),
                    null,
                    false,
                    composer,
                    0,
                    12,
                )
                // The factory captures footerView and is rebuilt only when composer.D reports a
                // different view. Every call returns that same View instance and creates nothing
                // new.
                val viewChanged = composer.D(footerView)
                var factory = composer.B()
                if (viewChanged || factory == k_2.a.a()) {
                    factory = { _: Context -> footerView }
                    composer.s(factory)
                }
                @Suppress("UNCHECKED_CAST")
                AndroidView_androidKt.a(
                    factory as (Context) -> View,
                    b1_2.r(SizeKt.h(modifierCompanion, 0.0f, 1, null), 0.0f, i1.h_2.g(10), 0.0f, 0.0f, 13, null),
                    null,
                    composer,
                    48,
                    4,
                )
                composer.u()
                composer.O()
            }
            // This closes the column opened at the start of the body, after the optional footer.
            composer.u()
            if (u_2.L()) {
                u_2.T()
            }
        } else {
            composer.K()
        }
    }
}
