/*
 * Binds a phone-number question to an input layout driven by a PhoneNumberKit. The kit is created
 * in init only when the field state carries a config. Country items come from the state's country
 * map and are preselected by currentCountryKey. Typing notifies onUpdateItem and clears the error,
 * and validate checks presence and validity and sets the step state. fillQuestionnaire writes the
 * whitespace-free text only when the kit judges it valid. bind reloads a stored number, picks the
 * country whose dial code it contains, reattaches the kit and sets the text, and detach releases
 * the kit.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.ixrevan.sns.core.common.formatRequired
import com.ixrevan.sns.core.common.fromHtml
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.core.data.listener.SNSCountryPicker
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireMapper
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.autocompletePhone.PhoneNumberKit
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem
import kotlinx.android.extensions.LayoutContainer

internal class PhoneFieldViewHolder(
    private val strings: Map<String, String>,
    val field: QuestionnaireItem.Phone,
    override val containerView: View,
    onLinkClicked: (url: String) -> Unit,
    onUpdateItem: ((QuestionnaireItem) -> Unit)?
) : LayoutContainer, ItemBinding, ContainerHolder, DataRepositoryImpl {

    private val holder: PhoneFieldHolder = PhoneFieldHolder(containerView)
    /**
     * Stays null when the field state has no config. Then purePhoneNumber is empty, the validity
     * error is skipped and fillQuestionnaire writes an empty string.
     */
    private var phoneNumberKit: PhoneNumberKit? = null

    /**
     * Rebuilt on every read from the state's country map, and a missing state or map gives an
     * empty list.
     */
    private val countryItems: List<SNSCountryPicker.CountryItem>
        get() = SNSCountryPicker.CountryItem.fromMap(this.field.state?.countryResult?.countries ?: emptyMap())

    /**
     * Returns null when there is no state, no current key or no item whose code equals that key.
     */
    private fun findSelectedCountry(): SNSCountryPicker.CountryItem? {
        val currentCountryKey = field.state?.countryResult?.currentCountryKey
        return countryItems.find { it.code == currentCountryKey }
    }

    // Entered text without whitespace; "null" when there is no input text
    private val cleanedInput: String
        get() = holder.inputLayout?.editText?.text?.let {
            val buffer = StringBuilder()
            for (i in 0 until it.length) {
                val char = it[i]
                if (char.isWhitespace()) continue
                buffer.append(char)
            }
            buffer
        }.toString()

    override val fieldCode: String?
        get() = this.field.code

    override val answer: String?
        get() = this.field.question.answer

    override fun fillQuestionnaire(questionnaire: Questionnaire?): Questionnaire? {
        // A missing kit or invalid input writes an empty string rather than the typed text. For
        // example, input judged invalid by the kit yields "".
        val phone = if (phoneNumberKit?.isValid() == true) cleanedInput else ""
        return QuestionnaireMapper.map(
            questionnaire = questionnaire,
            fieldCode = field.code,
            fillBy = field.question.answer,
            fillWith = phone
        )
    }

    override fun validate(): Boolean {
        holder.inputLayout?.error =
            getErrorMessage(field.question.required, purePhoneNumber)

        // By precedence this reads (required and blank) or an error is set. So a required blank
        // number fails even if the strings map lacks the message key and the error is empty.
        val isError = field.question.required == true
                && purePhoneNumber.isBlank()
                || !holder.inputLayout?.error.isNullOrEmpty()

        // The step state mirrors the result, REJECTED on error and INIT otherwise, so a fixed
        // field drops its rejected look on the next validation.
        holder.inputLayout?.setSnsStepState(
            if (isError) SNSStepState.REJECTED else SNSStepState.INIT
        )

        return !isError
    }

    override fun detach() {
        phoneNumberKit?.detach(containerView.context)
    }

    /**
     * The required check comes first, so a blank required number never gets the not-valid message.
     * A blank optional number gets no error at all, and a missing strings key yields "".
     */
    private fun getErrorMessage(
        isRequired: Boolean?,
        purePhone: String
    ): String {
        return if (isRequired == true && purePhone.isBlank())
            strings["sns_quiestionnaire_field_isRequired"] ?: ""
        else if (phoneNumberKit != null && !phoneNumberKit!!.isValid() && !purePhone.isBlank()
        )
            strings["sns_quiestionnaire_field_isNotValid"] ?: ""
        else ""
    }

    private class PhoneFieldTextWatcher(
        private val onUpdate: ((QuestionnaireItem) -> Unit)?,
        private val owner: PhoneFieldViewHolder
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // The field object is reported, not the typed text; the caller reads values back
            // through this holder.
            onUpdate?.invoke(owner.field)
            owner.holder.inputLayout?.error = null
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    init {
        holder.titleView?.apply {
            text = field.question.title
                ?.fromHtml(context)
                ?.formatRequired(context, field.isRequired)
            handleUrlClicks(onLinkClicked)
        }

        holder.inputLayout?.apply {
            val selectedCountry: SNSCountryPicker.CountryItem? = findSelectedCountry()
            // The stored answer is handed to the kit as its starting value, together with the
            // preselected country.
            field.state?.config?.let { config ->
                phoneNumberKit = PhoneNumberKit(config, field.question.answer).also {
                    it.attachToInput(this, countryItems, selectedCountry)
                }
            }
        }

        holder.descriptionView?.apply {
            text = field.question.description?.fromHtml(context)
            handleUrlClicks(onLinkClicked)
            visibility = if (!field.question.description.isNullOrBlank()) View.VISIBLE else View.GONE
        }

        holder.inputLayout?.editText?.apply {
            hint = field.question.hint
        }

        // Sets a phone keyboard for input.
        holder.inputLayout?.editText?.inputType = InputType.TYPE_CLASS_PHONE

        holder.inputLayout?.editText?.addTextChangedListener(
            PhoneFieldTextWatcher(onUpdateItem, this)
        )
    }

    override fun bind(newQuestionnaire: Questionnaire?) {

        val countriesList = countryItems
        val phoneNumber = QuestionnaireMapper.findValue(
            newQuestionnaire,
            field.code,
            field.question.answer
        )
        // The first config entry whose dial code appears as "+code" anywhere in the number wins.
        // For example, "+44 20..." matches dial code 44. When several codes match, entry order
        // decides, and a missing dial code becomes "-1".
        val nextEntry = field.state?.config?.countries?.entries?.firstOrNull { (_, countryDetails) ->
            val code = countryDetails.dialCode ?: "-1"
            phoneNumber?.contains("+${code}") == true
        }

        // Falls back to the state's current country when no dial code matches or the matched key
        // has no country item.
        val selectedCountryItem: SNSCountryPicker.CountryItem? = nextEntry?.let { newCountry ->
            countriesList.firstOrNull { countryItem -> countryItem.code == newCountry.key }
        } ?: findSelectedCountry()

        holder.inputLayout?.let {
            phoneNumberKit?.attachToInput(it, countriesList, selectedCountryItem)
        }

        // setText fires PhoneFieldTextWatcher, so binding also calls onUpdateItem and clears any
        // error.
        holder.inputLayout?.editText?.setText(phoneNumber)
    }

    /**
     * Empty when no kit exists.
     */
    private val purePhoneNumber: String
        get() = phoneNumberKit?.getPurePhoneNumber().orEmpty()
}
