package camera

import kotlinx.coroutines.flow.StateFlow

/** What the scan screen's camera preview shows: the torch on or off. */
data class CameraState(val isTorchOn: Boolean = false)

/** The scan screen's camera, as its view model hands it to the preview. */
class Camera(val state: StateFlow<CameraState>)

/** Whether the scan screen offers the flashlight button. */
class Flashlight(val isAvailable: Boolean)
