package markdown.node;

public final class Document2 extends Block {
    /**
     * Dispatches to the visitor's visit(Document2).
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
