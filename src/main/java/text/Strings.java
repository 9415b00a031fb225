package text;

/**
 * Short forms of texts for narrow views.
 */
public final class Strings {

    private Strings() {
    }

    /** The first max characters of text (all of it when it is not longer). */
    public static String shorten(int max, String text) {
        return text.length() > max ? text.substring(0, max) : text;
    }
}
