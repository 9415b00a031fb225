/*
 * Hosts the main screen. On creation it clears pending notifications, collects settings while
 * started, inflates a layout holding a Compose view and a navigation host container, and sets the
 * Compose content. Deep-link handling goes through BranchObserver, which must be assigned before
 * onCreate reaches addObserver, and onNewIntent re-initialises that Branch session. On resume it
 * reconnects support chat when that is enabled and dispatches a push action to the chat
 * dispatcher.
 */
package tormevan.app.features

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binding.LayoutBinding
import callbacks.ContextCallbacks
import chat.ChatDispatcher
import app.chat.launch.IntercomPushAction
import app.chat.launch.SupportChatState
import app.chat.launch.ZendeskReconnectAction
import com.onesignal.OneSignal
import androidx.core.view.WindowCompat
import io.branch.referral.Branch
import dispatch.ObjectCache
import dunaroll.app.R
import app.inject.BaseHiltActivity
import app.inject.contentLambda
import app.inject.observeSettings
import app.inject.observeShowDialog
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class SecondActivity : BaseHiltActivity() {
    val viewModel: MainViewModel by viewModels()
    private lateinit var binding: LayoutBinding
    lateinit var branchObserver: BranchObserver
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars from here on, so the content itself must apply the
        // insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        OneSignal.clearOneSignalNotifications()
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        ContextCallbacks.register(applicationContext, 2, ObjectCache(27))
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the settings collection when the activity stops and starts
            // it again on each return to STARTED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.observeSettings() }
            }
        }
        // Views are looked up by ID one at a time; id holds the ID of the pending lookup, so the
        // exception below names the view that is missing.
        val inflate: View = layoutInflater.inflate(R.layout.main_activity, null, false)
        var id = R.id.composeView
        val composeView = ViewBindings.findChildViewById<ComposeView>(inflate, R.id.composeView)
        if (composeView != null) {
            id = R.id.navHostFragmentContainerView
            val fragmentContainerView =
                ViewBindings.findChildViewById<FragmentContainerView>(inflate, R.id.navHostFragmentContainerView)
            if (fragmentContainerView != null) {
                binding = LayoutBinding(inflate as ConstraintLayout, composeView, fragmentContainerView, 1)
                setContentView(inflate)
                lifecycleScope.launch { observeShowDialog() }
                // Because it is registered during onCreate, the observer receives ON_CREATE and
                // then ON_START, which is when the Branch session begins.
                lifecycle.addObserver(branchObserver)
                (binding.contentView as ComposeView).setContent(contentLambda)
                return
            }
        }
        // It is reached only when one of the two required child views is absent from the inflated
        // layout.
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(
                id
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // After setIntent, activity.intent returns the new intent rather than the one that first
        // launched the activity.
        setIntent(intent)
        // Re-initialise the deep-link session for the new intent
        val builder = Branch.sessionBuilder(branchObserver.activity)
        builder.withCallback(branchObserver.callback)
        builder.reInit()
    }

    override fun onResume() {
        super.onResume()
        val reconnectAction = ZendeskReconnectAction(lifecycleScope)
        // The reconnect runs only while SupportChatState.enabled is true, while the Intercom push
        // action below is dispatched on every resume.
        if (SupportChatState.enabled) reconnectAction.invoke()
        ChatDispatcher.dispatch(IntercomPushAction)
    }

}
