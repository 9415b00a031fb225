package app.data;

/**
 * The DataField of one field: its tag and encoding.
 */
public final class ConfigEntry implements DataField {
    private final int tag;
    private final PolicyKind policyKind;

    public ConfigEntry(int tag, PolicyKind policyKind) {
        this.tag = tag;
        this.policyKind = policyKind;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public PolicyKind policyKind() {
        return policyKind;
    }
}
