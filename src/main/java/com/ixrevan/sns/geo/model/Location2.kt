/*
 * Holds latitude, longitude and accuracy, serialized under the qualified Location type name rather
 * than Location2.
 */
package com.ixrevan.sns.geo.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixrevan.sns.geo.model.Location")
class Location2(
    private val lat: Double,
    private val lon: Double,
    private val accuracy: Float,
) {
    companion object
}
