/*
 * Abstract base for block-level nodes: it overrides setParent so that a block accepts only another
 * block as parent.
 */
package markdown.node;

public abstract class Block extends Node {
    @Override // markdown.node.Node
    public final Node getParent() {
        return (Block) this.parent;
    }

    @Override // markdown.node.Node
    public final void setParent(Node node) {
        if (node instanceof Block) {
            this.parent = node;
            return;
        }
        // Both inline nodes and null land here, because null fails instanceof. Node.unlink clears
        // parent through the field directly, so detaching a block still works.
        throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
    }
}
