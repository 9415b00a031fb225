package app.navigation2

import app.ui.navigation.NavigationCommand

/** Opens the country list (chooseCountryRoute); the pick goes back to the opener's registration view model. */
val ChooseCountryRoute = NavigationCommand.NavigateTo("chooseCountryRoute", null)
