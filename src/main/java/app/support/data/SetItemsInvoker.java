/*
 * Adapts a call to refreshItems for a transaction runner: it holds the DAO, the flow and the
 * items, and passes in the continuation it receives.
 */
package app.support.data;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class SetItemsInvoker implements Function1<Object, Object> {

    public final SupportScreenItemDaoImpl dao;

    public final String flow;

    public final List items;

    @Override
    public final Object invoke(Object obj) {
        // The one argument is the continuation supplied by the caller. The flow and items given at
        // construction are passed along unchanged.
        final Continuation continuation = (Continuation) obj;
        final SupportScreenItemDaoImpl supportScreenItemDaoImpl = this.dao;
        return supportScreenItemDaoImpl.refreshItems(flow, items, continuation);
    }

    public SetItemsInvoker(SupportScreenItemDaoImpl supportScreenItemDaoImpl, String str, ArrayList arrayList) {
        this.dao = supportScreenItemDaoImpl;
        this.flow = str;
        this.items = arrayList;
    }
}
