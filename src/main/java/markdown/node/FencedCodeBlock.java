package markdown.node;

/**
 * Block holding fence character, length and indent, an info string and literal content. Each field
 * is zero or null until assigned.
 */
public final class FencedCodeBlock extends Block {
    public char fenceChar;
    public int fenceIndent;
    public int fenceLength;
    public String info;
    public String literal;

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
