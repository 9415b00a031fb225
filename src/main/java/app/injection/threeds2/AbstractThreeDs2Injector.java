/*
 * Dispatches injection requests by runtime type. e() tests the injectable against six types in
 * order, fills the matching field, and throws IllegalArgumentException for anything else, naming
 * the injectable and this injector. Link events go to the abstract injectLinkEvent. The other
 * branches cast this to FilterItemAdapter, so a subclass that is not a FilterItemAdapter throws
 * ClassCastException there.
 */
package app.injection.threeds2;

import app.sheet.b0_2;

public abstract class AbstractThreeDs2Injector implements ql.h_2 {

    @Override
    public final void e(ql.e_2<?> injectable) {
        if (injectable instanceof com.stripe.android.link.w_2.a_2) {
            injectLinkEvent((com.stripe.android.link.w_2.a_2) injectable);
        } else if (injectable instanceof wn.i_2.e_2) {
            wn.i_2.e_2 factory = (wn.i_2.e_2) injectable;
            FilterItemAdapter componentImpl = (FilterItemAdapter) this;
            // Each injection builds a new wn.i_2, calling get() on each provider at that moment;
            // the xn.o_2 branch does the same.
            factory.b = new wn.i_2(
                    componentImpl.config,
                    componentImpl.analyticsRequestFactory.get(),
                    componentImpl.analyticsRequestExecutor.get(),
                    componentImpl.paymentAnalyticsRequestFactory.get(),
                    componentImpl.contentResolver.get());
        } else if (injectable instanceof xn.o_2.a_2) {
            xn.o_2.a_2 factory = (xn.o_2.a_2) injectable;
            FilterItemAdapter componentImpl = (FilterItemAdapter) this;
            factory.c = new xn.o_2(
                    componentImpl.analyticsRequestFactory.get(),
                    componentImpl.analyticsRequestExecutor.get(),
                    componentImpl.paymentAnalyticsRequestFactory.get(),
                    componentImpl.contentResolver.get());
        } else if (injectable instanceof b0_2.e_2) {
            ((b0_2.e_2) injectable).c = ((FilterItemAdapter) this).sharedInstance;
        } else if (injectable instanceof vn.h_2.a_2) {
            ((vn.h_2.a_2) injectable).d = ((FilterItemAdapter) this).sharedInstance;
        } else {
            // The three sharedInstance branches all assign one shared object rather than a fresh
            // one. A null injectable fails every instanceof test and also ends up in this throw.
            if (!(injectable instanceof rn.f_2.a_2)) {
                throw new IllegalArgumentException("invalid Injectable " + injectable + " requested in " + this);
            }
            ((rn.f_2.a_2) injectable).d = ((FilterItemAdapter) this).sharedInstance;
        }
    }

    public abstract void injectLinkEvent(com.stripe.android.link.w_2.a_2 injectable);
}
