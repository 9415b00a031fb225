/*
 * Deletes every row of the zone table when called, then returns Unit. It runs the DAO's shared
 * delete statement inside a database transaction. The statement is acquired before the transaction
 * begins and is released in the finally block after the transaction ends, so it goes back to the
 * DAO even when the delete throws.
 */
package app.data.zone;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteAllZonesCallable implements Callable {
    public final ZoneDaoImpl zoneDao;

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement statement = zoneDao.deleteAllStatement;

        SupportSQLiteStatement acquire = statement.acquire();
        RoomDatabase roomDatabase = zoneDao.database;
        roomDatabase.beginTransaction();

        try {
            acquire.executeUpdateDelete();
            // Marking success before returning is what makes endTransaction commit; if
            // executeUpdateDelete throws, this step is skipped and the delete is rolled back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            statement.release(acquire);
        }
    }

    public DeleteAllZonesCallable(ZoneDaoImpl zoneDaoImpl) {
        this.zoneDao = zoneDaoImpl;
    }
}
