package markdown.node;

/**
 * ToggleBlock holding a delimiter character and a startNumber; both are zero-valued until set.
 */
public final class OrderedList extends ToggleBlock {
    public char delimiter;
    public int startNumber;

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
