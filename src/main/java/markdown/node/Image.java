/*
 * Inline node with destination and title strings. Both are set by the two-argument constructor, or
 * left null by the no-argument one.
 */
package markdown.node;

public final class Image extends Node {
    public String destination;
    public String title;

    public Image() {
    }

    @Override // markdown.node.Node
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public Image(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override // markdown.node.Node
    public final String describe() {
        // Output goes into Node.toString, so an image with destination a.png and no title prints
        // Image{destination=a.png, title=null}.
        StringBuilder sb = new StringBuilder("destination=");
        sb.append(this.destination);
        sb.append(", title=");
        sb.append(this.title);
        return sb.toString();
    }
}
