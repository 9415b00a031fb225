package tormevan.app.ui.screens.addoninfo

import androidx.lifecycle.f1_2
import androidx.lifecycle.w0_2
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.Navigator
import app.flow.q_2
import c8.n_2
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.stateIn
import app.state.g_2
import kotlinx.coroutines.flow.SharingStarted

class AddonInfoViewModel(
    savedStateHandle: w0_2,
    private val userPreferences: RiderAppRepositoryImpl,
    private val tracker: Navigator,
) : f1_2() {
    val args: AddonInfoArgs

    init {
        // The args arrive as an encoded string under this key. A missing key fails construction of
        // the view model.
        val encodedArgs = savedStateHandle.b<String>("argumentPlaceholder")

        if (encodedArgs == null) {
            throw Throwable("argumentPlaceholder not set")
        }
        val moshi = Moshi.Builder()
        args = bb.d_2.c(moshi, AddonInfoArgs::class.java, q_2.g(encodedArgs))
    }

    /**
     * The selection is stored through savedStateHandle and seeded from args.selected.
     */
    private var _selected: Boolean by g_2.a(savedStateHandle) { unnamed.c_2.E(args.selected) }
    /**
     * Observers see false until the flow delivers the stored selection.
     */
    val selectedFlow = unnamed.c_2.H { _selected }.stateIn(n_2.q(this),
            SharingStarted.WhileSubscribed(5000L), false)
}
