package markdown.node;

public final class ThematicBreak extends Block {
    /**
     * Dispatches to the visitor's visit(ThematicBreak).
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
