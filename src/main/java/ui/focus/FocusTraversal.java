package ui.focus;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;

public final class FocusTraversal {
    // Walks up through the ancestors and notifies each focus event observer until the next focus target.
    public static final void notifyFocusListeners(FocusTargetNode focus) {
        Modifier.Node root = focus.getNode();
        // The focus node must be attached, otherwise the check throws.
        if (!root.isAttached()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // The walk starts at root's parent and follows parent links inside each layout node.
        Modifier.Node node = root.getParent$ui_release();
        LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode(focus);
        while (layoutNode != null) {
            // A layout node whose flags lack both 0x1000 and 0x400 is skipped without visiting its
            // nodes.
            if ((layoutNode.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release() & 0x1400) != 0) {
                for (; node != null; node = node.getParent$ui_release()) {
                    int flags = node.getKindSet$ui_release();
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
            // Once a chain is exhausted, the walk moves to the parent layout node, starting at its
            // chain's tail. No next layout node ends the loop.
            layoutNode = layoutNode.getParent$ui_release();
            if (layoutNode != null) {
                NodeChain nodes = layoutNode.getNodes$ui_release();
                if (nodes != null) {
                    node = nodes.getTail$ui_release();
                    continue;
                }
            }
            node = null;
        }
    }

    // Depth-first search for the first focus target below the observer that is not inactive.
    public static final FocusStateImpl computeFocusState(FocusEventObserver focusEventModifierNode) {
        // The observer must be attached, otherwise the check throws.
        if (!focusEventModifierNode.getNode().isAttached()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        MutableVector<Modifier.Node> stack = new MutableVector<>(new Modifier.Node[16], 0);
        Modifier.Node child = focusEventModifierNode.getNode().getChild$ui_release();
        if (child == null) {
            LayoutNodeChildren.add(stack, focusEventModifierNode.getNode());
        } else {
            stack.add(child);
        }
        while (stack.isNotEmpty()) {
            Modifier.Node node = stack.removeAt(stack.getSize() - 1);
            // Nodes whose d flags lack 1024 are expanded onto the stack rather than inspected.
            if ((node.getAggregateChildKindSet$ui_release() & 1024) == 0) {
                LayoutNodeChildren.add(stack, node);
                continue;
            }
            for (; node != null; node = node.getChild$ui_release()) {
                if ((node.getKindSet$ui_release() & 1024) != 0) {
                    if (node instanceof FocusTargetNode) {
                        FocusStateImpl state = ((FocusTargetNode) node).getFocusState();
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
        return FocusStateImpl.Inactive;
    }
}
