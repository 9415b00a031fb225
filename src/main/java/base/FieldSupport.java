package base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps the field descriptors that the encoders build when they load.
 */
public final class FieldSupport {
    private static final List<Map<?, ?>> DESCRIPTORS = Collections.synchronizedList(new ArrayList<>());

    private FieldSupport() {
    }

    /** Keeps one field's descriptor: its property type mapped to the property. */
    public static void use(Map<?, ?> descriptor) {
        DESCRIPTORS.add(descriptor);
    }
}
