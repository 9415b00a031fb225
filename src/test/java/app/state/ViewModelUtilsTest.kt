/*
 * Exercises ViewModelUtils.createViewModel against one ViewModelStoreOwner per test. When a
 * factory is given, the factory's own instance comes back. Without a factory, repeated calls with
 * the same key, or with no key, return the stored instance, while different keys get separate
 * ones.
 */
package app.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

/** The screens get their view models through ViewModelUtils.createViewModel. */
class ViewModelUtilsTest {
    /**
     * Has a public no-argument constructor, which the calls without a factory rely on to build it.
     */
    class Counter : ViewModel()

    /**
     * One store is shared by all the calls in a test; JUnit builds a new test instance, and so a
     * new store, for each test method.
     */
    private val owner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    @Test
    fun anExplicitFactoryMakesTheModel() {
        val made = Counter()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = made as T
        }
        assertSame(made, ViewModelUtils.createViewModel(owner, Counter::class.java, null, factory, CreationExtras.Empty))
    }

    @Test
    fun withoutAFactoryEachKeyKeepsItsOwnModelInTheStore() {
        val first = ViewModelUtils.createViewModel(owner, Counter::class.java, "a", null, CreationExtras.Empty)
        assertSame(first, ViewModelUtils.createViewModel(owner, Counter::class.java, "a", null, CreationExtras.Empty))
        // Key "b" must give a second Counter beside the one stored under "a".
        assertNotSame(first, ViewModelUtils.createViewModel(owner, Counter::class.java, "b", null, CreationExtras.Empty))
        assertSame(
            ViewModelUtils.createViewModel(owner, Counter::class.java, null, null, CreationExtras.Empty),
            ViewModelUtils.createViewModel(owner, Counter::class.java, null, null, CreationExtras.Empty),
        )
    }
}
