package markdown.node;

/**
 * Block with a public level field that is 0 until set; it dispatches to visit(Heading).
 */
public final class Heading extends Block {
    public int level;

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
