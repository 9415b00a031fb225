/*
 * Static factories that build objects from dependencies already resolved by the caller. c creates
 * a zp.c_2 for a session repository, while a and b create the vehicle card and sharing map view
 * models. Each call returns a new instance and keeps no state, so any scoping is the caller's
 * choice.
 */
package bq;

import android.content.Context;

import app.data.localization.RiderSettingsRepository;
import app.data.zone.MapRepository;
import app.data.zone.ZoneDao;
import app.preferences.RiderAppPreferencesRepository;
import app.ui.navigation.Navigator;
import app.usecases.NetworkRequestRunner;
import app.usecases.payment.PaymentUseCase;
import app.usecases.payment.SharingPaymentUseCase;
import app.usecases.payment.VehiclePaymentUseCase;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.e_2;

import java.util.Map;
import java.util.Set;

import tormevan.app.features.map.vehiclecard.VehicleCardViewModel;
import tormevan.app.features.sharing.map.SharingMapViewModel;
import tormevan.app.location.RiderLocationObserver;

import vehicle.VehicleRepository;

import zp.c_2;

public final class a_2 implements javax.inject.Provider {
    public static c_2 c(dq.a_2 sessionRepository, Context context, String str, StripeIntent stripeIntent, Map map, Map secondMap, Set set) {
        // A null intent, or one that is not an e_2, fails the instanceof test and leaves
        // typedIntent null, so the block below is skipped.
        e_2 typedIntent = stripeIntent instanceof e_2 ? (e_2) stripeIntent : null;
        if (typedIntent != null) {
            Long value = typedIntent.c;
            if (value != null && typedIntent.k != null) {
                value.longValue();
            }
        }
        // The constructor order differs from the parameter list: the two maps follow the
        // repository, null and false fill the next two slots, then str, context and set come last.
        return new c_2(sessionRepository, map, secondMap, null, false, str, context, set);
    }
    
    /**
     * Arguments reach the constructor in the same order they are declared.
     */
    public static VehicleCardViewModel a(VehicleRepository vehicleRepository, RiderLocationObserver riderLocationObserver, RiderSettingsRepository riderSettingsRepository, Navigator navigator, VehiclePaymentUseCase vehiclePaymentUseCase, PaymentUseCase paymentUseCase, NetworkRequestRunner networkRequestRunner) {
        return new VehicleCardViewModel(vehicleRepository, riderLocationObserver, riderSettingsRepository, navigator, vehiclePaymentUseCase, paymentUseCase, networkRequestRunner);
    }
    
    public static SharingMapViewModel b(MapRepository mapRepository, RiderAppPreferencesRepository riderAppPreferencesRepository, VehicleRepository vehicleRepository, RiderLocationObserver riderLocationObserver, ZoneDao zoneDao, RiderSettingsRepository riderSettingsRepository, Navigator navigator, PaymentUseCase paymentUseCase, NetworkRequestRunner networkRequestRunner, SharingPaymentUseCase sharingPaymentUseCase) {
        return new SharingMapViewModel(mapRepository, riderAppPreferencesRepository, vehicleRepository, riderLocationObserver, zoneDao, riderSettingsRepository, navigator, paymentUseCase, networkRequestRunner, sharingPaymentUseCase);
    }
}
