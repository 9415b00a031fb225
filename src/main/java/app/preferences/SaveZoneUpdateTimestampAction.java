package app.preferences;

import app.slide.j0_2;

import kt.p_2;

import ws.w_2;

@dt.e_2(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$saveZoneUpdateTimestamp$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SaveZoneUpdateTimestampAction extends dt.i_2 implements p_2 {
    public final long timestamp;
    public final String zoneId;
    public Object editor;

    public SaveZoneUpdateTimestampAction(long j, String str, bt.d_2<? super SaveZoneUpdateTimestampAction> continuation) {
        super(2, (bt.d_2) continuation);
        this.timestamp = j;
        this.zoneId = str;
    }

    @Override
    public final bt.d_2<w_2> create(Object obj, bt.d_2<?> continuation) {
        // Each create builds a new instance, so every run gets its own editor while timestamp and
        // zoneId are reused.
        SaveZoneUpdateTimestampAction saveZoneUpdateTimestampAction = new SaveZoneUpdateTimestampAction(this.timestamp, this.zoneId, (bt.d_2) continuation);
        saveZoneUpdateTimestampAction.editor = obj;
        return (bt.d_2<w_2>) (bt.d_2) saveZoneUpdateTimestampAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveZoneUpdateTimestampAction) (Object) create((o5.a_2) obj, (bt.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0_2.G(obj);
        o5.a_2 preferences = (o5.a_2) this.editor;
        // The timestamp is written before the zone id. If this write throws, ZONE_ID keeps its old
        // value.
        preferences.d(RiderAppPreferencesRepository.Keys.ZONE_UPDATE_TIMESTAMP, new Long(this.timestamp));
        preferences.d(RiderAppPreferencesRepository.Keys.ZONE_ID, this.zoneId);
        return w_2.a;
    }
}
