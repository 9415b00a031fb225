package com.ixrevan.sns.core.analytics

/**
 * One part of an event name; the parts are joined with ':'.
 */
interface EventElement {
    val text: String
}

enum class Domain(override val text: String) : EventElement {
    Ui("Ui"),
    PrimaryAction("PrimaryAction"),
}

enum class Screen(override val text: String) : EventElement {
    Other("Other"),
}

enum class Control(override val text: String) : EventElement {
    BottomSheet("BottomSheet"),
    CloseButton("CloseButton"),
    GoBackButton("GoBackButton"),
    RetryButton("RetryButton"),
}

enum class ControlAction(override val text: String) : EventElement {
    Clicked("Clicked"),
    Expanded("Expanded"),
    Collapsed("Collapsed"),
}

enum class NavigationAction(override val text: String) : EventElement {
    Open("Open"),
    Appear("Appear"),
    Cancel("Cancel"),
    Close("Close"),
}

enum class ActionState(override val text: String) : EventElement {
    Started("Started"),
    Completed("Completed"),
    Failed("Failed"),
}

/** An action of the SDK, named by its text. */
data class Action(override val text: String) : EventElement

/** An event of the SDK itself, named by its text. */
data class SdkEvent(override val text: String) : EventElement

/** Keys of the state sent with every event. */
enum class GlobalStatePayload(val text: String) {
    Screen("screen"),
}

/**
 * Sends a click on a control of the screen the fragment shows.
 */
fun androidx.fragment.app.Fragment.sendClick(control: Control, payload: Map<String, Any?> = emptyMap()) {
    val screen = com.ixrevan.sns.core.presentation.SNSAnalyticsScreenMapper.getScreenByFragment(this)
    if (screen == Screen.Other) return
    EventFactory.create()
        .onScreen(screen)
        .onControl(control)
        .clicked()
        .withPayload(Analytics.globalState.mapKeys { it.key.text } + mapOf(GlobalStatePayload.Screen.text to screen.text) + payload)
        .send()
}
