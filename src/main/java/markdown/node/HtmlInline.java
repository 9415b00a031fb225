package markdown.node;

public final class HtmlInline extends Node {
    /**
     * Holds no content itself; accept still requires an is.o_2 visitor.
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        ((is.o_2) visitor).h(this);
    }
}
