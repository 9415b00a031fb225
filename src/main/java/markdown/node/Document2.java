package markdown.node;

public final class Document2 extends Block {
    /**
     * Visitor must be an is.o_2; other Visitor types throw ClassCastException.
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        ((is.o_2) visitor).h(this);
    }
}
