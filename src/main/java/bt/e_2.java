package bt;

public interface e_2 extends f_2.b_2 {
    int M = defaultM();

    bu.h_2 I(d_2 continuation);

    void d0(d_2<?> continuation);

    final class a_2 implements f_2.c_2<e_2> {
        
        /**
         * Shared key instance that identifies e_2 elements in a context.
         */
        public static final e_2.a_2 a = new e_2.a_2();
    }

    // Initialized through a call, so M is not a compile-time constant.
    static int defaultM() {
        return 0;
    }
}
