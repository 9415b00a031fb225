/*
 * Holds direct references to the views of the base dialog layout so that callers avoid repeated
 * lookups. bind looks up each of the twelve child views by id and fails at once, naming the id,
 * when one is missing. The constructor is private, so bind is the only way to build this binding.
 */
package tormevan.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import dunaroll.app.R;

/** View binding of res/layout/base_dialog_fragment.xml, in the shape the build tools generate. */
public final class BaseDialogFragmentBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView icon;
    @NonNull public final LottieAnimationView lottie;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    @NonNull public final TextView negative;
    @NonNull public final TextView negativeCopy;
    @NonNull public final Barrier positiveButtonStartConstraint;
    @NonNull public final TextView positive;
    @NonNull public final TextView positiveCopy;
    @NonNull public final TextView positiveVerticalButton;
    @NonNull public final TextView neutralVerticalButton;
    @NonNull public final TextView negativeVerticalButton;

    /**
     * The parameters follow the field order, and bind passes its lookups in the same order. Adding
     * a view therefore needs a field, a parameter and a lookup, each at the same position.
     */
    private BaseDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icon,
            @NonNull LottieAnimationView lottie, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull TextView negative, @NonNull TextView negativeCopy,
            @NonNull Barrier positiveButtonStartConstraint, @NonNull TextView positive,
            @NonNull TextView positiveCopy, @NonNull TextView positiveVerticalButton,
            @NonNull TextView neutralVerticalButton, @NonNull TextView negativeVerticalButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.lottie = lottie;
        this.title = title;
        this.subtitle = subtitle;
        this.negative = negative;
        this.negativeCopy = negativeCopy;
        this.positiveButtonStartConstraint = positiveButtonStartConstraint;
        this.positive = positive;
        this.positiveCopy = positiveCopy;
        this.positiveVerticalButton = positiveVerticalButton;
        this.neutralVerticalButton = neutralVerticalButton;
        this.negativeVerticalButton = negativeVerticalButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseDialogFragmentBinding bind(@NonNull View rootView) {
        // The root must be the layout's ConstraintLayout, or the cast throws ClassCastException.
        return new BaseDialogFragmentBinding((ConstraintLayout) rootView,
                find(rootView, R.id.icon), find(rootView, R.id.lottie), find(rootView, R.id.title),
                find(rootView, R.id.subtitle), find(rootView, R.id.negative),
                find(rootView, R.id.negativeCopy), find(rootView, R.id.positiveButtonStartConstraint),
                find(rootView, R.id.positive), find(rootView, R.id.positiveCopy),
                find(rootView, R.id.positiveVerticalButton), find(rootView, R.id.neutralVerticalButton),
                find(rootView, R.id.negativeVerticalButton));
    }

    /**
     * T is inferred from the constructor parameter at each call, so a view whose class does not
     * fit fails with ClassCastException at that call, not inside this method.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the resource name of the id, in package:type/entry form, which
            // shows which view the layout is missing.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
