package localization

import androidx.room.Dao

/**
 * Room access to the stored translations, the texts of the app's language by dotted key, kept
 * across starts; the database hands it out through getDao().
 */
@Dao
interface LocalizationDao {
    /** The stored texts by key (none before the first load). */
    fun getTranslations(): Map<String, String>

    /** Replaces the stored texts with [translations], in one transaction. */
    fun replaceTranslations(translations: Map<String, String>)
}
