package vision.mlkit;

/**
 * A field's wire tag and the encoding of its number, the property that an encoder's field
 * descriptors are keyed by.
 */
public interface FieldTag {
    int tag();

    NumberEncoding encoding();
}
