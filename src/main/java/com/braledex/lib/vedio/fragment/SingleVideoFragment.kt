package com.braledex.lib.vedio.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.alsavia.nonui.base.AppConfig
import com.braledex.lib.vedio.R
import com.braledex.lib.vedio.config.AliVideoConfig
import com.zenmetor.ui.SmartCommonFragment
import com.zenmetor.ui.findViewIn
import com.zenmetor.ui.net.NetUtil

/*
 * @Description: 单个视频片段
 */
class SingleVideoFragment : SmartCommonFragment() {

    private var playerView: AliyunVodPlayerView? = null

    // 当前视频是否为活动状态
    private var isActive: Boolean = false

    // 是否已开始自动播放
    private var isAutoPlayStarted: Boolean = false

    // 用户是否主动播放视频
    private var isUserPlaying: Boolean = false

    // 当前视频的播放位置
    private var ownPlayPosition: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.rent_video_framgent
    }

    override fun uiSetting() {
        super.uiSetting()
        R.id.video_view.findViewIn<AliyunVodPlayerView>(view)?.let {
            playerView = it
            it.setOnInfoListener { bean ->
                if (bean?.code == InfoCode.CurrentPosition) {
                    // 记录当前播放位置
                    playPosition = bean.extraValue.toInt()
                    ownPlayPosition = bean.extraValue.toInt()
                }
            }

            it.setOnPreparedListener {
                // Once the user has started playback the icon state set by the click handler is
                // kept instead of forcing it visible.
                if (!isUserPlaying) {
                    view?.findViewById<ImageView>(R.id.ivPause)?.setVisibility(View.VISIBLE)
                }
            }

            it.setOnClickListener {
                playerView?.kkSwitchPlayerState()
                if (playerView?.isPlaying == true) {
                    isUserPlaying = true
                    view?.findViewById<ImageView>(R.id.ivPause)?.setVisibility(View.GONE)
                } else {
                    isUserPlaying = false
                    view?.findViewById<ImageView>(R.id.ivPause)?.setVisibility(View.VISIBLE)
                }
            }

            it.setOnStoppedListener {
                view?.findViewById<ImageView>(R.id.ivPause)?.setVisibility(View.VISIBLE)
            }

            val moduleId = getArgs().getString("coverKey")

            if (NetUtil.isNotBlankText(moduleId)) {
                // Cover is sized to the screen, e.g. 1080x1920 gives
                // ".../w/1080/h/1920/format/jpg".
                val position =
                    "https://rs.images.example/${moduleId}?imageView2/0/w/${AppConfig.INSTANT.screenWidth}/h/${AppConfig.INSTANT.screenHeight}/format/jpg"
                it.setCoverUri(position)
            } else {
                // 默认封面
                it.setCoverResource(R.drawable.img_house_empty)
            }
            it.setOnAutoPlayListener {
                isAutoPlayStarted = true
            }
            val localSource = UrlSource()

            if (TextUtils.isEmpty("")) {
                localSource.uri = GlobalPlayerConfig.mUrlPath
            } else {
                localSource.uri = ""
            }
            // 设置播放源
            it.setLocalSource(localSource)

            // 添加一些配置
            val config = AliVideoConfig()
            config.applyPlayerConfig(it)
        }
    }

    override fun getLazyMode(): Int {
        return 2
    }

    override fun onLazyPause() {
        super.onLazyPause()
        isActive = false
        // Toggle only when playing so an already stopped player is not started; pause() then runs
        // regardless and the pause icon is always shown.
        playerView?.let {
            // 3: 正在播放
            if (it.playerState == 3) {
                it.kkSwitchPlayerState()
            }
        }

        playerView?.pause()
        view?.findViewById<ImageView>(R.id.ivPause)?.setVisibility(View.VISIBLE)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        isActive = true
        if (isUserPlaying) {
            if (null != playerView && playerView?.playerState != 3) {
                // Runs only if the user had started playback and the player is not in state 3. The
                // seek is deferred 300 ms and reads ownPlayPosition when it runs, not when posted.
                playerView?.postDelayed({
                    view?.findViewById<ImageView>(R.id.ivPause)?.setVisibility(View.GONE)
                    playerView?.seekTo(ownPlayPosition)
                }, 300)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only when auto-play has fired, the fragment is active and the user had started
        // playback; any one false leaves the player untouched.
        if (isAutoPlayStarted && isActive) {
            if (null != playerView && isUserPlaying) {
                playerView?.onResume()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Player lifecycle follows the fragment; the view does not stop or release itself.
        playerView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Companion value, so every SingleVideoFragment shares one playPosition; whichever player last
     * reported its position overwrites it; each fragment seeks to its own recorded position instead.
     */
    companion object {
        /**
         * 视频播放位置
         */
        var playPosition: Int = 0
    }

}
