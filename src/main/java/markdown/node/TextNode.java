package markdown.node;

/**
 * Inline node with a text string that dispatches to visit(TextNode).
 */
public final class TextNode extends Node {
    public String text;

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
