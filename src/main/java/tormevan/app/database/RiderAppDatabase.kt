/*
 * Declares the app's database as an abstract subclass that exposes DAOs for support items and
 * zones.
 */
package tormevan.app.database

import tormevan.core.database.AppDatabase
import app.support.data.SupportItemDao
import app.data.zone.ZoneDao

abstract class RiderAppDatabase : AppDatabase() {
    abstract fun supportItemDao(): SupportItemDao


    abstract fun zoneDao(): ZoneDao

}
