/*
 * Builds one event name by appending elements through chained step calls, then turns it into a
 * tracked event and passes it to Analytics. Each step method adds zero, one or two elements and
 * returns this builder typed as the next step interface, which limits what can be chained next.
 * send comes last, since it reads the element list and payload at that moment.
 */
package com.ixrevan.sns.core.analytics

import com.ixrevan.log.LogManager
import com.ixrevan.sns.core.data.model.SNSTrackEvents
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import logging.d

internal class EventBuilder(private val timestamp: Long) :

    SourceStep,
    ScreenStep,
    SendStep,
    ControlStep,
    ActionStep,
    PayloadStep,
    FinalStep {

    /**
     * Elements are joined in insertion order, so calling steps in a different order gives a
     * different event name.
     */
    private val events = mutableListOf<EventElement>()
    private var payload: Map<String, Any?>? = null

    companion object {
        /**
         * One instance is shared by every builder, and SimpleDateFormat is not thread-safe, hence
         * the synchronized block in buildEvent.
         */
        private val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    private fun buildEvent(): SNSTrackEvents {
        // For elements whose text is "a" and "b", the name becomes "msdk:a:b"; with no elements it
        // is "msdk:".
        val event = "msdk:" + events.joinToString(":") { it.text }
        LogManager.d("Analytics", event)
        payload?.let { LogManager.d("Analytics", "payload: $it") }
        return SNSTrackEvents(
            event = event,
            eventTime = synchronized(timestampFormat) { timestampFormat.format(Date()) },
            payload = payload
        )
    }

    override fun addEvent(sdkEvent: SdkEvent): PayloadStep {
        events.add(sdkEvent)
        return this
    }

    override fun onScreen(screen: Screen): ScreenStep {
        // Screens are always preceded by the Ui domain element, so the name reads "msdk:<Ui
        // text>:<screen text>:..." from here.
        events.add(Domain.Ui)
        events.add(screen)
        return this
    }

    override fun onAction(action: Action): ActionStep {
        events.add(Domain.PrimaryAction)
        events.add(action)
        return this
    }

    override fun onControl(control: Control): ControlStep {
        events.add(control)
        return this
    }

    override fun started(): PayloadStep {
        events.add(ActionState.Started)
        return this
    }

    override fun withPayload(payload: Map<String, Any?>): FinalStep {
        // Copied so that later changes to the caller's map do not alter the event.
        this.payload = payload.toMap()
        return this
    }

    override fun withPayload(vararg payload: Pair<String, Any?>): FinalStep {
        // With duplicate keys, the last pair wins.
        this.payload = mapOf(*payload)
        return this
    }

    override fun send(isImmediately: Boolean) {
        val event = buildEvent()
        Analytics.send(event, isImmediately)
    }

    /**
     * Adds no element; it only retypes the builder so the chain can reach open, appear, close and
     * cancel.
     */
    override fun asSend(): SendStep = this

    override fun clicked(): PayloadStep {
        events.add(ControlAction.Clicked)
        return this
    }

    override fun open(): PayloadStep {
        events.add(NavigationAction.Open)
        return this
    }

    override fun appear(): PayloadStep {
        events.add(NavigationAction.Appear)
        return this
    }

    override fun cancel(): PayloadStep {
        events.add(NavigationAction.Cancel)
        return this
    }

    /**
     * Lets a chain skip the payload, and the event then carries a null payload.
     */
    override fun asPayload(): FinalStep {
        return this
    }

    override fun expanded(): PayloadStep {
        events.add(ControlAction.Expanded)
        return this
    }

    override fun completed(): PayloadStep {
        events.add(ActionState.Completed)
        return this
    }

    override fun collapsed(): PayloadStep {
        events.add(ControlAction.Collapsed)
        return this
    }

    override fun failed(): PayloadStep {
        events.add(ActionState.Failed)
        return this
    }

    override fun close(): PayloadStep {
        events.add(NavigationAction.Close)
        return this
    }
}
