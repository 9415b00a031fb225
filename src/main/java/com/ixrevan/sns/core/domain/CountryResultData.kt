package com.ixrevan.sns.core.domain

import android.os.Parcelable
import com.ixrevan.sns.core.data.model.SdkConfig
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it fits in a Bundle; either map may be null.
 */
@Parcelize
internal data class CountryResultData(
    val config: SdkConfig,
    val countriesMap: Map<String, String>?,
    val unfilteredCountriesMap: Map<String, String>?,
    val currentCountryKey: String?
) : Parcelable {
    /** The countries to pick from, by code; null when there are none. */
    val countries: Map<String, String>?
        get() = countriesMap
}
