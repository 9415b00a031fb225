/*
 * Tracks and changes Android audio focus on behalf of a PlayerEngine. requestFocus takes the
 * playback state and the play-when-ready flag, then either requests focus or abandons it. On SDK
 * 26 and up it uses the AudioFocusRequest API, and below that the older listener-based calls.
 * System focus changes arrive on FocusChangeListener, which posts each one to the handler as a
 * FocusOrSettleTask; that task drives setFocusState and updatePlayerState. setFocusState keeps
 * focusState and duckVolume in step and asks the engine to reapply its volume whenever duckVolume
 * changes, while updatePlayerState tells the engine whether to keep playing.
 */
package app.player;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import app.compat.wrappers.AudioFocusWrapper;
import app.player.PlayerEngine.Callback;

import audio.Attributes;

import com.google.android.exoplayer2.util.Util;

public final class AudioFocusManager {
    public final AudioManager audioManager;
    public FocusCallback callback;
    public final FocusChangeListener focusListener;
    /**
     * 0 when focus is not held, 1 when held, 2 after a transient loss, 3 while ducked (see
     * FocusOrSettleTask).
     */
    public int focusState;
    /**
     * Gain passed to the focus request; requestFocus abandons focus unless this is 1, and
     * resetAttributes puts it back to 0.
     */
    public int focusGain = 0;
    /**
     * Volume factor derived from the focus state: 0.2 while ducked (state 3), otherwise 1.0.
     */
    public float duckVolume = 1.0f;
    /**
     * Attributes for the request; type 1 marks content that pauses instead of ducking, and before
     * SDK 26 its usage picks the stream type.
     */
    public Attributes attributes = null;
    /**
     * On SDK 26 and up this is built on the first request, then reused for later requests and for
     * abandoning.
     */
    public AudioFocusRequest focusRequest;

    /**
     * Receives system focus changes and moves their handling onto the handler's thread.
     */
    public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        public final Handler handler;
        // Owning manager, read by the posted focus-change task.
        public final AudioFocusManager outer = AudioFocusManager.this;

        public FocusChangeListener(Handler handler) {
            this.handler = handler;
        }

        @Override // android.media.AudioManager.OnAudioFocusChangeListener
        public final void onAudioFocusChange(int i) {
            // Variant 0 of FocusOrSettleTask handles the focus-change code i once the handler runs
            // it.
            this.handler.post(new FocusOrSettleTask(i, 0, this));
        }
    }

    public interface FocusCallback {
    }

    /**
     * Starts with no focus held (state 0), gain 0, no attributes and a volume factor of 1.0.
     */
    public AudioFocusManager(Context context, Handler handler, Callback callback) {
        AudioManager audioManager;
        Context applicationContext = context.getApplicationContext();
        audioManager = (AudioManager) applicationContext.getSystemService("audio");
        // Throws NullPointerException if no audio service is returned.
        audioManager.getClass();
        this.audioManager = audioManager;
        this.callback = callback;
        this.focusListener = new FocusChangeListener(handler);
        this.focusState = 0;
    }

    /**
     * Calling this with no focus recorded (state 0) does nothing; otherwise focus is released and
     * the state drops to 0.
     */
    public final void abandonFocus() {
        if (this.focusState == 0) {
            return;
        }
        int i = Util.SDK_INT;
        AudioManager audioManager = this.audioManager;
        // On SDK 26 and up the stored request is handed back to abandon focus; with no stored
        // request nothing goes to the system, yet the state still drops to 0.
        if (i >= 26) {
            AudioFocusRequest audioFocusRequest = this.focusRequest;
            if (audioFocusRequest != null) {
                AudioFocusWrapper.abandon(audioManager, audioFocusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(this.focusListener);
        }
        setFocusState(0);
    }

    /**
     * Forwards a focus command to the engine. The second argument is 1 when the engine is not set
     * to play or the command is 1, else 2. A loss (-1) while playing gives updatePlayWhenReady(-1,
     * 2, true), and a gain (1) gives updatePlayWhenReady(1, 1, true).
     */
    public final void updatePlayerState(int i) {
        FocusCallback focusCallback = this.callback;
        if (focusCallback != null) {
            PlayerEngine playerEngine = ((Callback) focusCallback).outer;
            boolean playWhenReady = playerEngine.getPlayWhenReady();
            playerEngine.updatePlayWhenReady(i, (!playWhenReady || i == 1) ? 1 : 2, playWhenReady);
        }
    }

    /**
     * Clearing the attributes also zeroes focusGain, so the next requestFocus abandons focus
     * instead of requesting it. Attributes that are already null leave both fields as they are.
     */
    public final void resetAttributes() {
        if (Util.areEqual(this.attributes, null)) {
            return;
        }
        this.attributes = null;
        this.focusGain = 0;
    }

    /**
     * Records the new state and asks the engine to reapply its volume only when the duck factor
     * actually changes. Going from 3 to 1 raises the factor from 0.2 to 1.0 and calls applyVolume;
     * going from 1 to 2 keeps 1.0 and does nothing more.
     */
    public final void setFocusState(int i) {
        if (this.focusState == i) {
            return;
        }
        this.focusState = i;
        float focusState = i == 3 ? 0.2f : 1.0f;
        if (this.duckVolume == focusState) {
            return;
        }
        this.duckVolume = focusState;
        FocusCallback focusCallback = this.callback;
        if (focusCallback != null) {
            PlayerEngine playerEngine = ((Callback) focusCallback).outer;
            playerEngine.applyVolume(1, 2, playerEngine.baseVolume * playerEngine.volumeControl.volume);
        }
    }

    /**
     * Returns 1 when playback may go on with focus and -1 when it may not. With playbackState 1 or
     * focusGain other than 1, focus is abandoned and the result just mirrors playWhenReady.
     * Otherwise nothing is requested without playWhenReady, and a request is sent whenever focus
     * is not already held, including states 2 and 3. Example: playbackState 3, playWhenReady true,
     * focusGain 1, focusState 0 and a denied request give state 0 and a return of -1.
     */
    public final int requestFocus(int playbackState, boolean playWhenReady) {
        int result = 1;
        // Focus is released when idle or when no focus gain is set.
        boolean abandon = playbackState == 1 || this.focusGain != 1;
        int command = -1;
        if (abandon) {
            abandonFocus();
            return !playWhenReady ? -1 : result;
        }
        if (playWhenReady) {
            if (this.focusState != 1) {
                int sdkInt = Util.SDK_INT;
                FocusChangeListener listener = this.focusListener;
                AudioManager audioManager = this.audioManager;
                int requestResult;
                // The request is built once from focusGain and the attributes; attributes of type
                // 1 ask the system to pause rather than duck.
                if (sdkInt >= 26) {
                    AudioFocusRequest request = this.focusRequest;
                    if (request == null) {
                        AudioFocusRequest.Builder builder;
                        if (request == null) {
                            AudioFocusApi.verify();
                            builder = FocusBuilderFactory.create(this.focusGain);
                        } else {
                            AudioFocusApi.verify();
                            builder = FocusBuilderCopier.copy(this.focusRequest);
                        }
                        Attributes attributes = this.attributes;
                        boolean willPauseWhenDucked = attributes != null && attributes.type == 1;
                        attributes.getClass();
                        this.focusRequest = builder.setAudioAttributes(attributes.getPlatformWrapper().audioAttributes).setWillPauseWhenDucked(willPauseWhenDucked)
                                .setOnAudioFocusChangeListener(listener).build();
                    }
                    requestResult = audioManager.requestAudioFocus(this.focusRequest);
                } else {
                    // Before SDK 26 the attributes' usage picks the stream type; attributes must
                    // be non-null here or getClass throws NullPointerException.
                    Attributes attributes = this.attributes;
                    attributes.getClass();
                    requestResult = audioManager.requestAudioFocus(listener, Util.getStreamTypeForUsage(attributes.usage), this.focusGain);
                }
                // Only 1 (AUDIOFOCUS_REQUEST_GRANTED) counts as success; any other result records
                // state 0.
                if (requestResult == 1) {
                    setFocusState(1);
                } else {
                    setFocusState(0);
                    result = -1;
                }
            }
            // Here the result is 1 when focus was already held or was just granted, and -1 after a
            // denial.
            command = result;
        }
        return command;
    }
}
