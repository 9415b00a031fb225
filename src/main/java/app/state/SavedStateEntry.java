package app.state;

import android.os.Bundle;

import androidx.compose.runtime.saveable.Saver;
import androidx.core.os.BundleKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

import kotlin.Pair;

/**
 * Saves one SavedStateStore entry: the value as its saver makes it, under "value", the key that
 * SavedStateStore reads back.
 */
public final class SavedStateEntry implements SavedStateRegistry.SavedStateProvider {
  public final Saver<Object, Object> saver;
  public final Object value;

  public SavedStateEntry(Saver<Object, Object> saver, Object value) {
    this.saver = saver;
    this.value = value;
  }

  @Override
  public final Bundle saveState() {
    // Only values that a SavedStateHandle can hold count as savable.
    Object saved = saver.save(candidate -> SavedStateHandle.Companion.validateValue(candidate), value);
    return BundleKt.bundleOf(new Pair<>("value", saved));
  }
}
