/*
 * Closes the dialog by popping the back stack up to homeRoute.
 */
package tormevan.app.ui.screens.calendar

import app.ui.navigation.NavigationCommand

class DismissRequestRef(private val model: CalendarViewModel) : () -> Unit {
    override operator fun invoke() {
        model.navigation().navigate(NavigationCommand.PopBackStackUpTo("homeRoute")) }}
