/*
 * Room-style data access for support screen items, all in one table. Inserts go through an
 * insertion adapter, and deletes by flow go through a shared statement; each runs as a callable
 * inside its own transaction through CoroutinesRoom.execute. replaceItems instead runs
 * refreshItems inside withTransaction. observeItems returns a Flow that reruns QueryItemsCallable
 * whenever the table changes. The converter that turns TypeData into JSON and back is fetched
 * once, under this object's lock, and shared by the insert adapter and the query callable.
 */
package app.support.data;

import java.util.ArrayList;
import java.util.List;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import tormevan.app.database.support.TypeData;


import app.typeinfo.KeyHolder;

public final class SupportScreenItemDaoImpl implements SupportItemDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter insertAdapter;

    public final DeleteByFlowStatement deleteStatement;
    /**
     * This stays null until the first non-null data value is written or read. Both the insert
     * adapter and QueryItemsCallable set it under this object's lock.
     */
    public KeyHolder typeConverters;

    public SupportScreenItemDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // nullif turns an id of 0 into NULL, so entities built with id 0 do not all insert
                // the literal 0, and any other id is inserted as given. OR ABORT makes a
                // conflicting row fail the statement.
                return "INSERT OR ABORT INTO `SupportScreenItemEntity` (`id`,`flow`,`title`,`icon`,`iconTint`,`type`,`data`,`language`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                SupportScreenItemEntity entity = (SupportScreenItemEntity) obj;
                statement.bindLong(1, entity.getId());
                if (entity.getFlow() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFlow());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getIcon());
                }
                if (entity.getIconTint() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIconTint());
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                // A null data value is stored as NULL. Otherwise it is written as JSON text
                // through the shared converter, the form QueryItemsCallable parses back.
                String _tmp;
                if (entity.getData() == null) {
                    _tmp = null;
                } else {
                    SupportScreenItemDaoImpl dao = SupportScreenItemDaoImpl.this;
                    KeyHolder converters;
                    // Lazily fetch the type converter registered with the database
                    synchronized (dao) {
                        if (dao.typeConverters == null) {
                            dao.typeConverters = dao.database.getTypeConverter(KeyHolder.class);
                        }
                        converters = dao.typeConverters;
                    }
                    _tmp = converters.provider.adapter(TypeData.class).toJson(entity.getData());
                }
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getLanguage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLanguage());
                }
                statement.bindLong(9, entity.getCreatedAt());
            }
        };
        // There is one shared delete statement per DAO, borrowed and released by each
        // DeleteItemsCallable.
        deleteStatement = new DeleteByFlowStatement(database);
    }

    @Override
    public final Object insertItems(List<SupportScreenItemEntity> list, Continuation<? super Unit> continuation) {
        final InsertItemsCallable insertItemsCallable = new InsertItemsCallable(this, list);
        // The true flag runs the insert as a transactional call, and the callable itself also
        // opens a transaction around the list.
        return CoroutinesRoom.execute(database, true, insertItemsCallable, continuation);
    }

    @Override
    public final Object replaceItems(String str, ArrayList<SupportScreenItemEntity> arrayList, Continuation<? super Unit> continuation) {
        final SetItemsInvoker setItemsInvoker = new SetItemsInvoker(this, str, arrayList);
        // Running SetItemsInvoker through withTransaction places the whole refreshItems call in
        // one transaction, so its steps commit or roll back together.
        return RoomDatabaseKt.withTransaction(database, setItemsInvoker, continuation);
    }

    public final Object deleteItemsByFlow(String str, Continuation<? super Unit> continuation) {
        final DeleteItemsCallable deleteItemsCallable = new DeleteItemsCallable(this, str);
        // A null flow deletes nothing, because the bound NULL never equals a stored flow.
        return CoroutinesRoom.execute(database, true, deleteItemsCallable, continuation);
    }

    @Override
    public final Flow observeItems(String flow, long createdAt, String language) {
        // All three conditions must hold, and createdAt must be strictly greater. For example,
        // with createdAt 1000, a row stamped 1000 is left out and one stamped 1001 is kept. A null
        // flow or language binds NULL, which under SQL rules matches no row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM supportscreenitementity WHERE flow = ? AND language = ? AND createdAt > ?", 3);
        if (flow == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, flow);
        }
        if (language == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, language);
        }
        query.bindLong(3, createdAt);
        // The Flow watches the one table and reruns the callable on each change. The false flag
        // means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[] { "supportscreenitementity" }, new QueryItemsCallable(this, query));
    }

}
