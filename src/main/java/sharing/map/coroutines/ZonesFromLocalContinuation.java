/*
 * Holds getZonesFromLocal's state across its suspension points; when resumed, invokeSuspend calls
 * that method again with this object.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import tormevan.app.features.sharing.map.SharingMapViewModel;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapViewModel", f = "SharingMapViewModel.kt", l = {567, 567, 567}, m = "getZonesFromLocal")
public final class ZonesFromLocalContinuation extends ContinuationImpl {
    public kotlinx.coroutines.flow.MutableStateFlow mutex;
    public SharingMapViewModel viewModel;
    public Object data;
    public int stateBits;
    public final SharingMapViewModel model;

    public ZonesFromLocalContinuation(SharingMapViewModel model, Continuation<? super ZonesFromLocalContinuation> $completion) {
        super((Continuation) $completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value in a public field that getZonesFromLocal can read after
        // re-entry.
        data = obj;
        // Sets the highest bit of stateBits before re-entering, leaving the other bits unchanged.
        stateBits |= 0x80000000;
        return SharingMapViewModel.getZonesFromLocal(model, this);
    }
}
