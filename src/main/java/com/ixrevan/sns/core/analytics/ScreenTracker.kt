/*
 * Sends screen lifecycle and control events, each built through an EventFactory chain and carrying
 * a merged payload. trackOpen, trackAppear and trackClose use this tracker's screen and the
 * payloads given at construction, while the public send methods take any screen and payload. Every
 * payload starts from a snapshot of Analytics.globalState, then sets the screen's text under the
 * Screen key, then adds the caller's entries. When keys are equal, the later entry replaces the
 * earlier one. Events for Screen.Other are dropped.
 */
package com.ixrevan.sns.core.analytics

internal class ScreenTracker(
    private val screen: Screen,
    private val openPayload: Map<String, Any?>,
    private val appearPayload: Map<String, Any?>,
    private val closePayload: Map<String, Any?>,
    private val cancelPayload: Map<String, Any?>
) {

    /**
     * Decides how trackClose reports leaving: true sends a cancel event with cancelPayload, false
     * a close event with closePayload.
     */
    var enabled = false

    fun trackOpen() {
        sendOpen(screen, openPayload)
    }

    fun trackAppear() {
        sendAppear(screen, appearPayload)
    }

    fun trackClose() {
        if (enabled)
            sendCancel(screen, cancelPayload)
        else
            sendClose(screen, closePayload)
    }

    private fun sendCancel(screen: Screen, payload: Map<String, Any?>) {
        // Screen.Other is never tracked, so every send method returns early for it.
        if (screen == Screen.Other) return
        // When a caller's key has the same text as a global state key, the caller's value replaces
        // the global one.
        EventFactory.create()
            .onScreen(screen)
            .asSend()
            .cancel()
            .withPayload(globalStateOf(screen).toTextMap() + payload)
            .send()
    }

    fun sendExpanded(screen: Screen, payload: Map<String, Any?> = emptyMap()) {
        if (screen == Screen.Other) return
        // Bottom sheet changes go through the control step, so Control.BottomSheet is named in the
        // event between the screen and the action.
        EventFactory.create()
            .onScreen(screen)
            .onControl(Control.BottomSheet)
            .expanded()
            .withPayload(globalStateOf(screen).toTextMap() + payload)
            .send()
    }

    fun sendOpen(screen: Screen, payload: Map<String, Any?> = emptyMap()) {
        if (screen == Screen.Other) return
        EventFactory.create()
            .onScreen(screen)
            .asSend()
            .open()
            .withPayload(globalStateOf(screen).toTextMap() + payload)
            .send()
    }

    fun sendCollapsed(screen: Screen, payload: Map<String, Any?> = emptyMap()) {
        if (screen == Screen.Other) return
        EventFactory.create()
            .onScreen(screen)
            .onControl(Control.BottomSheet)
            .collapsed()
            .withPayload(globalStateOf(screen).toTextMap() + payload)
            .send()
    }

    fun sendClick(screen: Screen, control: Control, payload: Map<String, Any?> = emptyMap()) {
        if (screen == Screen.Other) return
        EventFactory.create()
            .onScreen(screen)
            .onControl(control)
            .clicked()
            .withPayload(globalStateOf(screen).toTextMap() + payload)
            .send()
    }

    fun sendClose(screen: Screen, payload: Map<String, Any?>) {
        if (screen == Screen.Other) return
        EventFactory.create()
            .onScreen(screen)
            .asSend()
            .close()
            .withPayload(globalStateOf(screen).toTextMap() + payload)
            .send()
    }

    fun sendAppear(screen: Screen, payload: Map<String, Any?>) {
        if (screen == Screen.Other) return
        EventFactory.create()
            .onScreen(screen)
            .asSend()
            .appear()
            .withPayload(globalStateOf(screen).toTextMap() + payload)
            .send()
    }

    /**
     * If two keys share the same text, the later entry in iteration order wins.
     */
    private fun Map<GlobalStatePayload, Any>.toTextMap(): Map<String, Any?> =
        this.mapKeys { (key, _) -> key.text }

    /**
     * Read at call time, so state put after this call does not reach this event; the Screen entry
     * here replaces any Screen value already in global state.
     */
    private fun globalStateOf(screen: Screen) = Analytics.globalState + mapOf(
        GlobalStatePayload.Screen to screen.text
    )

}
