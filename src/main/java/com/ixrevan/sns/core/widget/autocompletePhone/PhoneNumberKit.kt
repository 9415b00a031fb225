package com.ixrevan.sns.core.widget.autocompletePhone

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.sns.core.data.listener.SNSCountryPicker

/**
 * Checks a phone number typed into a text input against the dial codes of [config]'s countries.
 * The number starts with "+" and a dial code; it is valid when the digits after the dial code
 * number between the country's least and greatest length (4 to 15 digits in all by default).
 * The country is the one whose dial code the number starts with, the picked one first. [listener]
 * learns after each edit whether the number is complete and valid. [fieldName] names the field checked.
 */
class PhoneNumberKit(
    private val config: Config,
    val fieldName: String?,
    private val listener: ValidationListener? = null,
) {
    /** The countries by their code. */
    data class Config(val countries: Map<String, Country>)

    /** A country's dial code (digits only) and the length of its numbers without it. */
    data class Country(val dialCode: String?, val minLength: Int? = null, val maxLength: Int? = null)

    interface ValidationListener {
        fun onValidate(isCompleted: Boolean, isValid: Boolean)
    }

    private var input: TextInputLayout? = null
    private var countries: List<SNSCountryPicker.CountryItem> = emptyList()
    private var selected: SNSCountryPicker.CountryItem? = null

    private val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val valid = isValid()
            listener?.onValidate(valid, valid)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Checks the number of [layout] from now on, for [items] with [selectedItem] picked. An empty
     * input gets the picked country's dial code to start from.
     */
    fun attachToInput(
        layout: TextInputLayout,
        items: List<SNSCountryPicker.CountryItem>,
        selectedItem: SNSCountryPicker.CountryItem?,
    ) {
        input?.editText?.removeTextChangedListener(watcher)
        input = layout
        countries = items
        selected = selectedItem
        val editText = layout.editText ?: return
        val dialCode = selectedItem?.let { config.countries[it.code]?.dialCode }
        if (editText.text.isNullOrEmpty() && dialCode != null) editText.setText("+$dialCode")
        editText.addTextChangedListener(watcher)
    }

    /** The number as typed, "+" and digits only; empty when nothing is typed. */
    fun getPurePhoneNumber(): String {
        val text = input?.editText?.text?.toString().orEmpty().trim()
        val digits = text.filter { it.isDigit() }
        return if (text.startsWith("+") && digits.isNotEmpty()) "+$digits" else digits
    }

    fun isValid(): Boolean {
        val number = getPurePhoneNumber()
        if (!number.startsWith("+")) return false
        val digits = number.substring(1)
        val country = countryOf(digits) ?: return false
        val dialCode = country.dialCode.orEmpty()
        val length = digits.length - dialCode.length
        return length >= (country.minLength ?: MIN_LENGTH) && length <= (country.maxLength ?: MAX_DIGITS - dialCode.length)
    }

    /** Stops checking; hides the keyboard the input had. */
    fun detach(context: Context) {
        val editText = input?.editText
        editText?.removeTextChangedListener(watcher)
        if (editText?.hasFocus() == true) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(editText.windowToken, 0)
        }
        input = null
    }

    /** The picked country when the number starts with its dial code, else the longest dial code that matches. */
    private fun countryOf(digits: String): Country? {
        val picked = selected?.let { config.countries[it.code] }
        if (picked?.dialCode?.let { digits.startsWith(it) } == true) return picked
        val codes = countries.map { it.code }.toSet()
        return config.countries
            .filter { (code, country) -> (codes.isEmpty() || code in codes) && country.dialCode?.let { digits.startsWith(it) } == true }
            .values.maxByOrNull { it.dialCode!!.length }
    }

    private companion object {
        const val MIN_LENGTH = 4
        const val MAX_DIGITS = 15
    }
}
