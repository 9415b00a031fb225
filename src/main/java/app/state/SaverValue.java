package app.state;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.snapshots.SnapshotMutableState;

import kotlin.jvm.functions.Function2;

/**
 * The save half of SavedStateStore's state saver: the state's value goes through the inner saver
 * into a new state that keeps the same mutation policy.
 */
public final class SaverValue implements Function2<SaverScope, Object, Object> {
  public final Saver<Object, Object> saver;

  public SaverValue(Saver<Object, ? extends Object> saver) {
    this.saver = (Saver<Object, Object>) saver;
  }

  @Override
  public final Object invoke(SaverScope scope, Object state) {
    // Only a snapshot state carries the policy that the restored state needs.
    if (!(state instanceof SnapshotMutableState)) {
      throw new IllegalArgumentException("Only snapshot MutableStates can be saved; a custom MutableState needs its own Saver");
    }
    SnapshotMutableState<Object> snapshotState = (SnapshotMutableState<Object>) state;
    MutableState<Object> saved = SnapshotStateKt.mutableStateOf(saver.save(scope, snapshotState.getValue()), snapshotState.getPolicy());
    return saved;
  }
}
