/*
 * Checks Schedulers.scheduleWork against a test WorkDatabase. Each scheduler passed gets every
 * eligible work spec, whether or not it reports pending work. The specs are then marked as
 * schedule-requested, so a second call hands none out.
 */
package app.work

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.SystemClock
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The plain Application: these tests need no app start.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SchedulersTest {
    /**
     * The final true asks for the test database, and Runnable::run runs its query work on the
     * calling thread.
     */
    private val database = WorkDatabase.create(ApplicationProvider.getApplicationContext(), Runnable::run, SystemClock(), true)

    /**
     * Records the ids passed to schedule; pending fixes what hasPendingWork reports.
     */
    private class RecordingScheduler(private val pending: Boolean) : WorkScheduler {
        val scheduled = mutableListOf<String>()
        override fun cancel(str: String) {}
        override fun hasPendingWork() = pending
        override fun schedule(vararg workSpecArr: WorkSpec) {
            workSpecArr.mapTo(scheduled) { it.id }
        }
    }

    @After
    fun close() = database.close()

    @Test
    fun eachSchedulerGetsOneListAndTheWorkIsMarkedScheduled() {
        database.workSpecDao().insertWorkSpec(WorkSpec("a", "worker.A"))
        database.workSpecDao().insertWorkSpec(WorkSpec("b", "worker.B"))
        val withPending = RecordingScheduler(true)
        val withoutPending = RecordingScheduler(false)
        // The limit of 20 is well above the two specs inserted, so both are eligible.
        val configuration = Configuration.Builder().setMaxSchedulerLimit(20).build()

        Schedulers.scheduleWork(configuration, database, listOf(withPending, withoutPending))

        // Both schedulers get both ids, even the one reporting pending work.
        assertEquals(listOf("a", "b"), withPending.scheduled.sorted())
        assertEquals(listOf("a", "b"), withoutPending.scheduled.sorted())
        // scheduleRequestedAt has moved off SCHEDULE_NOT_REQUESTED_YET, so spec a is marked as
        // requested.
        assertNotEquals(WorkSpec.SCHEDULE_NOT_REQUESTED_YET, database.workSpecDao().getWorkSpec("a")!!.scheduleRequestedAt)
        // Marked work is no longer eligible: a second run hands the limited list to nobody.
        val later = RecordingScheduler(true)
        Schedulers.scheduleWork(configuration, database, listOf(later))
        assertEquals(emptyList<String>(), later.scheduled)
    }
}
