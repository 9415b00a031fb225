package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/**
 * The bar atop the SDK's camera screens; its navigation button leaves the screen.
 */
class SNSToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Toolbar(context, attrs) {
    init {
        if (navigationIcon == null) setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel)
    }
}
