package app.support.data;

import java.util.ArrayList;
import java.util.List;

import k6.f_2;
import k6.n_2;
import k6.r_2;

import tormevan.app.database.support.TypeData;

import zt.r1_2;

import app.support.SupportItemsContinuation;
import app.typeinfo.KeyHolder;

/**
 * Stores SupportScreenItemEntity rows. Each row is filtered by flow and language and is ordered in
 * time by createdAt.
 */
public final class SupportScreenItemDaoImpl implements SupportItemDao {

    public final n_2 database;

    public final f_2 insertAdapter;

    public final DeleteByFlowStatement deleteStatement;
    public KeyHolder typeConverters;

    public SupportScreenItemDaoImpl(n_2 database) {
        this.database = database;
        insertAdapter = new f_2(database) {
            @Override
            public final String b() {
                // nullif(?, 0) binds NULL instead of an id of 0. OR ABORT makes a row that breaks
                // a constraint fail the statement.
                return "INSERT OR ABORT INTO `SupportScreenItemEntity` (`id`,`flow`,`title`,`icon`,`iconTint`,`type`,`data`,`language`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(p6.e_2 statement, Object obj) {
                SupportScreenItemEntity entity = (SupportScreenItemEntity) obj;
                // Bind indexes 1 to 9 follow the column order of the INSERT. Null strings are
                // bound as SQL NULL through s0.
                statement.N(1, entity.id);
                if (entity.flow == null) {
                    statement.s0(2);
                } else {
                    statement.p(2, entity.flow);
                }
                if (entity.title == null) {
                    statement.s0(3);
                } else {
                    statement.p(3, entity.title);
                }
                if (entity.icon == null) {
                    statement.s0(4);
                } else {
                    statement.p(4, entity.icon);
                }
                if (entity.iconTint == null) {
                    statement.s0(5);
                } else {
                    statement.p(5, entity.iconTint);
                }
                if (entity.type == null) {
                    statement.s0(6);
                } else {
                    statement.p(6, entity.type);
                }
                String _tmp;
                // data is stored as the string produced by the TypeData converter. Null data is
                // stored as NULL.
                if (entity.data == null) {
                    _tmp = null;
                } else {
                    SupportScreenItemDaoImpl dao = SupportScreenItemDaoImpl.this;
                    KeyHolder converters;
                    // Lazily fetch the type converter registered with the database
                    synchronized (dao) {
                        // The converter is looked up once and cached. Holding the DAO lock keeps
                        // concurrent binds and reads from racing on the cached field.
                        if (dao.typeConverters == null) {
                            dao.typeConverters = (KeyHolder) dao.database.l.get(KeyHolder.class);
                        }
                        converters = dao.typeConverters;
                    }
                    _tmp = converters.provider.a(TypeData.class).e(entity.data);
                }
                if (_tmp == null) {
                    statement.s0(7);
                } else {
                    statement.p(7, _tmp);
                }
                if (entity.language == null) {
                    statement.s0(8);
                } else {
                    statement.p(8, entity.language);
                }
                statement.N(9, entity.createdAt);
            }
        };
        // One delete statement is created here and reused by every DeleteItemsCallable.
        deleteStatement = new DeleteByFlowStatement(database);
    }

    @Override
    public final Object insertItems(List list, SetItemsContinuation continuation) {
        // The insert runs inside InsertItemsCallable's own transaction.
        final InsertItemsCallable insertItemsCallable = new InsertItemsCallable(this, list);
        return com.google.gson.internal.h_2.c(database, insertItemsCallable, continuation);
    }

    @Override
    public final Object replaceItems(String str, ArrayList arrayList, SupportItemsContinuation continuation) {
        final SetItemsInvoker setItemsInvoker = new SetItemsInvoker(this, str, arrayList);
        return ao.g_2.j(database, setItemsInvoker, continuation);
    }

    public final Object deleteItemsByFlow(String str, SetItemsContinuation continuation) {
        final DeleteItemsCallable deleteItemsCallable = new DeleteItemsCallable(this, str);
        return com.google.gson.internal.h_2.c(database, deleteItemsCallable, continuation);
    }

    @Override
    public final r1_2 observeItems(String flow, long createdAt, String language) {
        // The three parameters are flow, language and createdAt, in that order. The createdAt test
        // is strict, so with createdAt 1000 a row stamped 1000 is left out.
        final r_2 query = r_2.i(3, "SELECT * FROM supportscreenitementity WHERE flow = ? AND language = ? AND createdAt > ?");
        // Under SQL `=`, a NULL flow or language matches no rows.
        if (flow == null) {
            query.s0(1);
        } else {
            query.p(1, flow);
        }
        if (language == null) {
            query.s0(2);
        } else {
            query.p(2, language);
        }
        query.N(3, createdAt);
        return com.google.gson.internal.h_2.b(database, new String[] { "supportscreenitementity" }, new QueryItemsCallable(this, query));
    }

}
