/*
 * Builds the Room database behind RiderAppDatabase. It creates the three tables on first open,
 * records the schema hash that Room checks on later opens, and hands out one DAO instance per
 * kind. The open helper comes from the factory in the DatabaseConfiguration, and RoomOpenHelper
 * drives create, destructive migration and open through the delegate. onOpen stores the database
 * and starts invalidation tracking before the registered callbacks run. The DAOs receive this
 * object and share its connection, transactions and invalidation tracker.
 */
package tormevan.app.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.zone.ZoneDao
import app.data.zone.ZoneDaoImpl
import app.support.data.SupportItemDao
import app.support.data.SupportScreenItemDaoImpl
import app.typeinfo.IntegerListTypeHolder
import app.typeinfo.KeyHolder
import app.typeinfo.ProviderHolder
import app.typeinfo.StringListTypeHolder
import app.typeinfo.ValueHolder
import localization.LocalizationDao
import localization.LocalizationDaoImpl

/**
 * The implementation Room.databaseBuilder loads for RiderAppDatabase (what Room's annotation
 * processor would generate; none runs in this build). Its tables are those ZoneDaoImpl,
 * SupportScreenItemDaoImpl and LocalizationDaoImpl read and write, with their JSON columns as text;
 * the five converters the builder is given are the ones the first two DAOs ask getTypeConverter for.
 */
class RiderAppDatabase_Impl : RiderAppDatabase() {
    /**
     * Volatile for the double-checked creation in zoneDao(); supportItemDao below works the same
     * way.
     */
    @Volatile
    private var zoneDao: ZoneDao? = null

    @Volatile
    private var supportItemDao: SupportItemDao? = null

    /**
     * Kotlin's default lazy is synchronized, so at most one LocalizationDaoImpl is built.
     */
    private val localizationDao: LocalizationDao by lazy { LocalizationDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Room compares VERSION with the version stored in the database file; a mismatch needs a
        // migration or a destructive fallback set on the builder.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ZoneEntity` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, " +
                        "`area` TEXT NOT NULL, `color` TEXT, `priority` INTEGER NOT NULL, `vehicleTypes` TEXT NOT NULL, " +
                        "`workHours` TEXT NOT NULL, `timezone` TEXT NOT NULL, `badge` TEXT, `data` TEXT, PRIMARY KEY(`id`))"
                )
                // SQLite assigns the id when an insert leaves it null.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `SupportScreenItemEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`flow` TEXT NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `iconTint` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, `data` TEXT, `language` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `LocalizationEntity` (`key` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`key`))"
                )
                // Room keeps the schema identity in row 42 of room_master_table. INSERT OR REPLACE
                // keeps that single row current, and RoomOpenHelper reads it back on each open to
                // detect a schema change.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `ZoneEntity`")
                db.execSQL("DROP TABLE IF EXISTS `SupportScreenItemEntity`")
                db.execSQL("DROP TABLE IF EXISTS `LocalizationEntity`")
                // Runs after the tables are dropped, so the callbacks see the emptied database.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Set first, because the invalidation tracker and the callbacks after it work
                // through this database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * There are no shadow tables or views; observers register by these three table names.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "ZoneEntity", "SupportScreenItemEntity", "LocalizationEntity")

    override fun clearAllTables() {
        // Room rejects this call on the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            @Suppress("DEPRECATION")
            beginTransaction()
            db.execSQL("DELETE FROM `ZoneEntity`")
            db.execSQL("DELETE FROM `SupportScreenItemEntity`")
            db.execSQL("DELETE FROM `LocalizationEntity`")
            @Suppress("DEPRECATION")
            setTransactionSuccessful()
        } finally {
            @Suppress("DEPRECATION")
            endTransaction()
            // After the deletes are committed, the WAL is checkpointed. VACUUM then shrinks the
            // file, but only outside an enclosing transaction, because SQLite refuses VACUUM
            // inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * When the database is built, Room checks that an instance of each listed converter was passed
     * to the builder; the localization DAO needs none.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
        ZoneDao::class.java to listOf(
            ProviderHolder::class.java, StringListTypeHolder::class.java,
            IntegerListTypeHolder::class.java, ValueHolder::class.java
        ),
        SupportItemDao::class.java to listOf(KeyHolder::class.java),
        LocalizationDao::class.java to emptyList(),
    )

    /**
     * Double-checked creation: the unsynchronized read serves later calls, and the second check
     * inside the lock stops two threads from each building a ZoneDaoImpl. The lock is this
     * database object, which supportItemDao() also uses.
     */
    override fun zoneDao(): ZoneDao =
        zoneDao ?: synchronized(this) { zoneDao ?: ZoneDaoImpl(this).also { zoneDao = it } }

    override fun supportItemDao(): SupportItemDao =
        supportItemDao ?: synchronized(this) { supportItemDao ?: SupportScreenItemDaoImpl(this).also { supportItemDao = it } }

    /** The translations, kept across starts for the localization request that sends their update time. */
    override fun getDao(): LocalizationDao = localizationDao

    private companion object {
        const val VERSION = 1

        /** Stands for the schema above; Room compares it with the one stored on open. */
        const val IDENTITY_HASH = "zone-entity-support-screen-item-entity-localization-entity-1"
    }
}
