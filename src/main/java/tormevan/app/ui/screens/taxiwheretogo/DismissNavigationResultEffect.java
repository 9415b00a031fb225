package tormevan.app.ui.screens.taxiwheretogo;

import app.slide.j0_2;
import app.coroutines.d_2;
import dt.i_2;
import kt.p_2;
import ws.w_2;

/**
 * The Boolean it receives is ignored because create drops the value, so true and false results
 * both clear isSubmitting.
 */
@dt.e_2(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$observeNavigationResult$1$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class DismissNavigationResultEffect extends i_2 implements p_2 {
   public final TaxiWhereToGoViewModel viewModel;

   public DismissNavigationResultEffect(final TaxiWhereToGoViewModel viewModel, final d_2<? super DismissNavigationResultEffect> continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final d_2<w_2> create(final Object value, final d_2<?> continuation) {
      return (d_2<w_2>) (d_2) (new DismissNavigationResultEffect(this.viewModel, (d_2) continuation));
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      // Unboxing throws NullPointerException if the value is null.
      return ((DismissNavigationResultEffect) (Object) this.create(((Boolean) value).booleanValue(), (d_2) continuation)).invokeSuspend(w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      j0_2.G(value);
      this.viewModel.isSubmitting.setValue(Boolean.FALSE);
      return w_2.a;
   }
}
