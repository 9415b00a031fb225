package tormevan.app.ui.screens.scanid

/** A one-off event the scan-id view model sends to its screen through eventFlow; none is sent yet. */
sealed interface ScanIdViewEvent
