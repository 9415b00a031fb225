package app.data.localization;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "tormevan.app.data.app.RiderLocalizationRepository",
   f = "RiderLocalizationRepository.kt",
   l = {22, 20},
   m = "getLocalization"
)
public final class GetLocalizationContinuation extends ContinuationImpl {

   // repository and language survive across the two suspension points of getLocalization.
   public Object result;
   public int label;
   public final RiderAppRepositoryImpl owner;
   public AppApi repository;
   public String language;

   public GetLocalizationContinuation(RiderAppRepositoryImpl impl, Continuation<? super GetLocalizationContinuation> continuation) {
      super((Continuation) continuation);
      this.owner = impl;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this as a resumption, so fetch continues from label instead
      // of starting over. The null argument is unused then, because state comes from these fields.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetch(null, this);
   }
}
