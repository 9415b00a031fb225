/*
 * Threshold that lies a fixed distance, given in dp, past the start offset in the direction of
 * travel.
 */
package app.bottomsheet;

public final class FixedThreshold implements ThresholdCalculator {
   public final float offset;

   public FixedThreshold(float offset) {
      this.offset = offset;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof FixedThreshold)) {
            return false;
         }

         FixedThreshold threshold = (FixedThreshold)other;
         if (Float.compare(this.offset, threshold.offset) != 0) {
            return false;
         }
      }

      return true;
   }

   @Override
   public String toString() {
      return "FixedThreshold(offset=" + this.offset + ".dp)";
   }

   @Override
   public float computeThreshold(androidx.compose.ui.unit.Density density, float from, float to) {
	   float signedThreshold = this.offset;
	   signedThreshold = signedThreshold * density.getDensity();
	   float delta = to - from;
	   return signedThreshold * (float)Math.signum(delta) + from;
   }

   @Override
   public int hashCode() {
      return Float.hashCode(this.offset);
   }
}
