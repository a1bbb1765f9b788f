package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import jp.co.renmeto.quiz_kit.R

/** The app's Material theme for its Compose screens: the light scheme on the app's primary colour. */
@Composable
fun QuizKitTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(primary = colorResource(R.color.colorPrimary)), content = content)
}
