/*
 * Immutable value that holds an OS release string, a code name and a rooted flag, rejects null
 * strings when built, and bases equals, hashCode and toString on all three fields.
 */
package app.osinfo;

public final class OsDataValue extends OsInfo.OsData {

	public final String osRelease;
	public final String osCodeName;
	public final boolean isRooted;

	/**
	 * Both strings must be non-null, and a null one throws NullPointerException at once.
	 */
	public OsDataValue(String osRelease, String osCodeName, boolean isRooted) {
		if (osRelease == null) {
			throw new NullPointerException("Null osRelease");
		} 
		this.osRelease = osRelease;
		if (osCodeName == null) {
			throw new NullPointerException("Null osCodeName");
		} 
		this.osCodeName = osCodeName;
		this.isRooted = isRooted;
	}

	@Override
	public final String getOsRelease() {
		return osRelease;
	}

	@Override
	public final String getOsCodeName() {
		return osCodeName;
	}

	@Override
	public final boolean isRooted() {
		return isRooted;
	}

	@Override
	public final String toString() {
		return "OsData{" +
			   "osRelease=" + osRelease + ", " +
			   "osCodeName=" + osCodeName + ", " +
			   "isRooted=" + isRooted +
			   "}";
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Fields are read through the OsInfo.OsData getters, so any OsData subclass with the same
		// three values counts as equal.
		if (o instanceof OsInfo.OsData) {
			OsInfo.OsData that = (OsInfo.OsData) o;
			return this.osRelease.equals(that.getOsRelease()) && this.osCodeName.equals(that.getOsCodeName()) && this.isRooted == that.isRooted();
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Multiplies and then XORs for each field in turn; 1231 and 1237 are the values
		// Boolean.hashCode gives for true and false.
		int h = 1;
		h *= 1000003;
		h ^= osRelease.hashCode();
		h *= 1000003;
		h ^= osCodeName.hashCode();
		h *= 1000003;
		h ^= isRooted ? 1231 : 1237;
		return h;
	}

}
