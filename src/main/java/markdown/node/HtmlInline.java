package markdown.node;

public final class HtmlInline extends Node {
    /**
     * Holds no content itself; accept still hands it to the visitor.
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
