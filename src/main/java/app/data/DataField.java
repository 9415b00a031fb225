package app.data;

/**
 * A field's wire tag and the encoding of its number, the property that the encoders' field
 * descriptors are keyed by.
 */
public interface DataField {
    int tag();

    PolicyKind policyKind();
}
