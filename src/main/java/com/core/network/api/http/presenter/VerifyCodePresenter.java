package com.core.network.api.http.presenter;

import android.os.Handler;
import android.os.Looper;

import com.alsavia.login.provider.LoginCC;
import com.core.network.api.base.RequestCallback;

/**
 * Asks the login component (its "dispatch_code" action) for a text or voice code, and remembers
 * which of the two the screen asked for last.
 */
public class VerifyCodePresenter {
    private boolean voiceMode;

    public void setVoiceMode(boolean voice) {
        this.voiceMode = voice;
    }

    public boolean isVoiceMode() {
        return voiceMode;
    }

    /**
     * The client key goes where the login component takes its ticket. The callback hears, on the
     * main thread, RESULT_OK or RESULT_FAIL with the error message.
     */
    public void requestVerifyCode(String phone, String clientKey, boolean voice, RequestCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        LoginCC.Companion.sendVerifyCode(phone, voice, clientKey, null, (cc, result) -> main.post(() -> {
            boolean ok = result != null && result.isSuccess();
            callback.onResult(ok ? RequestCallback.RESULT_OK : RequestCallback.RESULT_FAIL,
                    result == null ? null : result.getErrorMessage());
        }));
    }
}
