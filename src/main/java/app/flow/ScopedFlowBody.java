/*
 * Runs a flow's block as a suspend lambda. Create stores the receiver, and invokeSuspend calls the
 * block with that receiver, the collector and itself as continuation. The label records whether
 * that call was already made.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Body of ScopedFlow.collect: runs the flow's block with the scoped coroutine as receiver and the
 * collector as argument, then completes with Unit.
 */
public final class ScopedFlowBody extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public Object L$0;
    public final Function3 block;
    public final FlowCollector collector;

    public ScopedFlowBody(Function3 block, FlowCollector collector, Continuation continuation) {
        super(2, continuation);
        this.block = block;
        this.collector = collector;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ScopedFlowBody body = new ScopedFlowBody(this.block, this.collector, continuation);
        // L$0 keeps the receiver handed to create, and the block gets it as its first argument.
        body.L$0 = obj;
        return (Continuation<Unit>) (Continuation) body;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each invoke builds a fresh instance, so every run starts at label 0 with its own
        // receiver.
        return ((ScopedFlowBody) (Object) create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // The label moves before the call, so a resume after suspension lands in case 1,
                // which only rethrows a failure.
                this.label = 1;
                Object result = this.block.invoke(this.L$0, this.collector, this);
                // A suspended block hands its marker up, while a finished block's own value is
                // dropped for Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
