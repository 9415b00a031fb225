package tormevan.core.ui.permissions

private class PermissionResultHandler(
    private val state: PermissionState,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit,
    private val onResult: (Boolean) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        // Read before `setGranted` so a change from granted to not granted can be detected.
        val wasGranted = state.isGranted()
        state.setGranted(granted)
        state.resultReceived.value = true
        if (granted) {
            onGranted()
        } else if (wasGranted && !state.isGranted()) {
            onDenied()
        }
        onResult(granted)
    }
}
