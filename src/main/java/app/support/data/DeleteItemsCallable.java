package app.support.data;

import java.util.concurrent.Callable;

import k6.n_2;
import k6.t_2;

import kotlin.Unit;

public final class DeleteItemsCallable implements Callable {

    public final SupportScreenItemDaoImpl owner;

    public final String flow;

    @Override
    public final Object call() throws Exception {
        final Unit unit = Unit.INSTANCE;
        final SupportScreenItemDaoImpl supportScreenItemDaoImpl = this.owner;
        final t_2 deleteStatement = supportScreenItemDaoImpl.deleteStatement;
        // The statement taken from deleteStatement is handed back through c in the finally block,
        // even when the delete throws.
        final p6.e_2 statement = deleteStatement.a();
        String flow = this.flow;
        // A null flow is bound as NULL, and that deletes no rows.
        if (flow == null) {
            statement.s0(1);
        } else {
            statement.p(1, flow);
        }
        final n_2 database = supportScreenItemDaoImpl.database;
        database.c();
        try {
            // m runs only after the delete succeeds. j always closes the transaction before the
            // statement is returned.
            statement.s();
            database.m();
            return unit;
        } finally {
            database.j();
            deleteStatement.c(statement);
        }
    }

    public DeleteItemsCallable(SupportScreenItemDaoImpl supportScreenItemDaoImpl, String str) {
        this.owner = supportScreenItemDaoImpl;
        this.flow = str;
    }
}
