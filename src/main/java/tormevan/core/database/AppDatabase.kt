/*
 * Room database base class that exposes a LocalizationDao through getDao.
 */
package tormevan.core.database

import androidx.room.RoomDatabase
import localization.LocalizationDao

abstract class AppDatabase : RoomDatabase() {
        abstract fun getDao(): LocalizationDao}
