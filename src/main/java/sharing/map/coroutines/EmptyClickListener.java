/*
 * Click listener whose onClick only reads SharingMapFragment's static delegated-property array and
 * takes no other action on the clicked view.
 */
package sharing.map.coroutines;

import android.view.View;

import kotlin.reflect.KProperty;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        KProperty<Object>[] properties = SharingMapFragment.delegatedProperties;
    }
}
