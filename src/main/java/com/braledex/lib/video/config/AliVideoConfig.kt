/*
 * Applies one fixed set of settings to an AliyunVodPlayerView: looping, no autoplay, a hidden
 * control bar, brightness read from system settings, and buffer, network and cache values copied
 * from the shared GlobalPlayerConfig. The caller makes an instance and calls applyPlayerSettings
 * once the view exists. A null view leaves nothing changed.
 */
package com.braledex.lib.video.config

import android.content.Context
import android.provider.Settings
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.theme.Theme
import com.aliyun.player.alivcplayerexpand.util.FileUtils
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.nativeclass.CacheConfig

class AliVideoConfig {

    fun applyPlayerSettings(playerView: AliyunVodPlayerView?) {
        if (playerView == null) return
        with(playerView) {
            setDefaultBandWidth(GlobalPlayerConfig.mCurrentMutiRate.getValue())
            setKeepScreenOn(true)
            setTheme(Theme.Blue)
            setLoop(true)
            setControlBarCanShow(false)
            hideDanmakuView()
            setAutoPlay(false)
            enableNativeLog()
            // The brightness comes from the system setting through readScreenBrightness below.
            setScreenBrightness(readScreenBrightness(context))
            startNetWatch()
            // Takes the view's playerConfig, overwrites the listed fields from
            // GlobalPlayerConfig.PlayConfig and sets it back, so other fields keep the values the
            // getter returned.
            setPlayerConfig(playerConfig.apply {
                mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration
                mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration
                mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration
                mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime
                mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout
                mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize
                mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer
                mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy
                mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount
                mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei
                mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop
            })
            setCacheConfig(
                CacheConfig().apply {
                    // The cache path is written into the shared GlobalPlayerConfig first, so the
                    // mDir line below reads the new value. Any other reader of that global also
                    // sees the change.
                    GlobalPlayerConfig.PlayCacheConfig.mDir =
                        FileUtils.getDir(context) + GlobalPlayerConfig.CACHE_DIR_PATH
                    mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache
                    mDir = GlobalPlayerConfig.PlayCacheConfig.mDir
                    mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS
                    mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB
                }
            )
        }
    }

    /**
     * Returns the system brightness setting, or 255 when the setting is absent. Any exception is
     * printed and gives 0.
     */
    private fun readScreenBrightness(context: Context?): Int =
        try {
            Settings.System.getInt(
                context?.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                255,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    companion object
}
