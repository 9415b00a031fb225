package com.ixrevan.sns.core.widget

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.internal.R
import com.ixrevan.sns.core.data.listener.SNSCountryPicker
import com.ixrevan.sns.core.data.model.FormField
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * An applicant data field: a [label] above an input showing [hint], with an [example] below. Its
 * [value] is the input's text.
 */
abstract class SNSApplicantDataBaseFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val labelView: TextView
    private val exampleView: TextView
    protected val inputLayout: TextInputLayout
    private var textWatcher: TextWatcher? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.s_idv_fields, this)
        labelView = findViewById(R.id.s_idv_fields_label)
        exampleView = findViewById(R.id.s_idv_fields_example)
        inputLayout = findViewById(R.id.s_idv_fields_input)
    }

    val editText: EditText?
        get() = inputLayout.editText

    /** Hidden while empty. */
    var label: CharSequence?
        get() = labelView.text
        set(value) = labelView.show(value)

    var hint: CharSequence?
        get() = inputLayout.hint
        set(value) {
            inputLayout.hint = value
        }

    /** Hidden while empty. */
    var example: CharSequence?
        get() = exampleView.text
        set(value) = exampleView.show(value)

    open var value: String?
        get() = editText?.text?.toString()
        set(value) {
            editText?.setText(value)
        }

    /** [callback] learns the text after each change; it replaces the one set before. */
    fun setTextChangedCallback(callback: (String) -> Unit) {
        textWatcher?.let { editText?.removeTextChangedListener(it) }
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = callback(s?.toString().orEmpty())

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { editText?.addTextChangedListener(it) }
    }

    /** The input is not typed into; a tap calls [onTap] instead. */
    protected fun pickOnTap(onTap: () -> Unit) {
        editText?.apply {
            inputType = InputType.TYPE_NULL
            isFocusable = false
            isCursorVisible = false
            setOnClickListener { onTap() }
        }
    }

    /** A list of [names] titled by the label; the index picked goes to [onPicked]. */
    protected fun showPicker(names: List<CharSequence>, onPicked: (Int) -> Unit) {
        if (names.isEmpty()) return
        AlertDialog.Builder(context)
            .setTitle(label)
            .setItems(names.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onPicked(which)
            }
            .show()
    }

    private fun TextView.show(value: CharSequence?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** A field typed as text; the picking fields are its kinds, so a form finds their values as its. */
open class SNSApplicantDataFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SNSApplicantDataBaseFieldView(context, attrs)

/** A phone number field; [phoneInputLayout] is the input a phone number kit checks. */
class SNSApplicantDataPhoneFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SNSApplicantDataFieldView(context, attrs) {

    val phoneInputLayout: TextInputLayout
        get() = inputLayout

    init {
        editText?.inputType = InputType.TYPE_CLASS_PHONE
    }
}

/**
 * A date field; a tap opens a date picker limited by the constraints set, and the date picked is
 * kept as yyyy-MM-dd. A date the constraints' validator refuses is not taken.
 */
class SNSApplicantDataCalendarFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SNSApplicantDataFieldView(context, attrs) {

    private var constraints: CalendarConstraints? = null

    init {
        pickOnTap { pickDate() }
    }

    fun setConstraints(constraints: CalendarConstraints) {
        this.constraints = constraints
    }

    private fun pickDate() {
        val calendar = Calendar.getInstance(UTC)
        value?.let { runCatching { format().parse(it) }.getOrNull() }?.let { calendar.time = it }
        val dialog = DatePickerDialog(
            context,
            { _, year, month, day ->
                val picked = Calendar.getInstance(UTC).apply {
                    clear()
                    set(year, month, day)
                }.timeInMillis
                if (constraints?.dateValidator?.isValid(picked) != false) {
                    value = format().format(picked)
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        )
        constraints?.let {
            dialog.datePicker.minDate = it.startMs
            dialog.datePicker.maxDate = it.endMs
        }
        dialog.show()
    }

    private fun format() = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = UTC }

    private companion object {
        val UTC: TimeZone = TimeZone.getTimeZone("UTC")
    }
}

/** A field whose value is picked from a list of items; the item's value is shown. */
class SNSApplicantDataSelectionFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SNSApplicantDataFieldView(context, attrs) {

    interface Callback {
        fun onItemSelected(item: FormField.SelectionField.Dropdown.Item)
    }

    private var items: List<FormField.SelectionField.Dropdown.Item> = emptyList()
    private var callback: Callback? = null

    init {
        pickOnTap {
            showPicker(items.map { it.value }) { index ->
                val item = items[index]
                value = item.value
                callback?.onItemSelected(item)
            }
        }
    }

    fun setItems(items: List<FormField.SelectionField.Dropdown.Item>) {
        this.items = items
    }

    fun setOnSelectedCallback(callback: Callback) {
        this.callback = callback
    }
}

/** A field whose value is a country picked from a list; the country's name is shown. */
class SNSApplicantDataSelectionCountryFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SNSApplicantDataFieldView(context, attrs) {

    interface OnCountrySelectedCallBack {
        fun onCountrySelected(country: SNSCountryPicker.CountryItem)
    }

    private var items: List<SNSCountryPicker.CountryItem> = emptyList()
    private var callback: OnCountrySelectedCallBack? = null

    init {
        pickOnTap {
            showPicker(items.map { it.name }) { index ->
                val country = items[index]
                value = country.name
                callback?.onCountrySelected(country)
            }
        }
    }

    fun setItems(items: List<SNSCountryPicker.CountryItem>) {
        this.items = items
    }

    fun setOnCountrySelectedCallback(callback: OnCountrySelectedCallBack) {
        this.callback = callback
    }
}
