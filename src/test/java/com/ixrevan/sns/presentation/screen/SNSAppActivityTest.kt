package com.ixrevan.sns.presentation.screen

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.ixrevan.sns.core.SNSSession
import com.ixrevan.sns.presentation.screen.error.common.CommonErrorFragment
import com.ixrevan.sns.presentation.screen.error.network.NetworkErrorFragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The SDK's start shows the error screen that fits when the applicant's data can't be loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SNSAppActivityTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        start()
    }

    @After
    fun tearDown() {
        SNSSession.finish()
        server.stop(0)
    }

    private fun shownFor(apiUrl: String): Fragment? {
        val intent = Intent(RuntimeEnvironment.getApplication(), SNSAppActivity::class.java)
            .putExtra(SNSAppActivity.EXTRA_API_URL, apiUrl)
            .putExtra(SNSAppActivity.EXTRA_ACCESS_TOKEN, "tok")
        val activity = Robolectric.buildActivity(SNSAppActivity::class.java, intent).setup().get()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.fragments.firstOrNull()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun serverErrorShowsCommonErrorAndNoAnswerShowsNetworkError() {
        assertTrue(shownFor("http://127.0.0.1:${server.address.port}/") is CommonErrorFragment)
        SNSSession.finish()
        server.stop(0)
        assertTrue(shownFor("http://127.0.0.1:${server.address.port}/") is NetworkErrorFragment)
    }
}
