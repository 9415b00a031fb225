/*
 * Groups a label, hint, example text and TinInfo; any of them may be null.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.remote.TinInfo

internal data class Tin(
    val label: CharSequence?,
    val tinInfo: TinInfo?,
    val hint: CharSequence?,
    val example: CharSequence?,
)
