package markdown.node;

public final class ListItem extends Block {
    /**
     * Dispatches to the visitor's visit(ListItem).
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
