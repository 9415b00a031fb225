package ui.bringintoview;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.OnPlacedModifier;
import androidx.compose.ui.modifier.ModifierLocalConsumer;
import androidx.compose.ui.modifier.ModifierLocalReadScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Tracks layout coordinates and the responder read from the scope. defaultResponder is fixed at
 * construction and kept apart from responder.
 */
public abstract class AbstractBringIntoViewNode implements ModifierLocalConsumer, OnPlacedModifier {
    public final BringIntoViewResponder defaultResponder;
    public LayoutCoordinates coordinates;
    public BringIntoViewResponder responder;

    public AbstractBringIntoViewNode(ViewBringIntoViewResponder defaultResponder) {
        this.defaultResponder = defaultResponder;
    }

    @Override
    public final Modifier then(Modifier other) {
        return ModifierLocalConsumer.super.then(other);
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        // The fold applies operation exactly once, to initial and this node.
        return operation.invoke(initial, this);
    }

    // Coordinates are only handed out while they are still attached.
    public final LayoutCoordinates attachedCoordinates() {
        LayoutCoordinates coords = this.coordinates;
        if (coords == null || !coords.isAttached()) {
            return null;
        }
        return coords;
    }

    @Override
    public final boolean all(Function1 predicate) {
        return ModifierLocalConsumer.super.all(predicate);
    }

    @Override
    public final void onPlaced(LayoutCoordinates coords) {
        // Stored as given. attachedCoordinates checks isAttached() before handing them out.
        this.coordinates = coords;
    }

    @Override
    public final void onModifierLocalsUpdated(ModifierLocalReadScope scope) {
        // responder is replaced each time the modifier locals update. It may be null if the scope holds no value for
        // the key.
        this.responder = (BringIntoViewResponder) scope.getCurrent(BringIntoViewLocals.responderKey);
    }
}
