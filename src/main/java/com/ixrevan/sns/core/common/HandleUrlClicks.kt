package com.ixrevan.sns.core.common

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Hands taps on the links of the text (now and whatever text is set later) to [onClick] with the
 * link's URL, instead of opening it. With no [onClick] the links open as usual.
 */
fun TextView.handleUrlClicks(onClick: ((String) -> Unit)?) {
    if (onClick == null) {
        movementMethod = LinkMovementMethod.getInstance()
        return
    }
    movementMethod = object : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val layout = widget.layout ?: return false
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (span != null) {
                    onClick(span.url)
                    return true
                }
            }
            return super.onTouchEvent(widget, buffer, event)
        }
    }
}

@JvmName("handleUrlClicksOf")
fun handleUrlClicks(textView: TextView, onClick: (String) -> Unit) = textView.handleUrlClicks(onClick)
