/*
 * Formats a template with arguments without letting an argument's toString failure escape. A null
 * argument becomes "null". A throwing toString is logged at WARNING and replaced by a marker built
 * from the class name, the identity hash in hex and the exception type.
 */
package app.data;

import text.TextUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class MessageFormatter {
    // Replaces each "%s" with the next argument; arguments left over are appended in brackets.
    public static String lenientFormat(String template, Object... args) {
        int j;
        int i = 0;
        while (true) {
            j = args.length;
            if (i >= j) {
                break;
            }
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String string = TextUtil.join(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(string), e);
                    arg = TextUtil.join("<", string, " threw ", e.getClass().getName(), ">");
                }
            }
            // The string is written back into args, so an array the caller passed in directly is
            // changed.
            args[i] = arg;
            i++;
        }
        // Capacity is an estimate of 16 characters per argument; a 10-character template with 2
        // arguments starts at 42.
        StringBuilder builder = new StringBuilder(template.length() + (j * 16));
        int k = 0;
        int i2 = 0;
        while (true) {
            if (i2 >= args.length) {
                break;
            }
            // Searching from k skips placeholders already filled; once the arguments run out, any
            // remaining "%s" stays literal, so ("%s and %s", "a") gives "a and %s".
            int index = template.indexOf("%s", k);
            if (index == -1) {
                break;
            }
            builder.append((CharSequence) template, k, index);
            builder.append(args[i2]);
            k = index + 2;
            i2++;
        }
        builder.append((CharSequence) template, k, template.length());
        // Unused arguments are listed after the text, so ("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
        if (i2 < args.length) {
            builder.append(" [");
            builder.append(args[i2]);
            for (int i3 = i2 + 1; i3 < args.length; i3++) {
                builder.append(", ");
                builder.append(args[i3]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
