package ui.bringintoview;

import androidx.compose.ui.modifier.ModifierLocalKt;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

/**
 * The modifier local through which a parent hands its BringIntoViewResponder to the nodes below.
 * It holds null where no parent provides one.
 */
public final class BringIntoViewLocals {
    public static final ProvidableModifierLocal<BringIntoViewResponder> responderKey =
            ModifierLocalKt.modifierLocalOf(() -> null);

    private BringIntoViewLocals() {
    }
}
