/*
 * A subject row in the View-based menu lists. The app's drill subject cell renderer inflates the
 * view and binds the subject to it. The style's subject background goes over it when one is set,
 * and a tap opens the drill subject screen with the subject's id in the intent.
 */
package subjectgroup

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cb.SubjectIntentReader
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.view.menu.categorylist.activity.DrillStudySubjectActivity
import sb.MenuRow
import subjectcell.ChallengeListViewModel

/** A subject's row: its name and progress on the subject cell background; a tap opens its categories. */
class SubjectGroupViewModel(private val subject: Subject, private val style: StylePropertyRepository) :
    ChallengeListViewModel, MenuRow {
    override fun newView(activity: FragmentActivity, parent: ViewGroup): View {
        val renderer = AppServices.current().drillSubjectCellViewRenderer()
        return renderer.newView(parent, activity.layoutInflater).also { view ->
            renderer.bindView(view, subject, 0)
            // This runs after binding, so a style background replaces any background the bound
            // view already had.
            style.subjectListCellBackground?.let { view.setBackgroundResource(it) }
            view.setOnClickListener {
                activity.startActivity(Intent(activity, DrillStudySubjectActivity::class.java)
                    .putExtra(SubjectIntentReader.EXTRA_SUBJECT_ID, subject.id))
            }
        }
    }
}
