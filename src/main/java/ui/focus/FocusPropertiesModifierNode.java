/*
 * Modifier node that handles onFocusProperties by running its block on the FocusProperties given.
 * block is public and mutable, so each call uses whichever function it holds at that moment.
 */
package ui.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusProperties;

public final class FocusPropertiesModifierNode extends Modifier.Node implements FocusPropertiesListener {
    public Function1<? super FocusProperties, Unit> block;

    public FocusPropertiesModifierNode(Function1<? super FocusProperties, Unit> block) {
        this.block = block;
    }

    @Override
    public final void onFocusProperties(FocusProperties focusProperties) {
        this.block.invoke(focusProperties);
    }
}
