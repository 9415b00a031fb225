package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of a file list: an icon, the file's name and an end icon that can be tapped (to delete).
 */
class SNSFileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val startIcon = ImageView(context)
    private val textView = TextView(context)
    private val endIcon = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(startIcon)
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endIcon)
    }

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    fun setStartIcon(icon: Drawable?) = startIcon.setImageDrawable(icon)

    fun setEndIcon(icon: Drawable?) = endIcon.setImageDrawable(icon)

    fun setEndIconClickListener(listener: View.OnClickListener) = endIcon.setOnClickListener(listener)
}

/**
 * The row that adds a file: an icon and its text; the whole row is tapped.
 */
class SNSAddFileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val startIcon = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(startIcon)
        addView(textView)
    }

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    fun setStartIcon(icon: Drawable?) = startIcon.setImageDrawable(icon)
}
