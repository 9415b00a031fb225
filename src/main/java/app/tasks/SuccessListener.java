package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A listener that a play-services Task calls with its result when it succeeds.
 */
public interface SuccessListener extends OnSuccessListener<Object> {
}
