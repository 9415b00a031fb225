/*
 * Registers a handler that receives scan-code navigation results addressed to the add-promo-code
 * route of the view model's navigation. invoke builds a fresh instance through create, binding the
 * coroutine scope argument, then runs invokeSuspend, which makes the one registration call and
 * returns Unit without suspending.
 */
package tormevan.app.ui.screens.addpromocode;

import addpromocode.ScanCodeResultHandler;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.navigation2.NavigationResultType;

import tormevan.core.extensions.NavigationResultExtensionsKt;

@DebugMetadata(
   c = "tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel$container$2$1",
   f = "AddPromoCodeViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ScanCodeResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set only by create on the fresh instance; invokeSuspend casts it to CoroutineScope, so it
   // must be bound before the body runs.
   public Object scope;
   public final AddPromoCodeViewModel viewModel;

   public ScanCodeResultCollector(AddPromoCodeViewModel viewModel, Continuation<? super ScanCodeResultCollector> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   // Copies the captured view model into a new instance so each run gets its own scope slot and
   // this instance is left unchanged.
   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
      ScanCodeResultCollector collector = new ScanCodeResultCollector(this.viewModel, (Continuation) completion);
      collector.scope = scope;
      return (Continuation<Unit>) (Continuation) collector;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ScanCodeResultCollector) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure; invoke passes Unit, so the first run
      // goes through.
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.scope;
      AddPromoCodeViewModel viewModel = this.viewModel;
      // Handle scanned codes delivered back to the add-promo-code route
      NavigationResultExtensionsKt.collectResult(viewModel.getNavigation().route("addPromoCodeRoute"), NavigationResultType.ScanCodeNavigationResult, scope, new ScanCodeResultHandler(viewModel, null));
      return Unit.INSTANCE;
   }
}
