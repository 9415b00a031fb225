/*
 * Serves five different objects from one javax.inject Provider, chosen by kind. Kinds 0 to 3
 * expect the source to be a Provider and build or pass on something from its value. Any other kind
 * expects a DispatcherModule and returns the main dispatcher instance. Each get() call does its
 * work again and returns a new object where one is constructed.
 */
package app.factory;

import android.content.Context;

import chat.ChatSettingsProvider;
import chat.SheetHolder;

import checks.SurfaceKt;

import component.ComponentHolder;

import dispatch.DefaultDispatcher;
import dispatch.DispatcherModule;
import dispatch.UiDispatcher;

import javax.inject.Provider;

import loader.MainDispatcher;

import scheduling.SharedScheduler;

import store.ContextStore;

public final class CommonProvider implements Provider {
    public final int kind;
    public final Object source;

    public CommonProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Provider provider0 = (Provider) this.source;
                // The cast makes a wrong upstream type fail here with ClassCastException.
                return (ComponentHolder) provider0.get();
            }
            case 1: {
                Provider provider0 = (Provider) this.source;
                Context context = (Context) provider0.get();
                return new ContextStore(context, 30);
            }
            case 2: {
                Provider provider0 = (Provider) this.source;
                ChatSettingsProvider settingsProvider = (ChatSettingsProvider) provider0.get();
                // The getClass() call makes a null settings result throw NullPointerException.
                // Otherwise the result is always Boolean.FALSE.
                settingsProvider.settings().getClass();
                return Boolean.FALSE;
            }
            case 3: {
                Provider provider0 = (Provider) this.source;
                Context context = (Context) provider0.get();
                return new SheetHolder(context);
            }
            default: {
                ((DispatcherModule) this.source).getClass();
                SharedScheduler shared = DefaultDispatcher.shared;
                UiDispatcher dispatcher = MainDispatcher.instance;
                // The dispatcher passes through SurfaceKt.checkProvided before it is returned.
                SurfaceKt.checkProvided(dispatcher);
                return dispatcher;
            }
        }
    }
}
