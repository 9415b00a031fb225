package markdown.node;

public final class ThematicBreak extends Block {
    /**
     * Requires an is.o_2 visitor; any other Visitor throws ClassCastException.
     */
    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        ((is.o_2) visitor).h(this);
    }
}
