package ui.bringintoview;

import c3.l0_2;
import c3.o_2;

import e3.x0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.w0_2;

/**
 * Tracks layout coordinates and the responder read from the scope. defaultResponder is fixed at
 * construction and kept apart from responder.
 */
public abstract class AbstractBringIntoViewNode implements d3.d_2, l0_2 {
    public final BringIntoViewResponder defaultResponder;
    public o_2 coordinates;
    public BringIntoViewResponder responder;

    public AbstractBringIntoViewNode(ViewBringIntoViewResponder defaultResponder) {
        this.defaultResponder = defaultResponder;
    }

    @Override
    public final k2.f_2 U(k2.f_2 other) {
        return w0_2.c(this, other);
    }

    @Override
    public final Object X(Object initial, Function2 operation) {
        // The fold applies operation exactly once, to initial and this node.
        return operation.invoke(initial, this);
    }

    // Coordinates are only handed out while they are still attached.
    public final o_2 attachedCoordinates() {
        o_2 coords = this.coordinates;
        if (coords == null || !coords.r()) {
            return null;
        }
        return coords;
    }

    @Override
    public final boolean p0(Function1 predicate) {
        return ab.i_2.a(this, predicate);
    }

    @Override
    public final void x(x0_2 coords) {
        // Stored as given. attachedCoordinates checks r() before handing them out.
        this.coordinates = coords;
    }

    @Override
    public final void x0(d3.h_2 scope) {
        // responder is replaced each time x0 runs. It may be null if the scope holds no value for
        // the key.
        this.responder = (BringIntoViewResponder) scope.a(BringIntoViewLocals.responderKey);
    }
}
