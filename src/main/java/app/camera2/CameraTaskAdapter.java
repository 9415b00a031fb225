/*
 * A single adapter class whose behavior is chosen by the kind code set at construction, with two
 * untyped slots, first and second, whose contents depend on that kind. Kind 1 pairs an element
 * store with a callback that release runs. The int constructor, for any kind but 4, pairs a store
 * with a ReferenceQueue that drainReferences empties into it. Kind 0 keeps a size source and a set
 * of its sizes for isSizeSupported. Methods cast the slots to the types their kind stores, so
 * calling one on the wrong kind fails with ClassCastException.
 */
package app.camera2;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Size;

import app.helpers.b1_2;
import app.helpers.c1_2;
import app.helpers.k2_2;
import app.helpers.t1_2;
import app.helpers.y_2;
import app.helpers.z0_2;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import lg.w_2;

public final class CameraTaskAdapter implements ld.o_2, w_2, b1_2, qg.a_2 {

    /**
     * Selects the branch in release, referenceCount, toString and a(); it never changes after
     * construction.
     */
    public final int kind;
    public Object first;
    public Object second;

    public CameraTaskAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void release() {
        // Kind 1 calls k() on the store and then runs the callback; every other kind only nulls
        // both slots, so later casts on them see null.
        switch (this.kind) {
            case 1:
                ((a2.d_2) first).k();
                ((Function0) second).invoke();
                return;

            default:
                this.first = null;
                this.second = null;

                return;
        }
    }

    public void drainReferences() {
        // Polls until the queue returns null and passes each reference to the store's q(); this
        // needs first to be the store and second a ReferenceQueue.
        Reference reference;
        do {
            reference = ((ReferenceQueue) second).poll();
            if (reference != null) {
                ((a2.d_2) first).q(reference);
            }
        } while (reference != null);
    }

    public int referenceCount() {
        switch (this.kind) {
            case 1:
                return ((a2.d_2) first).c;
            default:
                // Draining first means queued references are passed to the store before c is read;
                // kind 1 reads c directly because its second slot holds a callback, not a queue.
                drainReferences();
                return ((a2.d_2) first).c;
        }
    }

    @Override
    public void e(final qg.e_2 task) {
        // The key is removed inside a block synchronized on the registry's f object, so any other
        // code locking f sees the map before or after the removal, never during it.
        final lg.m_2 registry = (lg.m_2) this.first;
        final qg.m_2 key = (qg.m_2) this.second;
        synchronized (registry.f) {
            registry.e.remove(key);
        }
    }

    // Returns true if no source was given, or if the size of the given config is among the stored sizes.
    public boolean isSizeSupported(final d0.c_2 data) {
        // Null data is rejected, but a null size source accepts every size; for example, a config
        // with g=640 and h=480 passes only if a 640x480 Size was in the source's list.
        if (data == null) return false;
        if ((y.e_2) this.first == null) return true;

        return ((Set) this.second).contains(new Size(data.g, data.h));
    }

    @Override
    public void h(com.google.android.gms.common.api.a_2.e_2 e, Object cb) throws RemoteException {
        // Writes the callback wrapping the task source first and the request second into one
        // parcel, then sends it with code 1; the write order sets the parcel layout.
        final rd.a_2 request = (rd.a_2) this.second;

        md.b_2 client = (rd.q_2) e;
        final we.i_2 taskSource = (we.i_2) cb;
        rd.l_2 callback = new rd.l_2(taskSource);
        ce.a_2 service = (rd.h_2) client.A();
        Parcel parcel = service.F();
        ce.c_2.d(parcel, callback);
        ce.c_2.c(parcel, request);
        service.j0(parcel, 1);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // Kind 5 holds two strings and joins them, so "a" and "b" give "a, b".
                return (String) this.first + ", " + (String) this.second;

            default:
                return super.toString();
        }
    }

    @Override
    public Object a() {
        switch (this.kind) {
            case 7:
                // Kind 7 builds a y_2 from the context of first and the config supplied by second.
                final Context context = ((k2_2) first).b();
                final Object config = ((w_2) this.second).a();

                return new y_2(context, (t1_2) config);

            default:
                c1_2 registry = (c1_2) this.first;
                List stack = (List) this.second;

                // For every metadatum whose name is in the list, keeps the one with the highest a;
                // a name with no entry yet counts as -1, so its first match always goes in. The
                // test is strict, so on a tie the earlier entry stays: values 2, 5, 5 for one name
                // keep the first 5.
                HashMap result = new HashMap();
                for (z0_2 metadatum : (Collection<z0_2>) registry.e.values()) {
                    String name = metadatum.c.a;

                    // Keep only the requested names, with the highest value per name
                    if (stack.contains(name)) {
                        z0_2 lastMetadatum = (z0_2) result.get(name);
                        int previousPriority = lastMetadatum == null ? -1 : lastMetadatum.a;

                        if (previousPriority < metadatum.a) {
                            result.put(name, metadatum);
                        }
                    }
                }

                return result;
        }
    }

    public CameraTaskAdapter(a2.d_2 elements, Function0 callback) {
        this.kind = 1;
        this.first = elements;
        this.second = callback;
    }

    /**
     * Kind 4 leaves both slots null; any other kind starts with an empty store of 16 slots and a
     * fresh queue.
     */
    public CameraTaskAdapter(int a) {
        this.kind = a;
        if (a != 4) {
            this.first = new a2.d_2<>(0, new Reference[16]);
            this.second = new ReferenceQueue<>();
        }
    }

    public CameraTaskAdapter(k6.n_2 releasableHolder) {
        this.kind = 3;
        this.first = releasableHolder;
        IdentityHashMap identityHashMap = new IdentityHashMap();
        // A set backed by an identity map, so items match by reference and not by equals.
        this.second = Collections.newSetFromMap(identityHashMap);
    }

    public CameraTaskAdapter(Context context, mp.a_2 provider) {
        this.kind = 10;
        this.first = provider;
        // Stores the application context and not the context that was passed in.
        this.second = context.getApplicationContext();
    }

    public CameraTaskAdapter(y.e_2 sizeSource) {
        this.kind = 0;
        this.first = sizeSource;
        Set hashSet;
        if (sizeSource != null) {
            // Copies the sizes into a hash set so contains in isSizeSupported is a hash lookup; a
            // null source gives an immutable empty set.
            hashSet = new HashSet(new ArrayList(sizeSource.a));
        } else {
            hashSet = Collections.emptySet();
        }
        this.second = hashSet;
    }
}
