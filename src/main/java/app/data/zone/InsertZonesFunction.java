/*
 * Wraps a zone DAO and an entity list as a one-argument function that, given a continuation, runs
 * ZoneDao.DefaultImpls.replaceZones on them. ZoneDaoImpl.replaceZones hands it to
 * RoomDatabaseKt.withTransaction.
 */
package app.data.zone;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class InsertZonesFunction implements Function1 {
    public final ZoneDaoImpl zoneDao;
    public final List entities;

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        ZoneDaoImpl zoneDaoImpl = zoneDao;
        // Calling getClass throws NullPointerException here if zoneDao is null, before
        // replaceZones is reached.
        zoneDaoImpl.getClass();
        return ZoneDao.DefaultImpls.replaceZones(zoneDaoImpl, entities, continuation);
    }

    public InsertZonesFunction(ZoneDaoImpl zoneDaoImpl, List arrayList) {
        this.zoneDao = zoneDaoImpl;
        this.entities = arrayList;
    }
}
