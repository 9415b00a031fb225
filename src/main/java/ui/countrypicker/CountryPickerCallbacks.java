package ui.countrypicker;

import com.ixrevan.sns.core.data.listener.SNSCountryPicker;

/**
 * Holds one static method that takes a country picker callback and returns without doing anything
 * else.
 */
public final class CountryPickerCallbacks {
    public static void setCallback(SNSCountryPicker.SNSCountryPickerCallBack callback) {
    }
}
