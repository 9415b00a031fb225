/*
 * Offers a single shared serializable instance through INSTANCE; the class has no fields of its
 * own.
 */
package app.common;

import java.io.Serializable;

/**
 * Shared serializable instance.
 */
public final class SerializableSingleton implements Serializable {

    public static final SerializableSingleton INSTANCE = new SerializableSingleton();
}
