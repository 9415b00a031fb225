/*
 * Reads the support item rows matched by a prepared query into a list of entities. It finds each
 * column by name, copies every row and treats SQL NULL as a Java null. It turns the JSON in the
 * data column back into a TypeData through the owner's lazily fetched converter. The cursor is
 * closed after each run, and the pooled query is handed back only when this object is finalized,
 * so the same query can be run again for each emission.
 */
package app.support.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;


import tormevan.app.database.support.TypeData;

import app.typeinfo.KeyHolder;

public final class QueryItemsCallable implements Callable {

    public final SupportScreenItemDaoImpl owner;

    public final RoomSQLiteQuery query;

    @Override
    public final Object call() throws Exception {
        TypeData data = null;
        final RoomDatabase database = owner.database;
        // The null second argument means no cancellation signal is given for this query.
        final Cursor cursor = database.query(query, null);
        try {
            // Each lookup throws if the column is absent from the result, so a schema without one
            // of these nine names fails before any row is read.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "flow");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "iconTint");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            // The list is sized to the row count up front, so adding rows never has to grow it.
            final ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getInt(columnIndexOrThrow);
                String string;

                if (true == cursor.isNull(columnIndexOrThrow2)) {
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow2);
                }
                String string2;
                if (true == cursor.isNull(columnIndexOrThrow3)) {
                    string2 = null;
                } else {
                    string2 = cursor.getString(columnIndexOrThrow3);
                }
                final String string3;
                if (true == cursor.isNull(columnIndexOrThrow4)) {
                    string3 = null;
                } else {
                    string3 = cursor.getString(columnIndexOrThrow4);
                }
                final String string4;
                if (true == cursor.isNull(columnIndexOrThrow5)) {
                    string4 = null;
                } else {
                    string4 = cursor.getString(columnIndexOrThrow5);
                }
                final String string5;
                if (true == cursor.isNull(columnIndexOrThrow6)) {
                    string5 = null;
                } else {
                    string5 = cursor.getString(columnIndexOrThrow6);
                }
                final String data2;
                if (true == cursor.isNull(columnIndexOrThrow7)) {
                    data2 = null;
                } else {
                    data2 = cursor.getString(columnIndexOrThrow7);
                }
                // Only a non-null data column is parsed. A NULL column leaves data null for this
                // row.
                if (data2 != null) {
                    final SupportScreenItemDaoImpl dao = owner;
                    KeyHolder converters;
                    // Lazily fetch the type converter registered with the database
                    synchronized (dao) {
                        if (dao.typeConverters == null) {
                            dao.typeConverters = dao.database.getTypeConverter(KeyHolder.class);
                        }
                        converters = dao.typeConverters;
                    }
                    // The JSON text is turned back into a TypeData through the converter's adapter
                    // for that class, the reverse of the toJson in the insert adapter.
                    data = (TypeData) converters.provider.adapter(TypeData.class).fromJson(data2);
                }
                final String string6;
                if (true == cursor.isNull(columnIndexOrThrow8)) {
                    string6 = null;
                } else {
                    string6 = cursor.getString(columnIndexOrThrow8);
                }
                final long long1 = cursor.getLong(columnIndexOrThrow9);
                final SupportScreenItemEntity supportScreenItemEntity = new SupportScreenItemEntity(columnIndex, string, string2, string3, string4, string5, data, string6, long1);
                arrayList.add(supportScreenItemEntity);
                // This reset keeps the next row, if its data column is NULL, from picking up this
                // row's parsed data.
                data = null;
            }
            return arrayList;
        } finally {
            // The cursor is closed even when parsing or a column lookup throws.
            cursor.close();
        }
    }

    /**
     * The query is released only here, not after each call, because the observing flow runs call
     * again on every table change.
     */
    @Override
    public final void finalize() {
        query.release();
    }

    public QueryItemsCallable(SupportScreenItemDaoImpl supportScreenItemDaoImpl, RoomSQLiteQuery r_2) {
        this.owner = supportScreenItemDaoImpl;
        this.query = r_2;
    }
}
