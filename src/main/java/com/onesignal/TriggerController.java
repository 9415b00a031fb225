package com.onesignal;

/**
 * The store of the in-app message triggers that a TriggerEvaluator works on, for one InAppContext.
 */
public final class TriggerController {
    public final InAppContext context;

    public TriggerController(InAppContext context) {
        this.context = context;
    }
}
