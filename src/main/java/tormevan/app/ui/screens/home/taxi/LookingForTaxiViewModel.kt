/*
 * Declares an Android ViewModel that only holds the navigator it is given.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.lifecycle.ViewModel
import app.ui.navigation.Navigator

class LookingForTaxiViewModel(
    val navigator: Navigator
) : ViewModel()
