/*
 * Threshold placed at a fixed fraction of the way between two offsets, with value-based equality.
 */
package app.bottomsheet;

import androidx.compose.ui.util.MathHelpersKt;

public final class FractionalThreshold implements ThresholdCalculator {
   public final float fraction;

   /**
    * The fraction is always 0.5, so every instance is equal to every other.
    */
   public FractionalThreshold() {
	   fraction = 0.5F;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof FractionalThreshold)) {
            return false;
         }

         FractionalThreshold threshold = (FractionalThreshold)other;
         if (Float.compare(this.fraction, threshold.fraction) != 0) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return Float.hashCode(this.fraction);
   }

   @Override
   public String toString() {
      return "FractionalThreshold(fraction=" + this.fraction + ')';
   }

   @Override
   public float computeThreshold(androidx.compose.ui.unit.Density density, float from, float to) {
		return MathHelpersKt.lerp(from, to, this.fraction);
	}

}
