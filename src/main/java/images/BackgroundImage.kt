package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The background drawable [resID] behind a screen; see [challengeresult.BackgroundImage]. */
@Composable
fun BackgroundImage(resID: Int, modifier: Modifier) = challengeresult.BackgroundImage(resID, modifier)
