package com.onesignal;

/**
 * What the in-app messages run in: a TriggerController belongs to one, and a prompt is handed the
 * action to report to when it is done.
 */
public interface InAppContext {

    /** Told by an InAppMessagePrompt when its action has been handled. */
    interface PromptAction {
    }
}
