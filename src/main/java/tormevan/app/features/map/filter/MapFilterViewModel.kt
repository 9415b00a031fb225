package tormevan.app.features.map.filter

import app.base.BaseViewModel

/**
 * Holds no state of its own. The dialog uses its inherited localization and passes it to the
 * adapter.
 */
class MapFilterViewModel : BaseViewModel() {
}
