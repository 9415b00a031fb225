package markdown.node;

/**
 * Abstract block that adds one closed flag, false by default, inherited by FenceBlock and
 * OrderedList.
 */
public abstract class ToggleBlock extends Block {
    public boolean closed;
}
