/*
 * Adapts Animator lifecycle callbacks to a TransitionCallbacks, dropping the Animator argument;
 * only the cancel path passes the stored view along.
 */
package app.compat.wrappers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A {@link AnimatorListenerAdapter} that delegates to a {@link TransitionCallbacks}.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final TransitionCallbacks callback;
    public final View view;

    public AnimatorCallbackAdapter(@NonNull TransitionCallbacks callback, @NonNull View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(@NonNull Animator animation) {
        // Animator.cancel() reports onAnimationCancel before onAnimationEnd, so a cancelled
        // animation reaches onTransitionCancel and then onTransitionEnd.
        callback.onTransitionCancel(view);
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animation) {
        callback.onTransitionEnd();
    }

    @Override
    public final void onAnimationStart(@NonNull Animator animation) {
        callback.onTransitionStart();
    }
}
