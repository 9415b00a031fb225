/*
 * Checks the delegate that viewBinding returns across one fragment's view lifecycle. The binding
 * is built from the current view on first read and reused after that. It is dropped when a detach
 * destroys the view, and built afresh over the new view after attach.
 */
package tormevan.app.features.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.ui.extensions.viewBinding
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FragmentViewBindingDelegateTest {
    /**
     * Its root is whatever view it is handed, so the test can compare it with the fragment's view
     * by identity.
     */
    class RootBinding(private val root: View) : ViewBinding {
        override fun getRoot(): View = root
    }

    class BoundFragment : Fragment() {
        /**
         * Kept as a field so the test can read the delegate's cached binding directly; binding
         * reads through it.
         */
        val delegate = viewBinding(::RootBinding)
        val binding by delegate

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(requireContext())
    }

    @Test
    fun bindingIsKeptForOneViewAndReleasedWhenThatViewIsDestroyed() {
        val manager = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val fragment = BoundFragment()
        // commitNow runs the add at once, so the view exists before binding is read.
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val first = fragment.binding
        assertSame(fragment.requireView(), first.root)
        assertSame(first, fragment.binding)

        // Detach destroys the fragment's view but keeps the fragment, so the delegate must drop
        // its binding.
        manager.beginTransaction().detach(fragment).commitNow()
        assertNull(fragment.delegate.binding)

        manager.beginTransaction().attach(fragment).commitNow()
        assertNotSame(first, fragment.binding)
        assertSame(fragment.requireView(), fragment.binding.root)
    }
}
