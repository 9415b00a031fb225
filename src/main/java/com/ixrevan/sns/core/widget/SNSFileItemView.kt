package com.ixrevan.sns.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A row of a file list: an icon, the file's name and an end icon that can be tapped (to delete).
 */
class SNSFileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var startIcon: Drawable? = null
    private var endIcon: Drawable? = null
    private var endIconClickListener: View.OnClickListener? = null

    fun setStartIcon(icon: Drawable?) {
        startIcon = icon
        setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, endIcon, null)
    }

    fun setEndIcon(icon: Drawable?) {
        endIcon = icon
        setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, endIcon, null)
    }

    fun setEndIconClickListener(listener: View.OnClickListener) {
        endIconClickListener = listener
    }

    /** A tap that ends on the end icon's width at the row's end goes to the end icon's listener. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = endIcon
        val listener = endIconClickListener
        if (icon != null && listener != null && event.action == MotionEvent.ACTION_UP) {
            val iconWidth = icon.intrinsicWidth + totalPaddingEnd - compoundPaddingEnd + paddingEnd
            val onIcon = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x <= iconWidth else event.x >= width - iconWidth
            if (onIcon) {
                listener.onClick(this)
                return true
            }
        }
        val handled = super.onTouchEvent(event)
        return handled || (icon != null && listener != null && event.action == MotionEvent.ACTION_DOWN)
    }
}

/**
 * The row that adds a file: an icon and its text; the whole row is tapped.
 */
class SNSAddFileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setStartIcon(icon: Drawable?) = setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
}
