package app.callbacks;

public final class NoopCallback implements androidx.camera.core.d_2.a_2 {
    public final void a() {
        throw null;
    }
}
