/*
 * Ties a Branch deep-link session to the activity's lifecycle. onCreate captures the owner's
 * coroutine scope, and onStart builds a session from the launching intent's data with a shared
 * callback. SecondActivity reuses this observer's activity and callback in onNewIntent to
 * re-initialise the session. The remaining lifecycle hooks do nothing.
 */
package tormevan.app.features

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.branch.referral.Branch
import dispatch.DispatchCallback
import app.preferences.RiderAppPreferencesRepository

class BranchObserver(
    val activity: SecondActivity,
    val session: RiderAppPreferencesRepository
): DefaultLifecycleObserver {
    /**
     * It is set only in onCreate, so reading it before that event throws.
     */
    lateinit var scope: LifecycleCoroutineScope
    val callback = DispatchCallback(18,this)

    override fun onCreate(owner: LifecycleOwner) {
        scope = owner.lifecycleScope
    }
    override fun onStart(owner: LifecycleOwner) {
        // Start the deep-link session with the data of the launching intent
        val builder = Branch.sessionBuilder(activity)
        builder.withCallback(callback)
        builder.withData(activity.intent?.data)
        builder.init()
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
