package results;

/** The steps' name for Kotlin's Result check: a failed result that a coroutine resumes with is thrown. */
public final class Results {
    private Results() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
