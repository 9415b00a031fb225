package app.data.localization

import tormevan.app.data.app.Language

/**
 * Gets the list of languages
 */
public suspend inline fun RiderAppRepository.getLanguagesSuspend(): List<Language> =
    this.api.getLanguages()
