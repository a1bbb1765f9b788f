/*
 * Draws the challenge result screen in Jetpack Compose from a UIState and turns each user action
 * into a ChallengeResultEvent passed to the caller's send callback. The exposed lambda forwards to
 * ChallengeResultScreen. That screen sends Load when it enters composition and Leave when it
 * leaves, then lays out a top bar, a body and an optional dialog. The body shows one of three
 * content kinds taken from uiState.screen and puts a row of result buttons under it. Nothing is
 * stored here: every recomposition reads uiState afresh, and the indices sent in events are
 * positions in uiState's lists.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.main

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import challengeresult.BackgroundImage
import challengeresult.CustomAlertDialog
import challengeresult.ResultCell
import jp.co.renmeto.quiz_kit.view.result.screen.normal.NormalChallengeResultScreen
import jp.co.renmeto.quiz_kit.view.result.screen.writing.WritingResultScreen

internal object ChallengeResultScreenSingletons {

  /**
   * Each access returns the same stored function value, so callers get a stable lambda rather than
   * a new one per read.
   */
  val lambda: @Composable (uiState: UIState, send: (ChallengeResultEvent)->Unit) -> Unit
    get() = resultScreenLambda

  /**
   * index is the slot in uiState.buttons, with null slots counted, as set up in
   * ChallengeResultBody.
   */
  private fun selectItem(send: (ChallengeResultEvent)->Unit, index: Int) {
    send(ChallengeResultEvent.ButtonClicked(index = index))
  }

  /**
   * choice is passed through unchanged from whatever CustomAlertDialog reports for the picked
   * button.
   */
  private fun dialogChoice(send: (ChallengeResultEvent)->Unit, choice: Int) {
    send(ChallengeResultEvent.DialogAction(index = choice))
  }

  private fun dialogDismiss(send: (ChallengeResultEvent)->Unit) {
    send(ChallengeResultEvent.DialogAction(index = null))
  }

  /**
   * index is the position in uiState.barItemIcons, so the first icon sends 0.
   */
  private fun selectBarItem(send: (ChallengeResultEvent)->Unit, index: Int) {
    send(ChallengeResultEvent.GalleryClicked(index = index))
  }

  @Composable
  private fun BackIcon() {
    // Color.Unspecified means no tint is applied, so the vector keeps its own colors.
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "Back",
      modifier = Modifier,
      tint = Color.Unspecified
    )
  }

  @Composable
  private fun ChallengeResultScreen(uiState: UIState, send: (ChallengeResultEvent) -> Unit) {
    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition, so Load is not repeated while the screen stays shown.
    LaunchedEffect(Unit) {
      send(ChallengeResultEvent.Load)
    }
    // Leave is sent when this composable leaves composition, which pairs it with the Load above.
    DisposableEffect(Unit) {
      onDispose {
        send(ChallengeResultEvent.Leave)
      }
    }

    Scaffold(
      topBar = { ChallengeResultTopBar(uiState,send) },
      content = { padding -> ChallengeResultBody(uiState, send, padding) }
    )
    // Drawn after the Scaffold so the dialog appears above it. A cancel sends DialogAction with a
    // null index, which is how it is told apart from a chosen button.
    uiState.dialog?.let { CustomAlertDialog(dialog = it, onSelect = { choice -> dialogChoice(send,choice) }, onDismiss = { dialogDismiss(send) }) }
  }

  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  private fun ChallengeResultTopBar(uiState: UIState, send: (ChallengeResultEvent)->Unit) {
    TopAppBar(
      title = { TitleText(uiState) },
      navigationIcon = {
        IconButton(onClick = { send(ChallengeResultEvent.GoBack) }) { BackIcon() }
      },
      actions = { BarItems(uiState, send) },
      colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(uiState.themeColor))
    ) }

  @Composable
  private fun BarItems(uiState: UIState, send: (ChallengeResultEvent) -> Unit) {
    val buttons = uiState.barItemIcons
    // Draws one button per icon in list order; an empty list leaves the actions area empty.
    for ((index, cell) in buttons.withIndex()) {
      IconButton(onClick = { selectBarItem(send,index) }) {
        BarItemIcon(icon = cell, index = index)
      }
    }
  }

  @Composable
  private fun BarItemIcon(icon: Int, index: Int) {
    // icon must be a drawable resource id. The description ends with the index, so index 2 gives a
    // label ending in "2".
    Icon(
      painter = painterResource(icon),
      contentDescription = "バーアイテム"+index,
      modifier = Modifier.fillMaxSize().padding(5.dp),
      tint = Color.Unspecified
    )
  }

  @Composable
  private fun TitleText(uiState: UIState) {
    Text(text = uiState.title, color = Color.Unspecified)
  }

  @Composable
  private fun ChallengeResultBody(uiState: UIState, send: (ChallengeResultEvent) -> Unit, padding: PaddingValues) {
    Box(Modifier.fillMaxSize().padding(padding)) {
      BackgroundImage(url = uiState.background, modifier = Modifier.fillMaxSize())
      Column(modifier = Modifier.fillMaxSize()) {
        // Each of the three content kinds takes weight 1F, so it fills the space the button row
        // below leaves over.
        when (val sc = uiState.screen) {
        is UIState.Screen.Normal -> {
          NormalChallengeResultScreen(modifier = Modifier.fillMaxWidth().weight(1F),viewModel = sc.viewModel)
        }
        is UIState.Screen.Web -> {
          // The factory runs when the AndroidView is first created and returns the WebView already
          // held by sc instead of building one from context.
          AndroidView(
            factory = {
              context -> createWebView(sc,context)
            },
            modifier = Modifier.fillMaxWidth().weight(1F)
          )
        }
        is UIState.Screen.Writing -> {
          WritingResultScreen(modifier = Modifier.fillMaxWidth().weight(1F),viewModel = sc.viewModel)
        }
        }

        // The row height comes from the first shown entry; with no button shown the row has
        // zero height.
        val height = uiState.buttons.firstNotNullOfOrNull { it }?.height ?: 0F
        // Heights are plain numbers turned into dp; a first shown cell with height 60F makes the
        // row 60.dp tall.
        Row(modifier = Modifier.fillMaxWidth().height(height.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
          // Null entries draw nothing but still use up an index, so the index sent with ButtonClicked
          // always matches the position in uiState.buttons.
          for ((index, cell) in uiState.buttons.withIndex()) {
            cell?.let {
              val context = LocalContext.current
              // The text color is a color resource id resolved through the context. A null text or
              // a null color gives a null textColor.
              val textColor: Color? = cell.text?.color?.let { Color(context.getColor(it)) }
              // Each shown cell has weight 1F, so the shown cells split the row width equally.
              ResultCell(modifier = Modifier.height(cell.height.dp).weight(1F),
                          imageName = cell.image.icon,
                          text = cell.text?.title,
                          textColor = textColor,
                          badge = cell.image.triangle,
                          badgeColor = cell.image.background,
                          selectEvent = { selectItem(send,index) }
              )
            }
          }
        }
      }
    }
  }

  /**
   * context is required by the factory's signature but is not used here, so the warning is
   * suppressed.
   */
  @Suppress("UNUSED_PARAMETER")
  private fun createWebView(sc: UIState.Screen.Web, context: Context): WebView {
    return sc.view
  }

  /**
   * This is declared after lambda, but it is only read through that getter when called, after the
   * object has finished initializing.
   */
  private val resultScreenLambda: @Composable (UIState, (ChallengeResultEvent) -> Unit) -> Unit =
    { uiState, send -> ChallengeResultScreen(uiState, send) }
}
