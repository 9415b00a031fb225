package markdown.node;

public final class Emphasis extends Node {
    public Emphasis() {
    }

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        ((is.o_2) visitor).h(this);
    }

    /**
     * The int argument is unused; same result as the no-arg constructor.
     */
    public Emphasis(int i) {
    }
}
