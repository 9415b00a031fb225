package com.ixrevan.sns.geo.presentation

import android.view.View
import com.ixrevan.sns.core.data.model.FormField
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The geolocation step's presenter (the class keeps the name its click listeners in app.geo
 * import). The step first asks the applicant to share the device's location (the prompt) and
 * else takes the address typed into its form. Kind 0 of each listener is the form's button,
 * kind 1 the prompt's: [k] sends the form, [l] returns from it to the prompt, [j] asks for the
 * location and [h] opens the form.
 */
@Suppress("ClassName")
class c_2(fields: List<FormField.AddressFormField>, private val requiredError: CharSequence?) {

    /** What the step shows: the prompt or the form with its [items]. */
    data class State(val prompt: Boolean, val items: List<LocationItem>)

    /** What the step asks its host to do. */
    sealed class Event {
        /** Read the device's location (the host asks for the permission first). */
        object RequestLocation : Event()

        /** The address typed, every field filled. */
        data class Submit(val address: List<AddressField>) : Event()
    }

    private val mutableState = MutableStateFlow(
        State(prompt = true, items = fields.map { LocationItem(it, null, it.name.value, null, null) })
    )
    private val mutableEvents = MutableSharedFlow<Event>(extraBufferCapacity = 1)

    val state: StateFlow<State> = mutableState
    val events: SharedFlow<Event> = mutableEvents

    /** The form's input: [value] is now the text of [field]; its error clears. */
    fun onValueChanged(field: FormField.AddressFormField, value: CharSequence?) {
        mutableState.value = mutableState.value.let { state ->
            state.copy(items = state.items.map { if (it.field == field) it.copy(value = value, error = null) else it })
        }
    }

    /** Sends the address when every field holds text; else marks the empty ones. */
    private fun submit() {
        val items = mutableState.value.items
        if (items.any { it.value.isNullOrBlank() }) {
            mutableState.value = mutableState.value.copy(
                items = items.map { if (it.value.isNullOrBlank()) it.copy(error = requiredError) else it }
            )
            return
        }
        mutableEvents.tryEmit(Event.Submit(items.map { AddressField(it.field as FormField.AddressFormField, it.value.toString()) }))
    }

    companion object {
        @JvmStatic
        fun k(presenter: c_2, view: View) = presenter.submit()

        @JvmStatic
        fun l(presenter: c_2, view: View) {
            presenter.mutableState.value = presenter.mutableState.value.copy(prompt = true)
        }

        @JvmStatic
        fun j(presenter: c_2, view: View) {
            presenter.mutableEvents.tryEmit(Event.RequestLocation)
        }

        @JvmStatic
        fun h(presenter: c_2, view: View) {
            presenter.mutableState.value = presenter.mutableState.value.copy(prompt = false)
        }
    }
}
