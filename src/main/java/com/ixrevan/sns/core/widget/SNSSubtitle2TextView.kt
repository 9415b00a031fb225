/*
 * Applies the Material Components subtitle 2 appearance to a text view when it is built.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.ixrevan.internal.R

/**
 * A text in the subtitle 2 style (medium weight, 14 sp).
 */
class SNSSubtitle2TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        // Runs after attrs are read, so the style's values override the layout's.
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Subtitle2)
    }
}
