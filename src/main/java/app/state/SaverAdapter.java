package app.state;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.snapshots.SnapshotMutableState;

import kotlin.jvm.functions.Function1;

/**
 * The restore half of SavedStateStore's state saver: a saved state's value goes back through the
 * inner saver into a new state with the saved policy. A null value stays null.
 */
public final class SaverAdapter implements Function1<Object, Object> {
  public final Saver<Object, Object> saver;

  public SaverAdapter(Saver<Object, ? extends Object> saver) {
    this.saver = (Saver<Object, Object>) saver;
  }

  @Override
  public final Object invoke(Object saved) {
    SnapshotMutableState<Object> savedState = (SnapshotMutableState<Object>) saved;
    Object value = savedState.getValue();
    return SnapshotStateKt.mutableStateOf(value != null ? saver.restore(value) : null, savedState.getPolicy());
  }
}
