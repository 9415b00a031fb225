/*
 * Gives access to the SerializersModule that lookups fall back on.
 */
package serialization.core;

import kotlinx.serialization.modules.SerializersModule;

public interface SerialContextHolder {
    SerializersModule getSerialContext();
}
