package app.compat.wrappers;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import androidx.annotation.NonNull;

public final class AudioFocusWrapper {
    /**
     * Gives up the focus that request was granted (API 26+).
     */
    public static int abandon(@NonNull AudioManager audioManager, @NonNull AudioFocusRequest request) {
        return audioManager.abandonAudioFocusRequest(request);
    }
}
