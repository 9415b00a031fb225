/*
 * Static lines helper that returns a Stream built over the given BufferedReader, wrapped in a_2.
 */
package j$.io;

import j$.util.stream.Stream;
import j$.util.stream.y0_2;
import j$.util.w0_2;

import java.io.BufferedReader;

public final class DesugarBufferedReader {

    static public Stream lines(BufferedReader $this) {
        return y0_2.H0(w0_2.o(new a_2($this)), false);
    }
}
