/*
 * Binds a dropdown question to a text input that cannot be typed into. Clicks, the end icon and
 * focus gain all call onViewClicked, which leaves the choice of option to the caller, and the
 * caller reports back through selectItem. The chosen option is kept in selectedItem, and
 * fillQuestionnaire writes its value. bind restores a stored answer by matching an option's value
 * and showing its label, and validate takes its message from QuestionnaireUtils.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.view.View
import com.ixrevan.log.LogManager
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.common.CoreConfig
import com.ixrevan.sns.core.common.formatRequired
import com.ixrevan.sns.core.common.fromHtml
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireMapper
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireOption
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireUtils
import kotlinx.android.extensions.LayoutContainer
import logging.d

internal class SelectDropdownViewHolder(
    private val strings: Map<String, String>,
    private val field: QuestionnaireItem.Dropdown,
    override val containerView: View,
    onLinkClicked: (url: String) -> Unit,
    private val onUpdate: ((QuestionnaireItem) -> Unit)?,
    onViewClicked: ((QuestionnaireItem.Dropdown) -> Unit)?

) : LayoutContainer, ItemBinding, ContainerHolder, ItemSelector {

    private val holder: SelectFieldHolder = SelectFieldHolder(containerView)
    /**
     * Set only by selectItem or by bind when a stored answer matches an option.
     */
    private var selectedItem: QuestionnaireOption? = null

    override val fieldCode: String?
        get() = this.field.code

    override fun fillQuestionnaire(questionnaire: Questionnaire?): Questionnaire? {
        LogManager.d(logTag(this), "SNSSelectDropdownViewHolder: update")
        // Null until selectItem picks an option or bind finds an option matching the stored
        // answer.
        val selectedOption = selectedItem
        // Without an edit text the questionnaire is returned unchanged. With no selection, null is
        // passed as the value to fill with.
        return if (holder.inputLayout?.editText != null) {
            QuestionnaireMapper.map(
                questionnaire = questionnaire,
                fieldCode = field.code,
                fillBy = field.question.answer,
                fillWith = selectedOption?.value
            )
        } else {
            questionnaire
        }
    }

    override val answer: String?
        get() = this.field.question.answer

    init {
        holder.titleView?.apply {
            text = field.question.title
                ?.fromHtml(context)
                ?.formatRequired(context, field.isRequired)
            handleUrlClicks(onLinkClicked)
        }

        holder.descriptionView?.apply {
            text = field.question.description?.fromHtml(context)
            handleUrlClicks(onLinkClicked)
            visibility = if (!field.question.description.isNullOrBlank()) View.VISIBLE else View.GONE
        }

        holder.inputLayout?.apply {
            editText?.hint = field.question.hint
            setEndIconDrawable(
                CoreConfig.iconHandler.onResolveIcon(
                    containerView.context,
                    SNSIconHandler.SNSCommonIcons.MORE.imageName
                )
            )

            // The end icon, a click on the text and focus gain all open the same picker, so focus
            // reached without a tap still opens it.
            setEndIconOnClickListener {
                onViewClicked?.invoke(field)
            }

            editText?.setOnClickListener {
                onViewClicked?.invoke(field)
            }

            editText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    onViewClicked?.invoke(field)
                }
            }

            // With no key listener, typing does nothing, so the text changes only through
            // selectItem or bind.
            editText?.keyListener = null
        }
    }

    /**
     * Does nothing when options are null or the index is out of range. For example, with three
     * options, index 3 or -1 is ignored.
     */
    override fun selectItem(index: Int) {
        val options = field.question.options ?: return
        if (index in 0..options.lastIndex) {
            selectedItem = options[index]
            // Shows the option's toString() text in the field.
            holder.inputLayout?.editText?.setText(selectedItem?.toString())
            LogManager.d(logTag(this), "SNSSelectDropdownViewHolder: selected - $selectedItem")
            // The caller is notified only after the selection and the displayed text are updated.
            onUpdate?.invoke(field)
        }
    }

    override fun validate(): Boolean {
        holder.inputLayout?.apply {
            // The message is computed from the displayed text, not from selectedItem.
            error = QuestionnaireUtils.getErrorMessage(
                field = field,
                strings = strings,
                answer = holder.inputLayout?.editText?.text?.toString()
            )
        }
        // An error counts only for required fields. An optional field with a message still passes,
        // though the message stays shown.
        val isError = (field.question.required == true &&
                holder.inputLayout?.error.isNullOrEmpty().not())

        holder.inputLayout?.setSnsStepState(
            if (isError) SNSStepState.REJECTED else SNSStepState.INIT
        )
        return isError.not()
    }

    override fun bind(newQuestionnaire: Questionnaire?) {
        // Without an edit text nothing is restored.
        val editText = holder.inputLayout?.editText ?: return

        val answer = QuestionnaireMapper.findValue(
            newQuestionnaire,
            field.code,
            field.question.answer
        )
        // If no option's value equals the found answer, selectedItem and the shown text keep their
        // earlier state.
        field.question.options
            ?.find { it.value == answer }
            ?.let {
                selectedItem = it
                editText.setText(it.label)
            }
    }
}
