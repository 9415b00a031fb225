/*
 * Inserts a list of zone entities through the DAO's insert adapter inside a database transaction
 * and returns Unit. ZoneDaoImpl.saveZones runs it through CoroutinesRoom.execute. Because the
 * adapter's SQL is INSERT OR REPLACE, rows that clash on a unique key replace the existing ones
 * instead of failing.
 */
package app.data.zone;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class ReplaceZonesCallable implements Callable {
    public final ZoneDaoImpl zoneDao;
    public final List entities;

    @Override
    public final Object call() throws Exception {
        ZoneDaoImpl zoneDaoImpl = zoneDao;
        RoomDatabase roomDatabase = zoneDaoImpl.database;
        roomDatabase.beginTransaction();

        try {
            zoneDaoImpl.insertAdapter.insert(entities);
            // Without this step endTransaction rolls back, so an exception from insert discards
            // every row of the batch, not just the failing one.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }

    }

    public ReplaceZonesCallable(ZoneDaoImpl zoneDaoImpl, List list) {
        this.zoneDao = zoneDaoImpl;
        this.entities = list;
    }
}
