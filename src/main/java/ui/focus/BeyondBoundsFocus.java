/*
 * Looks up a layout object for the focus target through w0_2.b with key c3.d_2.a_6. If one exists,
 * runs block through its a method with a translated direction code. Codes 3 to 6 pass through
 * unchanged, 1 and 2 swap (1 becomes 2), and any other code throws IllegalStateException. A
 * missing layout returns null before the direction is checked.
 */
package ui.focus;

import androidx.compose.ui.focus.FocusTargetModifierNode;

import kotlin.jvm.functions.Function1;

import unnamed.w0_2;

public final class BeyondBoundsFocus {
    public static <T> T findBeyondBounds(FocusTargetModifierNode focusTarget, int direction, Function1<? super c3.c_2.a_2, ? extends T> block) {
        int beyondBoundsDirection;
        c3.c_2 beyondBoundsLayout = (c3.c_2) w0_2.b(focusTarget, c3.d_2.a_6);
        if (beyondBoundsLayout == null) {
            return null;
        }
        // Map the focus direction onto the layout's direction codes.
        if (direction == 5) {
            beyondBoundsDirection = 5;
        } else if (direction == 6) {
            beyondBoundsDirection = 6;
        } else if (direction == 3) {
            beyondBoundsDirection = 3;
        } else if (direction == 4) {
            beyondBoundsDirection = 4;
        } else if (direction == 1) {
            beyondBoundsDirection = 2;
        } else {
            if (direction != 2) {
                throw new IllegalStateException("Unsupported direction for beyond bounds layout".toString());
            }
            beyondBoundsDirection = 1;
        }
        return (T) beyondBoundsLayout.a(block, beyondBoundsDirection);
    }
}
