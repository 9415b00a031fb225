package ui.focus;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.LayoutNode;

/**
 * The depth-first searches of FocusNodeUtils and FocusTraversal go on below a node's layout node
 * through this: the head node of each child layout node is pushed, the last child first, so the
 * first child is taken off the stack first. Compose keeps its own copy of this step private.
 */
final class LayoutNodeChildren {
    private LayoutNodeChildren() {
    }

    static void add(MutableVector<Modifier.Node> stack, Modifier.Node node) {
        MutableVector<LayoutNode> children = DelegatableNodeKt.requireLayoutNode(node).get_children$ui_release();
        for (int i = children.getSize() - 1; i >= 0; i--) {
            stack.add(children.getContent()[i].getNodes$ui_release().getHead$ui_release());
        }
    }
}
