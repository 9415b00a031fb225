package app.osinfo;

/**
 * What is known of the operating system a session runs on.
 */
public final class OsInfo {

    private OsInfo() {
    }

    /** The system's release, its code name and whether the device is rooted. */
    public abstract static class OsData {
        public abstract String getOsRelease();

        public abstract String getOsCodeName();

        public abstract boolean isRooted();
    }
}
