package ui.focus;

import androidx.compose.ui.focus.FocusTargetModifierNode;

import e3.c0_2;
import e3.u0_2;

public final class FocusTraversal {
    // Walks up through the ancestors and notifies each focus event observer until the next focus target.
    public static final void notifyFocusListeners(FocusTargetModifierNode focus) {
        k2.f_2.c_2 root = focus.a;
        // The focus node must be attached (k set), otherwise the check throws.
        if (!root.k) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // The walk starts at root.e and follows e links inside each layout node.
        k2.f_2.c_2 node = root.e;
        c0_2 layoutNode = e3.j_2.e(focus);
        while (layoutNode != null) {
            // A layout node whose flags lack both 0x1000 and 0x400 is skipped without visiting its
            // nodes.
            if ((layoutNode.A.e.d & 0x1400) != 0) {
                for (; node != null; node = node.e) {
                    int flags = node.c;
                    if ((flags & 0x1400) != 0) {
                        // 0x400 marks a focus target node.
                        if ((flags & 0x400) != 0) {
                            return;
                        }
                        // Any matching node that is not a focus target must be a
                        // FocusEventObserver, otherwise the check throws.
                        if (!(node instanceof FocusEventObserver)) {
                            throw new IllegalStateException("Check failed.".toString());
                        }
                        FocusEventObserver focusEventObserver = (FocusEventObserver) node;
                        focusEventObserver.onFocusEvent(computeFocusState(focusEventObserver));
                    }
                }
            }
            // Once a chain is exhausted, the walk moves to the next layout node from A(), starting
            // at its list's d entry. No next layout node ends the loop.
            layoutNode = layoutNode.A();
            if (layoutNode != null) {
                u0_2 nodes = layoutNode.A;
                if (nodes != null) {
                    node = nodes.d;
                    continue;
                }
            }
            node = null;
        }
    }

    // Depth-first search for the first focus target below the observer that is not inactive.
    public static final FocusState computeFocusState(FocusEventObserver focusEventModifierNode) {
        // The observer must be attached, otherwise the check throws.
        if (!focusEventModifierNode.z().k) {
            throw new IllegalStateException("Check failed.".toString());
        }
        a2.d_2 stack = new a2.d_2<>(0, new k2.f_2.c_2[16]);
        k2.f_2.c_2 child = focusEventModifierNode.z().f;
        if (child == null) {
            e3.j_2.a(stack, focusEventModifierNode.z());
        } else {
            stack.c(child);
        }
        while (stack.p()) {
            k2.f_2.c_2 node = (k2.f_2.c_2) stack.r(stack.c - 1);
            // Nodes whose d flags lack 1024 are expanded onto the stack rather than inspected.
            if ((node.d & 1024) == 0) {
                e3.j_2.a(stack, node);
                continue;
            }
            for (; node != null; node = node.f) {
                if ((node.c & 1024) != 0) {
                    if (node instanceof FocusTargetModifierNode) {
                        FocusState state = ((FocusTargetModifierNode) node).n;
                        int ordinal = state.ordinal();
                        // Only ordinals 0 to 2 are returned. Any other state abandons this chain
                        // and the stack search goes on.
                        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                            break;
                        }
                        return state;
                    }
                    break;
                }
            }
        }
        // Reached when no reachable target qualifies, including when there are no targets at all.
        return FocusState.Inactive;
    }
}
