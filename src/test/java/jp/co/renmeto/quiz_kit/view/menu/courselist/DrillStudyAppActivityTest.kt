/*
 * Checks the course list on the shipped data: the activity's content is a ListView whose rows are
 * laid out by the shadow so their name cells can be read, and tapping the first row must start the
 * subject-group screen with that course's id in the intent.
 */
package jp.co.renmeto.quiz_kit.view.menu.courselist

import android.widget.ListView
import android.widget.TextView
import coursemenu.CourseListBaseActivity
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.view.menu.subjectlist.activity.DrillStudySubjectGroupActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrillStudyAppActivityTest {
    @Test
    fun listsTheCoursesAndOpensTheTappedOne() {
        val activity = Robolectric.buildActivity(DrillStudyAppActivity::class.java).setup().get()
        // The ListView is taken as the first child of the content frame; the cast fails if the
        // layout differs.
        val list = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // A ListView makes no row views until laid out; populateItems makes them, so childCount
        // and getChildAt work.
        shadowOf(list).populateItems()
        val names = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.qk_study_object_cell_name).text.toString()
        }
        assertEquals(listOf("基礎コース", "発展コース"), names)

        shadowOf(list).performItemClick(0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DrillStudySubjectGroupActivity::class.java.name, started.component?.className)
        assertEquals("basic", started.getStringExtra(CourseListBaseActivity.EXTRA_SUBJECT_GROUP_ID))
    }
}
