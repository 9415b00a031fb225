package ui.focus;

import androidx.compose.ui.focus.FocusTargetModifierNode;
import androidx.datastore.preferences.protobuf.i1_2;

import e3.c0_2;
import e3.x0_2;

public final class FocusNodeUtils {
    /**
     * Ordinals 0 and 2 return the node itself, 1 searches the children, 3 returns null, and any
     * other ordinal throws ns.a_2.
     */
    public static final FocusTargetModifierNode findActiveFocusNode(FocusTargetModifierNode focusNode) {
        int ordinal = focusNode.n.ordinal();
        if (ordinal == 0 || ordinal == 2) {
            return focusNode;
        }
        if (ordinal == 1) {
            k2.f_2.c_2 root = focusNode.a;
            // Searching below an ordinal-1 node requires it to be attached (k), otherwise
            // IllegalStateException.
            if (root.k) {
                a2.d_2 stack = new a2.d_2<>(0, new k2.f_2.c_2[16]);
                k2.f_2.c_2 child = root.f;
                if (child == null) {
                    e3.j_2.a(stack, root);
                } else {
                    stack.c(child);
                }
                // Depth-first search through the child focus targets.
                while (stack.p()) {
                    k2.f_2.c_2 node = (k2.f_2.c_2) stack.r(stack.c - 1);
                    if ((node.d & 1024) == 0) {
                        e3.j_2.a(stack, node);
                        continue;
                    }
                    for (; node != null; node = node.f) {
                        if ((node.c & 1024) != 0) {
                            if (node instanceof FocusTargetModifierNode) {
                                // Each target found is resolved recursively the same way. A null
                                // result falls through to break and the stack search continues.
                                FocusTargetModifierNode activeFocusNode = findActiveFocusNode((FocusTargetModifierNode) node);
                                if (activeFocusNode != null) {
                                    return activeFocusNode;
                                }
                            }
                            // Only the first node with bit 1024 in each chain is examined.
                            break;
                        }
                    }
                }
                return null;
            }
            throw new IllegalStateException("Check failed.".toString());
        } else if (ordinal == 3) {
            return null;
        } else {
            throw new ns.a_2();
        }
    }

    /**
     * Falls back to o2.d_2.e when there is no coordinator or no bounds.
     */
    public static final o2.d_2 getFocusRect(FocusTargetModifierNode focusTargetModifierNode) {
        x0_2 coordinator = focusTargetModifierNode.h;
        if (coordinator != null) {
            o2.d_2 bounds = i1_2.f(coordinator).j0(coordinator, false);
            if (bounds != null) {
                return bounds;
            }
        }
        return o2.d_2.e;
    }

    public static final FocusTargetModifierNode findFocusTarget(FocusTargetModifierNode focusTargetModifierNode) {
        k2.f_2.c_2 root = focusTargetModifierNode.a;
        // Unlike findActiveFocusNode, an unattached node yields null instead of throwing.
        if (!root.k) {
            return null;
        }
        if (root.k) {
            a2.d_2 stack = new a2.d_2<>(0, new k2.f_2.c_2[16]);
            k2.f_2.c_2 child = root.f;
            if (child == null) {
                e3.j_2.a(stack, root);
            } else {
                stack.c(child);
            }
            while (stack.p()) {
                k2.f_2.c_2 node = (k2.f_2.c_2) stack.r(stack.c - 1);
                if ((node.d & 1024) == 0) {
                    e3.j_2.a(stack, node);
                    continue;
                }
                for (; node != null; node = node.f) {
                    if ((node.c & 1024) != 0) {
                        if (node instanceof FocusTargetModifierNode) {
                            FocusTargetModifierNode candidate = (FocusTargetModifierNode) node;
                            int ordinal = candidate.n.ordinal();
                            // Ordinals 0 to 2 are accepted as they are, without the recursion
                            // findActiveFocusNode does.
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
     * True only when the coordinator exists and its layout node is non-null, has v_3 set and
     * returns true from K(). A null layout node yields false.
     */
    public static final boolean isFocusTargetAttached(FocusTargetModifierNode focusTargetModifierNode) {
        x0_2 x0_2Var = focusTargetModifierNode.h;
        if (x0_2Var == null) {
            return false;
        }
        c0_2 layoutNode = x0_2Var.g;
        if (!(layoutNode != null ? layoutNode.v_3 : false)) {
            return false;
        }
        c0_2 layoutNode2 = x0_2Var.g;
        if (!(layoutNode2 != null ? layoutNode2.K() : false)) {
            return false;
        }
        return true;
    }
}
