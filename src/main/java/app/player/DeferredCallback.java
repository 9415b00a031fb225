/*
 * Captures an int state and a target for two uses. As an Observers observer, variant 0 tells a
 * PlayerListener the captured state along with the PlayerState's playWhenReady, and any other
 * variant calls onComplete on a Listener. As a Consumer on a View, it moves a SideSheetBehavior to
 * the captured state, either at once or through a FocusOrSettleTask of variant 1.
 */
package app.player;

import app.compat.wrappers.ViewBindingHelper;
import app.player.Player.PlayerListener;

import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.o2_2;

import commands.Consumer;

import com.google.android.material.sidesheet.SideSheetBehavior;

import events.Listener;

import java.lang.ref.Reference;

import util.Observers;

public final class DeferredCallback implements Observers.Observer, Consumer {
    public final int variant;
    public final Object target;
    public final int state;

    @Override // util.Observers$Observer
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                PlayerState playerState = (PlayerState) this.target;
                PlayerListener playerListener = (PlayerListener) obj;
                boolean playWhenReady = playerState.playWhenReady;
                playerListener.onPlayerStateChanged(this.state, playWhenReady);
                return;
            default:
                ((Listener) obj).onComplete();
                return;
        }
    }

    @Override // commands.Consumer
    public final boolean test(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        sideSheetBehavior.getClass();
        int state = this.state;
        boolean post = true;
        // States 1 and 2 are rejected with IllegalArgumentException before anything on the
        // behavior changes.
        if (state == 1 || state == 2) {
            String stateName = state == 1 ? "DRAGGING" : "SETTLING";
            throw new IllegalArgumentException(o2_2.j(new StringBuilder("STATE_"), stateName, " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.n;
        // With no referenced view, the state goes to the behavior directly, without a settle task.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(state);
        } else {
            View child = (View) sideSheetBehavior.n.get();
            // When the task runs it re-reads the view and does nothing if the view has gone.
            FocusOrSettleTask focusOrSettleTask = new FocusOrSettleTask(state, 1, sideSheetBehavior);
            ViewParent parent = child.getParent();
            // Defer until after the pending layout pass when the view is attached.
            if (parent == null || !parent.isLayoutRequested() || !child.isAttachedToWindow()) {
                post = false;
            }
            // The task is posted only when the child has a parent, a layout is pending and the
            // child is attached to a window. Otherwise it runs at once on the calling thread.
            if (post) {
                child.post(focusOrSettleTask);
            } else {
                focusOrSettleTask.run();
            }
        }
        // Returns true on both paths; the only other way out is the exception above.
        return true;
    }

    /**
     * Argument order is state, variant, target, which differs from the field order.
     */
    public DeferredCallback(int state, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.state = state;
    }
}
