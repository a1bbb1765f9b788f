/*
 * Reads the category from the intent, loads its stored best score once in onCreate, and shows the
 * category name with that score. A category with no record shows 0.
 */
package jp.co.renmeto.quiz_kit.view.survival

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import extras.CategoryIntentExtras
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl

/** The game-mode record of the quiz category its intent carries. */
class SurvivalRankingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = CategoryIntentExtras.categoryFrom(intent)
        // The score is read before setContent and never reloaded, so it stays the same while this
        // activity is open.
        val bestScore = UserDataRepositoryImpl.shared.loadRankingData(category.id)?.bestScore ?: 0
        setContent {
            MaterialTheme {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(category.name, style = MaterialTheme.typography.titleLarge)
                    Text("ハイスコア $bestScore")
                }
            }
        }
    }
}
