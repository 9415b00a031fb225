/*
 * Supplies the shared, reusable statement that deletes every support item row whose flow equals
 * the one bound argument.
 */
package app.support.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByFlowStatement extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM supportscreenitementity WHERE flow = ?";
    }

    public DeleteByFlowStatement(RoomDatabase database) {
        super(database);
    }
}
