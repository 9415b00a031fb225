/*
 * Deletes, inside one transaction, every support item row of one flow. It borrows the owner's
 * shared delete statement, binds the flow, runs it, and always hands the statement back. It
 * returns Unit for the coroutine wrapper.
 */
package app.support.data;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DeleteItemsCallable implements Callable {

    public final SupportScreenItemDaoImpl owner;

    public final String flow;

    @Override
    public final Object call() throws Exception {
        final Unit unit = Unit.INSTANCE;
        final SupportScreenItemDaoImpl supportScreenItemDaoImpl = this.owner;
        final SharedSQLiteStatement deleteStatement = supportScreenItemDaoImpl.deleteStatement;
        // The statement is borrowed and must be released in the finally block, or later deletes
        // cannot reuse it.
        final SupportSQLiteStatement statement = deleteStatement.acquire();
        String flow = this.flow;
        // Under SQL rules, a null flow binds NULL, and `flow = NULL` is never true, so in that
        // case no row is deleted.
        if (flow == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, flow);
        }
        final RoomDatabase database = supportScreenItemDaoImpl.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return unit;
        } finally {
            // The transaction is ended before the statement is released. If the delete throws, the
            // missing success mark makes endTransaction roll the delete back.
            database.endTransaction();
            deleteStatement.release(statement);
        }
    }

    public DeleteItemsCallable(SupportScreenItemDaoImpl supportScreenItemDaoImpl, String str) {
        this.owner = supportScreenItemDaoImpl;
        this.flow = str;
    }
}
