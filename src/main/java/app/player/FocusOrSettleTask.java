/*
 * Runs one of two deferred jobs, chosen by variant. Variant 0 is posted by
 * AudioFocusManager.FocusChangeListener and turns an Android focus-change code into
 * AudioFocusManager state and player commands. Any other variant is created by DeferredCallback
 * and settles a SideSheetBehavior's view to the captured state.
 */
package app.player;

import android.view.View;

import audio.Attributes;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class FocusOrSettleTask implements Runnable {
    public final int variant;
    public final Object target;
    public final int state;

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        int state = this.state;
        Object target = this.target;
        switch (variant) {
            case 0:
                AudioFocusManager audioFocusManager = ((AudioFocusManager.FocusChangeListener) target).outer;
                audioFocusManager.getClass();
                // Codes follow AudioManager: 1 gain, -1 loss, -2 transient loss, and -3 transient
                // loss where ducking is allowed.
                if (state != -3 && state != -2) {
                    if (state != -1) {
                        if (state == 1) {
                            // The state goes to 1 first, so a ducked volume is restored before the
                            // player is told to resume.
                            audioFocusManager.setFocusState(1);
                            audioFocusManager.updatePlayerState(1);
                            return;
                        }
                        PlayerUtils.logMessage("Unknown focus change type: ", state, "AudioFocusManager");
                        return;
                    }
                    // A permanent loss tells the player first, then releases focus, which leaves
                    // state 0.
                    audioFocusManager.updatePlayerState(-1);
                    audioFocusManager.abandonFocus();
                    return;
                }
                // -3 ducks (state 3, factor 0.2) and leaves playback running. -2, or -3 with
                // attributes of type 1, pauses through command 0 and records state 2.
                if (state != -2) {
                    // Duck unless the content pauses when ducked.
                    Attributes attributes = audioFocusManager.attributes;
                    if (attributes == null || attributes.type != 1) {
                        audioFocusManager.setFocusState(3);
                        return;
                    }
                }
                audioFocusManager.updatePlayerState(0);
                audioFocusManager.setFocusState(2);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = (View) sideSheetBehavior.n.get();
                // If the view reference has been cleared by now, nothing happens.
                if (view != null) {
                    sideSheetBehavior.t(view, state, false);
                    return;
                }
                return;
        }
    }

    public FocusOrSettleTask(int state, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.state = state;
    }
}
