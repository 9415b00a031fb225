/*
 * Builds a SavedStateStore for a handle and a state initializer, using Compose's autoSaver, which
 * saves and restores values unchanged, as the saver.
 */
package app.state;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;

public final class SavedStateStoreFactory {
  public static <T> SavedStateStore<T> create(SavedStateHandle savedStateHandle, Function0<? extends MutableState<T>> initializer) {
    Saver<Object, Object> defaultSaver = SaverKt.autoSaver();
    return new SavedStateStore(savedStateHandle, defaultSaver, initializer);
  }
}
