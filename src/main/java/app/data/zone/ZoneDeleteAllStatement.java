/*
 * Room shared statement whose SQL deletes every row of the zone table; one instance lives on
 * ZoneDaoImpl and is acquired and released per use.
 */
package app.data.zone;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ZoneDeleteAllStatement extends SharedSQLiteStatement {
    public ZoneDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM zoneentity";
    }
}
