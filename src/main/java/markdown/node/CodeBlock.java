package markdown.node;

/**
 * Block node that carries a literal string and dispatches to visit(CodeBlock).
 */
public final class CodeBlock extends Block {
    public String literal;

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
