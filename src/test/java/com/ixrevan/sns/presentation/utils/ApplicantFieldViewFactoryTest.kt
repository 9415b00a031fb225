/*
 * Creates applicant data field views with createView and adds them to one LinearLayout. The
 * resources map country, gender and state keys to shown names, and "USA" is passed as the form's
 * country. applicantDataSequence then reads the form back, and values() keys each value by field
 * name. The test checks that country, gender and plain text fields get their own view classes, and
 * that names shown in the views go back as their keys. A state is looked up in whichever country
 * is shown at read time.
 */
package com.ixrevan.sns.presentation.utils

import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.data.model.FormField
import com.ixrevan.sns.core.widget.SNSApplicantDataBaseFieldView
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView
import com.ixrevan.sns.core.widget.SNSApplicantDataSelectionCountryFieldView
import com.ixrevan.sns.core.widget.SNSApplicantDataSelectionFieldView
import com.ixrevan.sns.domain.ApplicantData
import com.ixrevan.sns.domain.ApplicantResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The applicant data form shows names and hands back the keys they stand for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApplicantFieldViewFactoryTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), dunaroll.app.R.style.Theme_Rider)
    private val resources = ApplicantResources(
        countries = mapOf("DEU" to "Germany", "USA" to "United States"),
        genders = mapOf("M" to "Male", "F" to "Female"),
        states = mapOf("USA" to mapOf("CA" to "California", "NY" to "New York")),
    )
    private val form = LinearLayout(context)

    /**
     * Each call appends to form, so applicantDataSequence sees the fields in the order they were
     * added.
     */
    private fun add(field: FormField, prevValue: String?) =
        createView(field, context, null, resources, ApplicantData(field, null, label = "label"), "USA", prevValue)
            .also { form.addView(it) }

    /**
     * An AddressFormField is keyed by its name's value and a StaticField by its name, and the
     * assertion expects no entry for the Label.
     */
    private fun values() = form.applicantDataSequence(resources).associate {
        ((it.field as? FormField.AddressFormField)?.name?.value ?: (it.field as? FormField.StaticField)?.name) to it.value
    }

    @Test
    fun namesShownAreSentAsKeys() {
        // The previous value is the key "USA", while the view shows its name "United States".
        val country = add(FormField.AddressFormField(FieldName.country), "USA")
        val gender = add(FormField.AddressFormField(FieldName.gender), "F")
        // The state is given by name, and it is read back as "NY" from the USA states, since USA
        // is the country shown.
        add(FormField.AddressFormField(FieldName.state), "New York")
        val name = add(FormField.AddressFormField(FieldName.firstName), "Ada")
        add(FormField.StaticField("employer"), "ACME")
        add(FormField.SelectionField.Label("Address"), null)

        assertTrue(country is SNSApplicantDataSelectionCountryFieldView)
        assertTrue(gender is SNSApplicantDataSelectionFieldView)
        // An exact class check, since selection views may be subclasses of the plain field view.
        assertEquals(SNSApplicantDataFieldView::class.java, name.javaClass)
        assertEquals("United States", (country as SNSApplicantDataBaseFieldView).value)
        assertEquals("Female", (gender as SNSApplicantDataBaseFieldView).value)
        assertEquals(
            mapOf("country" to "USA", "gender" to "F", "state" to "NY", "firstName" to "Ada", "employer" to "ACME"),
            values(),
        )

        // The state is looked up in the country now shown; a state it lacks is sent as shown.
        country.value = "Germany"
        // The country is set by its shown name and read back as its key, DEU.
        assertEquals("DEU", values()["country"])
        assertEquals("New York", values()["state"])
    }
}
