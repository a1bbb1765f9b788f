/*
 * Builds the category list screen from Compose runtime calls, starting at renderScreen, which the
 * cached composableLambda wraps. renderScreen registers lifecycle callbacks that send
 * CategoryListAction.Refresh on resume and CategoryListAction.OnStop on stop. It starts an effect
 * keyed by uiState.bgm and passes renderAppBar and renderContent to e4_2.f. It also shows
 * CustomAlertDialog whenever uiState.dialog is non-null. Every user input leaves through the send
 * callback as a CategoryListAction, and nothing here writes to uiState. Each function caches its
 * callbacks with rememberedValue and updateRememberedValue in a fixed order, because the composer
 * matches cached values by position between passes.
 */
package jp.co.renmeto.quiz_kit.view.menu.categorylist.screen

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.BoxScopeInstance_2 as BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt_2 as SizeKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.b1_2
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
import challengeresult.CustomAlertDialog
import component.ResourceImage
import effects.Effects
import jp.co.renmeto.quiz_kit.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import resource.ColorResources
import resource.PainterResources
import resource.resolveText

/**
 * Holds no state of its own. Callers reach the shared lambda through instance, and the companion
 * keeps that lambda for the life of the class.
 */
class ComposableSingletons {

    /**
     * Returns the companion's single composableLambda, so every instance hands out the same
     * object. The star-projected Function4 type means a caller must cast it before invoking it.
     */
    fun getComposableLambda(): Function4<*, *, *, *, *> = composableLambda

    companion object {
        /**
         * Created once when the companion initialises, and it is the only instance this file
         * creates.
         */
        val instance = ComposableSingletons()

        /**
         * Built once when the companion loads and reused afterwards. The key 273072477 matches the
         * first argument of traceEventStart in renderScreen. Each t_2.d key in this file equals the traceEventStart
         * key of the function it wraps, so change both together.
         */
        private var composableLambda: Function4<*, *, *, *, *> =
            composableLambdaInstance(
                273072477,
                false,
                { uiState: CategoryListUiState, send: (Any) -> Unit, composer: Composer, changed: Int ->
                    renderScreen(
                        uiState,
                        send,
                        composer,
                        changed
                    )
                })

        /**
         * Draws a column: the menu box fills the area inside padding, and the ad area follows only
         * when uiState.footerView is non-null.
         */
        private fun renderContent(
            uiState: CategoryListUiState,
            send: (Any) -> Unit,
            padding: PaddingValues,
            composer: Composer,
            changed: Int
        ) {
            // Starts from the caller's changed bits. Only bits 2 and 4 can be added, and
            // shouldExecute reads the result below.
            var dirty = changed
            // Only when the padding bits (mask 6) are zero is padding checked through composer.changed.
            // For example, changed = 0 and T returns true gives dirty = 4; if T returns false,
            // dirty = 2.
            if ((dirty and 6) == 0) {
                dirty = dirty or if (composer.changed(padding)) 4 else 2
            }
            // When dirty masked with 0x13 equals 18, the else branch calls composer.skipToGroupEnd() and
            // nothing below is drawn.
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                // Tracing is optional. When it is off, no trace events are written and drawing
                // proceeds the same way.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1468102034,
                        dirty,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.ComposableSingletons\$CategoryListScreenKt.lambda\$273072477.<anonymous>.<anonymous> (CategoryListScreen.kt:106)"
                    )
                }

                // The bare Modifier companion is the base for the column, the banner image, the ad
                // box and the ad view. That way no modifier state is shared between them.
                val modifier = Modifier
                // The padding comes from the content lambda built in renderScreen, so the column
                // places its children inside the area that e4_2.f reserves.
                val columnModifier = b1_2.l(SizeKt.f(modifier, 0.0f, 1, null), padding)
                val arrangement = Arrangement.Top
                val alignment = Alignment
                // Arrangement.Top with Alignment.Start stacks children from the top, aligned to
                // the start edge. The menu box is emitted first, so the ad area comes after it.
                val columnPolicy = androidx.compose.foundation.layout.t_2.a(arrangement, alignment.Start, composer, 0)
                // columnHash is compared below with the value the node's updater remembers, which
                // decides whether it is written again.
                val columnHash = h_2.b(composer, 0).hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = ComposedModifierKt.e(composer, columnModifier)
                val nodeCompanion = ComposeUiNode.O
                val columnFactory = nodeCompanion.a()
                // This check runs before startReusableNode. When composer.applier is null, h_2.d()
                // is called before any node is created.
                if (composer.applier == null) {
                    h_2.d()
                }
                // Every startReusableNode() is matched by a later endNode(). The column opened here closes at the last
                // endNode(), after the box and the ad area.
                composer.startReusableNode()
                // inserting is true on the first pass at this position, so a new node is made from
                // columnFactory. Later passes reuse the existing node.
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                // Each c5_2.e call writes one value into the node through the setter that
                // nodeCompanion supplies. The policy is written before the locals, as in the box
                // and ad nodes.
                val columnUpdater = c5_2.b(composer)
                c5_2.e(columnUpdater, columnPolicy, nodeCompanion.c())
                c5_2.e(columnUpdater, columnLocals, nodeCompanion.e())
                val columnSetHash = nodeCompanion.b()
                // The hash is rewritten only when inserting is true or the stored rememberedValue() differs from
                // columnHash. This keeps repeat passes from writing it again.
                if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnHash) {
                    columnUpdater.updateRememberedValue(columnHash)
                    columnUpdater.apply(columnHash, columnSetHash)
                }
                c5_2.e(columnUpdater, columnMaterialized, nodeCompanion.d())

                // メニュー一覧
                val boxModifier = w_2.b(x_2.a, modifier, 1.0f, false, 2, null)
                // Same node sequence as the column: startReusableNode, then createNode or useNode, then policy, locals, hash and
                // modifier in that order.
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
                val boxSetHash = nodeCompanion.b()
                if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxHash) {
                    boxUpdater.updateRememberedValue(boxHash)
                    boxUpdater.apply(boxHash, boxSetHash)
                }
                c5_2.e(boxUpdater, boxMaterialized, nodeCompanion.d())
                // boxScope is taken inside the menu box, but it is used only later, in the ad
                // branch, to build the modifier for the banner background image.
                val boxScope = BoxScopeInstance.a
                // The background images and the animation flag come straight from uiState.
                // BackgroundView is emitted before CategoryListBody inside the same box.
                BackgroundView(
                    uiState.backgroundImageResIDs,
                    uiState.shouldAnimation,
                    null,
                    composer,
                    0,
                    4
                )
                // The list body gets the same send callback, so its taps leave this screen as
                // actions just as the toolbar's do.
                CategoryListBody(uiState, send, composer, 0)
                // Closes the box opened at startReusableNode above. The column stays open until
                // the final endNode.
                composer.endNode()

                // 広告
                val adView = uiState.footerView
                // The two branches start with different keys, -606468065 and -606468064. Both end
                // with endReplaceGroup(), so the calls stay balanced whether or not an ad is shown.
                if (adView == null) {
                    // When there is no ad, the group stays empty but keeps its key, so the
                    // composer can tell the two branches apart when footerView switches between
                    // null and a view.
                    composer.startReplaceGroup(-606468065)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-606468064)
                    // The ad box has its own policy, hash, locals and modifier. It is built with
                    // the same node steps as the menu box but is a separate child of the column.
                    val adPolicy = i_2.i(alignment.TopStart, false)
                    val adHash = h_2.b(composer, 0).hashCode()
                    val adLocals = composer.currentCompositionLocalMap
                    val adMaterialized = ComposedModifierKt.e(composer, modifier)
                    val adFactory = nodeCompanion.a()
                    if (composer.applier == null) {
                        h_2.d()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(adFactory)
                    } else {
                        composer.useNode()
                    }
                    val adUpdater = c5_2.b(composer)
                    c5_2.e(adUpdater, adPolicy, nodeCompanion.c())
                    c5_2.e(adUpdater, adLocals, nodeCompanion.e())
                    val adSetHash = nodeCompanion.b()
                    if (adUpdater.inserting || adUpdater.rememberedValue() != adHash) {
                        adUpdater.updateRememberedValue(adHash)
                        adUpdater.apply(adHash, adSetHash)
                    }
                    c5_2.e(adUpdater, adMaterialized, nodeCompanion.d())

                    // The banner background is emitted before the ad view inside the ad box. Its
                    // modifier comes from boxScope.d applied to the bare Modifier.
                    ResourceImage(
                        R.drawable.qk_footer_banner_background,
                        boxScope.d(modifier),
                        null,
                        false,
                        composer,
                        0,
                        12
                    )

                    // changedInstance compares by reference. A new View object therefore counts as
                    // changed even if it looks the same, while the same object reused across
                    // states does not.
                    val viewChanged = composer.changedInstance(adView)
                    var viewFactory = composer.rememberedValue()
                    // The factory is rebuilt only when composer.changedInstance reports a different adView or
                    // nothing is cached yet. Otherwise the cached lambda returning the same adView
                    // is reused.
                    if (viewChanged || viewFactory == Composer.Empty) {
                        // The lambda ignores its Context and returns the view already held in
                        // uiState.footerView, so the ad view is never built here.
                        viewFactory = { _: Context -> adView }
                        composer.updateRememberedValue(viewFactory)
                    }
                    // The cast restores the (Context) -> View type, which is lost while the
                    // factory is stored as an untyped remembered value. 10.dp.value is one of four
                    // floats passed to b1_2.r, and the other three are 0.0f.
                    AndroidView_androidKt.a(
                        viewFactory as (Context) -> View,
                        b1_2.r(
                            SizeKt.h(modifier, 0.0f, 1, null),
                            0.0f,
                            10.dp.value,
                            0.0f,
                            0.0f,
                            13,
                            null
                        ),
                        null,
                        composer,
                        48,
                        4
                    )
                    // Closes the ad box. The endReplaceGroup() that follows ends the -606468064 group.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                // Closes the column opened at the first startReusableNode. After this, every node
                // opened in this function has been ended.
                composer.endNode()

                // traceEventEnd pairs with the traceEventStart at the top of this branch. The skip
                // branch writes neither.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

        /**
         * Runs through composableLambda and has no skip check of its own. Every call repeats the
         * lifecycle, effect, e4_2.f and dialog steps, while cached callbacks keep their identity
         * unless send is seen as changed.
         */
        private fun renderScreen(
            uiState: CategoryListUiState,
            send: (Any) -> Unit,
            composer: Composer,
            changed: Int
        ) {

            // Tracing wraps the whole body here, because there is no skip branch to exclude.
            if (isTraceInProgress()) {
                traceEventStart(
                    273072477,
                    changed,
                    -1,
                    "jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.ComposableSingletons\$CategoryListScreenKt.lambda\$273072477.<anonymous> (CategoryListScreen.kt:64)"
                )
            }

            // Bits of "changed" that describe whether send is known to be unchanged
            val sendBits = (changed and 0x70) xor 0x30

            // With changed bits 0x40, sendBits is 0x70 = 112 > 32, so send is checked through
            // composer.changed. With 0x20 the second test is true at once. With 0x10, sendBits is 32 and
            // (changed and 0x30) is 16, so the cached handler is kept.
            val resumeChanged = sendBits > 32 && composer.changed(send) || (changed and 0x30) == 32
            // Reads the first remembered slot at this position. Composer.Empty means nothing has
            // been cached there yet, which is the case on the first pass.
            var onResume = composer.rememberedValue()
            if (resumeChanged || onResume == Composer.Empty) {
                // Captures only send, so the same cached handler stays valid across uiState
                // changes.
                onResume = {
                    send(CategoryListAction.Refresh)
                }
                composer.updateRememberedValue(onResume)
            }
            // Every ON_RESUME event sends CategoryListAction.Refresh, so returning to this screen
            // asks for fresh data.
            Effects.onLifecycleEvent(
                Lifecycle.Event.ON_RESUME,
                onResume as () -> Unit,
                composer,
                6,
            )

            // effectKey is passed as the effect's key, but the block reads uiState.bgm when
            // it runs. The block is rebuilt whenever composer.changedInstance reports a different uiState.
            val effectKey = uiState.bgm
            // Uses reference comparison. A uiState copied with equal fields still counts as a
            // different instance and rebuilds the block.
            val stateChanged = composer.changedInstance(uiState)
            var effect = composer.rememberedValue()
            if (stateChanged || effect == Composer.Empty) {
                // The block captures this pass's uiState, so it reads the bgm of the state it was
                // built with.
                val block: suspend CoroutineScope.() -> Unit = {
                    Effects.trigger(uiState.bgm)
                }
                effect = block
                composer.updateRememberedValue(effect)
            }
            x0_2.e(
                effectKey,
                effect as (CoroutineScope, Continuation<Unit>) -> Any?,
                composer,
                0
            )

            // With zero in send's changed bits, sendBits is 0x30 = 48, which is above 32, so
            // composer.changed(send) is consulted. Each of the four handler checks calls it
            // separately at its own position.
            val stopChanged = sendBits > 32 && composer.changed(send) || (changed and 0x30) == 32
            var onStop = composer.rememberedValue()
            if (stopChanged || onStop == Composer.Empty) {
                // Sends CategoryListAction.OnStop on every ON_STOP event. It is cached the same
                // way as onResume but in its own slot, so both must stay in this order.
                onStop = {
                    send(CategoryListAction.OnStop)
                }
                composer.updateRememberedValue(onStop)
            }
            // The 6 passed here matches the value given for the ON_RESUME registration above.
            Effects.onLifecycleEvent(
                Lifecycle.Event.ON_STOP,
                onStop as () -> Unit,
                composer,
                6,
            )

            // The app bar and content lambdas use keys -898590183 and -1468102034, which match the
            // traceEventStart keys in renderAppBar and renderContent.
            e4_2.f(
                null,
                t_2.d(-898590183, true, { barComposer: Composer, barChanged: Int ->
                    renderAppBar(uiState, send, barComposer, barChanged)
                }, composer, 54),
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                t_2.d(-1468102034, true, { paddingValues: PaddingValues, contentComposer: Composer, contentChanged: Int ->
                    renderContent(uiState, send, paddingValues, contentComposer, contentChanged)
                }, composer, 54),
                composer,
                805306416,
                509
            )

            // The dialog is drawn after e4_2.f has been called, and only while uiState.dialog is
            // non-null. Hiding it depends on whoever receives DismissDialog producing a state
            // whose dialog is null.
            val dialog = uiState.dialog
            // Uses keys 436900101 and 436900102, with endReplaceGroup() closing each branch as in the ad
            // section.
            if (dialog == null) {
                composer.startReplaceGroup(436900101)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(436900102)
                // Uses the same send test as onResume and onStop, but in the dialog group. Its
                // cache exists only while a dialog is shown.
                val tapChanged = sendBits > 32 && composer.changed(send) || (changed and 0x30) == 32
                var onTapIndex = composer.rememberedValue()
                if (tapChanged || onTapIndex == Composer.Empty) {
                    // The index comes from CustomAlertDialog and is sent unchanged inside
                    // DialogAction. Index values are not checked here.
                    onTapIndex = { index: Int ->
                        send(CategoryListAction.DialogAction(index))
                    }
                    composer.updateRememberedValue(onTapIndex)
                }
                // The cast is done once and the result is passed on, which keeps the remembered
                // lambda typed for the call below.
                val tapHandler = onTapIndex as (Int) -> Unit
                val dismissChanged = sendBits > 32 && composer.changed(send) || (changed and 0x30) == 32
                var onDismiss = composer.rememberedValue()
                if (dismissChanged || onDismiss == Composer.Empty) {
                    // Dismissal sends only CategoryListAction.DismissDialog. It does not clear any
                    // local state.
                    onDismiss = {
                        send(CategoryListAction.DismissDialog)
                    }
                    composer.updateRememberedValue(onDismiss)
                }
                // The dialog gets the current uiState.dialog together with the two cached
                // handlers. The trailing 0 and 1 go into the final two integer arguments.
                CustomAlertDialog(
                    null,
                    dialog,
                    tapHandler,
                    onDismiss as () -> Unit,
                    composer,
                    0,
                    1
                )
                // Ends the 436900102 group, so the calls stay balanced when a dialog is shown.
                composer.endReplaceGroup()
            }

            // Matches the traceEventStart at the top of renderScreen and runs after the dialog
            // section.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

        /**
         * Top bar whose container color comes from uiState.themeColor. The title, back button
         * and bar items are each drawn by their own keyed lambda.
         */
        private fun renderAppBar(
            uiState: CategoryListUiState,
            send: (Any) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            // For example, changed = 2 gives (2 and 3) = 2, so the first argument is false.
            // changed = 0 or 3 makes it true.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -898590183,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.ComposableSingletons\$CategoryListScreenKt.lambda\$273072477.<anonymous>.<anonymous> (CategoryListScreen.kt:75)"
                    )
                }

                // The theme color is turned into a color value by ColorResources.color and passed
                // as the first argument of s6_2.a.e. The remaining color slots are 0L.
                val colors = s6_2.a.e(
                    ColorResources.color(uiState.themeColor, composer, 0),
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer,
                    s6_2.k shl 18,
                    62
                )
                // The title, navigation and actions come from renderTitle, renderNavigationIcon
                // and renderCategoryItems. renderNavigationIcon takes send before uiState, unlike
                // its siblings.
                AppBarKt.p(
                    t_2.d(1276522205, true, { titleComposer: Composer, titleChanged: Int ->
                        renderTitle(uiState, titleComposer, titleChanged)
                    }, composer, 54),
                    null,
                    t_2.d(1308159327, true, { iconComposer: Composer, iconChanged: Int ->
                        renderNavigationIcon(send, uiState, iconComposer, iconChanged)
                    }, composer, 54),
                    t_2.d(-2107323832, true, { topAppBar: RowScope, actionsComposer: Composer, actionsChanged: Int ->
                        renderCategoryItems(uiState, send, topAppBar, actionsComposer, actionsChanged)
                    }, composer, 54),
                    0.0f,
                    null,
                    colors,
                    null,
                    composer,
                    3462,
                    178
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When skipped, none of the three keyed lambdas are rebuilt, and the bar keeps
                // what it last drew.
                composer.skipToGroupEnd()
            }
        }

        /**
         * Receives the RowScope from AppBarKt.p as topAppBar but never reads it.
         */
        private fun renderCategoryItems(
            uiState: CategoryListUiState,
            send: (Any) -> Unit,
            topAppBar: RowScope,
            composer: Composer,
            changed: Int
        ) {
            // Mask 17 is 0x11. changed = 16 gives 16, so the first argument is false, while
            // changed = 0 or 17 gives true.
            if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2107323832,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.ComposableSingletons\$CategoryListScreenKt.lambda\$273072477.<anonymous>.<anonymous>.<anonymous> (CategoryListScreen.kt:90)"
                    )
                }

                // An empty toolBarItems list draws no buttons, but tracing and the group still
                // run.
                for (item in uiState.toolBarItems) {
                    // Kotlin's infix or evaluates both sides, so composer.changed(item) runs even
                    // when send changed. Each item therefore always consumes the same number of
                    // slots.
                    val itemChanged = composer.changed(send) or composer.changed(item)
                    var onClick = composer.rememberedValue()
                    if (itemChanged || onClick == Composer.Empty) {
                        // Every toolbar item sends SoundToggle with its own id, whatever the item
                        // shows. For example, an item with id 3 sends SoundToggle(3).
                        onClick = {
                            send(CategoryListAction.SoundToggle(item.id))
                        }
                        composer.updateRememberedValue(onClick)
                    }
                    // Each item gets its own j2_2.c call with its cached onClick and a keyed icon
                    // lambda. The lambda captures that item, so each button draws its own icon.
                    j2_2.c(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        t_2.d(1713059891, true, { iconComposer: Composer, iconChanged: Int ->
                            renderBarItemIcon(item, iconComposer, iconChanged)
                        }, composer, 54),
                        composer,
                        1572864,
                        62
                    )
                }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

        private fun renderBarItemIcon(
            item: CategoryListUiState.ToolbarItem,
            composer: Composer,
            changed: Int
        ) {
            // Uses the same two-bit skip test as renderAppBar. changed = 2 skips unless the low
            // bit tells shouldExecute otherwise.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1713059891,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.ComposableSingletons\$CategoryListScreenKt.lambda\$273072477.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategoryListScreen.kt:92)"
                    )
                }

                // The content description joins a fixed prefix with item.id, so items with
                // distinct ids get distinct descriptions. item.icon is resolved through
                // PainterResources.painter.
                n2_2.d(
                    PainterResources.painter(item.icon, composer, 0),
                    "バーアイテム${item.id}",
                    b1_2.n(
                        SizeKt.f(Modifier, 0.0f, 1, null),
                        5.dp.value
                    ),
                    androidx.compose.ui.graphics.h0_2.b.i(),
                    composer,
                    3456,
                    0
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

        private fun renderTitle(
            uiState: CategoryListUiState,
            composer: Composer,
            changed: Int
        ) {
            // Skips under the same rule as the other two-bit functions, leaving the title text as
            // last drawn.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1276522205,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.ComposableSingletons\$CategoryListScreenKt.lambda\$273072477.<anonymous>.<anonymous>.<anonymous> (CategoryListScreen.kt:76)"
                    )
                }

                // Only the first argument carries data, namely uiState.title resolved through
                // resolveText. The other slots hold null, 0L, 0 or false.
                l6_2.k(
                    resolveText(uiState.title, composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, null, composer, 0, 0, 524286
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

        private fun renderNavigationIcon(
            send: (Any) -> Unit,
            uiState: CategoryListUiState,
            composer: Composer,
            changed: Int
        ) {
            // Applies the same (changed and 3) != 2 test. A skipped pass keeps the cached onClick
            // from the last run.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1308159327,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.ComposableSingletons\$CategoryListScreenKt.lambda\$273072477.<anonymous>.<anonymous>.<anonymous> (CategoryListScreen.kt:81)"
                    )
                }

                // Unlike renderScreen, send is checked only through composer.changed, without reading
                // bits from changed.
                val sendChanged = composer.changed(send)
                var onClick = composer.rememberedValue()
                if (sendChanged || onClick == Composer.Empty) {
                    // Sends RouteAfterAuth whether uiState.isRoot is true or false. Only the icon
                    // changes with isRoot.
                    onClick = {
                        send(CategoryListAction.RouteAfterAuth)
                    }
                    composer.updateRememberedValue(onClick)
                }
                j2_2.c(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    t_2.d(1162790781, true, { iconComposer: Composer, iconChanged: Int ->
                        renderBackIcon(uiState, iconComposer, iconChanged)
                    }, composer, 54),
                    composer,
                    1572864,
                    62
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

        private fun renderBackIcon(
            uiState: CategoryListUiState,
            composer: Composer,
            changed: Int
        ) {
            // Skips under the same two-bit rule. The icon choice below is re-evaluated only when
            // the body runs.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1162790781,
                        changed,
                        -1,
                        "jp.co.renmeto.quiz_kit.view.menu.categorylist.screen.ComposableSingletons\$CategoryListScreenKt.lambda\$273072477.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategoryListScreen.kt:82)"
                    )
                }

                // When isRoot is true, this shows the Settings icon, and otherwise the ArrowBack
                // icon. The content description stays "Back" in both cases.
                n2_2.e(
                    if (uiState.isRoot) {
                        Icons.Default.Settings
                    } else {
                        Icons.Default.ArrowBack
                    },
                    "Back",
                    null,
                    androidx.compose.ui.graphics.h0_2.b.i(),
                    composer,
                    3120,
                    4
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
