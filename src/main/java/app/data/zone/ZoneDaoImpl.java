/*
 * Room data-access object for the zone table. It streams all zones as a Flow, saves lists with
 * INSERT OR REPLACE, deletes all rows, and replaces zones inside a transaction. Writes go through
 * an insert adapter that binds each ZoneEntity into ten parameters, and reads go through
 * LoadZonesCallable. Both store area, vehicleTypes, workHours and badge as JSON, using converter
 * holders fetched lazily from the database. The four converter fields are shared by readers and
 * writers and are filled only while holding this object's monitor. The helper callables and the
 * function reach into this object's public fields.
 */
package app.data.zone;

import java.util.ArrayList;
import java.util.List;

import app.typeinfo.IntegerListTypeHolder;
import app.typeinfo.ProviderHolder;
import app.typeinfo.StringListTypeHolder;
import app.typeinfo.ValueHolder;
import kotlinx.coroutines.flow.Flow;
import tormevan.app.data.map.ZoneEntity;
import tormevan.core.data.map.Area;
import tormevan.core.data.map.ZoneBadge;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import kotlin.coroutines.Continuation;

public final class ZoneDaoImpl implements ZoneDao {
    /**
     * Cached converter holders, null until first use; every path that fills one checks it and
     * stores the database's getTypeConverter result inside synchronized on this DAO.
     */
    public ProviderHolder areaConverter;
    public StringListTypeHolder vehicleTypesConverter;
    public IntegerListTypeHolder workHoursConverter;
    public ValueHolder badgeConverter;
    public final RoomDatabase database;
    /**
     * Binds ZoneEntity rows into the INSERT OR REPLACE statement; ReplaceZonesCallable calls its
     * insert.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Shared DELETE statement that DeleteAllZonesCallable acquires and releases around each use.
     */
    public final ZoneDeleteAllStatement deleteAllStatement;

    /**
     * Static so that code holding a DAO reference, such as LoadZonesCallable and the insert
     * binder, can reach the converter. The first call asks the database for the
     * IntegerListTypeHolder, and later calls return the cached one.
     */
    public static IntegerListTypeHolder getWorkHoursConverter(ZoneDaoImpl zoneDaoImpl) {
        IntegerListTypeHolder integerListTypeHolder;

        synchronized (zoneDaoImpl) {
            if (zoneDaoImpl.workHoursConverter == null) {
                zoneDaoImpl.workHoursConverter = (IntegerListTypeHolder) zoneDaoImpl.database.getTypeConverter(IntegerListTypeHolder.class);
            }

            integerListTypeHolder = zoneDaoImpl.workHoursConverter;
        }

        return integerListTypeHolder;
    }

    /**
     * Same lazy, locked fetch as the work-hours getter, for the StringListTypeHolder used by the
     * vehicleTypes column.
     */
    public static StringListTypeHolder getVehicleTypesConverter(ZoneDaoImpl zoneDaoImpl) {
        StringListTypeHolder stringListTypeHolder;

        synchronized (zoneDaoImpl) {
            if (zoneDaoImpl.vehicleTypesConverter == null) {
                zoneDaoImpl.vehicleTypesConverter = (StringListTypeHolder) zoneDaoImpl.database.getTypeConverter(StringListTypeHolder.class);
            }

            stringListTypeHolder = zoneDaoImpl.vehicleTypesConverter;
        }

        return stringListTypeHolder;
    }

    /**
     * Same lazy, locked fetch for the ValueHolder used to read and write the badge column.
     */
    public static ValueHolder getBadgeConverter(ZoneDaoImpl zoneDaoImpl) {
        ValueHolder valueHolder;

        synchronized (zoneDaoImpl) {
            if (zoneDaoImpl.badgeConverter == null) {
                zoneDaoImpl.badgeConverter = (ValueHolder) zoneDaoImpl.database.getTypeConverter(ValueHolder.class);
            }

            valueHolder = zoneDaoImpl.badgeConverter;
        }

        return valueHolder;
    }

    public ZoneDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Anonymous adapter: createQuery supplies the SQL, and bind fills parameters 1 to 10 for
        // each entity in the column order of that SQL.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
                ZoneEntity zoneEntity = (ZoneEntity) o;
                // Nullable text fields get bindNull, so SQL NULL is stored instead of null being
                // passed to bindString.
                if (zoneEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, zoneEntity.getId());
                }

                if (zoneEntity.getType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, zoneEntity.getType());
                }

                ProviderHolder providerHolder;

                synchronized (ZoneDaoImpl.this) {
                    if (ZoneDaoImpl.this.areaConverter == null) {
                        ZoneDaoImpl.this.areaConverter = (ProviderHolder) database.getTypeConverter(ProviderHolder.class);
                    }
                    providerHolder = ZoneDaoImpl.this.areaConverter;
                }

                // Area, vehicleTypes and workHours are always serialized to JSON and bound as
                // strings, with no null branch.
                supportSQLiteStatement.bindString(3, providerHolder.provider.adapter(Area.class).toJson(zoneEntity.getArea()));

                if (zoneEntity.getColor() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, zoneEntity.getColor());
                }

                // The int priority is widened to long because integer parameters are bound through
                // bindLong.
                supportSQLiteStatement.bindLong(5, (long) zoneEntity.getPriority());

                StringListTypeHolder stringListTypeHolder = ZoneDaoImpl.getVehicleTypesConverter(ZoneDaoImpl.this);
                supportSQLiteStatement.bindString(6, stringListTypeHolder.provider.adapter(stringListTypeHolder.typeToken).toJson(zoneEntity.getVehicleTypes()));

                IntegerListTypeHolder integerListTypeHolder = ZoneDaoImpl.getWorkHoursConverter(ZoneDaoImpl.this);
                supportSQLiteStatement.bindString(7, integerListTypeHolder.provider.adapter(integerListTypeHolder.typeToken).toJson(zoneEntity.getWorkHours()));

                if (zoneEntity.getTimezone() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, zoneEntity.getTimezone());
                }

                String badgeJson;

                // Badge is serialized only when present; a null badge, or a converter that returns
                // null JSON, stores SQL NULL in parameter 9.
                if (zoneEntity.getBadge() == null) {
                    badgeJson = null;
                } else {
                    ValueHolder badgeHolder = ZoneDaoImpl.getBadgeConverter(ZoneDaoImpl.this);
                    ZoneBadge badge = zoneEntity.getBadge();

                    badgeJson = badgeHolder.provider.adapter(ZoneBadge.class).toJson(badge);
                }

                if (badgeJson == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, badgeJson);
                }

                if (zoneEntity.getData() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, zoneEntity.getData());
                }

            }

            @Override
            public final String createQuery() {
                // INSERT OR REPLACE means saving a zone that clashes on a unique key overwrites
                // the stored row rather than throwing.
                return "INSERT OR REPLACE INTO `ZoneEntity` (`id`,`type`,`area`,`color`,`priority`,`vehicleTypes`,`workHours`,`timezone`,`badge`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAllStatement = new ZoneDeleteAllStatement(roomDatabase);
    }

    @Override
    public final Flow getZones() {
        // Zero bind arguments; the query is handed to LoadZonesCallable, which releases it when
        // finalized.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM zoneentity", 0);
        // The flow watches the tables named here; writes to them cause Room to run the query again
        // and emit a new list.
        String[] tableNames = new String[]{"zoneentity"};
        LoadZonesCallable loadZonesCallable = new LoadZonesCallable(this, roomSQLiteQuery);
        // False means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, tableNames, loadZonesCallable);
    }

    @Override
    public final Object saveZones(List list, Continuation continuation) {
        ReplaceZonesCallable replaceZonesCallable = new ReplaceZonesCallable(this, list);
        // True marks the call as transactional, so Room runs the callable on its transaction
        // dispatcher rather than the caller's thread.
        return CoroutinesRoom.execute(database, true, replaceZonesCallable, continuation);
    }

    @Override
    public final Object replaceZones(List arrayList, Continuation continuation) {
        InsertZonesFunction insertZonesFunction = new InsertZonesFunction(this, arrayList);
        // withTransaction runs InsertZonesFunction, so everything
        // ZoneDao.DefaultImpls.replaceZones does happens in one transaction.
        return RoomDatabaseKt.withTransaction(database, insertZonesFunction, continuation);
    }

    public final Object deleteAllZones(Continuation continuation) {
        DeleteAllZonesCallable deleteAllZonesCallable = new DeleteAllZonesCallable(this);
        // Takes the same transactional execute path as saveZones, with DeleteAllZonesCallable
        // doing the work.
        return CoroutinesRoom.execute(database, true, deleteAllZonesCallable, continuation);
    }
}
