package app.dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps the field descriptors that the encoders build when they load.
 */
public final class Registry {
    private static final List<Map<?, ?>> DESCRIPTORS = Collections.synchronizedList(new ArrayList<>());

    private Registry() {
    }

    /** Keeps one field's descriptor: its property type mapped to the property. */
    public static void register(Map<?, ?> descriptor) {
        DESCRIPTORS.add(descriptor);
    }
}
