package com.ixrevan.sns.core.data.listener

/**
 * The countries the SDK lets the applicant pick from, and the callback that learns the pick.
 */
interface SNSCountryPicker {
    /** A country by its [code] (the key the server uses) and its shown [name]. */
    data class CountryItem(val code: String, val name: String) {
        companion object {
            /** The countries of a code-to-name map, in the map's order. */
            fun fromMap(countries: Map<String, String>): List<CountryItem> =
                countries.map { (code, name) -> CountryItem(code, name) }
        }
    }

    /** Told of the country the applicant picked. */
    interface SNSCountryPickerCallBack {
        fun onItemSelected(item: CountryItem)
    }
}
