package markdown.node;

public final class Paragraph extends Block {
    /**
     * Dispatches through is.o_2; a plain Visitor fails the cast.
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        ((is.o_2) visitor).h(this);
    }
}
