package app.bottomsheet;

import z1.Composer;

/**
 * Returns a colour for each combination of the enabled and primary flags within a composition.
 */
public interface SwipeColors {
	public z1.i1_2 backgroundColor(boolean enabled, boolean primary, Composer composer);


	public z1.i1_2 contentColor(boolean enabled, boolean primary, Composer composer);
   }
