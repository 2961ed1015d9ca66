// Stand-in for the Aliyun player SDK (and its alivcplayerexpand demo module), written for this project from its callers; not the vendor's code.
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * A player view without a decoder: it shows the cover image and keeps the player's state as the
 * calls move it (a source makes it prepared, then started if auto-play is on; switch, pause, stop
 * and resume move it between started and paused). No video is played and no position is reported.
 */
public class AliyunVodPlayerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView cover;
    private PlayerConfig playerConfig = new PlayerConfig();
    private CacheConfig cacheConfig;
    private UrlSource source;
    private Theme theme;
    private String coverUri;
    private int state = IPlayer.idle;
    private int position;
    private boolean autoPlay;
    private boolean loop;
    private boolean controlBarCanShow = true;
    private boolean resumeOnResume;
    private int bandWidth;
    private int screenBrightness;
    private IPlayer.OnInfoListener infoListener;
    private IPlayer.OnPreparedListener preparedListener;
    private OnStoppedListener stoppedListener;
    private OnAutoPlayListener autoPlayListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface OnStoppedListener {
        void onStop();
    }

    public interface OnAutoPlayListener {
        void onAutoPlayStarted();
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setOnAutoPlayListener(OnAutoPlayListener listener) {
        autoPlayListener = listener;
    }

    public void setCoverResource(int resId) {
        cover.setImageResource(resId);
    }

    public void setCoverUri(String uri) {
        coverUri = uri;
    }

    /** Takes the source and prepares it; with auto-play on, playback state starts at once. */
    public void setLocalSource(UrlSource source) {
        this.source = source;
        state = IPlayer.initalized;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != IPlayer.initalized) return;
                state = IPlayer.prepared;
                if (preparedListener != null) preparedListener.onPrepared();
                if (autoPlay) {
                    state = IPlayer.started;
                    if (autoPlayListener != null) autoPlayListener.onAutoPlayStarted();
                }
            }
        });
    }

    /** The source the app last gave (kept, so what the player was told to play can be seen). */
    public UrlSource getLocalSource() {
        return source;
    }

    public void setDefaultBandWidth(int bandWidth) {
        this.bandWidth = bandWidth;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setControlBarCanShow(boolean canShow) {
        this.controlBarCanShow = canShow;
    }

    public void hideDanmakuView() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void enableNativeLog() {
    }

    public void setScreenBrightness(int brightness) {
        this.screenBrightness = brightness;
    }

    public void startNetWatch() {
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig config) {
        if (config != null) playerConfig = config;
    }

    public void setCacheConfig(CacheConfig config) {
        cacheConfig = config;
    }

    public int getPlayerState() {
        return state;
    }

    public boolean isPlaying() {
        return state == IPlayer.started;
    }

    /** Starts a prepared, paused or stopped player; pauses a started one. */
    public void kkSwitchPlayerState() {
        if (state == IPlayer.started) {
            state = IPlayer.paused;
        } else if (state == IPlayer.prepared || state == IPlayer.paused || state == IPlayer.stopped
                || state == IPlayer.completion) {
            state = IPlayer.started;
        }
    }

    public void pause() {
        if (state == IPlayer.started) state = IPlayer.paused;
    }

    public void seekTo(int position) {
        this.position = position;
    }

    public void onResume() {
        if (resumeOnResume && state == IPlayer.paused) state = IPlayer.started;
        resumeOnResume = false;
    }

    public void onStop() {
        resumeOnResume = state == IPlayer.started;
        pause();
    }

    /** Releases the player: pending preparation is dropped and the state returns to idle. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        state = IPlayer.idle;
    }
}
