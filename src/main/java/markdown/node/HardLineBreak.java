package markdown.node;

/**
 * Inline node with no data. Both constructors leave it empty, and the int argument is ignored.
 */
public final class HardLineBreak extends Node {
    public HardLineBreak() {
    }

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public HardLineBreak(int i) {
    }
}
