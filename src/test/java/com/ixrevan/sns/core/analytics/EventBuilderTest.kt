/*
 * Builds two analytics events with EventFactory and collects, in send order, what Analytics hands
 * its listener. The first event's name is joined from its screen, control and action, and the
 * second's from its action and result. The test checks that the payload map is copied when the
 * event is built. tearDown resets Analytics, so the listener set here does not reach other tests.
 */
package com.ixrevan.sns.core.analytics

import com.ixrevan.sns.core.data.model.SNSTrackEvents
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Analytics events are named from the steps they were built with, in call order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventBuilderTest {
    /**
     * A blocking queue lets the test wait with a timed poll for events that the listener delivers,
     * up to five seconds for each.
     */
    private val sent = LinkedBlockingQueue<SNSTrackEvents>()

    @After
    fun tearDown() = Analytics.reset()

    @Test
    fun anEventCarriesItsStepsAndACopyOfItsPayload() {
        Analytics.listener = { sent.add(it) }
        val payload = mutableMapOf<String, Any?>("step" to "intro")
        EventFactory.create().onScreen(Screen.Other).onControl(Control.RetryButton).clicked().withPayload(payload).send()
        // The map is changed after withPayload, yet the first event still carries "intro", so the
        // event holds its own copy.
        payload["step"] = "changed"
        // asPayload is given no map, and the second event is expected with a null payload.
        EventFactory.create().onAction(Action("Upload")).failed().asPayload().send(isImmediately = true)

        val first = sent.poll(5, TimeUnit.SECONDS)!!
        // The name joins "msdk", "Ui" for a screen event, the screen, the control and the action
        // with colons.
        assertEquals("msdk:Ui:Other:RetryButton:Clicked", first.event)
        assertEquals(mapOf("step" to "intro"), first.payload)
        val second = sent.poll(5, TimeUnit.SECONDS)!!
        assertEquals("msdk:PrimaryAction:Upload:Failed", second.event)
        assertEquals(null, second.payload)
    }
}
