package ui.focus;

import e3.i_2;

/**
 * Node that receives FocusProperties when they are gathered.
 */
public interface FocusPropertiesListener extends i_2 {
    void onFocusProperties(FocusProperties focusProperties);
}
