/*
 * Inline node with no data. Both constructors leave it empty, and the int argument is ignored.
 */
package markdown.node;

public final class Emphasis extends Node {
    public Emphasis() {
    }

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public Emphasis(int i) {
    }
}
