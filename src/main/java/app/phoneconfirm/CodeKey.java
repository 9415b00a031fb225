/*
 * An EventStore event that carries a single int code.
 */
package app.phoneconfirm;

import app.ui.base.EventStore;

public final class CodeKey implements EventStore.Event {
    public final int code;

    public CodeKey(int code) {
        this.code = code;
    }
}
