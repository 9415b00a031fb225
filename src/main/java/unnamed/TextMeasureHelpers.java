/*
 * Measures one child's intrinsic height or width through a node measurer, creates a view model
 * from extras taken from a store, and converts format, document type and compaction values to and
 * from names. In the intrinsic methods, the first request code selects min (2) or max (1), the
 * second selects height (2) or width (1), and the size argument goes into a one-sided constraint.
 * Name lookups either throw or return the text "null" on unknown codes, and the parse methods
 * reject null and unknown names.
 */
package unnamed;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.n1_2;

import extras.ModelExtras;

import layout.IntrinsicChild;
import layout.IntrinsicRequest;
import layout.IntrinsicScope;
import layout.MeasureContext;
import layout.NodeMeasurer;

import runtime.GroupComposer;

import scopes.ViewModelScopes;

import units.ConstraintHelpers;

import app.state.ViewModelUtils;

public final class TextMeasureHelpers {
    public static void noOp() {}

/**
 * Codes 1 and 2 give "Min" and "Full"; any other code throws a NullPointerException.
 */
public static String getFormatName(int format) { if (format == 1) { return "Min"; } if (format == 2) { return "Full"; } throw null; }

public static String getFormatNameOrNull(int format) { if (format == 1) { return "Min"; } if (format == 2) { return "Full"; } return "null"; }

/**
 * Unknown codes return the text "null".
 */
public static String getDocumentTypeName(int documentType) { if (documentType == 1) { return "Document"; } if (documentType == 2) { return "RenderOptions"; } return "null"; }

/**
 * Accepts only the exact names "Min" and "Full", returning 1 or 2.
 */
public static int parseFormat(String name) { if (name == null) { throw new NullPointerException("Name is null"); } if (name.equals("Min")) { return 1; } if (name.equals("Full")) { return 2; } throw new IllegalArgumentException("No enum constant com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher.BillingAddressConfig.Format."+name); }

/**
 * Names map to 1 to 4 in the order AUTO, TEXT, BYTE, NUMERIC; lower-case input throws an
 * IllegalArgumentException.
 */
public static int parseCompaction(String name) { if (name == null) { throw new NullPointerException("Name is null"); } if (name.equals("AUTO")) { return 1; } if (name.equals("TEXT")) { return 2; } if (name.equals("BYTE")) { return 3; } if (name.equals("NUMERIC")) { return 4; } throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction."+name); }

    /**
     * The height goes in as the first constraint argument and the measured height is returned; the
     * context carries the receiver's layout direction.
     */
    public static int minIntrinsicHeight(NodeMeasurer measurePolicy, IntrinsicScope receiver, IntrinsicChild measurable, int height) { return measurePolicy.measure(new MeasureContext(receiver, receiver.getLayoutDirection()), new IntrinsicRequest(measurable, 2, 2), ConstraintHelpers.createConstraints(height, 0, 13)).getHeight(); }

    /**
     * The width goes in as the second constraint argument, and the measured width is read.
     */
    public static int minIntrinsicWidth(NodeMeasurer measurePolicy, IntrinsicScope receiver, IntrinsicChild measurable, int width) { return measurePolicy.measure(new MeasureContext(receiver, receiver.getLayoutDirection()), new IntrinsicRequest(measurable, 2, 1), ConstraintHelpers.createConstraints(0, width, 7)).getWidth(); }

    /**
     * Same as minIntrinsicHeight but with first code 1, which selects the maximum.
     */
    public static int maxIntrinsicHeight(NodeMeasurer measurePolicy, IntrinsicScope receiver, IntrinsicChild measurable, int height) { return measurePolicy.measure(new MeasureContext(receiver, receiver.getLayoutDirection()), new IntrinsicRequest(measurable, 1, 2), ConstraintHelpers.createConstraints(height, 0, 13)).getHeight(); }

    /**
     * Codes (1, 1) select maximum width.
     */
    public static int maxIntrinsicWidth(NodeMeasurer measurePolicy, IntrinsicScope receiver, IntrinsicChild measurable, int width) { return measurePolicy.measure(new MeasureContext(receiver, receiver.getLayoutDirection()), new IntrinsicRequest(measurable, 1, 1), ConstraintHelpers.createConstraints(0, width, 7)).getWidth(); }

    /**
     * Extras are read from store before the marker group opens. The view model is then built with
     * owner and composer2, and the two booleans are written to composer only after it exists.
     * Store and owner are separate parameters and may differ.
     */
    public static f1_2 createViewModel(n1_2 store, GroupComposer composer, int marker, Class modelClass, n1_2 owner, GroupComposer composer2, boolean flag1, boolean flag2) { ModelExtras creationExtras = ViewModelScopes.extrasOf(store, composer); composer.startGroup(marker); f1_2 viewModel = ViewModelUtils.viewModelWithFactory(modelClass, owner, creationExtras, composer2); composer.writeBoolean(flag1); composer.writeBoolean(flag2); return viewModel; }
}
