/*
 * Shows one video in a lazily shown fragment, with a pause icon over the player whenever it is not
 * playing. uiSetting wires the player view: it records the playback position from info callbacks,
 * toggles playback on tap, and sets the cover and source before applying AliVideoConfig. The lazy
 * pause and resume hooks and the lifecycle callbacks use three flags to decide when to pause, seek
 * back or resume: visibility, whether autoplay started, and whether the user started playback.
 */
package com.braledex.lib.video.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.alsavia.nonui.base.AppConfig
import com.braledex.lib.video.R
import com.braledex.lib.video.config.AliVideoConfig
import com.braledex.lib.video.databinding.RentVideoFramgentBinding
import com.zenmetor.ui.SmartCommonFragment
import com.zenmetor.ui.findViewIn
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.net.domain.URLSManager

class SingleVideoFragment : SmartCommonFragment() {

    private var isVisibleToUser = false
    private var isAutoPlayStarted = false//记录是否执行播放了，没播放不去调用onresume 方法

    private lateinit var vBind: RentVideoFramgentBinding

    /**
     * Set in uiSetting and null before that, so every use goes through a safe call.
     */
    private var playerView: AliyunVodPlayerView? = null

    /**
     * 用户是否主动播放视频
     */
    private var isUserPlaying = false

    /**
     * 当前视频的播放位置
     */
    private var lastPosition: Int = 0


    /**
     * Returns 0 because the view is inflated through the binding in onCreateView.
     */
    override fun getLayoutId(): Int = 0

    override fun onLazyPause() {
        super.onLazyPause()
        // Clearing this flag stops onResume from restarting the player while the fragment is
        // hidden.
        isVisibleToUser = false
        if (playerView?.playerState == 3) {
            playerView?.kkSwitchPlayerState()
        }
        playerView?.pause()
        vBind.ivPause.visibility = View.VISIBLE
    }

    override fun onLazyResume() {
        super.onLazyResume()
        isVisibleToUser = true
        // Only playback the user started is resumed. Any state other than 3 schedules
        // onpostDelayed after 300 ms, which hides the pause icon and seeks to the last recorded
        // position.
        if (!isUserPlaying) return
        if (playerView?.playerState != 3) {
            playerView?.postDelayed({ onpostDelayed() }, 300)
        }
    }

    override fun getLazyMode(): Int {
        return 2
    }

    private fun onpostDelayed() {
        vBind.ivPause.visibility = View.GONE
        playerView?.seekTo(lastPosition)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        vBind = RentVideoFramgentBinding.inflate(inflater, container, false)
        return vBind.root
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // All three flags must be true (autoplay started, fragment visible, playback started by
        // the user); otherwise the player is not resumed.
        if (!isAutoPlayStarted) return
        if (!isVisibleToUser) return
        if (!isUserPlaying) return
        playerView?.onResume()
    }

    override fun onStop() {
        super.onStop()
        playerView?.onStop()
    }

    override fun uiSetting() {
        R.id.video_view.findViewIn<AliyunVodPlayerView>(view)?.apply {
            playerView = this
            setOnInfoListener { info ->
                when (info?.code) {
                    InfoCode.CurrentPosition -> {
                        // extraValue holds the current position, which is saved so that
                        // onpostDelayed can seek back to it later.
                        val currentPosition = info.extraValue.toInt()
                        lastPosition = currentPosition
                    }

                    else -> {}
                }
            }
            //初始化播放事件
            setOnPreparedListener {
                // Once the video is prepared, the pause icon shows unless the user has already
                // started playback.
                if (!isUserPlaying) {
                    vBind.ivPause.visibility = View.VISIBLE
                }
            }
            // The state is toggled before isPlaying is read, so the check sees the new state.
            setOnClickListener {
                playerView?.kkSwitchPlayerState()
                val playState = playerView?.isPlaying == true
                // isUserPlaying follows the state after the tap, and it gates both onLazyResume
                // and onResume.
                if (playState) {
                    //如果正在播放则说明之前不在播放
                    isUserPlaying = true
                    vBind.ivPause.visibility = View.GONE
                } else {
                    isUserPlaying = false
                    vBind.ivPause.visibility = View.VISIBLE
                }
            }
            setOnStoppedListener {
                vBind.ivPause.visibility = View.VISIBLE
            }
            //设置其他适当的配置
            val coverKey = getArgs().getString("coverKey")
            // For example, a 1080x2340 screen with coverKey "a.jpg" loads qiNiuUrl +
            // "/a.jpg?imageView2/0/w/1080/h/2340/format/jpg". A blank key falls back to the
            // empty-house drawable.
            if (NetUtil.isNotBlankText(coverKey)) {
                val qiNiuUrl = URLSManager.instance.getQiNiuUrl()
                val width = AppConfig.INSTANT.screenWidth
                val height = AppConfig.INSTANT.screenHeight
                val param =
                    "?imageView2/0/w/${width}/h/${height}/format/jpg"
                setCoverUri(qiNiuUrl + "/" + coverKey + param)
            } else {
                this.setCoverResource(R.drawable.img_house_empty)
            }
            setOnAutoPlayListener {
                // Setting this flag allows onResume to call the player's onResume.
                isAutoPlayStarted = true
            }
            val mUrlSource = UrlSource()
            if (TextUtils.isEmpty("")) {
                mUrlSource.setUri(GlobalPlayerConfig.mUrlPath)
            } else {
                mUrlSource.setUri("")
            }
            setLocalSource(mUrlSource)
            // The shared settings, including setAutoPlay(false) and setLoop(true), are applied
            // last, after the listeners and the source are set.
            AliVideoConfig().applyPlayerSettings(this)
        }
    }

}
