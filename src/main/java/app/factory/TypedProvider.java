/*
 * Serves four objects from one javax.inject Provider, chosen by kind. Kinds 0 to 2 expect the
 * source to be a Provider: kind 0 passes its Reporter through, kind 1 turns a StateHolder into
 * view-model scopes and kind 2 turns a Context into LocalStorage. Any other kind expects a
 * DispatcherModule and returns the shared blocking scheduler. Kinds 2 and above run their result
 * through SurfaceKt.checkProvided before returning it.
 */
package app.factory;

import android.content.Context;

import checks.SurfaceKt;

import dispatch.DefaultDispatcher;
import dispatch.DispatcherModule;

import javax.inject.Provider;

import reporting.Reporter;

import scheduling.BlockingScheduler;

import scopes.ViewModelScopes;

import state.StateHolder;

import storage.LocalStorage;

public final class TypedProvider implements Provider {
    public final int kind;
    public final Object source;

    public TypedProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public static TypedProvider of(DispatcherModule source) {
        // Kind 3 has no case of its own and falls to the default branch, which is the one
        // expecting a DispatcherModule.
        return new TypedProvider(3, source);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Provider provider0 = (Provider) this.source;
                return (Reporter) provider0.get();
            }
            case 1: {
                Provider provider0 = (Provider) this.source;
                StateHolder stateHolder = (StateHolder) provider0.get();
                return ViewModelScopes.from(stateHolder);
            }
            case 2: {
                Provider provider0 = (Provider) this.source;
                Context context = (Context) provider0.get();
                LocalStorage storage = LocalStorage.from(context);
                SurfaceKt.checkProvided(storage);
                return storage;
            }
            default: {
                ((DispatcherModule) this.source).getClass();
                BlockingScheduler blocking = DefaultDispatcher.blocking;
                SurfaceKt.checkProvided(blocking);
                return blocking;
            }
        }
    }
}
