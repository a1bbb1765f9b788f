/*
 * Reads the category from the intent, shuffles its questions once, and keeps score and isOver as
 * remembered Compose state. The question shown is the one at index score, so each correct answer
 * moves on to the next. A wrong answer sets isOver. When the game ends, the score is checked
 * against the stored best and saved only if it is higher.
 */
package jp.co.renmeto.quiz_kit.view.survival

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import extras.CategoryIntentExtras
import jp.co.renmeto.quiz_kit.model.challenge.survival.QuizCategorySurvival
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl

/**
 * The game mode of the quiz category its intent carries: the category's questions in random
 * order, one point each, until the first wrong answer. A score above the best is kept as the
 * category's ranking record.
 */
class SurvivalChallengeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = CategoryIntentExtras.categoryFrom(intent)
        // The shuffle runs on every onCreate, and plain remember does not survive recreation, so a
        // recreated activity starts a new game at score 0 with a new order.
        val questions = category.questions.shuffled()
        val userData = UserDataRepositoryImpl.shared
        setContent {
            MaterialTheme {
                var score by remember { mutableIntStateOf(0) }
                var isOver by remember { mutableStateOf(false) }
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(category.name, style = MaterialTheme.typography.titleLarge)
                    Text("スコア $score")
                    // score is also the index: with 3 questions, three correct answers make score
                    // 3, getOrNull(3) is null and the end text shows. An empty category shows it
                    // at once.
                    val question = questions.getOrNull(score)
                    if (isOver || question == null) {
                        Text("ゲーム終了")
                    } else {
                        Text(question.description)
                        // Keyed on the question, so the choice order stays fixed across
                        // recompositions until the question changes.
                        remember(question) { question.choices.shuffled() }.forEach { choice ->
                            Button(onClick = {
                                if (choice == question.answer) {
                                    score++
                                } else {
                                    isOver = true
                                }
                                if (isOver || score == questions.size) {
                                    // No stored record counts as 0, so a game that ends with score
                                    // 0 saves nothing.
                                    val best = userData.loadRankingData(category.id)?.bestScore ?: 0
                                    if (score > best) userData.saveRankingData(QuizCategorySurvival(score), category.id)
                                }
                            }, Modifier.fillMaxWidth()) {
                                Text(choice)
                            }
                        }
                    }
                }
            }
        }
    }
}
