package tormevan.app.data.vehicle;

import java.io.Serializable;

/**
 * The "map_icons" object of a vehicle. Nothing in the app reads its keys, so it holds none; it is a
 * plain Java class so that Moshi's reflective class adapter reads it (skipping every key) without a
 * generated adapter.
 */
public final class MapIcons implements Serializable {
}
