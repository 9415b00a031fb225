/*
 * Reads every row that a Room query returns from the zone table and turns each into a ZoneEntity,
 * returning them as an ArrayList. ZoneDaoImpl.getZones builds it with its own query and passes it
 * to CoroutinesRoom.createFlow, which calls it to produce the flow's values. Plain text columns
 * are copied as they are, with SQL NULL mapped to null. The area, vehicleTypes, workHours and
 * badge columns hold JSON, which is parsed through converter holders cached on the DAO. The cursor
 * is closed in a finally block, while the query is released only when this object is finalized.
 */
package app.data.zone;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.typeinfo.IntegerListTypeHolder;
import app.typeinfo.ProviderHolder;
import app.typeinfo.StringListTypeHolder;
import app.typeinfo.ValueHolder;
import androidx.room.util.CursorUtil;
import tormevan.app.data.map.ZoneEntity;
import tormevan.core.data.map.Area;
import tormevan.core.data.map.ZoneBadge;
import androidx.room.RoomSQLiteQuery;

public final class LoadZonesCallable implements Callable {
    /**
     * The query handed over by getZones; it is kept for this object's whole lifetime and released
     * in finalize, not after each call.
     */
    public final RoomSQLiteQuery query;
    public final ZoneDaoImpl zoneDao;

    @Override
    public final Object call() throws Exception {
        ZoneDaoImpl zoneDaoImpl = this.zoneDao;
        // Null is passed as the cancellation signal, so a running read can't be cancelled through
        // this call.
        Cursor cursor = zoneDaoImpl.database.query(this.query, null);

        try {
            // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the result lacks any of the ten columns, so a schema mismatch fails at
            // read time instead of producing misread values.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int areaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            int vehicleTypesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vehicleTypes");
            int workHoursIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workHours");
            int timezoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
            int badgeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badge");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            // The list is sized by the row count; an empty table yields an empty list, never null.
            ArrayList zones = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                String id;
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }

                String type;
                if (cursor.isNull(typeIndex)) {
                    type = null;
                } else {
                    type = cursor.getString(typeIndex);
                }

                String areaJson;
                if (cursor.isNull(areaIndex)) {
                    areaJson = null;
                } else {
                    areaJson = cursor.getString(areaIndex);
                }

                ProviderHolder areaHolder;

                // Lazily fetches the area converter from the database while holding the DAO's
                // monitor, the same lock the DAO's getters and insert binder use, so reads and
                // writes share one cached instance.
                synchronized (zoneDaoImpl) {
                    if (zoneDaoImpl.areaConverter == null) {
                        zoneDaoImpl.areaConverter = (ProviderHolder) zoneDaoImpl.database.getTypeConverter(ProviderHolder.class);
                    }
                    areaHolder = zoneDaoImpl.areaConverter;
                }

                // areaJson is passed to fromJson even when the column was NULL; what a null string
                // turns into depends on the adapter.
                Area area = (Area) areaHolder.provider.adapter(Area.class).fromJson(areaJson);

                String color;
                if (cursor.isNull(colorIndex)) {
                    color = null;
                } else {
                    color = cursor.getString(colorIndex);
                }

                // Priority is read with no null check, unlike the text columns.
                int priority = cursor.getInt(priorityIndex);

                String vehicleTypesJson;
                if (cursor.isNull(vehicleTypesIndex)) {
                    vehicleTypesJson = null;
                } else {
                    vehicleTypesJson = cursor.getString(vehicleTypesIndex);
                }

                StringListTypeHolder stringListTypeHolder = ZoneDaoImpl.getVehicleTypesConverter(zoneDaoImpl);
                // The adapter is looked up by the holder's type token rather than by a class,
                // because the stored value is a generic list.
                List vehicleTypes = (List) stringListTypeHolder.provider.adapter(stringListTypeHolder.typeToken).fromJson(vehicleTypesJson);

                String workHoursJson;
                if (cursor.isNull(workHoursIndex)) {
                    workHoursJson = null;
                } else {
                    workHoursJson = cursor.getString(workHoursIndex);
                }

                IntegerListTypeHolder integerListTypeHolder = ZoneDaoImpl.getWorkHoursConverter(zoneDaoImpl);
                List workHours = (List) integerListTypeHolder.provider.adapter(integerListTypeHolder.typeToken).fromJson(workHoursJson);

                String timezone;
                if (cursor.isNull(timezoneIndex)) {
                    timezone = null;
                } else {
                    timezone = cursor.getString(timezoneIndex);
                }

                String badgeJson;
                if (cursor.isNull(badgeIndex)) {
                    badgeJson = null;
                } else {
                    badgeJson = cursor.getString(badgeIndex);
                }

                ZoneBadge badge;
                // Unlike area and the two list columns, badge is parsed only when present; a NULL
                // badge column gives a null ZoneBadge without touching the converter.
                if (badgeJson == null) {
                    badge = null;
                } else {
                    ValueHolder badgeHolder = ZoneDaoImpl.getBadgeConverter(zoneDaoImpl);
                    badge = (ZoneBadge) badgeHolder.provider.adapter(ZoneBadge.class).fromJson(badgeJson);
                }

                String data;
                if (cursor.isNull(dataIndex)) {
                    data = null;
                } else {
                    data = cursor.getString(dataIndex);
                }

                // Arguments are passed in the same order as the columns of ZoneDaoImpl's insert
                // statement: id, type, area, color, priority, vehicleTypes, workHours, timezone,
                // badge, data.
                zones.add(new ZoneEntity(id, type, area, color, priority, vehicleTypes, workHours, timezone, badge, data));
            }

            return zones;
        } finally {
            // Runs on a normal return and when a converter throws, so a parse failure still closes
            // the cursor.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool; this happens only at finalization because the flow may
        // run this callable many times with the same query.
        this.query.release();
    }

    public LoadZonesCallable(ZoneDaoImpl zoneDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.zoneDao = zoneDaoImpl;
        this.query = roomSQLiteQuery;
    }
}
