package markdown.node;

public final class Paragraph extends Block {
    /**
     * Dispatches to the visitor's visit(Paragraph).
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
