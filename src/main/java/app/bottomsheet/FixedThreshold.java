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
         if (!y3.e_2.m(this.offset, threshold.offset)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public String toString() {
      return unnamed.o_2.j("FixedThreshold(offset=", y3.e_2.n(this.offset), ")");
   }

   @Override
   public float computeThreshold(y3.c_2 density, float from, float to) {
	   // Moves from by the converted offset in the direction of to. For example, a converted 20
	   // with from 100 and to 0 gives 80. When from equals to, signum is 0 and from is returned.
	   float signedThreshold = this.offset;
	   signedThreshold = density.Z(signedThreshold);
	   float delta = to - from;
	   return signedThreshold * (float)Math.signum(delta) + from;
   }

   @Override
   public int hashCode() {
      return Float.hashCode(this.offset);
   }
}
