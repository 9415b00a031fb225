/*
 * Drives BaseFragmentLifecycle directly with plain fragments and a stub host. The screen view
 * model's first-load action runs once however many new helpers call onCreate over it, while the
 * host's onCreated runs on every call. A dialog the screen view model shows comes out of the
 * shared view model's dialog flow once ShowDialogObserver is running.
 */
package tormevan.app.features.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.base.BaseViewModel
import app.base.ShowDialogObserver
import app.dialogs.UnknownErrorEvent
import core.BaseFragmentHost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A screen's dialogs reach the activity's shared view model; its first-load action runs once per view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseFragmentLifecycleTest {
    private class ScreenViewModel : BaseViewModel() {
        var loads = 0
        /**
         * Counts each run of the first-load action, so the test can see that a second onCreate did
         * not repeat it.
         */
        override val emptyResultAction: () -> Unit = { loads++ }
    }

    private class SharedViewModel : BaseViewModel()

    private class Host(override val baseViewModel: ScreenViewModel) : BaseFragmentHost<ScreenViewModel, SharedViewModel> {
        override val viewModel = SharedViewModel()
        var created = 0
        override val onCreated: () -> Unit = { created++ }
    }

    // Stays INITIALIZED, so the launched observers wait and only onCreate's own steps run.
    private val owner = object : LifecycleOwner {
        // createUnsafe builds a registry that skips LifecycleRegistry's main-thread checks.
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun theFirstLoadRunsOncePerViewModelAndOnCreatedEachTime() {
        val screen = ScreenViewModel()
        val host = Host(screen)
        // A recreated fragment gets a new lifecycle helper over the surviving view model.
        BaseFragmentLifecycle(Fragment(), host).onCreate(owner)
        BaseFragmentLifecycle(Fragment(), host).onCreate(owner)
        assertEquals(1, screen.loads)
        assertTrue(screen.isActive)
        assertEquals(2, host.created)
    }

    @Test
    fun aScreensDialogIsShownByTheSharedViewModel() = runBlocking {
        val host = Host(ScreenViewModel())
        // launch only queues the observer on runBlocking's thread; it first runs when first()
        // below suspends, which is after showDialog has been called.
        val observer = launch { ShowDialogObserver(BaseFragmentLifecycle(Fragment(), host)) }
        val event = UnknownErrorEvent()
        host.baseViewModel.showDialog(event)
        assertTrue(host.viewModel.dialogFlow.first() === event)
        // runBlocking waits for its children, so cancelling ends any collection the observer left
        // running.
        observer.cancel()
    }
}
