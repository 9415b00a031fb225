package tormevan.core.data.app

import app.localization.OpenAppResult

/** The body of user/open/app, read as the open-app result. */
class OpenAppImpl : OpenAppResult
