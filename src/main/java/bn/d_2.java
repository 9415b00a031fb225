package bn;

import app.slide.j0_2;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity;

import kt.p_2;

import ws.w_2;

import wt.e0_2;

import ym.l_2;

@dt.e_2(c = "com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity$LaunchedPane$1", f = "FinancialConnectionsSheetNativeActivity.kt", l = {}, m = "invokeSuspend")
public final class d_2 extends dt.i_2 implements p_2 {
    public final FinancialConnectionsSheetNativeActivity s;
    public final FinancialConnectionsSessionManifest.Pane t;

    public d_2(FinancialConnectionsSheetNativeActivity dordeVikSheetNativeActivity, FinancialConnectionsSessionManifest.Pane pane, bt.d_2<? super d_2> continuation) {
        super(2, (bt.d_2) continuation);
        this.s = dordeVikSheetNativeActivity;
        this.t = pane;
    }

    @Override
    public final bt.d_2<w_2> create(Object obj, bt.d_2<?> continuation) {
        // Builds a fresh instance carrying the same activity and pane; obj is ignored.
        return

            (bt.d_2<w_2>) (bt.d_2) new d_2(this.s, this.t, (bt.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Every invoke runs on its own new instance, so the captured fields never change between
        // runs.
        return ((d_2) create((e0_2) obj, (bt.d_2) continuation)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0_2.G(obj);
        ym.d_2 viewModel = this.s.l();
        // The pane and view model go to l_2 through wt.f_2.h on the view model's b_5; this block
        // itself returns Unit at once.
        wt.f_2.h(viewModel.b_5, null, 0, new l_2(this.t, viewModel, null), 3);
        return w_2.a;
    }
}
