package coursemenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.study.StudyObject
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup
import jp.co.renmeto.quiz_kit.service.common.PushNotificationProcessService
import jp.co.renmeto.quiz_kit.view.study.viewmodel.QKViewModelCellRenderer

/**
 * The course list: one row a course of the model, drawn by [createCellRenderer]; a row opens
 * [getActivityClass] with the course's id in [EXTRA_SUBJECT_GROUP_ID].
 */
abstract class CourseListBaseActivity : AppCompatActivity() {

    abstract fun createCellRenderer(): QKViewModelCellRenderer<StudyObject>

    abstract fun getActivityClass(): Class<out Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val courses = AppServices.model().subjectGroups
        val renderer = createCellRenderer()
        title = AppServices.model().name
        setContentView(ListView(this).apply {
            adapter = object : BaseAdapter() {
                override fun getCount() = courses.size
                override fun getItem(position: Int): SubjectGroup = courses[position]
                override fun getItemId(position: Int) = position.toLong()
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                    (convertView ?: renderer.newView(parent, layoutInflater)).also {
                        renderer.bindView(it, courses[position], position)
                    }
            }
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                startActivity(Intent(this@CourseListBaseActivity, getActivityClass())
                    .putExtra(EXTRA_SUBJECT_GROUP_ID, courses[position].id))
            }
        })
        // Opened from a push notification, the intent's alert is shown once.
        PushNotificationProcessService(this, intent).execute(this)
    }

    companion object {
        const val EXTRA_SUBJECT_GROUP_ID = "subjectGroupId"
    }
}
