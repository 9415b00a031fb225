package tormevan.core.database

import k6.n_2
import localization.LocalizationDao

abstract class AppDatabase : n_2() {
        /**
         * Abstract, so a concrete subclass of this database must supply the LocalizationDao.
         */
        abstract fun getDao(): LocalizationDao}
