package bt;

import kotlin.jvm.functions.Function2;

/**
 * A context element that acts as its own one-element context, identified by key.
 */
public abstract class a_2 implements f_2.b_2 {
    private final f_2.c_2<?> key;

    public a_2(f_2.c_2<?> key) {
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super f_2.b_2, ? extends R> operation) {
        // A single element folds by applying the operation once, with itself.
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends f_2.b_2> E get(f_2.c_2<E> elementKey) {
        return f_2.b_2.a_2.a(this, elementKey);
    }

    @Override
    public f_2.c_2<?> getKey() {
        return this.key;
    }

    @Override
    public f_2 minusKey(f_2.c_2<?> elementKey) {
        return f_2.b_2.a_2.b(this, elementKey);
    }

    @Override
    public f_2 plus(f_2 context) {
        return f_2.a_2.a(this, context);
    }
}
