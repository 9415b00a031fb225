package fields;

import java.util.Map;

import vision.mlkit.FieldTagValue;
import vision.mlkit.NumberEncoding;

/**
 * Builds an encoder's fields one after the other: each call makes the tag of the next field. As
 * with ValueMappers.buildSpec, the descriptor of the field before is not kept.
 */
public final class TagBuilder {

    private TagBuilder() {
    }

    public static FieldTagValue withTag(Map<?, ?> previous, int tag, NumberEncoding encoding) {
        return new FieldTagValue(tag, encoding);
    }
}
