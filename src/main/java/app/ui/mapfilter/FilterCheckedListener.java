/*
 * A checked-change listener that copies each new switch state straight into the sharing view
 * model's isLoading flag. StationsSwitchSync reads that flag back into the stations switch.
 */
package app.ui.mapfilter;

import android.widget.CompoundButton;

import kotlin.reflect.KProperty;

import tormevan.app.features.map.filter.MapFilterDialog;

public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final MapFilterDialog dialog;

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      this.dialog.getSharingViewModel().isLoading.setValue(isChecked);
   }

   public FilterCheckedListener(MapFilterDialog function) {

      super();

      this.dialog = function;
   }
}
