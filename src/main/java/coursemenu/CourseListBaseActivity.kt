/*
 * Subclasses supply only the row renderer and the target screen. onCreate builds the whole list in
 * code from one read of the model's courses. The adapter and the click listener both index that
 * same snapshot, so courses added to the model later appear only after the activity is recreated.
 */
package coursemenu

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.study.StudyObject
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup
import jp.co.renmeto.quiz_kit.service.common.PushNotificationProcessService
import jp.co.renmeto.quiz_kit.view.common.activity.GearMenuHost
import jp.co.renmeto.quiz_kit.view.study.viewmodel.QKViewModelCellRenderer

/**
 * The course list: one row a course of the model, drawn by [createCellRenderer]; a row opens
 * [getActivityClass] with the course's id in [EXTRA_SUBJECT_GROUP_ID]. Its gear item opens the gear menu.
 */
abstract class CourseListBaseActivity : GearMenuHost() {

    override fun isGearMenuEnabled() = true

    abstract fun createCellRenderer(): QKViewModelCellRenderer<StudyObject>

    abstract fun getActivityClass(): Class<out Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here. getCount, getView and the click handler all use this list, so their
        // positions always agree.
        val courses = AppServices.model().subjectGroups
        // One renderer serves every row for the lifetime of this activity instance.
        val renderer = createCellRenderer()
        title = AppServices.model().name
        setContentView(ListView(this).apply {
            adapter = object : BaseAdapter() {
                override fun getCount() = courses.size
                override fun getItem(position: Int): SubjectGroup = courses[position]
                override fun getItemId(position: Int) = position.toLong()
                // A recycled convertView is reused without inflating again. bindView still runs on
                // every call, so a reused row shows the course at this position.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                    (convertView ?: renderer.newView(parent, layoutInflater)).also {
                        renderer.bindView(it, courses[position], position)
                    }
            }
            // position matches the adapter's index because this ListView has no header rows.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                startActivity(Intent(this@CourseListBaseActivity, getActivityClass())
                    .putExtra(EXTRA_SUBJECT_GROUP_ID, courses[position].id))
            }
        })
        // Opened from a push notification, the intent's alert is shown once, not again on recreation.
        if (savedInstanceState == null) PushNotificationProcessService(this, intent).execute(this)
    }

    /**
     * The gear item is always inflated, and returning true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.qk_gear_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items go to the superclass unchanged.
        if (item.itemId != R.id.qk_menu_gear) return super.onOptionsItemSelected(item)
        // The dialog from createGearMenuDialog is shown under the tag gearMenuDialog, and the
        // event is consumed.
        createGearMenuDialog().show(supportFragmentManager, "gearMenuDialog")
        return true
    }

    companion object {
        const val EXTRA_SUBJECT_GROUP_ID = "subjectGroupId"
    }
}
