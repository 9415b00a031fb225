/*
 * Provides static forwarders for MenuItem methods covering shortcut modifiers, the content
 * description, the icon tint and the tooltip text. Each method calls the MenuItem method of the
 * same name with its remaining arguments in the same order and returns that result, with no state
 * and no branching. The setters return the MenuItem that the platform hands back, which the
 * platform documents as the same item, so calls can be chained.
 */
package app.compat.wrappers;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MenuItemHelper {
    /**
     * Returns a KeyEvent META_* bit mask; the platform's default modifier for the alphabetic
     * shortcut is META_CTRL_ON.
     */
    public static int getAlphabeticModifiers(@NonNull MenuItem menuItem) {
        return menuItem.getAlphabeticModifiers();
    }

    @Nullable
    public static CharSequence getContentDescription(@NonNull MenuItem menuItem) {
        return menuItem.getContentDescription();
    }

    @Nullable
    public static ColorStateList getIconTintList(@NonNull MenuItem menuItem) {
        return menuItem.getIconTintList();
    }

    @Nullable
    public static PorterDuff.Mode getIconTintMode(@NonNull MenuItem menuItem) {
        return menuItem.getIconTintMode();
    }

    public static int getNumericModifiers(@NonNull MenuItem menuItem) {
        return menuItem.getNumericModifiers();
    }

    @Nullable
    public static CharSequence getTooltipText(@NonNull MenuItem menuItem) {
        return menuItem.getTooltipText();
    }

    @NonNull
    public static MenuItem setAlphabeticShortcut(@NonNull MenuItem menuItem, char alphaChar, int alphaModifiers) {
        return menuItem.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    @NonNull
    public static MenuItem setContentDescription(@NonNull MenuItem menuItem,
                                          @Nullable CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }

    @NonNull
    public static MenuItem setIconTintList(@NonNull MenuItem menuItem,
                                    @Nullable ColorStateList iconTintList) {
        return menuItem.setIconTintList(iconTintList);
    }

    @NonNull
    public static MenuItem setIconTintMode(@NonNull MenuItem menuItem,
                                    @Nullable PorterDuff.Mode iconTintMode) {
        return menuItem.setIconTintMode(iconTintMode);
    }

    @NonNull
    public static MenuItem setNumericShortcut(@NonNull MenuItem menuItem, char numericChar, int numericModifiers) {
        return menuItem.setNumericShortcut(numericChar, numericModifiers);
    }

    /**
     * Argument order matters: numeric char, then alphabetic char, then numeric modifiers, then
     * alphabetic modifiers. Swapping the two chars or the two ints still compiles.
     */
    @NonNull
    public static MenuItem setShortcut(@NonNull MenuItem menuItem,
                                char numericChar,
                                char alphaChar,
                                int numericModifiers,
                                int alphaModifiers) {
        return menuItem.setShortcut(numericChar, alphaChar, numericModifiers, alphaModifiers);
    }

    @NonNull
    public static MenuItem setTooltipText(@NonNull MenuItem menuItem, @Nullable CharSequence tooltipText) {
        return menuItem.setTooltipText(tooltipText);
    }

}
