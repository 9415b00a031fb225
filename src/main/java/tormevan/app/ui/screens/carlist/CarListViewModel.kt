package tormevan.app.ui.screens.carlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.navigation.Navigator
import app.rent.RentRepository
import routing.decodeArgument
import app.usecases.NetworkRequestRunner

class CarListViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    private val repository: NetworkRequestRunner,
    private val tracker: RentRepository,
) : ViewModel() {

    var loadJob: Job? = null

    /**
     * The arguments are decoded once, at construction; if "argumentPlaceholder" is missing from
     * the saved state, creating this ViewModel throws.
     */
    val args: CarListArgs? = Moshi.Builder().build()
        .adapter(CarListArgs::class.java)
        .fromJson(
            decodeArgument(
                savedStateHandle.get<String>("argumentPlaceholder")
                    ?: throw Throwable("argumentPlaceholder not set")
            )
        )

    private val _state = MutableStateFlow<CarListContentState?>(null)
    val state = _state.asStateFlow()
}
