package tormevan.app.ui.screens.scanid

import java.io.File

/** A scanned document image waiting to be uploaded; the view model only queues them so far. */
class UploadDocumentRequest(val image: File)
