/*
 * Sets up the shared course list activity for drill study. Its cells come from the app-wide drill
 * subject renderer, and selecting a course opens `DrillStudySubjectGroupActivity`.
 */
package jp.co.renmeto.quiz_kit.view.menu.courselist

import coursemenu.CourseListBaseActivity
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.study.StudyObject
import jp.co.renmeto.quiz_kit.view.menu.subjectlist.activity.DrillStudySubjectGroupActivity
import jp.co.renmeto.quiz_kit.view.study.viewmodel.QKViewModelCellRenderer

class DrillStudyAppActivity : CourseListBaseActivity() {
    override fun createCellRenderer(): QKViewModelCellRenderer<StudyObject> = AppServices.current().drillSubjectCellViewRenderer()
    /**
     * The base class uses this class to decide which activity to start.
     */
    override fun getActivityClass(): Class<out Any> = DrillStudySubjectGroupActivity::class.java
}
