/*
 * Suspend lambda from the code-entry screen that moves focus to the first empty digit slot. digits
 * and fields run in parallel: a null at index i in digits focuses fields.get(i). When every digit
 * is filled, or the list is empty, no field gets focus. The scope argument is copied into a field
 * by create, because invokeSuspend receives only Unit.
 */
package app.phoneconfirm;

import app.core.AppDispatchers;
import app.slide.Checks;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.focus.FocusRequester;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationScreenKt$EnterCode$1$2", f = "PhoneConfirmationScreen.kt", l = {}, m = "invokeSuspend")
public final class EnterCodeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Entered characters, with null marking an empty slot; indexed in step with fields.
    public final List<Character> digits;
    // One FocusRequester per digit position; a null digit whose index lies past the end of this
    // list makes get throw IndexOutOfBoundsException.
    public final List<FocusRequester> fields;
    public Object scope;

    public EnterCodeLambda(List<Character> digits, List<FocusRequester> fields, Continuation<? super EnterCodeLambda> continuation) {
        super(2, (Continuation) continuation);
        this.digits = digits;
        this.fields = fields;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        EnterCodeLambda lambda = new EnterCodeLambda(digits, fields, (Continuation) completion);
        lambda.scope = scope;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EnterCodeLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Focuses the field of the first digit not yet entered.
    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        int i = 0;
        // Example: digits [1, 2, null, null] requests focus on fields.get(2) and stops there.
        for (Object digit : digits) {
            int next = i + 1;
            // i becomes negative only if the counter overflows int, and that case throws.
            if (i < 0) {
                AppDispatchers.throwIndexOverflow();
                throw null;
            } else if (((Character) digit) == null) {
                fields.get(i).requestFocus();
                // The break ensures that only the first empty slot gets focus.
                break;
            } else {
                i = next;
            }
        }
        return Unit.INSTANCE;
    }
}
