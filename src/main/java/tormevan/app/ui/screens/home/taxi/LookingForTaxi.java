/*
 * Holds the elapsed time and current step of a taxi search and exposes them as a combined UI
 * state. updateSearchTime writes both state flows, and uiState combines their latest values into a
 * TaxiHomeState.LookingForTaxi, or null until both are set. The time is kept as a count plus a
 * boot-clock stamp, so the shown seconds are recomputed each time the combination runs.
 */
package tormevan.app.ui.screens.home.taxi;

import android.os.SystemClock;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;

public final class LookingForTaxi {
   /**
    * Both flows start at null, which keeps uiState at null before the first update.
    */
   public final MutableStateFlow searchTimeFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
   public final MutableStateFlow selectedStepFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
   public final Flow uiState;

   public LookingForTaxi() {
      this.uiState = kotlinx.coroutines.flow.FlowKt.combine(this.searchTimeFlow, this.selectedStepFlow, new uiState$1(null));
   }

   /**
    * Flag 2 stamps the current boot-clock time and keeps secondsPassed, since flag 1 is clear. The
    * time flow is written before the step flow, so a collector may briefly see the new time with
    * the previous step.
    */
   public final void updateSearchTime(int selectedStep, int secondsPassed) {
      this.searchTimeFlow.setValue(new LookingForTaxi.TaxiRideSearchTime(secondsPassed, 2));
      this.selectedStepFlow.setValue(selectedStep);
   }

   @DebugMetadata(
      c = "tormevan.app.ui.screens.home.taxi.LookingForTaxi$uiState$1",
      f = "LookingForTaxi.kt",
      l = {},
      m = "invokeSuspend"
   )
   public static final class uiState$1 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
      // Latest values of the two source flows, copied in by invoke before the body runs;
      // pendingCount receives the selectedStepFlow value.
      public LookingForTaxi.TaxiRideSearchTime searchTime;
      public Integer pendingCount;

      public uiState$1(Continuation<? super uiState$1> completion) {
         super(3, (Continuation) completion);
      }

      @Override
      public final Object invoke(Object searchTime, Object pendingCount, Object completion) {
         LookingForTaxi.TaxiRideSearchTime time = (LookingForTaxi.TaxiRideSearchTime) searchTime;
         Integer count = (Integer) pendingCount;
         uiState$1 combiner = new uiState$1((Continuation) completion);
         combiner.searchTime = time;
         combiner.pendingCount = count;
         return combiner.invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         LookingForTaxi.TaxiRideSearchTime searchTime = this.searchTime;
         Integer pendingCount = this.pendingCount;
         Object state;
         // A null in either flow gives a null state. Example: stamped at 10,000 ms with 5 seconds
         // counted and read at 13,700 ms gives 3,700 / 1,000 = 3 by integer division, so 8 seconds
         // are shown.
         if (searchTime != null && pendingCount != null) {
            // Seconds since the search time was stamped, added to the seconds already counted
            state = new TaxiHomeState.LookingForTaxi((int)((SystemClock.elapsedRealtime() - searchTime.elapsedMillisSinceBootWhenCreated) / (long)1000) + searchTime.secondsPassed, pendingCount);
         } else {
            state = null;
         }

         return state;
      }
   }

   public static final class TaxiRideSearchTime {
      public final int secondsPassed;
      public final long elapsedMillisSinceBootWhenCreated;

      /**
       * Defaults 3 sets both flags: seconds reset to 0 and the current time stamped.
       */
      public TaxiRideSearchTime() {
         this(0, 3);
      }

      // Bit 1 of defaults resets secondsPassed to 0, bit 2 stamps the current time since boot
      public TaxiRideSearchTime(int secondsPassed, int defaults) {
         long elapsed = (defaults & 2) != 0 ? SystemClock.elapsedRealtime() : 0L;
         int seconds = (defaults & 1) != 0 ? 0 : secondsPassed;
         this.secondsPassed = seconds;
         this.elapsedMillisSinceBootWhenCreated = elapsed;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof TaxiRideSearchTime)) {
            return false;
         }
         TaxiRideSearchTime time = (TaxiRideSearchTime) other;
         int otherSeconds = time.secondsPassed;
         if (secondsPassed != otherSeconds) {
            return false;
         }
         return elapsedMillisSinceBootWhenCreated == time.elapsedMillisSinceBootWhenCreated;
      }

      @Override
      public final int hashCode() {
         // Folds the stamp's high and low 32 bits together, as Long.hashCode does, and adds that
         // to 31 times the seconds.
         int hash = secondsPassed * 31;
         long elapsed = elapsedMillisSinceBootWhenCreated;
         return hash + (int) (elapsed ^ elapsed >>> 32);
      }

      @Override
      public final String toString() {
         return "TaxiRideSearchTime(secondsPassed=" + secondsPassed + ", elapsedMillisSinceBootWhenCreated=" + elapsedMillisSinceBootWhenCreated + ")";
      }
   }
}
