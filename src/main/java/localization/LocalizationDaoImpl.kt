package localization

import androidx.room.RoomDatabase

/**
 * Keeps the translations in the table LocalizationEntity, one row per text (`key`, `text`), as the
 * DAO Room would generate for it (no annotation processor runs in this build).
 */
class LocalizationDaoImpl(private val database: RoomDatabase) : LocalizationDao {

    override fun getTranslations(): Map<String, String> =
        database.query("SELECT `key`, `text` FROM `LocalizationEntity`", null).use { cursor ->
            buildMap { while (cursor.moveToNext()) put(cursor.getString(0), cursor.getString(1)) }
        }

    override fun replaceTranslations(translations: Map<String, String>) = database.runInTransaction {
        val db = database.openHelper.writableDatabase
        db.execSQL("DELETE FROM `LocalizationEntity`")
        for ((key, text) in translations) {
            db.execSQL("INSERT INTO `LocalizationEntity` (`key`, `text`) VALUES (?, ?)", arrayOf(key, text))
        }
    }
}
