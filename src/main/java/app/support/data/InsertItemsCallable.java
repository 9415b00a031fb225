package app.support.data;

import java.util.List;
import java.util.concurrent.Callable;

import k6.n_2;

import kotlin.Unit;

/**
 * Inserts the whole list in one transaction and returns the unit value.
 */
public final class InsertItemsCallable implements Callable {

    public final SupportScreenItemDaoImpl owner;

    public final List items;

    @Override
    public final Object call() throws Exception {
        final Unit unit = Unit.INSTANCE;
        final SupportScreenItemDaoImpl supportScreenItemDaoImpl = this.owner;
        final n_2 database = supportScreenItemDaoImpl.database;
        database.c();
        try {
            supportScreenItemDaoImpl.insertAdapter.f((List) this.items);
            // m is reached only after every item was inserted. j always runs, so a failing insert
            // ends the transaction without m.
            database.m();
            return unit;
        } finally {
            database.j();
        }
    }

    public InsertItemsCallable(SupportScreenItemDaoImpl supportScreenItemDaoImpl, List list) {
        this.owner = supportScreenItemDaoImpl;
        this.items = list;
    }
}
