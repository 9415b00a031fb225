/*
 * Dispatches one accepted value to one of five actions, chosen by the final kind. The actions are
 * handling a ProcessingRequest against a repository or a RequestHolder, storing a Uri in a field,
 * closing a file descriptor, and a FragmentManager call. target must have the type that the chosen
 * branch casts it to.
 */
package app.callbacks;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.FragmentManager;

import app.dispatch.t0_2;

import java.io.IOException;

import vision.mlkit.cb_2;

import m4.n_2;

import app.dispatch3.b0_2;

/**
 * Runs the action selected by {@code kind} on {@code target} with the accepted value.
 */
public final class UriConsumer implements z4.a_2 {
    public final int kind;
    public final Object target;

    public UriConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ProcessingRequest request = (ProcessingRequest) obj;
                DataRepositoryImpl repository = (DataRepositoryImpl) target;
                repository.getClass();
                cb_2.h();
                repository.refresh();
                throw null;
            case 1:
                ProcessingRequest request2 = (ProcessingRequest) obj;
                RequestHolder holder = (RequestHolder) target;
                holder.getClass();
                cb_2.h();
                request2.getClass();
                throw null;
            case 2:
                ((b0_2)target).F = (Uri)obj;
                return;
            case 3:
                // The Uri is never read here; its arrival only triggers closing the descriptor
                // held as target.
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) target;
                Uri uri = (Uri) obj;
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    t0_2.c("Recorder", "Failed to close dup'd ParcelFileDescriptor", e);
                }
                return;
            default:
                FragmentManager fragmentManager = (FragmentManager) target;
                n_2 info = (n_2) obj;

                // n(info.a, false) runs only while O() is true; otherwise the accepted value is
                // ignored.
                if (fragmentManager.O()) {
                    fragmentManager.n(info.a, false);
                    return;
                }
                return;
        }
    }
}
