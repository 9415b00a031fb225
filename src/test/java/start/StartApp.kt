package start

import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.drawToBitmap
import android.os.Looper
import android.provider.Settings
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.junit.ClassRule
import app.di2.AppComponent2
import app.di2.HiltApplication
import kotlinx.coroutines.runBlocking
import testsupport.StandInBackend
import testsupport.resumeComposeDispatcher
import tormevan.app.features.SecondActivity

/**
 * The README's start command (not a test: surefire runs it only by name, -Dtest=StartApp). Its class rule
 * starts the stand-in backend on a free port of 127.0.0.1 and points the app's settings at it; it launches
 * SecondActivity as Android would, through the manifest's RiderApplication, with the data URI of
 * -Dstart.uri if given (a deep link). The stand-in starts with no riders, so a rider first signs up through the app's
 * own user repository (the registration screen's calls); the splash then finds the rider and opens the map.
 * It writes target/start/screen.png and the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN)
        System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }?.let { intent.data = Uri.parse(it) }
        val application = RuntimeEnvironment.getApplication()
        val users = ((application as HiltApplication).componentManager.generatedComponent() as AppComponent2).databaseProvider.get()
        // A device has its id; Robolectric's has none.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "start-device")
        runBlocking {
            users.requestSms("", "+15550100", false)
            users.register("start@riders.example", "Start Rider", emptyList(), null, users.verifySmsCode(backend.server.smsCode("+15550100")!!, "+15550100").token!!)
        }
        // The splash finds the rider signed up and opens the map frame and home. Its loading bar animates for ever:
        // frames come as the clock moves on, not as fast as they are asked for.
        ShadowChoreographer.setPaused(true)
        resumeComposeDispatcher()
        val activity = Robolectric.buildActivity(SecondActivity::class.java, intent).setup().get()
        // Lets the app load what the stand-in serves: the main looper's clock runs on while the answers come in.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        val root = activity.window.decorView
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.png").outputStream().use { root.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        File(out, "texts.txt").writeText(texts.joinToString("\n"))
        println("Started against ${System.getProperty("rider.api.url")}; screen in ${out.absolutePath}: ${texts.joinToString(" | ")}")
    }

    /** The texts of the views, and of Compose content through its semantics. */
    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view is TextView && view.text.isNotEmpty()) into += view.text.toString()
        if (view is RootForTest) {
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
