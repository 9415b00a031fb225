package app.compat.wrappers;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Callbacks for an animated transition. These callbacks originate from an Animator.
 */
public interface TransitionCallbacks {
    /**
     * Every callback defaults to a no-op, so implementers override only what they need.
     */
    default void onTransitionStart() {}
    default void onTransitionCancel(@NonNull View view) {}
    default void onTransitionEnd() {}
}
