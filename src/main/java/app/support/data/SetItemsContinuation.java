package app.support.data;

import java.util.List;

import app.coroutines.d_2;

import dt.c_2;
import dt.e_2;

@e_2(c = "tormevan.app.database.support.SupportScreenItemDao$DefaultImpls", f = "SupportScreenItemDao.kt", l = {27, 28}, m = "setItems")
public final class SetItemsContinuation extends c_2 {

    public int label;
    public Object result;
    public SupportItemDao dao;
    public List items;

    public SetItemsContinuation(d_2<? super SetItemsContinuation> completion) {
        super((d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // Setting the sign bit of label before re-entering setItems with this object; label, dao
        // and items carry the state between the two suspension points.
        label |= Integer.MIN_VALUE;
        return SupportItemDao.DefaultImpls.setItems(null, null, null, this);
    }
}
