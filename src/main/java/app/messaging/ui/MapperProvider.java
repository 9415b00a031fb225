/*
 * A single shared provider, created lazily through the holder class, whose get returns a new
 * AvatarModelMapper on every call.
 */
package app.messaging.ui;

import di.Provider;

public final class MapperProvider implements Provider {
    public static final class InstanceHolder {
        public static final MapperProvider INSTANCE = new MapperProvider();
    }

    @Override
    public final Object get() {
        return new AvatarModelMapper();
    }
}
