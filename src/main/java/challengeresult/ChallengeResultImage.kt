package challengeresult

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The drawable [resId] stretched over [modifier]'s bounds; see [ResourceImage]. */
@Composable
fun ChallengeResultImage(@DrawableRes resId: Int, modifier: Modifier) = ResourceImage(resId, modifier)
