package app.provider;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Implemented by the Hilt application, activities and fragments: get() returns their generated
 * component. Hilt's component managers ask for it as generatedComponent().
 */
public interface Supplier extends GeneratedComponentManager<Object> {
    Object get();

    @Override
    default Object generatedComponent() {
        return get();
    }
}
