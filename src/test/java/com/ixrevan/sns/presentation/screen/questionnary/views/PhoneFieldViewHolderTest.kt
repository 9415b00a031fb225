/*
 * Builds the views that PhoneFieldViewHolder finds by id, a sns_title TextView and a sns_data_text
 * TextInputLayout, under a Material theme. The phone item's PhoneNumberKit config knows US with
 * dial code 1 and DE with 49, and US is the preselected country. bind fills the input from a
 * questionnaire answer, and validate checks the text typed or bound. fillQuestionnaire writes the
 * number back as a plus sign followed by digits, or as an empty string when the number is not
 * valid. Each test gets a new view tree and holder.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.internal.R
import com.ixrevan.sns.core.data.model.SdkConfig
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.getAnswer
import com.ixrevan.sns.core.domain.CountryResultData
import com.ixrevan.sns.core.widget.autocompletePhone.PhoneNumberKit
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A phone question keeps only a number whose digits fit its country's dial code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneFieldViewHolderTest {
    /**
     * TextInputLayout needs a MaterialComponents theme, so the application context is wrapped in
     * one.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
    )
    private val input = TextInputLayout(context).apply {
        id = R.id.sns_data_text
        addView(TextInputEditText(context))
    }
    private val view = LinearLayout(context).apply {
        addView(TextView(context).apply { id = R.id.sns_title })
        addView(input)
    }
    /**
     * The answer is kept under group "contacts" and question id "phone", and the question is
     * required.
     */
    private val item = QuestionnaireItem.Phone(
        "contacts",
        QuestionnaireItem.Question(id = "phone", title = "Phone", required = true),
        QuestionnaireItem.PhoneState(
            PhoneNumberKit.Config(mapOf("US" to PhoneNumberKit.Country("1"), "DE" to PhoneNumberKit.Country("49"))),
            CountryResultData(SdkConfig(), mapOf("US" to "United States", "DE" to "Germany"), null, "US"),
        ),
    )
    private val strings = mapOf("sns_quiestionnaire_field_isNotValid" to "not valid")
    private val holder = PhoneFieldViewHolder(strings, item, view, {}, null)
    private val empty = Questionnaire("q1")

    @Test
    fun validNumberOfPickedOrOtherCountryIsKept() {
        // "+1 202 555 0100" validates and is stored as "+12025550100", with the spaces dropped.
        holder.bind(empty.copy(fields = mapOf("contacts" to mapOf("phone" to "+1 202 555 0100"))))
        assertTrue(holder.validate())
        assertEquals("+12025550100", holder.fillQuestionnaire(empty)!!.getAnswer("contacts", "phone"))

        // A DE number is accepted even though US is preselected, since 49 is a dial code in the
        // config.
        input.editText!!.setText("+49 30 1234567")
        assertTrue(holder.validate())
        assertEquals("+49301234567", holder.fillQuestionnaire(empty)!!.getAnswer("contacts", "phone"))
    }

    @Test
    fun shortOrUnknownNumberIsRefused() {
        // Before any bind the input already shows "+1", the dial code of the preselected US.
        assertEquals("+1", input.editText!!.text.toString())
        // "+1 20" has too few digits, so validate fails, the input shows "not valid", and the
        // stored answer is an empty string.
        input.editText!!.setText("+1 20")
        assertFalse(holder.validate())
        assertEquals("not valid", input.error)
        assertEquals("", holder.fillQuestionnaire(empty)!!.getAnswer("contacts", "phone"))

        // 7 is no dial code in the config, so the number is refused.
        input.editText!!.setText("+7 912 345 6789")
        assertFalse(holder.validate())
    }
}
