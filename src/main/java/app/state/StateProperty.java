/*
 * Adapts a Compose MutableState to ValueUpdater so a property delegate reads and writes the state
 * directly; get ignores its argument and update ignores the property.
 */
package app.state;

import value.ValueUpdater;

import kotlin.reflect.KProperty;

import androidx.compose.runtime.MutableState;

public final class StateProperty<T> implements ValueUpdater<Object, Object> {
  public final MutableState<Object> state;

  public StateProperty(MutableState<Object> mutableState) {
    this.state = mutableState;
  }

  @Override
  public final Object get(Object obj) {
    return state.getValue();
  }

  @Override
  public final void update(KProperty property, Object obj) {
    state.setValue(obj);
  }
}
