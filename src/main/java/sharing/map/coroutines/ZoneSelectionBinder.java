/*
 * Serves two roles, each casting the stored target to its own type. As a Lottie value callback it
 * tints frames with the text color of a map binding's textView. As a polygon click listener it
 * opens zone info on a rental home view model. An instance works only in the role that matches its
 * target.
 */
package sharing.map.coroutines;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

import app.ui.binding.FragmentSharingMapBinding;
import tormevan.app.data.map.ZoneEntity;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

public final class ZoneSelectionBinder implements SimpleLottieValueCallback<ColorFilter>, GoogleMap.OnPolygonClickListener {
    public final Object target;

    public ZoneSelectionBinder(Object object) {
        this.target = object;
    }

    @Override
    public final PorterDuffColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        // The color is read on every call, so frames follow the text color's current value.
        return new PorterDuffColorFilter(((FragmentSharingMapBinding) this.target).textView.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final void onPolygonClick(Polygon event) {
        RentalHomeViewModel viewModel = (RentalHomeViewModel) this.target;
        Object payload = event.getTag();
        // Polygons whose tag is not a ZoneEntity, null included, are ignored.
        if (payload instanceof ZoneEntity) {
            viewModel.openZoneInfo((ZoneEntity) payload);
        }
    }
}
