package jp.co.renmeto.quiz_kit.view.menu.subjectlist.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import coursemenu.CourseListBaseActivity
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup
import sb.MenuRow
import subjectcell.ChallengeListViewModel

/**
 * The subjects of a course: the course the intent names (CourseListBaseActivity's
 * EXTRA_SUBJECT_GROUP_ID), one row per subject from [createViewModel], and the footer banner ad,
 * shown once an ad has loaded into it and never for a user who bought ad-free.
 */
abstract class SubjectListBaseActivity : AppCompatActivity() {
    abstract fun getLayoutResID(): Int

    abstract fun createViewModel(subject: Subject): ChallengeListViewModel

    /** The courses the user can choose from. */
    open fun getCourses(): List<SubjectGroup> = AppServices.model().subjectGroups

    private lateinit var course: SubjectGroup

    fun selectedCourse(): SubjectGroup = course

    /** Shows [subjectGroup] from now on; [setupView] draws it. */
    fun applySubjectGroup(subjectGroup: SubjectGroup) {
        course = subjectGroup
    }

    /** What the rows are drawn with. */
    fun repository(): StylePropertyRepository = StylePropertyRepositoryImpl.shared

    var footerAdView: View? = null
        private set

    private var sheet: BottomSheet? = null

    /** The screen's bottom sheet of options. */
    fun bottomSheet(): BottomSheet = sheet ?: BottomSheet().also { sheet = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val courseId = intent.getStringExtra(CourseListBaseActivity.EXTRA_SUBJECT_GROUP_ID)
        course = AppServices.model().subjectGroups.firstOrNull { it.id == courseId } ?: AppServices.model().subjectGroups.first()
        setContentView(getLayoutResID())
        if (!UserDataRepositoryImpl.shared.isEnableAdFree) {
            footerAdView = AppServices.adSettings().footerBannerView(this, ScreenType.SubjectList)
        }
        setupView()
    }

    /** Shows the subjects of the selected course, and the footer banner below them. */
    open fun setupView() {
        title = course.name
        val root = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        root.removeAllViews()
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        course.subjects.forEach { subject -> (createViewModel(subject) as? MenuRow)?.let { rows.addView(it.newView(this, rows)) } }
        root.addView(ScrollView(this).apply { addView(rows) })
        footerAdView?.let {
            root.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
    }

    /** Options offered at the bottom of the screen, each a title and what it does. */
    inner class BottomSheet {
        private var dialog: AlertDialog? = null

        fun setItems(vararg items: Pair<String, () -> Unit>) {
            dialog?.dismiss()
            dialog = AlertDialog.Builder(this@SubjectListBaseActivity)
                .setItems(items.map { it.first }.toTypedArray()) { _, which -> items[which].second() }
                .show()
        }

        fun dismiss() {
            dialog?.dismiss()
        }
    }
}
