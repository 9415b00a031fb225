/*
 * Keeps a Compose mutable state across process death by storing it in a SavedStateHandle under a
 * property's name. getOrCreateState restores the value from the handle's bundle through a saver,
 * or builds a new state with the initializer. It then registers a provider so the handle can save
 * the state again, and wraps the state in a StateProperty for reads and writes.
 */
package app.state;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.Saver;

public final class SavedStateStore<T> {
  public final SavedStateHandle savedStateHandle;
  public final Saver<Object, ? extends Object> saver;
  public final Function0<Object> initializer;

  /**
   * The property name is the key for both the stored bundle and the registered provider, so one
   * name maps to one entry per handle.
   */
  public final StateProperty<T> getOrCreateState(KProperty property) {
    String name = property.getName();
    SaverAdapter saverAdapter = new SaverAdapter(saver);
    SaverValue saverValue = new SaverValue(saver);
    Saver<Object, Object> defaultSaver = SaverKt.autoSaver();
    Saver<Object, Object> stateSaver = SaverKt.Saver(saverValue, saverAdapter);
    SavedStateHandle savedStateHandle = this.savedStateHandle;
    BaseBundle bundle = (Bundle) savedStateHandle.get(name);
    Object value;
    Object obj;
    // Restore the saved value if there is one, else create a fresh state.
    if (bundle == null || (value = bundle.get("value")) == null || (obj = stateSaver.restore(value)) == null) {
      obj = initializer.invoke();
    }
    // The entry pairs the saver with the chosen state object, and the handle calls this provider
    // when it saves its own state.
    savedStateHandle.setSavedStateProvider(name, new SavedStateEntry(stateSaver, obj));
    // The cast assumes the restored or initialized object is a MutableState; anything else throws
    // ClassCastException here.
    return new StateProperty((MutableState) obj);
  }

  public SavedStateStore(SavedStateHandle savedStateHandle, Saver<Object, ? extends Object> saver, Function0<Object> initializer) {
    this.savedStateHandle = savedStateHandle;
    this.saver = saver;
    this.initializer = initializer;
  }
}
