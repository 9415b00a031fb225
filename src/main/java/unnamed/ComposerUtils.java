package unnamed;

import d1.u1_2;

import z1.Composer;

public final class ComposerUtils {
    /**
     * Passes u1_2.Default as the mode and returns host.c's result unchanged.
     */
    public static Object runInDefaultMode(e1.f0_2 host, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        return host.c(u1_2.Default, block, continuation);
    }

    /**
     * A null value appends "null".
     */
    public static String concatStringAndValue(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static void endAllGroups(Composer composer) {
        composer.J();
        composer.J();
        composer.K();
        composer.J();
        composer.J();
    }
}
