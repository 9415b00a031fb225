package ui.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ViewBinding that wraps a ConstraintLayout it is given; it does no inflation or view lookup of
 * its own.
 */
public final class ConstraintRootHolder implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout layout;

    public ConstraintRootHolder(ConstraintLayout root) {
        this.layout = root;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Returns the same instance that was passed to the constructor, typed as View.
        return this.layout;
    }
}
