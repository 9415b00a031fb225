package vision.mlkit;

/**
 * The FieldTag of one field: its tag and encoding.
 */
public final class FieldTagValue implements FieldTag {
    private final int tag;
    private final NumberEncoding encoding;

    public FieldTagValue(int tag, NumberEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public NumberEncoding encoding() {
        return encoding;
    }
}
