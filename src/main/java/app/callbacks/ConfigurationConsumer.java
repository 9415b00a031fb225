/*
 * Dispatches one accepted value to one of four actions, chosen by the kind fixed at construction.
 * Each branch casts target and the value to its own types, so a kind paired with the wrong target
 * fails with ClassCastException on the first accept. Because kind is final, one instance runs the
 * same branch on every call, and it keeps no state between calls.
 */
package app.callbacks;

import android.content.ContentValues;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import app.dispatch3.r_2;

/**
 * Runs the action selected by {@code kind} on {@code target} with the accepted value.
 */
public final class ConfigurationConsumer implements z4.a_2 {
    /**
     * Selects the switch branch; 0, 1 and 2 have their own cases and any other value, negatives
     * included, runs the default branch.
     */
    public final int kind;
    public final Object target;

    public ConfigurationConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ImageProcessor.InputPacket inputPacket = (ImageProcessor.InputPacket) obj;
                ((ImageProcessor) this.target).getClass();
                inputPacket.getProcessingRequest().getClass();
                throw null;
            case 1:
                r_2 mediaHolder = (r_2) target;
                Uri uri = (Uri) obj;
                // Uri.EMPTY acts as the no-item value, so the branch returns without building the
                // ContentValues that sets is_pending to 0.
                if (!uri.equals(Uri.EMPTY)) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("is_pending", (Integer) 0);
                    mediaHolder.getClass();
                    throw null;
                }
                return;
            case 2:
                androidx.fragment.app.l_2.e((androidx.fragment.app.l_2) this.target, (Configuration) obj);
                return;
            default:
                Configuration config = (Configuration) obj;
                FragmentManager manager = (FragmentManager) target;
                // i(false, config) runs only when O() returns true; otherwise the configuration is
                // dropped and accept returns normally.
                if (manager.O()) {
                    manager.i(false, config);
                    return;
                }
                return;
        }
    }
}
