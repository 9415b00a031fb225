/*
 * Reacts to each emitted anchor map by settling a SwipeableState. It finds the offset of the
 * current value in the new anchors and computes where the live offset should settle. If that
 * offset maps to a value that confirmStateChange accepts, it hands off to a StateCollector.
 * Otherwise it animates back to the current value's offset.
 */
package app.bottomsheet;

import java.util.Map;

public final class AnchorsCollector
implements kotlinx.coroutines.flow.FlowCollector {
    public final SwipeableState<Object> state;
    public final float velocityThreshold;

    public AnchorsCollector(SwipeableState<Object> swipeableState, float velocityThreshold) {
        this.state = swipeableState;
        this.velocityThreshold = velocityThreshold;
    }

	@Override
	public final Object emit(Object p1, kotlin.coroutines.Continuation p2) {
        Map anchors = (Map) p1;
        float lastOffset = SwipeableKt.value(this.state.currentValue(), anchors);
        float targetOffset = SwipeableKt.computeOffset(((Number) this.state.offset.getValue()).floatValue(), lastOffset,
                anchors.keySet(), (kotlin.jvm.functions.Function2) this.state.thresholdCalculator.getValue(), this.velocityThreshold,
                ((Number) this.state.maxOffset.getValue()).floatValue());
        // The anchor map is keyed by offset, so the computed offset is looked up directly. A miss
        // (null) takes the fallback branch below.
        Object targetValue = anchors.get(Float.valueOf(targetOffset));
        ct.a_2 suspended = ct.a_2.COROUTINE_SUSPENDED;
        Object result;
        if (targetValue != null && this.state.confirmStateChange.invoke(targetValue).booleanValue()) {
            c1.i_2<Float> animationSpec = this.state.animationSpec;
            StateCollector collector = new StateCollector(targetValue, this.state, animationSpec);
            result = this.state.stateFlow.collect((kotlinx.coroutines.flow.FlowCollector) collector, p2);
            if (result != suspended) {
                result = kotlin.Unit.INSTANCE;
            }
        } else {
            // Taken when there is no value at the computed offset or confirmStateChange rejects
            // it, so the state animates back to lastOffset.
            result = this.state.animateToOffset(lastOffset, this.state.animationSpec, p2);
            if (result != suspended) {
                result = kotlin.Unit.INSTANCE;
            }
        }
        return result;
    }
}
