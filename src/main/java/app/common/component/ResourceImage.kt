package app.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The drawable [resID] over [modifier]'s bounds; see [challengeresult.ResourceImage]. */
@Composable
fun ResourceImage(resID: Int, modifier: Modifier) = challengeresult.ResourceImage(resID, modifier)
