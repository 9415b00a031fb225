package sharing.map.coroutines;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import app.ui.binding.FragmentSharingMapBinding;
import tormevan.app.data.map.ZoneEntity;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

/**
 * The target is cast differently per method. getValue needs a FragmentSharingMapBinding and l
 * needs a RentalHomeViewModel. Using either method with the other type throws ClassCastException.
 */
public final class ZoneSelectionBinder implements r8.e_2, pe.a_2.t_2 {
    public final Object target;

    public ZoneSelectionBinder(Object object) {
        this.target = object;
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        return new PorterDuffColorFilter(((FragmentSharingMapBinding) this.target).textView.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final void l(re.n_2 event) {
        RentalHomeViewModel viewModel = (RentalHomeViewModel) this.target;
        Object payload = event.a();
        // Payloads that are not zones are ignored without error.
        if (payload instanceof ZoneEntity) {
            viewModel.openZoneInfo((ZoneEntity) payload);
        }
    }
}
