/*
 * Parses several kinds of input and carries out startup switches for whichever callback interface
 * an instance is handed to, with the constructor's type choosing the branch inside apply, f and i.
 * apply either queries transport contexts from a SQLite database or turns a throwable into a
 * lock-timeout exception. f rebuilds objects from Bundle keys. d reads a JSON object into vh.d_2.
 * The i branches enable features once, flip a shared flag or schedule repeating work.
 */
package app.dispatch2

import android.database.sqlite.SQLiteDatabase
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.JsonReader
import com.google.firebase.components.ComponentRegistrar
import ke.za_2
import org.json.JSONException
import app.dispatch4.SwitchCallback
import app.dispatch4.SwitchRunnable
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.withSign

// One class serves several callback interfaces; type selects the behaviour of each instance.
class DispatchingCallback(@JvmField val type: Int) : f2_2.a_2, q2.h_2, m9.s_2.a_2, wa.o_2.a_2, ab.n_2.a_2,
    zc.o_2.a_2, xb.g_2.a_2, fb.l_2, nh.h_2, wh.a_2.a_3, pe.a_2.o_2, r8.e_2, pe.a_2.t_2,
    we.e_2 {

    /**
     * Type 7 selects each transport context that has at least one event and maps the cursor rows
     * through wa.o_2.Q; any other type never returns and always throws.
     */
    override fun apply(o: Any?): Any? {
        when (type) {
            7 -> {
                val database = o as SQLiteDatabase
                // DISTINCT keeps a context with many events to a single row, since the join yields
                // one row per event.
                return wa.o_2.Q(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ),
                    DispatchingHandler(8)
                ) as List<*>
            }
            else -> {
                val e = o as Throwable
                // The throwable passed in becomes the cause, so a cast failure happens first if o
                // is not a Throwable.
                throw xa.a_2("Timed out while trying to acquire the lock.", e)
            }
        }
    }

    override fun a(registrar: ComponentRegistrar): List<*> = registrar.components

    /**
     * Accepts every item unconditionally.
     */
    override fun e(item: re.j_2): Boolean {
        return true
    }

    override fun onFailure(e: Exception) {
        // Only the fixed text is passed on; the exception itself is discarded.
        p00.a_2.a.a("Failure")
    }

    override fun l(item: re.n_2) {
    }

    /**
     * The uri and map are ignored; each call gets a new one-element array from createComponents.
     */
    override fun h(uri: Uri, map: Map<*, *>): Array<fb.h_2> {
        return createComponents()
    }

    /**
     * A new filter is built on every call, using SRC_ATOP mode.
     */
    override fun getValue(): PorterDuffColorFilter {
        return PorterDuffColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Fields may come in any order, unknown names are skipped, and a repeated name keeps its last
     * value; all three must be present after endObject.
     */
    @Throws(IOException::class)
    override fun d(readerJsonLower: JsonReader): Any {
        var arch : String? = null
        var libraryName : String? = null
        var buildId : String? = null

        readerJsonLower.beginObject()
        while (readerJsonLower.hasNext()) {
            when (readerJsonLower.nextName()) {
                "arch" -> {
                    arch = readerJsonLower.nextString()
                    if (arch == null) {
                        throw NullPointerException("Null arch")
                    }
                }
                "libraryName" -> {
                    libraryName = readerJsonLower.nextString()
                    if (libraryName == null) {
                        throw NullPointerException("Null libraryName")
                    }
                }
                "buildId" -> {
                    buildId = readerJsonLower.nextString()
                    if (buildId == null) {
                        throw NullPointerException("Null buildId")
                    }
                }
                else -> readerJsonLower.skipValue()
            }
        }
        readerJsonLower.endObject()

        // Missing names are collected in a fixed order, e.g. only arch given yields "Missing
        // required properties: libraryName buildId".
        var concat = if (arch == null) " arch" else ""
        if (libraryName == null) {
            concat += " libraryName"
        }
        if (buildId == null) {
            concat += " buildId"
        }
        if (concat.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$concat")
        }
        return vh.d_2(arch, libraryName, buildId)
    }

    /**
     * Type chooses the target class; types not listed here fall through to wc.e_2.c_2.
     */
    override fun f(bundle: Bundle): ab.n_2 {
        return when (type) {
            11 -> {
                val builder = ab.a1_2.a_2()
                builder.a = bundle.getCharSequence(ab.a1_2.J)
                builder.b = bundle.getCharSequence(ab.a1_2.K)
                builder.c = bundle.getCharSequence(ab.a1_2.L)
                builder.d = bundle.getCharSequence(ab.a1_2.O)
                builder.e = bundle.getCharSequence(ab.a1_2.P)
                builder.f = bundle.getCharSequence(ab.a1_2.R)
                builder.g = bundle.getCharSequence(ab.a1_2.T)
                val byteArray = bundle.getByteArray(ab.a1_2.Z)
                val intKey = ab.a1_2.B0
                // Null when the key is absent, so a stored 0 stays distinguishable from no value.
                val intValue: Int? = if (bundle.containsKey(intKey)) bundle.getInt(intKey) else null
                // The array is cloned so the builder does not share it with the bundle.
                builder.j = byteArray?.clone()
                builder.k = intValue
                builder.l = bundle.getParcelable<Uri>(ab.a1_2.a0)
                builder.x = bundle.getCharSequence(ab.a1_2.u0)
                builder.y = bundle.getCharSequence(ab.a1_2.v0)
                builder.z = bundle.getCharSequence(ab.a1_2.w0)
                builder.C = bundle.getCharSequence(ab.a1_2.z0)
                builder.D = bundle.getCharSequence(ab.a1_2.A0)
                builder.E = bundle.getCharSequence(ab.a1_2.C0)
                builder.G = bundle.getBundle(ab.a1_2.F0)
                // Nested parts are parsed only when their key exists and holds a non-null bundle;
                // otherwise h and i keep builder defaults.
                if (bundle.containsKey(ab.a1_2.X)) {
                    val nested = bundle.getBundle(ab.a1_2.X)
                    if (nested != null) {
                        builder.h = ab.t1_2.b.f(nested) as ab.t1_2
                    }
                }
                if (bundle.containsKey(ab.a1_2.Y)) {
                    val nested = bundle.getBundle(ab.a1_2.Y)
                    if (nested != null) {
                        builder.i = ab.t1_2.b.f(nested) as ab.t1_2
                    }
                }
                // Each optional number or flag is copied only if its key is present, leaving the
                // builder default otherwise.
                if (bundle.containsKey(ab.a1_2.k0)) {
                    builder.m = bundle.getInt(ab.a1_2.k0)
                }
                if (bundle.containsKey(ab.a1_2.l0)) {
                    builder.n = bundle.getInt(ab.a1_2.l0)
                }
                if (bundle.containsKey(ab.a1_2.m0)) {
                    builder.o = bundle.getInt(ab.a1_2.m0)
                }
                if (bundle.containsKey(ab.a1_2.E0)) {
                    builder.p = bundle.getBoolean(ab.a1_2.E0)
                }
                if (bundle.containsKey(ab.a1_2.n0)) {
                    builder.q = bundle.getBoolean(ab.a1_2.n0)
                }
                if (bundle.containsKey(ab.a1_2.o0)) {
                    builder.r = bundle.getInt(ab.a1_2.o0)
                }
                if (bundle.containsKey(ab.a1_2.p0)) {
                    builder.s = bundle.getInt(ab.a1_2.p0)
                }
                if (bundle.containsKey(ab.a1_2.q0)) {
                    builder.t = bundle.getInt(ab.a1_2.q0)
                }
                if (bundle.containsKey(ab.a1_2.r0)) {
                    builder.u = bundle.getInt(ab.a1_2.r0)
                }
                if (bundle.containsKey(ab.a1_2.s0)) {
                    builder.v = bundle.getInt(ab.a1_2.s0)
                }
                if (bundle.containsKey(ab.a1_2.t0)) {
                    builder.w = bundle.getInt(ab.a1_2.t0)
                }
                if (bundle.containsKey(ab.a1_2.x0)) {
                    builder.A = bundle.getInt(ab.a1_2.x0)
                }
                if (bundle.containsKey(ab.a1_2.y0)) {
                    builder.B = bundle.getInt(ab.a1_2.y0)
                }
                if (bundle.containsKey(ab.a1_2.D0)) {
                    builder.F = bundle.getInt(ab.a1_2.D0)
                }
                ab.a1_2(builder)
            }
            12 -> {
                // An absent key reads as -1, so only a stored 1 passes true.
                za_2.c(bundle.getInt(ab.t1_2.a, -1) == 1)
                val value = bundle.getFloat(ab.m1_2.d, -1f)
                // -1f marks an absent key and selects the no-argument constructor; a stored -1f is
                // treated the same way.
                if (value == -1f) ab.m1_2() else ab.m1_2(value)
            }
            14 -> {
                // Absent keys fall back to these defaults, and a missing nested bundle uses
                // dc.a_2.g.
                val index = bundle.getInt(ab.d2_2.b_2.h, 0)
                val first = bundle.getLong(ab.d2_2.b_2.i, -9223372036854775807L)
                val second = bundle.getLong(ab.d2_2.b_2.j, 0L)
                val flag = bundle.getBoolean(ab.d2_2.b_2.k, false)
                val nested = bundle.getBundle(ab.d2_2.b_2.l)
                val state = if (nested != null) dc.a_2.m.f(nested) as dc.a_2 else dc.a_2.g
                val result = ab.d2_2.b_2()
                result.i(null, null, index, first, second, state, flag)
                result
            }
            18 -> {
                // A missing list gives the empty constructor; otherwise each element is converted
                // via zc.a_2.a and spread as varargs.
                val list = bundle.getParcelableArrayList<Parcelable>(cc.n0_2.e)
                if (list == null) {
                    cc.n0_2()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    cc.n0_2(*(zc.a_2.a(cc.m0_2.h, list) as List<cc.m0_2>).toTypedArray())
                }
            }
            else -> wc.e_2.c_2(wc.e_2.c_2.a_2(bundle))
        }
    }

    // sRGB-style transfer function, applied symmetrically around zero
    override fun k(s: Double): Double {
        // Example: s = -0.5 gives (0.9479·0.5 + 0.0521)^2.4 ≈ 0.214, returned as -0.214; s = 0.02
        // takes the linear branch, giving about 0.00155.
        return abs(s).let {
            when {
                it >= 0.04045 -> (0.9478672985781991 * it + 0.05213270142180095).pow(2.4)
                else -> it * 0.07739938080495357
            }.withSign(s)
        }
    }

    override fun j(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // && binds tighter than ||, so this checks two alternative id sequences; with version 2
        // the fourth id is ignored, so 67,79,77,0 passes at version 2 but fails at version 1.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2)
    }

    /**
     * A fresh array is built on each call, so callers never share it.
     */
    fun createComponents(): Array<fb.h_2> {
        return arrayOf(
            pb.c_2()
        )
    }

    override fun g(state: f2_2.b_2): Boolean {
        // True only when both flags are set.
        return state.d && state.c
    }

    /**
     * Any other argument type fails the cast with ClassCastException.
     */
    override fun invoke(p1: Any?) {
        (p1 as ab.q1_2.c_2).g()
    }

    /**
     * Types 2, 3 and 4 act only when z is true; type 5 mirrors z into a flag; every other type
     * starts repeating work once.
     */
    override fun i(z: Boolean) {
        when (type) {
            2 -> {
                // The three registrations happen only when x8.n0_2.b() also holds; the
                // DispatchingCallback(6) registered here takes this method's else branch if its i
                // is called.
                if (z && x8.n0_2.b()) {
                    m9.s_2.a(DispatchingHandler(5), m9.s_2.b_2.CrashReport)
                    m9.s_2.a(SwitchCallback(6), m9.s_2.b_2.ErrorReport)
                    m9.s_2.a(DispatchingCallback(6), m9.s_2.b_2.AnrReport)
                }
            }
            3 -> {
                if (z) {
                    // Work is skipped when r9.a_2.b reports the class, and other throwables are
                    // handed to r9.a_2.a rather than propagated.
                    if (!r9.a_2.b(z8.a_2::class.java)) {
                        try {
                            try {
                                // The inner catch swallows ordinary exceptions from scheduling, so
                                // only non-Exception throwables reach the outer handler.
                                x8.t_2.c().execute(SwitchRunnable(3))
                            } catch (e: Exception) {
                                // scheduling failures are ignored
                            }
                        } catch (th: Throwable) {
                            r9.a_2.a(z8.a_2::class.java, th)
                        }
                    }
                }
            }
            4 -> {
                if (z) {
                    try {
                        val callback = a9.c_2()
                        // Builds a GET request to the address from x8.t_2.b() combined with the
                        // settings path, with a9.c_2 as its callback.
                        val request = x8.w_2(
                            null,
                            kotlin.jvm.internal.k_2.e(x8.t_2.b(), "/cloudbridge_settings"),
                            null,
                            x8.c0_2.GET,
                            callback,
                            32
                        )
                        // x8.t_2.i() runs before the request is sent and again after a
                        // JSONException is reported.
                        x8.t_2.i()
                        request.d()
                    } catch (e: JSONException) {
                        com.google.gson.internal.f_2.C(e)
                        x8.t_2.i()
                    }
                }
            }
            5 -> {
                if (z) {
                    if (!r9.a_2.b(b9.b_2::class.java)) {
                        try {
                            // Setting the flag from z means a later call with false undoes an
                            // earlier true.
                            b9.b_2.f.set(true)
                        } catch (th: Throwable) {
                            r9.a_2.a(b9.b_2::class.java, th)
                        }
                    }
                } else {
                    if (!r9.a_2.b(b9.b_2::class.java)) {
                        try {
                            b9.b_2.f.set(false)
                        } catch (th2: Throwable) {
                            r9.a_2.a(b9.b_2::class.java, th2)
                        }
                    }
                }
            }
            else -> {
                if (z) {
                    val lockClass = p9.d_2::class.java
                    // Locking on the class object serializes concurrent enabling calls.
                    synchronized(lockClass) {
                        if (!r9.a_2.b(lockClass)) {
                            try {
                                // only the first enabling call starts the work
                                if (p9.d_2.a.getAndSet(true)) {
                                    // Returning here leaves the synchronized block, so the lock is
                                    // released.
                                    return
                                }
                                if (x8.n0_2.b()) {
                                    p9.d_2.a()
                                }
                                if (!r9.a_2.b(p9.b_2::class.java)) {
                                    try {
                                        // Runs p9.b_2.d at once and then every 500 ms on the
                                        // shared executor.
                                        p9.b_2.b.scheduleAtFixedRate(p9.b_2.d, 0L, 500L, TimeUnit.MILLISECONDS)
                                    } catch (th: Throwable) {
                                        r9.a_2.a(p9.b_2::class.java, th)
                                    }
                                }
                            } catch (th: Throwable) {
                                r9.a_2.a(lockClass, th)
                            }
                        }
                    }
                }
            }
        }
    }
}
