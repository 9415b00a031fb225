/*
 * A ViewModel that only holds a RiderAppRepositoryImpl and adds no state or actions.
 */
package tormevan.app.ui.screens.login.error

import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl

class RegisterViewModel(
    val repository: RiderAppRepositoryImpl
) : ViewModel() {

}
