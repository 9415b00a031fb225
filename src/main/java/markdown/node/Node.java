/*
 * Base of a doubly linked tree in which each node points to its parent, its first and last child,
 * and its siblings. appendChild detaches a node from wherever it was, assigns it a parent through
 * the overridable setParent, then links it after the current last child. unlink repairs the
 * neighbours and the parent's end pointers.
 */
package markdown.node;

public abstract class Node {
    public Node parent = null;
    public Node firstChild = null;
    public Node lastChild = null;
    public Node prev = null;
    public Node next = null;

    public final void appendChild(Node node) {
        // Unlinking first means that appending a node already in this list moves it to the end
        // instead of linking it twice.
        node.unlink();
        // If an override such as Block's rejects the parent, the exception leaves the node already
        // detached from its old place.
        node.setParent(this);
        Node last = this.lastChild;
        if (last != null) {
            last.next = node;
            node.prev = last;
            this.lastChild = node;
        } else {
            this.firstChild = node;
            this.lastChild = node;
        }
    }

    public abstract void accept(Visitor visitor);

    public String describe() {
        return "";
    }

    public Node getParent() {
        return this.parent;
    }

    public final void unlink() {
        Node previous = this.prev;
        // With no previous sibling, the node was the first child, so the parent's firstChild moves
        // on to the next node.
        if (previous != null) {
            previous.next = this.next;
        } else {
            Node parentNode = this.parent;
            if (parentNode != null) {
                parentNode.firstChild = this.next;
            }
        }
        Node following = this.next;
        if (following != null) {
            following.prev = previous;
        } else {
            Node parentNode = this.parent;
            if (parentNode != null) {
                parentNode.lastChild = previous;
            }
        }
        this.parent = null;
        this.next = null;
        this.prev = null;
    }

    public void setParent(Node node) {
        this.parent = node;
    }

    @Override // java.lang.Object
    public final String toString() {
        return getClass().getSimpleName() + "{" + describe() + "}";
    }
}
