package com.ixrevan.sns.core.common

import android.view.View

/**
 * The host app's changes to the SDK's views, applied to a view whenever its rows are rebuilt.
 */
interface SNSCustomization {
    fun apply(view: View)
}
