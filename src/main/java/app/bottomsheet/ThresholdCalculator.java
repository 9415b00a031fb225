package app.bottomsheet;

public abstract interface ThresholdCalculator
{
  /**
   * Returns a position measured from from in the direction of to.
   */
  public abstract float computeThreshold(y3.c_2 density, float from, float to);
}
