package app.localization

/** What the server answers when the app is opened. */
interface OpenAppResult
