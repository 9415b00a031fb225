/*
 * Listener registered by BaseHiltActivity's constructor; when the context becomes available it
 * casts the component from get to SecondActivityInjector and injects the activity as a
 * SecondActivity.
 */
package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tormevan.app.features.SecondActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public ContextAvailableListener(BaseHiltActivity baseHiltActivity) {
        this.activity = baseHiltActivity;
    }

    // Injects the activity once, as soon as its context is available.
    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback does nothing.
            activity.injected = true;
            ((SecondActivityInjector) activity.get()).injectSecondActivity((SecondActivity) activity);
        }
    }
}
