package serialization.core;

/**
 * Implementers expose the serial context that contextual serializer lookups read from.
 */
public interface SerialContextHolder {
    android.support.v4.media.a_2 getSerialContext();
}
