package app.state;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function0;

import saveable.SavedStateSaver;
import saveable.Savers;

public final class SavedStateStoreFactory {
  /**
   * Fills in Savers.defaultSaver, so callers supply only the handle and initializer.
   */
  public static SavedStateStore create(SavedStateHandle savedStateHandle, Function0 initializer) {
    SavedStateSaver defaultSaver = Savers.defaultSaver;
    return new SavedStateStore(savedStateHandle, defaultSaver, initializer);
  }
}
