/*
 * Forwards a view click to one of two static methods on c_2 with the stored presenter and the
 * clicked view; the kind fixed at construction picks between them.
 */
package app.geo;

import android.view.View;

import com.ixrevan.sns.geo.presentation.c_2;

public final class GeoPresenterSecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final c_2 presenter;

    public GeoPresenterSecondaryClickListener(c_2 presenter2, int kind2) {
        this.kind = kind2;
        this.presenter = presenter2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                c_2.l(this.presenter, view);
                return;
            // Any kind except 0, such as 1 or 7, takes this branch to h.
            default:
                c_2.h(this.presenter, view);
                return;
        }
    }
}
