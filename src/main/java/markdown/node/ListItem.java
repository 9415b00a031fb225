package markdown.node;

public final class ListItem extends Block {
    /**
     * Visitor must be is.o_2, or a ClassCastException is thrown.
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        ((is.o_2) visitor).h(this);
    }
}
