/*
 * Declares a view model that holds a public document repository and a private verification store,
 * with no behavior of its own.
 */
package tormevan.app.ui.screens.registration.uploadid

import androidx.lifecycle.ViewModel
import app.data.localization.RiderAppRepositoryImpl
import app.usecases.payment.VerificationStore

class UploadIdViewModel(
  val documentRepository: RiderAppRepositoryImpl,
  private val mediaReader: VerificationStore
)
  : ViewModel()
