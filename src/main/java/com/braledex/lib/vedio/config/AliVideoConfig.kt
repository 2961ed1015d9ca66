/*
 * Applies the app's fixed player setup and the shared GlobalPlayerConfig values to a video player
 * view. A null view is ignored. The method sets the display behaviour, copies the PlayConfig
 * fields into the player's config and then sets that config back on the view. It then builds a
 * CacheConfig from PlayCacheConfig. getScreenBrightness gives the system brightness that the
 * player is set to.
 */
package com.braledex.lib.vedio.config

import android.content.Context
import android.provider.Settings
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.theme.Theme
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.svideo.common.utils.FileUtils

class AliVideoConfig {
    fun applyPlayerConfig(playerView: AliyunVodPlayerView?) {
        if (playerView == null) {
            return
        }
        // The default bandwidth comes from the multi-rate option currently selected in the global
        // config.
        playerView.setDefaultBandWidth(GlobalPlayerConfig.mCurrentMutiRate.value)

        playerView.keepScreenOn = true
        playerView.setTheme(Theme.Blue)
        // 设置是否循环播放
        playerView.setLoop(true)
        playerView.setControlBarCanShow(false)
        playerView.hideDanmakuView()
        // Looping is on but auto-play is off, so playback waits for an explicit start.
        playerView.setAutoPlay(false)
        playerView.enableNativeLog()
        // 恢复亮度
        playerView.setScreenBrightness(getScreenBrightness(playerView.context))
        // 开启网络变化监听
        playerView.startNetWatch()

        // 从本地配置中设置播放配置
        val playC = playerView.playerConfig
        playC.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration
        playC.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration
        playC.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration
        playC.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime
        playC.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout
        playC.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize
        playC.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer
        playC.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy
        playC.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount
        playC.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei
        playC.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop
        playerView.playerConfig = playC
        // 从本地配置中加载缓存配置
        val cacheConfig = CacheConfig()
        // This also overwrites the global cache directory each call, and any other code reading
        // PlayCacheConfig.mDir sees the new path.
        GlobalPlayerConfig.PlayCacheConfig.mDir = (FileUtils.getDir(playerView.context)
                + GlobalPlayerConfig.CACHE_DIR_PATH)
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB
        playerView.setCacheConfig(cacheConfig)
    }

    /**
     * The system SCREEN_BRIGHTNESS value is in 0–255, and 255 is returned when the setting is
     * absent. If reading it throws, for example with a null resolver from a null context, the
     * method returns 0.
     */
    private fun getScreenBrightness(context: Context?): Int {
        val mContentResolver = context?.contentResolver
        try {
            return Settings.System.getInt(mContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, 255)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    companion object
}
