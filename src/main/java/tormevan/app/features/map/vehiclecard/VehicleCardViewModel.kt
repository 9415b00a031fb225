package tormevan.app.features.map.vehiclecard

import app.base.BaseViewModel
import app.data.localization.RiderSettingsRepository
import app.ui.navigation.Navigator
import app.usecases.NetworkRequestRunner
import app.usecases.payment.RentalLocationSource
import app.usecases.payment.SidebarSettings
import tormevan.app.location.RiderLocationObserver
import vehicle.VehicleRepository

/**
 * Only gathers dependencies for BaseViewModel; each is a public read-only property that code
 * outside the class can reach.
 */
class VehicleCardViewModel(
    val vehicleRepository: VehicleRepository,
    val riderLocationObserver: RiderLocationObserver,
    val riderSettingsRepository: RiderSettingsRepository,
    val navigator2: Navigator,
    val dataResult: SidebarSettings,
    val repositoryRequest: RentalLocationSource,
    val networkRequestRunner: NetworkRequestRunner
) : BaseViewModel()
