package markdown.node;

public final class BlockQuote extends Block {
    /**
     * Dispatches to the visitor's visit(BlockQuote).
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
