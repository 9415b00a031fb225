package app.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

/**
 * Resolves background and content colors as Compose State from the enabled and primary flags
 * during composition.
 */
public interface SwipeColors {
	public State<Color> backgroundColor(boolean enabled, boolean primary, Composer composer);


	public State<Color> contentColor(boolean enabled, boolean primary, Composer composer);
   }
