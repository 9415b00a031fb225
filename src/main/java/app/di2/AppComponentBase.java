package app.di2;

import app.provider.AppInjector;

import contextfix.FragmentContextFix;

/**
 * AppComponent2 extends this and supplies inject and the other entry-point methods.
 */
public abstract class AppComponentBase implements FragmentContextFix.EntryPoint, dagger.hilt.android.internal.managers.c_2.a_2, AppInjector, ApplicationInjector {
}
