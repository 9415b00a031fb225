/*
 * Two boolean queries: whether this is focused and whether a child is focused.
 */
package ui.focus;

public interface FocusStateQuery {
    boolean hasFocusedChild();

    boolean isFocused();
}
