/*
 * Base for prompts whose subclasses supply a key and action handling; the public prompted flag
 * starts false and appears with the key in toString.
 */
package com.onesignal;

public abstract class InAppMessagePrompt {

    public abstract void handleAction(InAppContext.PromptAction action);
    public abstract String getKey();

    public boolean prompted = false;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OSInAppMessagePrompt{");
        sb.append("key=").append(getKey());
        sb.append(" prompted=").append(prompted);
        sb.append('}');
        return sb.toString();
    }
}
