/*
 * A single class whose one untyped slot, settingsFile, holds something different depending on the
 * constructor: a settings cache file, a request, a queue, a session, an ArrayList or another
 * helper object. Each method casts the slot to the type it expects, so a method works only on an
 * instance built by the matching constructor. For example, spreadInto needs the ArrayList from the
 * int constructor, and push needs the session object. The no-arg and p3_2 constructors leave the
 * slot null.
 */
package app.camera2;

import android.os.RemoteException;
import android.util.Log;

import app.payment.util.a1_2;
import app.payment.util.f0_2;
import app.payment.util.v_2;

import app.data.p3_2;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

import ld.p0_2;

import md.d0_2;

import org.json.JSONObject;

public final class SettingsCacheHolder implements d0_2, ld.o_2 {

    public Object settingsFile;

    public SettingsCacheHolder(yh.c_2 info) {
        // The file sits in the directory given by info.b, and it need not exist yet when the
        // holder is built.
        settingsFile = new File(info.b, "com.crashlytics.settings.json");
    }

    /**
     * Reads and parses the settings cache file provided to the constructor.
     *
     * @return The {@link JSONObject} with the cached settings if successful, null otherwise.
     */
    public JSONObject readCachedSettings() {
        FileInputStream fis = null;

        try {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
            }
            final File cachedSettingsFile = (File) this.settingsFile;
            if (cachedSettingsFile.exists()) {
                fis = new FileInputStream(cachedSettingsFile);
                // The whole file is read as text and parsed; malformed JSON or a read failure goes
                // to the catch, and the method returns null.
                final JSONObject settings = new JSONObject(th.f_2.l(fis));
                return settings;
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            }
        } catch (Exception ex) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex);
        } finally {
            // Runs on every path, including when fis is still null because the file was missing.
            th.f_2.a(fis, "Error while closing settings cache file.");
        }
        return null;
    }

    @Override
    public void h(com.google.android.gms.common.api.a_2.e_2 e, Object cb) throws RemoteException {
        final oe.e_2 req = (oe.e_2) this.settingsFile;

        md.b_2 client = (f0_2) e;
        final we.i_2 taskSource = (we.i_2) cb;

        md.p_2.a("locationSettingsRequest can't be null", req != null);
        ((a1_2) client.A()).C1(
                req,
                new v_2(taskSource));
    }

    public SettingsCacheHolder(p3_2 valueMappers) {

    }

    public SettingsCacheHolder(wd.b_2 netQueue) {
        md.p_2.g(netQueue);
        this.settingsFile = netQueue;
    }

    public SettingsCacheHolder() {

    }

    public SettingsCacheHolder(Object value) {
        this.settingsFile = value;
    }

    public SettingsCacheHolder(int a) {
        this.settingsFile = new ArrayList<>(a);
    }

    /**
     * Kind 2 stores a p2.b_2, kind 9 a we.w_2, and any other value the object from y.k_2.a; the
     * second int is never read.
     */
    public SettingsCacheHolder(int kind, int unused) {
        if (kind != 2) {
            if (kind != 9) {
                this.settingsFile = (y.n_2) y.k_2.a(y.n_2.class);
                return;
            }
            this.settingsFile = new we.w_2<>();
            return;
        }
        this.settingsFile = new p2.b_2();
    }

    @Override
    public boolean a() {
        // Delegates to the stored p0_2, so it needs an instance built with a p0_2 in the slot.
        return ((p0_2) this.settingsFile).g();
    }

    // Stores the given value and runs all pending actions.
    public void push(final wd.c_2 event) {
        // Stores the event on the session, calls b() on each listener in list order, then empties
        // the list and nulls b, so each listener runs once per push.
        final wd.a_2 session = (wd.a_2) this.settingsFile;

        session.a = event;

        for (wd.k_2 listener : (LinkedList<wd.k_2>) session.c) {
            wd.c_2 ev = ((wd.a_2) this.settingsFile).a;

            listener.b();
        }

        ((wd.a_2) this.settingsFile).c.clear();
        ((wd.a_2) this.settingsFile).b = null;
    }

    // Adds every element of an array, collection, iterable or iterator to the backing list.
    public void spreadInto(final Object object) {
        if (object == null) return;

        // A null input returns early, and an empty array adds nothing. A non-empty Object[] first
        // grows the list's capacity to fit all its elements. Collections use addAll, while other
        // Iterables and Iterators are walked one element at a time. Anything else, such as a
        // String or an int[], which is not an Object[], throws UnsupportedOperationException
        // naming its class.
        if (object instanceof Object[]) {
            Object[] objects = (Object[]) object;

            if (objects.length > 0) {
                ((ArrayList)this.settingsFile).ensureCapacity(objects.length + ((ArrayList)this.settingsFile).size());
                Collections.addAll((ArrayList)this.settingsFile, objects);
            }
        } else if (object instanceof Collection) {
            ((ArrayList)this.settingsFile).addAll((Collection)object);
        } else if (object instanceof Iterable) {
            for(Object o : (Iterable)object) {
                ((ArrayList)this.settingsFile).add(o);
            }
        } else {
            if (!(object instanceof Iterator)) {
                throw new UnsupportedOperationException("Don't know how to spread " + object.getClass());
            }

            Iterator iterator = (Iterator) object;

            while(iterator.hasNext()) {
                ((ArrayList)this.settingsFile).add(iterator.next());
            }
        }
    }

    public boolean isReady() {
        // Valid only when the slot holds a we.w_2, as the kind 9 constructor sets it.
        return ((we.w_2) this.settingsFile).m();
    }

    public p2.b_2 getFlowTable() {
        // Returns the p2.b_2 stored by the kind 2 constructor; on any other instance the cast
        // fails.
        return (p2.b_2)this.settingsFile;
    }
}
