package base

import androidx.navigation.NavDirections
import app.base.BaseViewModel

/** Sends [directions] to the fragment graph through the view model's navigation channel. */
fun BaseViewModel.launchNavigate(directions: NavDirections) = navigate(directions)
