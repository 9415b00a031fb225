package markdown.node;

public final class SoftLineBreak extends Node {
    /**
     * Carries no fields; accept hands it to the visitor.
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
