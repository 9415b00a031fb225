package com.ixrevan.sns.core.analytics

/**
 * The steps of an analytics event; EventBuilder implements them all, and each call returns the
 * next step, so an event is built in the order source, screen or action, control, payload, send.
 */
interface SourceStep {
    fun addEvent(sdkEvent: SdkEvent): PayloadStep
    fun onScreen(screen: Screen): ScreenStep
    fun onAction(action: Action): ActionStep
}

interface ScreenStep {
    fun onControl(control: Control): ControlStep
    fun asSend(): SendStep
}

interface SendStep {
    fun open(): PayloadStep
    fun appear(): PayloadStep
    fun cancel(): PayloadStep
    fun close(): PayloadStep
}

interface ControlStep {
    fun clicked(): PayloadStep
    fun expanded(): PayloadStep
    fun collapsed(): PayloadStep
}

interface ActionStep {
    fun started(): PayloadStep
    fun completed(): PayloadStep
    fun failed(): PayloadStep
}

interface FinalStep {
    fun send(isImmediately: Boolean = false)
}

object EventFactory {
    fun create(): SourceStep = EventBuilder(System.currentTimeMillis())
}
