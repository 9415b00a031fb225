/*
 * Maps a density and a pair of from and to offsets to a single threshold offset.
 */
package app.bottomsheet;

public abstract interface ThresholdCalculator
{
  public abstract float computeThreshold(androidx.compose.ui.unit.Density density, float from, float to);
}
