package encoding;

import java.io.IOException;

/**
 * Writes one value's fields to a sink.
 */
public interface Encoder {
    void encode(Object value, Object sink) throws IOException;
}
