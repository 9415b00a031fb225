package markdown.node;

/**
 * ToggleBlock that records a fenceChar and dispatches to visit(FenceBlock).
 */
public final class FenceBlock extends ToggleBlock {
    public char fenceChar;

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
