/*
 * Final class that declares no fields, methods or constructors of its own.
 */
package vision.mlkit;

public final class PlaceholderMessage {}
