package localization

import androidx.room.Dao

/** Room access to the stored translations; the database hands it out through getDao(). */
@Dao
interface LocalizationDao
