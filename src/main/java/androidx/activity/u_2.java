/*
 * Groups unrelated helpers in one class, whose shared instance also serves as a JSON parser and a
 * component factory. The static methods register a back callback with a dispatcher, validate a
 * size and step pair, look up localized strings inside a composition, and attach a compose view to
 * a map. parse turns a bank status object into BankStatuses, and create builds a plugin set from a
 * registry.
 */
package androidx.activity;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.x0_2;
import androidx.lifecycle.e0_2;

import dunaroll.app.R;

import java.util.Map;
import java.util.Set;

import nh.ServiceRegistry;

import org.json.JSONException;
import org.json.JSONObject;

import yi.ContainerDisposable;
import yi.MapContainerView;

import z1.Composer;
import z1.ComposerCompanion;
import androidx.compose.runtime.CompositionContext;

public final class u_2 implements sl.JsonParser, nh.ComponentFactory {
    /**
     * Shared instance used through the JsonParser and ComponentFactory interfaces.
     */
    public static final u_2 a = new u_2();

    // Bit 1 of mask: no owner given; bit 2: callback starts enabled.
    public static t_2 b(OnBackPressedDispatcher dispatcher, e0_2 owner, kotlin.jvm.functions.Function1 onBackPressed, int mask) {
        if ((mask & 1) != 0) {
            owner = null;
        }
        t_2 callback = new t_2(onBackPressed, (mask & 2) != 0);
        // With an owner, the callback is added through dispatcher.a together with that owner;
        // without one, it is added through dispatcher.b. Either way the new callback is returned
        // to the caller.
        if (owner != null) {
            dispatcher.a(owner, callback);
        } else {
            dispatcher.b(callback);
        }
        return callback;
    }

    public static final void c(int size, int step) {
        // Both values must be positive. The message depends on whether they are equal: size 0 and
        // step 0 give "size 0 must be greater than zero.", while size 0 and step 3 give "Both size
        // 0 and step 3 must be greater than zero."
        if ((size > 0 && step > 0 ? 1 : 0) == 0) {
            String message = size != step ? unnamed.TwoValueMessage.build("Both size ", size, " and step ", step, " must be greater than zero.")
                    : unnamed.OneValueMessage.build("size ", size, " must be greater than zero.");
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final String e(int type, Composer composer) {
        // The replaceable group opened here is closed before returning for every type. Types 0 to
        // 6 each pick a string resource, and any other type yields an empty string.
        composer.startReplaceableGroup(-726638443);
        ComposerCompanion.Empty empty = ComposerCompanion.empty;
        composer.consume(x0_2.a_6);
        Resources resources = ((Context) composer.consume(x0_2.b_5)).getResources();
        String text = (type == 0 ? 1 : 0) != 0 ? resources.getString(R.string.navigation_menu)
                : (type == 1 ? 1 : 0) != 0 ? resources.getString(R.string.close_drawer)
                : (type == 2 ? 1 : 0) != 0 ? resources.getString(R.string.close_sheet)
                : (type == 3 ? 1 : 0) != 0 ? resources.getString(R.string.default_error_message)
                : (type == 4 ? 1 : 0) != 0 ? resources.getString(R.string.dropdown_menu)
                : (type == 5 ? 1 : 0) != 0 ? resources.getString(R.string.range_start)
                : (type == 6 ? 1 : 0) != 0 ? resources.getString(R.string.range_end) : "";
        composer.endReplaceableGroup();
        return text;
    }

    // Attaches the view to the map's non-drawing container, creating the container on first use.
    public static void f(pe.MapViewGroup mapView, ComposeView view, CompositionContext parent) {
        // The container is found by its fixed id, so repeated calls reuse one container rather
        // than adding a new one each time.
        MapContainerView container = (MapContainerView) mapView.findViewById(R.id.maps_compose_nodraw_container_view);
        if (container == null) {
            container = new MapContainerView(mapView.getContext());
            container.setId(R.id.maps_compose_nodraw_container_view);
            mapView.addView(container);
        }
        container.addView(view);
        view.setParentCompositionContext(parent);
        // The container and view are registered together for later disposal.
        app.helpers.CleanupRegistry.register(new ContainerDisposable(container, view), null);
    }

    @Override
    public rl.ApiModel parse(JSONObject object) throws JSONException {
        JSONObject statusObject = object.optJSONObject("parsed_bank_status");
        Map statuses = null;
        Map parsed;
        if (statusObject != null) {
            parsed = app.payment.util.PaymentHelper.jsonObjectToMap(statusObject);
        } else {
            parsed = null;
        }
        // A missing object and an empty map are treated alike: both produce BankStatuses(0)
        // instead of a map-backed instance.
        if ((parsed != null && !parsed.isEmpty() ? 0 : 1) == 0) {
            statuses = parsed;
        }
        return statuses != null ? new zn.BankStatuses(statuses) : new zn.BankStatuses(0);
    }

    @Override
    public Object create(ServiceRegistry registry) {
        // Every registered Plugin is gathered into one PluginSet.
        Set plugins = registry.getAll(dj.PluginSet.Plugin.class);
        return new dj.PluginSet(plugins);
    }
}
