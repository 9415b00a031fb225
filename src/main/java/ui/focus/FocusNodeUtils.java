/*
 * Static helpers over a FocusTargetNode. findActiveFocusNode follows focus state downward,
 * findFocusTarget returns the first child target whose state ordinal is 0 to 2, getFocusRect
 * measures a node in root coordinates, and isFocusTargetAttached checks its layout node. Both
 * searches pop Modifier.Nodes from the end of a stack, so the walk is depth first. A node whose
 * aggregate child kind set lacks bit 1024 is handed to LayoutNodeChildren.add, while one that has
 * it is scanned down its child chain to the first node with bit 1024.
 */
package ui.focus;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeCoordinator;

import kotlin.NoWhenBranchMatchedException;

public final class FocusNodeUtils {
    /**
     * Ordinals 0 and 2 return the node itself, 1 searches the children, 3 returns null, and any
     * other ordinal throws NoWhenBranchMatchedException.
     */
    public static final FocusTargetNode findActiveFocusNode(FocusTargetNode focusNode) {
        int ordinal = focusNode.getFocusState().ordinal();
        if (ordinal == 0 || ordinal == 2) {
            return focusNode;
        }
        if (ordinal == 1) {
            Modifier.Node root = focusNode.getNode();
            // Searching below an ordinal-1 node requires it to be attached, otherwise
            // IllegalStateException.
            if (root.isAttached()) {
                // The vector starts with room for 16 and grows. Removing the last element makes it
                // LIFO.
                MutableVector<Modifier.Node> stack = new MutableVector<>(new Modifier.Node[16], 0);
                Modifier.Node child = root.getChild$ui_release();
                // When root has nothing below it in its own chain, root itself is handed to
                // LayoutNodeChildren.add to seed the stack.
                if (child == null) {
                    LayoutNodeChildren.add(stack, root);
                } else {
                    stack.add(child);
                }
                // Depth-first search through the child focus targets.
                while (stack.isNotEmpty()) {
                    Modifier.Node node = stack.removeAt(stack.getSize() - 1);
                    if ((node.getAggregateChildKindSet$ui_release() & 1024) == 0) {
                        LayoutNodeChildren.add(stack, node);
                        continue;
                    }
                    // Only the first node carrying bit 1024 is examined. The break ends the scan
                    // whether or not it yields a result, so targets deeper in the same chain are
                    // not reached from here.
                    for (; node != null; node = node.getChild$ui_release()) {
                        if ((node.getKindSet$ui_release() & 1024) != 0) {
                            if (node instanceof FocusTargetNode) {
                                // The recursion resolves a child target's own state. For example,
                                // a child in ordinal 3 returns null, and the search moves on to
                                // the next stack entry.
                                FocusTargetNode activeFocusNode = findActiveFocusNode((FocusTargetNode) node);
                                if (activeFocusNode != null) {
                                    return activeFocusNode;
                                }
                            }
                            break;
                        }
                    }
                }
                // No child target produced a node, so an ordinal-1 node with no active descendant
                // yields null.
                return null;
            }
            throw new IllegalStateException("Check failed.".toString());
        } else if (ordinal == 3) {
            return null;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Falls back to Rect.Zero when there is no coordinator or no bounds.
     */
    public static final Rect getFocusRect(FocusTargetNode focusTargetModifierNode) {
        NodeCoordinator coordinator = focusTargetModifierNode.getCoordinator$ui_release();
        if (coordinator != null) {
            // Bounds of the node in root coordinates, without clipping, since clipBounds is false.
            Rect bounds = LayoutCoordinatesKt.findRootCoordinates(coordinator).localBoundingBoxOf(coordinator, false);
            if (bounds != null) {
                return bounds;
            }
        }
        return Rect.Companion.getZero();
    }

    /**
     * Unlike findActiveFocusNode, stops at the first child target in ordinal 0, 1 or 2 without
     * recursing, and returns null rather than throwing for an unattached node.
     */
    public static final FocusTargetNode findFocusTarget(FocusTargetNode focusTargetModifierNode) {
        Modifier.Node root = focusTargetModifierNode.getNode();
        if (!root.isAttached()) {
            return null;
        }
        if (root.isAttached()) {
            MutableVector<Modifier.Node> stack = new MutableVector<>(new Modifier.Node[16], 0);
            Modifier.Node child = root.getChild$ui_release();
            if (child == null) {
                LayoutNodeChildren.add(stack, root);
            } else {
                stack.add(child);
            }
            while (stack.isNotEmpty()) {
                Modifier.Node node = stack.removeAt(stack.getSize() - 1);
                if ((node.getAggregateChildKindSet$ui_release() & 1024) == 0) {
                    LayoutNodeChildren.add(stack, node);
                    continue;
                }
                for (; node != null; node = node.getChild$ui_release()) {
                    if ((node.getKindSet$ui_release() & 1024) != 0) {
                        if (node instanceof FocusTargetNode) {
                            FocusTargetNode candidate = (FocusTargetNode) node;
                            int ordinal = candidate.getFocusState().ordinal();
                            // A candidate in ordinal 3 is passed over, and the stack supplies the
                            // next one.
                            if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                                break;
                            }
                            return candidate;
                        }
                        break;
                    }
                }
            }
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
        return null;
    }

    /**
     * True only when the coordinator exists and its layout node is non-null, placed and
     * attached. A null layout node yields false.
     */
    public static final boolean isFocusTargetAttached(FocusTargetNode focusTargetModifierNode) {
        NodeCoordinator x0_2Var = focusTargetModifierNode.getCoordinator$ui_release();
        if (x0_2Var == null) {
            return false;
        }
        LayoutNode layoutNode = x0_2Var.getLayoutNode();
        if (!(layoutNode != null ? layoutNode.isPlaced() : false)) {
            return false;
        }
        // The layout node is read a second time, and must again be non-null to count as attached.
        LayoutNode layoutNode2 = x0_2Var.getLayoutNode();
        if (!(layoutNode2 != null ? layoutNode2.isAttached() : false)) {
            return false;
        }
        return true;
    }
}
