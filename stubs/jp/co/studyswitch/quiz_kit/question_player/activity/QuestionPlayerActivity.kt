// Stand-in for the question-player module, another module of the app's maker that this app loads by class name.
package jp.co.studyswitch.quiz_kit.question_player.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import extras.CategoryIntentExtras
import jp.co.renmeto.quiz_kit.service.common.QuestionService

/** The question player of the category its intent carries: its questions with their answers; a tap plays a question's sound. */
class QuestionPlayerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = CategoryIntentExtras.categoryFrom(intent)
        setContent {
            MaterialTheme {
                LazyColumn {
                    item { Text(category.name, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge) }
                    items(category.questions) { question ->
                        Column(
                            Modifier.fillMaxWidth()
                                .clickable(enabled = QuestionService.hasQuestionResultSound(question)) {
                                    QuestionService.playQuestionResultSound(this@QuestionPlayerActivity, question)
                                }
                                .padding(16.dp)
                        ) {
                            Text(question.description)
                            Text(question.answer, color = MaterialTheme.colorScheme.primary)
                        }
                    }
                }
            }
        }
    }
}
