/*
 * Double-dispatch contract for the node tree, with twenty visit overloads, one per concrete node
 * class. The overload is chosen at compile time inside each accept, so a new node type needs a new
 * overload here and in every implementation.
 */
package markdown.node;

/**
 * Every node's accept calls the visit method for its own type.
 */
public interface Visitor {
    void visit(BlockQuote node);

    void visit(Code node);

    void visit(CodeBlock node);

    void visit(Document2 node);

    void visit(Emphasis node);

    void visit(FenceBlock node);

    void visit(FencedCodeBlock node);

    void visit(HardLineBreak node);

    void visit(Heading node);

    void visit(HtmlBlock node);

    void visit(HtmlInline node);

    void visit(Image node);

    void visit(Link node);

    void visit(ListItem node);

    void visit(Literal node);

    void visit(OrderedList node);

    void visit(Paragraph node);

    void visit(SoftLineBreak node);

    void visit(TextNode node);

    void visit(ThematicBreak node);
}
