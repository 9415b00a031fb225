/*
 * Holds the suspended state of the zone DAO's replace routine: the DAO, the entity list, the last
 * resumed result and a state label. When resumed, invokeSuspend stores the result and sets the
 * label's sign bit. It then calls ZoneDao.DefaultImpls.replaceZones with this object as the
 * continuation, passing null for the DAO and the list.
 */
package app.data.zone;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.app.data.map.ZoneDao$DefaultImpls", f = "ZoneDao.kt", l = {24, 25}, m = "deleteAndInsert")
public final class DeleteAndInsertContinuation extends ContinuationImpl {
    public ZoneDao zoneDao;
    public List entities;
    public Object result;
    public int continuationLabel;

    public DeleteAndInsertContinuation(Continuation<? super DeleteAndInsertContinuation> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.continuationLabel |= Integer.MIN_VALUE;
        return ZoneDao.DefaultImpls.replaceZones(null, null, this);
    }
}
