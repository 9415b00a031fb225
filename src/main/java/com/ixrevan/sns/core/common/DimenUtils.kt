package com.ixrevan.sns.core.common

import android.content.res.Resources
import kotlin.math.roundToInt

/** These density-independent pixels in pixels of the device's display. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
