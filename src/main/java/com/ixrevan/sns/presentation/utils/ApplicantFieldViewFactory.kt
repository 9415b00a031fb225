/*
 * Builds the input views of an applicant data form from FormField descriptors, and reads the views
 * back into ApplicantData values. createView sends each field to a factory that creates a widget,
 * fills it from prevValue and stores the FormField in the view's tag. buildApplicantData later
 * reads that tag to choose how to turn shown text back into keys from the ApplicantResources maps.
 * Reading a state or stateOfBirth value depends on the country views in the same parent, which are
 * found by their tags. saveFieldValues writes every converted value into a Bundle, keyed by field
 * name.
 */
package com.ixrevan.sns.presentation.utils

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.ixrevan.sns.core.common.dpToPx
import com.ixrevan.sns.core.common.formatRequired
import com.ixrevan.sns.core.data.listener.SNSCountryPicker
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.data.model.FormField
import com.ixrevan.sns.core.widget.SNSApplicantDataBaseFieldView
import com.ixrevan.sns.core.widget.SNSApplicantDataCalendarFieldView
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView
import com.ixrevan.sns.core.widget.SNSApplicantDataPhoneFieldView
import com.ixrevan.sns.core.widget.SNSApplicantDataSelectionCountryFieldView
import com.ixrevan.sns.core.widget.SNSApplicantDataSelectionFieldView
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.autocompletePhone.PhoneNumberKit
import com.ixrevan.sns.domain.ApplicantData
import com.ixrevan.sns.domain.ApplicantResources
import java.util.Calendar

/**
 * Returns null when the view's tag is not an AddressFormField, SelectionField or StaticField.
 */
fun applicantDataOf(view: SNSApplicantDataBaseFieldView, parent: ViewGroup?, resources: ApplicantResources): ApplicantData? =
    buildApplicantData(view, parent, resources)

/**
 * Finds the key of the country selected in the field named [field]
 */
private fun findCountryKeyForField(field: FieldName, parent: ViewGroup?, resources: ApplicantResources): String? {
    // Searches only the direct children of parent. The match needs an AddressFormField tag with
    // the given name. countryField is null when there is no such child or when the child is not an
    // SNSApplicantDataFieldView.
    val countryField = (parent?.children?.find { it.tag is FormField.AddressFormField && (it.tag as FormField.AddressFormField).name == field })
        as? SNSApplicantDataFieldView

    // countries maps a key to a display name, so this looks up the key by the text the view shows.
    // If two keys share a display name, the first entry in map order wins.
    return resources.countries.entries.find { it.value == countryField?.value }?.key
}

/**
 * Detect [FieldName.country] value
 */
private fun findCountryCode(parent: ViewGroup?, resources: ApplicantResources): String? =
    findCountryKeyForField(FieldName.country, parent, resources)

/**
 * Used only for stateOfBirth, so birth states come from the country-of-birth selection rather than
 * the address country.
 */
private fun findCountryOfBirthCode(parent: ViewGroup?, resources: ApplicantResources): String? =
    findCountryKeyForField(FieldName.countryOfBirth, parent, resources)

/**
 * Does nothing when resources is null. Values are stored already converted (for example a gender
 * key rather than its display text), which matches the key lookups the factories do on prevValue.
 */
fun ViewGroup.saveFieldValues(resources: ApplicantResources?, outState: Bundle) =
    resources?.let { applicantResources ->
        applicantDataSequence(applicantResources).forEach {
            // The key is the address field's name value, else the static field's name. A
            // SelectionField matches neither cast, so its key is null.
            outState.putString(
                (it.field as? FormField.AddressFormField)?.name?.value
                    ?: (it.field as? FormField.StaticField)?.name,
                it.value
            )
        }
    }

/**
 * Dropdowns become selection views that report picks to the callback. Labels become plain text
 * views. Both branches get the field as their tag.
 */
private fun createSelectionView(
    field: FormField.SelectionField,
    context: Context,
    callback: FieldValueCallback?
): View =
    when (field) {
        is FormField.SelectionField.Dropdown -> SNSApplicantDataSelectionFieldView(context).apply {
            setItems(field.items)
            // Throws if selectedIndex is outside items, including when items is empty.
            value = field.items[field.selectedIndex].value
            label = field.label
            setOnSelectedCallback(object : SNSApplicantDataSelectionFieldView.Callback {
                override fun onItemSelected(item: FormField.SelectionField.Dropdown.Item) {
                    callback?.onItemSelected(field, item)
                }
            })
        }
        is FormField.SelectionField.Label -> {
            SNSSubtitle2TextView(context).apply {
                // Only the top padding changes to 12 dp; the other sides keep their current
                // padding.
                val vMargin = 12.dpToPx()
                setPadding(paddingLeft, vMargin, paddingRight, paddingBottom)
                text = field.text
            }
        }
    }.apply {
        tag = field
    }


private fun createDataFieldView(
    field: FormField.AddressFormField,
    context: Context,
    callback: FieldValueCallback?,
    resources: ApplicantResources,
    applicantData: ApplicantData,
    currentCountry: String?,
    prevValue: String?
): SNSApplicantDataBaseFieldView {

    // The calendar check comes before the name-based branch, so any calendar field gets a date
    // picker whatever its name.
    val itemView: SNSApplicantDataBaseFieldView = if (field.isCalendar) {
        SNSApplicantDataCalendarFieldView(context).apply {
            // only dates before yesterday can be picked
            setConstraints(CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.before(Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, -1)
            }.timeInMillis)).build())
            value = prevValue
        }
    } else {
        when (field.name) {
            FieldName.gender ->
                SNSApplicantDataSelectionFieldView(context).apply {
                    // Item ids are list positions ("0", "1", …). The shown value is the display
                    // name for the prevValue key, or empty if the key is unknown.
                    setItems(resources.genders.values.mapIndexed { i: Int, gender: String ->
                        FormField.SelectionField.Dropdown.Item(i.toString(), gender)
                    })
                    value = resources.genders[prevValue] ?: ""
                }
            FieldName.state ->
                SNSApplicantDataSelectionFieldView(context).apply {
                    // The state list depends on currentCountry; with no states for it, the
                    // dropdown is empty. prevValue is shown as given, with no map lookup.
                    setItems(resources.states[currentCountry]?.values?.mapIndexed { i: Int, state: String ->
                        FormField.SelectionField.Dropdown.Item(i.toString(), state)
                    } ?: emptyList())
                    value = prevValue
                }
            // No items are set here, so this dropdown starts empty.
            FieldName.stateOfBirth ->
                SNSApplicantDataSelectionFieldView(context).apply {
                    value = prevValue
                }
            // Nationality has no selection callback, unlike country and countryOfBirth below.
            FieldName.nationality ->
                SNSApplicantDataSelectionCountryFieldView(context).apply {
                    setItems(SNSCountryPicker.CountryItem.fromMap(resources.countries))
                    value = resources.countries[prevValue] ?: ""
                }
            FieldName.countryOfBirth ->
                SNSApplicantDataSelectionCountryFieldView(context).apply {
                    setItems(SNSCountryPicker.CountryItem.fromMap(resources.countries))
                    value = resources.countries[prevValue] ?: ""

                    // Forwards the pick so the caller learns that the country of birth changed.
                    setOnCountrySelectedCallback(object : SNSApplicantDataSelectionCountryFieldView.OnCountrySelectedCallBack {
                        override fun onCountrySelected(country: SNSCountryPicker.CountryItem) {
                            callback?.onCountrySelected(field, country)
                        }
                    })
                }
            FieldName.country ->
                SNSApplicantDataSelectionCountryFieldView(context).apply {
                    setItems(SNSCountryPicker.CountryItem.fromMap(resources.countries))
                    value = resources.countries[prevValue] ?: ""

                    // Forwards the pick so the caller learns that the address country changed.
                    setOnCountrySelectedCallback(object : SNSApplicantDataSelectionCountryFieldView.OnCountrySelectedCallBack {
                        override fun onCountrySelected(country: SNSCountryPicker.CountryItem) {
                            callback?.onCountrySelected(field, country)
                        }
                    })
                }
            FieldName.email ->
                SNSApplicantDataFieldView(context).apply {
                    value = prevValue
                    // Email input type, with no word capitalization.
                    editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
            FieldName.phone ->
                SNSApplicantDataPhoneFieldView(context).apply {
                    // prepare list with internal CountryItem type
                    val countryItems = resources.countries.entries.map {
                        // Each item is built from a key and display name pair of the countries
                        // map.
                        SNSCountryPicker.CountryItem(it.key, it.value)
                    }

                    resources.phoneInfo?.let { phoneInfo ->

                        if (countryItems.isNotEmpty()) {
                            // find phone code by value or country code
                            val default = countryItems.firstOrNull { it.code == phoneInfo.countries.entries.firstOrNull { prevValue?.startsWith("+" + (it.value.dialCode ?: "-1")) == true }?.key }
                                ?: currentCountry?.let { currentCountryCode -> countryItems.firstOrNull { it.code == currentCountryCode } }

                            // The kit is attached only when phoneInfo is present and the country
                            // list is not empty. Its validation results go to the callback, tagged
                            // with this field.
                            PhoneNumberKit(phoneInfo, field.name.value, object : PhoneNumberKit.ValidationListener {
                                override fun onValidate(isCompleted: Boolean, isValid: Boolean) {
                                    callback?.onValidate(field, isCompleted, isValid)
                                }
                            }).attachToInput(phoneInputLayout, countryItems, default)
                        }
                    }
                    // A null or empty prevValue leaves the input as the kit set it up, rather than
                    // clearing it.
                    if (!prevValue.isNullOrEmpty()) {
                        value = prevValue
                    }
                }
            // Name fields capitalize each word.
            FieldName.firstName,
            FieldName.lastName,
            FieldName.middleName -> {
                SNSApplicantDataFieldView(context).apply {
                    value = prevValue
                    editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                }
            }
            // Address and birthplace fields use the same word-capitalizing input type as names.
            FieldName.street,
            FieldName.subStreet,
            FieldName.town,
            FieldName.placeOfBirth,
            FieldName.postCode -> {
                SNSApplicantDataFieldView(context).apply {
                    value = prevValue
                    editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                }
            }
            // Legal name and tin use the same word-capitalizing input type.
            FieldName.legalName,
            FieldName.tin -> {
                SNSApplicantDataFieldView(context).apply {
                    value = prevValue
                    editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                }
            }
            else -> {
                // Any other name gets a plain text field with no input type changed.
                SNSApplicantDataFieldView(context).apply {
                    value = prevValue
                }
            }
        }
    }.apply {
        // This setup applies to every address view. formatRequired marks the label when the field
        // is required; a missing label becomes an empty string.
        label = applicantData.label?.formatRequired(context, field.isRequired) ?: ""
        tag = field
        hint = applicantData.hint
        example = applicantData.example
        // Every text change is reported with its field, so the caller can track edits.
        setTextChangedCallback {
            callback?.onValueChanged(field, it)
        }
        // Only fields that carry a validation rule get it bound to their edit text.
        field.validationRule?.let { validationRule ->
            QuestionnaireFieldView.bind(validationRule, editText)
        }
    }
    return itemView
}

/**
 * Turns shown text back into stored keys. With genders {"M" -> "Male"}, a view showing "Male"
 * yields "M", and unknown text yields "". Unknown state text is kept as typed instead.
 */
private fun buildApplicantData(view: SNSApplicantDataBaseFieldView, parent: ViewGroup?, resources: ApplicantResources): ApplicantData? =
    when {
        view.tag is FormField.AddressFormField -> {
            ApplicantData(
                field = view.tag as FormField.AddressFormField,
                value = when ((view.tag as FormField.AddressFormField).name) {
                    FieldName.gender -> resources.genders.entries.firstOrNull { (_, value) ->
                        value == view.value
                    }?.key ?: ""

                    FieldName.nationality, FieldName.country, FieldName.countryOfBirth ->
                        resources.countries.entries.firstOrNull { (_, value) -> value == view.value }?.key ?: ""

                    // Looks up the state key under the country currently selected in the sibling
                    // country view; with no match, the raw text is kept.
                    FieldName.state ->
                        resources.states[findCountryCode(parent, resources)]?.entries?.firstOrNull { (_, value) -> value == view.value }?.key
                            ?: view.value
                    FieldName.stateOfBirth ->
                        resources.states[findCountryOfBirthCode(parent, resources)]?.entries?.firstOrNull { (_, value) -> value == view.value }?.key
                            ?: view.value
                    else -> view.value
                }
            )
        }

        // Selection and static fields pass their shown value through unchanged.
        view.tag is FormField.SelectionField ->
            ApplicantData(
                field = view.tag as FormField.SelectionField,
                value = view.value
            )

        view.tag is FormField.StaticField ->
            ApplicantData(
                field = view.tag as FormField.StaticField,
                value = view.value
            )

        else -> null
    }

/**
 * The sequence is lazy, so it reads the views again each time it is iterated. Children that are
 * not SNSApplicantDataBaseFieldView are skipped. This group acts as the parent in which state
 * lookups find the country views.
 */
fun ViewGroup.applicantDataSequence(resources: ApplicantResources): Sequence<ApplicantData> =
    children.mapNotNull {
        if (it is SNSApplicantDataBaseFieldView) {
            applicantDataOf(it, this, resources)
        } else {
            null
        }
    }

/**
 * Creates the input [View] for [field]
 */
fun createView(
    field: FormField,
    context: Context,
    callback: FieldValueCallback?,
    resources: ApplicantResources,
    applicantData: ApplicantData,
    currentCountry: String?,
    prevValue: String?,
): View = when (field) {
    is FormField.AddressFormField ->
        createDataFieldView(
            field = field,
            context = context,
            callback = callback,
            resources = resources,
            applicantData = applicantData,
            currentCountry = currentCountry,
            prevValue = prevValue
        )

    is FormField.StaticField -> createStaticFieldView(
        field = field,
        context = context,
        applicantData = applicantData,
        prevValue = prevValue
    )

    is FormField.SelectionField ->
        createSelectionView(
            field = field,
            context = context,
            callback = callback
        )
}

/**
 * Static fields get a plain text field with no text-change callback and no input type set, so
 * their edits are not reported.
 */
private fun createStaticFieldView(
    field: FormField.StaticField,
    context: Context,
    applicantData: ApplicantData,
    prevValue: String?
) = SNSApplicantDataFieldView(context).apply {
    label = applicantData.label?.formatRequired(context, field.isRequired) ?: ""
    tag = field
    hint = applicantData.hint
    value = prevValue
    example = applicantData.example
}
