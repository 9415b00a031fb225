/*
 * Holds the suspended state of the default setItems routine: the label that marks where it
 * resumes, the last result, and the saved DAO and item list. On resumption it sets the label's
 * sign bit, which in Kotlin's convention marks this object as a resumed continuation, and
 * re-enters refreshItems with itself.
 */
package app.support.data;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.app.database.support.SupportScreenItemDao$DefaultImpls", f = "SupportScreenItemDao.kt", l = {27, 28}, m = "setItems")
public final class SetItemsContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public SupportItemDao dao;
    public List items;

    public SetItemsContinuation(Continuation<? super SetItemsContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        label |= Integer.MIN_VALUE;
        return SupportItemDao.DefaultImpls.refreshItems(null, null, null, this);
    }
}
