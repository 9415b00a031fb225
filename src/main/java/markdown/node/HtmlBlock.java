package markdown.node;

/**
 * Block that holds raw literal text and dispatches to visit(HtmlBlock).
 */
public final class HtmlBlock extends Block {
    public String literal;

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
