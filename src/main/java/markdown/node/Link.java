package markdown.node;

/**
 * Inline node with destination and title strings. Both are set by the two-argument constructor, or
 * left null by the no-argument one.
 */
public final class Link extends Node {
    public String destination;
    public String title;

    public Link() {
    }

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public Link(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override // markdown.node.Node
    public final String describe() {
        // Output goes into Node.toString, so new Link("/x", "Home") prints Link{destination=/x,
        // title=Home}.
        StringBuilder sb = new StringBuilder("destination=");
        sb.append(this.destination);
        sb.append(", title=");
        sb.append(this.title);
        return sb.toString();
    }
}
