/*
 * AbstractBringIntoViewNode subclass whose default responder is a ViewBringIntoViewResponder.
 */
package ui.bringintoview;

public final class BringIntoViewNode extends AbstractBringIntoViewNode {
    public BringIntoViewNode(ViewBringIntoViewResponder responder) {
        super(responder);
    }
}
