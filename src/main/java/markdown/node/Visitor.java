package markdown.node;

/**
 * Marker only; every node's accept casts it to is.o_2.
 */
public interface Visitor {
}
