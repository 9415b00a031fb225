/*
 * Tutorial screen arguments holding the control flow name; Moshi generates its JSON adapter.
 */
package tormevan.app.ui.screens.tutorial

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialArgs(val controlFlow: String)
