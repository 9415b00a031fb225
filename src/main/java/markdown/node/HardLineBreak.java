package markdown.node;

public final class HardLineBreak extends Node {
    public HardLineBreak() {
    }

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        ((is.o_2) visitor).h(this);
    }

    /**
     * The int argument is ignored; both constructors build the same node.
     */
    public HardLineBreak(int i) {
    }
}
