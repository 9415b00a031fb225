/*
 * Immutable holder of three floats with value equality, hashing and a readable toString.
 */
package app.bottomsheet;

public final class ResistanceConfig {

   public final float basis;
   public final float factorAtMin;
   public final float factorAtMax;

   public ResistanceConfig(float basis, float factorAtMin, float factorAtMax) {
	      this.basis = basis;
	      this.factorAtMin = factorAtMin;
	      this.factorAtMax = factorAtMax;
	   }

	   @Override
	   public boolean equals(Object other) {
		   if (this == other) {
			   return true;
		   }
		   if (!(other instanceof ResistanceConfig)) {
			   return false;
		   }
		   ResistanceConfig config = (ResistanceConfig)other;
		   if (this.basis != config.basis) {
			   return false;
		   }
		   if (factorAtMin != config.factorAtMin) {
			   return false;
		   }
		   return factorAtMax == config.factorAtMax;
	}

	@Override
	public int hashCode() {
		int result = Float.floatToIntBits(this.basis) * 31;
		result = androidx.activity.f_2.c(factorAtMin, result, 31);
		return Float.floatToIntBits(factorAtMax) + result;
	}

	@Override
	 public String toString() {
	      return "ResistanceConfig(basis=" + this.basis + ", factorAtMin=" + factorAtMin + ", factorAtMax=" + factorAtMax + ')';
	   }
	}
