/*
 * Inserts a list of support item entities through the owner's insertion adapter, all inside one
 * database transaction, and returns Unit.
 */
package app.support.data;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public final class InsertItemsCallable implements Callable {

    public final SupportScreenItemDaoImpl owner;

    public final List items;

    @Override
    public final Object call() throws Exception {
        final Unit unit = Unit.INSTANCE;
        final SupportScreenItemDaoImpl supportScreenItemDaoImpl = this.owner;
        final RoomDatabase database = supportScreenItemDaoImpl.database;
        // Because all items go in under one transaction, an insert that throws, such as an id
        // conflict under OR ABORT, skips setTransactionSuccessful. endTransaction then rolls back
        // every row of the list, not just the failing one.
        database.beginTransaction();
        try {
            supportScreenItemDaoImpl.insertAdapter.insert((List) this.items);
            database.setTransactionSuccessful();
            return unit;
        } finally {
            database.endTransaction();
        }
    }

    public InsertItemsCallable(SupportScreenItemDaoImpl supportScreenItemDaoImpl, List list) {
        this.owner = supportScreenItemDaoImpl;
        this.items = list;
    }
}
