package tormevan.core.data.app

/** The body of user/localization for one language. */
class LocalizationResponse
