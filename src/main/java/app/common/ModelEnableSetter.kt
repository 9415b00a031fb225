/*
 * Applied to a NavOptionsBuilder, sets its enabled flag to true.
 */
package app.common

import app.navigation.NavOptionsBuilder

val modelEnableSetter: NavOptionsBuilder.() -> Unit = { enabled = true }
