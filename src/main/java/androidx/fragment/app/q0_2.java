package androidx.fragment.app;

import java.util.HashMap;

import vision.mlkit.FieldTagValue;

/**
 * Helpers merged into one class by the app's shrinker; b makes a field descriptor's properties.
 */
public final class q0_2 {

    private q0_2() {
    }

    /** The properties of one field: the property type mapped to its value. */
    public static HashMap b(Class cls, FieldTagValue value) {
        HashMap map = new HashMap();
        map.put(cls, value);
        return map;
    }
}
