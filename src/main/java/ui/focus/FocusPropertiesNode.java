package ui.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusPropertiesNode extends k2.f_2.c_2 implements FocusEventObserver {
    public Function1<? super FocusStateQuery, Unit> onFocusProperties;

    /**
     * onFocusProperties is mutable, so each event uses whichever callback is set at that moment.
     */
    public FocusPropertiesNode(Function1<? super FocusStateQuery, Unit> onFocusProperties) {
        this.onFocusProperties = onFocusProperties;
    }

    @Override
    public final void onFocusEvent(FocusState focusState) {
        this.onFocusProperties.invoke(focusState);
    }
}
