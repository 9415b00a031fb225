package com.ixrevan.sns.presentation.screen.questionnary.views

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * An input layout for a date: a tap on its text opens a date picker (and a time picker when the
 * formatter shows the time), and the picked moment is written with the formatter, so that the
 * same formatter parses it back.
 */
internal class DateInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    fun setDateFormatter(format: DateFormat) {
        val withTime = (format as? SimpleDateFormat)?.toPattern()?.any { it == 'H' || it == 'h' || it == 'k' } == true
        editText?.setOnClickListener { pick(format, withTime) }
    }

    private fun pick(format: DateFormat, withTime: Boolean) {
        val calendar = Calendar.getInstance()
        editText?.text?.toString()?.takeIf { it.isNotBlank() }?.let { text ->
            runCatching { format.parse(text) }.getOrNull()?.let { calendar.time = it }
        }
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            if (withTime) {
                TimePickerDialog(context, { _, hour, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    editText?.setText(format.format(calendar.time))
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
            } else {
                editText?.setText(format.format(calendar.time))
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
