package markdown.node;

public final class BlockQuote extends Block {
    /**
     * Dispatches via is.o_2; other visitors fail the cast.
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        ((is.o_2) visitor).h(this);
    }
}
