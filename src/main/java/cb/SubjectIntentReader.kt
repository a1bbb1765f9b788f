package cb

import android.content.Intent
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.study.Subject

/** The subject a category list was started for: the intent carries its id. */
object SubjectIntentReader {
    const val EXTRA_SUBJECT_ID = "subjectId"

    fun read(intent: Intent): Subject {
        val id = intent.getStringExtra(EXTRA_SUBJECT_ID)
        return AppServices.model().subjects.first { it.id == id }
    }
}
