package markdown.node;

public final class SoftLineBreak extends Node {
    /**
     * Carries no fields; accept casts the visitor to is.o_2.
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        ((is.o_2) visitor).h(this);
    }
}
