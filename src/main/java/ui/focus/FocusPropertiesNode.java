/*
 * Modifier node that observes focus events and passes each FocusState to the function in
 * onFocusProperties. The field is read at call time, so a replaced function takes effect on the
 * next event.
 */
package ui.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusState;

public final class FocusPropertiesNode extends Modifier.Node implements FocusEventObserver {
    public Function1<? super FocusState, Unit> onFocusProperties;

    public FocusPropertiesNode(Function1<? super FocusState, Unit> onFocusProperties) {
        this.onFocusProperties = onFocusProperties;
    }

    @Override
    public final void onFocusEvent(FocusState focusState) {
        this.onFocusProperties.invoke(focusState);
    }
}
