/*
 * On dispose, reads whatever MapElement the Compose state holds at that moment and removes it via
 * MapElements. A null value is skipped.
 */
package rental;

import compose.DisposeHandle;
import androidx.compose.runtime.MutableState;

import mapobjects.MapElement;

import maputils.MapElements;

public final class StateDisposable implements DisposeHandle {
	
	public final MutableState stateRef;
	
	public StateDisposable(MutableState stateRef) {
		this.stateRef = stateRef;
		
	}
	
	@Override
	public final void dispose() {
		MapElement state = (MapElement) stateRef.getValue();
		if (state != null) {
			MapElements.remove(state);
		}
	}
}
