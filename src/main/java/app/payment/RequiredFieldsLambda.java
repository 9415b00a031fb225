/*
 * A suspend lambda that combines four field validity flags into one Boolean saying whether the
 * form's required fields are complete. The name and last name must always be valid. The routing
 * and account numbers count only when the view model's fieldConfig sets their mode to 3. Each
 * invoke call builds a fresh instance holding the flags and runs it at once.
 */
package app.payment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function5;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import util.CoroutineUtils;

/**
 * Holds the four flags that invoke copies in from its arguments, together with the view model
 * whose fieldConfig decides whether routing and account are required.
 */
@DebugMetadata(c = "com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel$requiredFields$5", f = "USBankAccountFormViewModel.kt", l = {}, m = "invokeSuspend")
public final class RequiredFieldsLambda extends SuspendLambda implements Function5 {
    public final FilterItemAdapter viewModel;
    public boolean accountValid;
    public boolean lastNameValid;
    public boolean nameValid;
    public boolean routingValid;

    public RequiredFieldsLambda(FilterItemAdapter filterItemAdapter, Continuation<? super RequiredFieldsLambda> continuation) {
        super(5, continuation);
        this.viewModel = filterItemAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        CoroutineUtils.throwOnFailure(obj);
        boolean z2 = this.nameValid;
        boolean z3 = this.lastNameValid;
        boolean z4 = this.routingValid;
        boolean z5 = this.accountValid;
        // A routing or account flag is ignored unless its mode is 3. For example, name, last name
        // and account all valid with routing invalid gives true when routingMode is 2, but false
        // when it is 3.
        if (z2 && z3 && (z4 || this.viewModel.fieldConfig.routingMode != 3) && (z5 || this.viewModel.fieldConfig.accountMode != 3)) {
            z = true;
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // A new instance is created for each call, so each set of flags stays separate from other
        // calls.
        RequiredFieldsLambda requiredFieldsLambda = new RequiredFieldsLambda(this.viewModel, (Continuation) obj5);
        requiredFieldsLambda.nameValid = ((Boolean) obj).booleanValue();
        requiredFieldsLambda.lastNameValid = ((Boolean) obj2).booleanValue();
        // The arguments arrive in a fixed order: obj3 is the routing flag and obj4 is the account
        // flag, while obj5 is the continuation.
        requiredFieldsLambda.routingValid = ((Boolean) obj3).booleanValue();
        requiredFieldsLambda.accountValid = ((Boolean) obj4).booleanValue();
        // invokeSuspend never suspends, so the Boolean result is returned directly to the caller.
        return requiredFieldsLambda.invokeSuspend(Unit.INSTANCE);
    }
}
