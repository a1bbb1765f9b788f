/*
 * Checks TimerScheduler's schedule2 and cancel2 in real time. A second schedule drops the pending
 * first task, and cancelling before the delay runs nothing.
 */
package app.timer

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TimerSchedulerTest {
    private val runs = CopyOnWriteArrayList<String>()

    @Test
    fun secondScheduleReplacesTheFirst() {
        val done = CountDownLatch(1)
        val scheduler = TimerScheduler()
        scheduler.schedule2({ runs.add("first") }, 50)
        scheduler.schedule2({ runs.add("second"); done.countDown() }, 50)
        assertTrue(done.await(2, TimeUnit.SECONDS))
        // The extra wait gives a replaced first task time to run late, so the list shows it never
        // did.
        Thread.sleep(100)
        assertEquals(listOf("second"), runs)
    }

    @Test
    fun cancelBeforeTheDelayRunsNothing() {
        val scheduler = TimerScheduler()
        scheduler.schedule2({ runs.add("task") }, 100)
        scheduler.cancel2()
        Thread.sleep(300)
        assertEquals(emptyList<String>(), runs)
    }
}
