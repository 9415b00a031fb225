package com.ixrevan.sns.presentation.utils

import android.text.InputFilter
import android.widget.EditText
import com.ixrevan.sns.core.data.model.ValidationRule

/**
 * Binds a field's [ValidationRule] to its input.
 */
internal object QuestionnaireFieldView {
    /**
     * A length rule keeps the input to that many characters; the file rules do not concern typed
     * text and leave it as it is.
     */
    fun bind(rule: ValidationRule, editText: EditText?) {
        if (editText == null || rule !is ValidationRule.Length) return
        editText.filters = editText.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() +
            InputFilter.LengthFilter(rule.length)
    }
}
