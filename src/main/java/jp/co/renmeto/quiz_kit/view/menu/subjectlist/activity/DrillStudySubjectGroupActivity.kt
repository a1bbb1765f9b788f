/*
 * Shows the subject list for the selected course. The layout is chosen by whether the first
 * subject has an image, and each subject is wrapped in a `SubjectGroupViewModel`. Because
 * `drillMode` is `true`, `getCourses` returns nothing and `onCreate` skips course handling.
 * `setupView` then puts a Compose `SubjectListScreen` in place of the layout. When `drillMode` is
 * off, there is a course-selection flow instead: a bottom sheet item opens a dialog, the chosen id
 * is saved in user data, and `applyCourse` switches the subject group and rebuilds the view.
 */
package jp.co.renmeto.quiz_kit.view.menu.subjectlist.activity

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import androidx.activity.compose.setContent
import featureflags.FeatureFlags
import featureflags.FeatureRegistry
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.common.Model
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup
import jp.co.renmeto.quiz_kit.model.usecase.AdUseCaseImpl
import jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.SubjectListRouter
import jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.SubjectListScreen
import jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.SubjectListViewModel
import subjectcell.ChallengeListViewModel
import subjectgroup.SubjectGroupViewModel

class DrillStudySubjectGroupActivity : SubjectListBaseActivity() {

    private val drillMode = true

    override fun getLayoutResID() : Int {
        // Requires the selected course to have at least one subject, because `first()` throws on
        // an empty list.
        return if (selectedCourse().subjects.first().hasImage) {
            AppServices.current().drillSubjectHasImageLayoutResID()
        } else {
            AppServices.current().drillSubjectLayoutResID()
        }
    }

    override fun createViewModel(subject: Subject): ChallengeListViewModel {
        return SubjectGroupViewModel(subject, repository())
    }

    override fun getCourses(): List<SubjectGroup>  {
        // With `drillMode` fixed at `true`, this always returns an empty list.
        return if(drillMode) {
            listOf()
        } else {
            super.getCourses()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Course logic runs after `super.onCreate`, so the base views already exist when
        // `applyCourse` rebuilds them.
        if (!drillMode) {
            applyCourse()
            showCourseSelection()
        }
    }

    private fun showCourseSelection(
        features: FeatureFlags = FeatureRegistry.shared,
        strings:  StringsRepository = StringsRepositoryImpl.shared,
    ) {
        if (features.courseSelection) {
            // Adds one item labeled `kanjiOrder`. Tapping it closes the sheet first and then opens
            // the course dialog.
            bottomSheet().setItems(
                strings.kanjiOrder to {
                    bottomSheet().dismiss()
                    showCourseDialog()
                }
            )
        }
    }

    private fun showCourseDialog(
        courses: List<SubjectGroup> = AppServices.model().subjectGroups,
        strings:  StringsRepository = StringsRepositoryImpl.shared,
        userData:  UserDataRepository = UserDataRepositoryImpl.shared
    ) {
        val dialogView = layoutInflater.inflate(R.layout.course_selection_dialog, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // タイトルとメッセージの設定
        dialogView.findViewById<android.widget.TextView>(R.id.dialogTitle).text = strings.selectTextbookTitle
        dialogView.findViewById<android.widget.TextView>(R.id.dialogMessage).text = strings.selectTextbookMessage

        val buttonContainer = dialogView.findViewById<android.widget.LinearLayout>(R.id.buttonContainer)

        // 選択肢ボタン追加
        for (course in courses) {
            val button = Button(this).apply {
                // Marks the stored course. Example: if the stored course equals `course.id`, the
                // button reads "✔ " followed by the name.
                text = if (course.id == userData.course) "✔ ${course.name}" else course.name
                setOnClickListener {
                    // The id is saved before `applyCourse` runs, so that call sees the new choice
                    // and switches to it.
                    userData.course = course.id
                    applyCourse()
                    dialog.dismiss()
                }
            }
            buttonContainer.addView(button)
        }

        // キャンセルボタン
        if (userData.course != null) {

            val cancelButton = Button(this).apply {
                text = StringsRepositoryImpl.shared.cancel
                backgroundTintList = context.getColorStateList(android.R.color.darker_gray)
                setTextColor(context.getColor(android.R.color.white))
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            buttonContainer.addView(cancelButton)

        }

        dialog.show()
    }

    private fun applyCourse(
        model: Model = AppServices.model(),
        features: FeatureFlags = FeatureRegistry.shared,
        userData:  UserDataRepository = UserDataRepositoryImpl.shared
    ) {
        if (features.courseSelection) {
            val id = userData.course
            if (id != null) {
                // The view is rebuilt only when the stored id differs from the current course. An
                // id that matches no subject group leaves everything unchanged.
                if (selectedCourse().id != id) {
                    model.subjectGroups.firstOrNull { it.id == id }?.let {
                        applySubjectGroup(it)
                        setupView()
                    }
                }
            } else {
                showCourseDialog()
            }
            // The title is set to the model name whether or not the course changed.
            title = model.name
        }
    }

    override fun setupView() {
        super.setupView()
        if (drillMode) {
            // An Android `View` can have only one parent, so the footer is detached before it is
            // given to the Compose screen, which attaches it again.
            footerAdView?.let { frame ->
                // footerAdViewがすでに親Viewに所属している場合はremoveしてから
                frame.parent?.let { parent ->
                    (parent as android.view.ViewGroup).removeView(frame)
                }
            }

            // Replaces the activity content with a fresh Compose screen on every `setupView` call,
            // including the calls `applyCourse` makes after switching course.
            setContent {
                SubjectListScreen(
                    SubjectListViewModel(selectedCourse(), SubjectListRouter(
                        this
                    ), AdUseCaseImpl(this), footerAdView))
            }
        }
    }
}
