package app.data;

public final class PlaceholderKey {
    // Both methods always fail; instances are not meant to be compared or hashed.
    @Override
    public final boolean equals(Object obj) {
        // throw null raises NullPointerException, so any hash-based collection use fails.
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
