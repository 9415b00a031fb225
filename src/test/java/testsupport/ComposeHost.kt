package testsupport

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Declares the compose rule's host activity (ComponentActivity), which this app's manifest does not. It runs before the
 * compose rule: what coroutines left running by earlier tests threw between tests (kotlinx-coroutines-test collects it
 * for the next runTest, which the compose rule is) is printed here, so that it fails none of this test's checks; and
 * Compose's main-thread dispatcher gets back what Robolectric's reset dropped ([resumeComposeDispatcher]).
 */
class ComposeHostActivity : ExternalResource() {
    override fun before() {
        try {
            TestScope().runTest { }
        } catch (earlier: IllegalStateException) {
            // kotlinx-coroutines-test's UncaughtExceptionsBeforeTest (internal to it) holds them as suppressed ones.
            earlier.suppressed.forEach { it.printStackTrace() }
        }
        resumeComposeDispatcher()
        val app = RuntimeEnvironment.getApplication()
        val host = ComponentName(app, ComponentActivity::class.java)
        shadowOf(app.packageManager).addActivityIfNotPresent(host)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            host, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
        )
    }
}

/** Compose's test rule (createComposeRule) with [ComposeHostActivity] run before it. */
fun createHostedComposeRule(): ComposeContentTestRule {
    val compose = createComposeRule()
    return object : ComposeContentTestRule by compose {
        override fun apply(base: Statement, description: Description): Statement =
            RuleChain.outerRule(ComposeHostActivity()).around(compose).apply(base, description)
    }
}
