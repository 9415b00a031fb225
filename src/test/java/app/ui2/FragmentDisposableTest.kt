/*
 * Checks that FragmentDisposable.dispose removes its fragment while the host activity is resumed.
 * Once the activity is stopped and the manager has saved its state, dispose leaves the fragment in
 * place.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FragmentDisposableTest {
    @Test
    fun disposeRemovesTheFragmentUntilTheManagerHasSavedItsState() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val manager = controller.get().supportFragmentManager
        val removed = Fragment()
        val kept = Fragment()
        // commitNow adds both fragments at once, so each can be found by tag immediately.
        manager.beginTransaction().add(removed, "removed").add(kept, "kept").commitNow()

        FragmentDisposable(removed, manager).dispose()
        assertNull(manager.findFragmentByTag("removed"))

        // Pausing and stopping the activity makes the manager save its state before the second
        // dispose.
        controller.pause().stop()
        FragmentDisposable(kept, manager).dispose()
        assertSame(kept, manager.findFragmentByTag("kept"))
    }
}
