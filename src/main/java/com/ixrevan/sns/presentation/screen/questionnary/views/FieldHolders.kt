package com.ixrevan.sns.presentation.screen.questionnary.views

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.internal.R

/** The views of an info item; each is null when the layout has none. */
internal class InfoFieldHolder(view: View) {
    val titleView: TextView? = view.findViewById(R.id.sns_title)
    val descriptionView: TextView? = view.findViewById(R.id.sns_description)
}

/** The views of a free-text item. */
internal class PlainTextHolder(view: View) {
    val titleView: TextView? = view.findViewById(R.id.sns_title)
    val descriptionView: TextView? = view.findViewById(R.id.sns_description)
    val inputLayout: TextInputLayout? = view.findViewById(R.id.sns_data_text)
}

/** The views of a phone item. */
internal class PhoneFieldHolder(view: View) {
    val titleView: TextView? = view.findViewById(R.id.sns_title)
    val descriptionView: TextView? = view.findViewById(R.id.sns_description)
    val inputLayout: TextInputLayout? = view.findViewById(R.id.sns_data_text)
}

/** The views of a typed-input item. */
internal class InputTextHolder(view: View) {
    val titleView: TextView? = view.findViewById(R.id.sns_title)
    val descriptionView: TextView? = view.findViewById(R.id.sns_description)
    val inputLayout: TextInputLayout? = view.findViewById(R.id.sns_data_text)
}

/** The views of a radio item. */
internal class RadioFieldHolder(view: View) {
    val titleView: TextView? = view.findViewById(R.id.sns_title)
    val descriptionView: TextView? = view.findViewById(R.id.sns_description)
    val radioGroup: RadioGroup? = view.findViewById(R.id.sns_radiogroup)
    val errorView: TextView? = view.findViewById(R.id.sns_error)
}

/** The views of a dropdown item. */
internal class SelectFieldHolder(view: View) {
    val titleView: TextView? = view.findViewById(R.id.sns_title)
    val descriptionView: TextView? = view.findViewById(R.id.sns_description)
    val inputLayout: TextInputLayout? = view.findViewById(R.id.sns_data_select_dropdown)
}

/** The views of a check-box item. */
internal class CheckBoxFieldHolder(view: View) {
    val titleView: TextView? = view.findViewById(R.id.sns_title)
    val descriptionView: TextView? = view.findViewById(R.id.sns_description)
    val checkBoxGroup: ViewGroup? = view.findViewById(R.id.sns_checkbox_multiselect)
    val errorView: TextView? = view.findViewById(R.id.sns_error)
}

/** The views of a date item, looked up on each call. */
internal class DateViews(private val view: View) {
    fun titleView(): TextView? = view.findViewById(R.id.sns_title)
    fun descriptionView(): TextView? = view.findViewById(R.id.sns_description)
    fun inputLayout(): DateInputLayout? = view.findViewById(R.id.sns_data_date)
}

/** The views of a date-and-time item, looked up on each call. */
internal class DateTimeViews(private val view: View) {
    fun titleView(): TextView? = view.findViewById(R.id.sns_title)
    fun descriptionView(): TextView? = view.findViewById(R.id.sns_description)
    fun inputLayout(): DateInputLayout? = view.findViewById(R.id.sns_data_datetime)
}

/** The views of a file item, looked up on each call. */
internal class FileViews(private val view: View) {
    fun titleView(): TextView? = view.findViewById(R.id.sns_title)
    fun descriptionView(): TextView? = view.findViewById(R.id.sns_description)
    fun errorView(): TextView? = view.findViewById(R.id.sns_error)
    fun filesContainer(): ViewGroup? = view.findViewById(R.id.sns_data_file)
}

/** The views of a multi-file item. */
internal class FileFieldHolder(view: View) {
    val titleView: TextView? = view.findViewById(R.id.sns_title)
    val descriptionView: TextView? = view.findViewById(R.id.sns_description)
    val errorView: TextView? = view.findViewById(R.id.sns_error)
    val filesGroup: ViewGroup? = view.findViewById(R.id.sns_data_multifile)
}
