/*
 * Inline node holding one literal string, set by the one-argument constructor or left null.
 */
package markdown.node;

public final class Literal extends Node {
    public String literal;

    public Literal() {
    }

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public Literal(String literal) {
        this.literal = literal;
    }

    @Override // markdown.node.Node
    public final String describe() {
        // Used by Node.toString, so new Literal("hi") prints Literal{literal=hi}, and a null
        // literal prints literal=null.
        StringBuilder sb = new StringBuilder("literal=");
        sb.append(this.literal);
        return sb.toString();
    }
}
