/*
 * Inline node, not a Block, that carries a literal string and dispatches to visit(Code).
 */
package markdown.node;

public final class Code extends Node {
    public String literal;

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
