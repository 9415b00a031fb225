package app.compat.wrappers;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

/**
 * Only onCreateMenu and onMenuItemSelected must be implemented; preparing and closing default to
 * doing nothing.
 */
public interface MenuProviderCallbacks {

    /**
     * @param menu The menu to inflate menu items into
     * @param menuInflater The inflater that can inflate menu items into the menu
     */
    void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater);

    /**
     * @param menu The menu to prepare
     */
    default void onPrepareMenu(@NonNull Menu menu) {}

    /**
     * Called when a menu item is selected.
     *
     * @param menuItem The menu item that was selected.
     */
    boolean onMenuItemSelected(@NonNull MenuItem menuItem);

    /**
     * @param menu The menu that is being closed
     */
    default void onMenuClosed(@NonNull Menu menu) {}
}
