package text;

/**
 * Text joined from parts.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** The parts one after the other, each as String.valueOf gives it. */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
