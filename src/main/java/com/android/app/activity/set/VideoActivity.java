/*
 * Plays the video from the "url" extra in full screen, reverse landscape, with a media controller.
 * The header appears 800 ms after playback starts, and onClick finishes the activity for any view
 * wired to it.
 */
package com.android.app.activity.set;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.android.app.R;

public class VideoActivity extends AppCompatActivity {

    public void onClick(View view) {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        setContentView(R.layout.activity_video);
        VideoView videoView = (VideoView) findViewById(R.id.vv_play);
        // The extra must be present, because Uri.parse throws on null.
        Uri uri = Uri.parse(getIntent().getStringExtra("url"));
        //播放时的控制器面板
        videoView.setMediaController(new MediaController(this));
        //设置视频源(本地路径、url、文件描述符fd)
        videoView.setVideoURI(uri);
        videoView.start();//启动播放
        videoView.requestFocus();
        // The header is revealed 800 ms after playback starts rather than at launch.
        videoView.postDelayed(() -> {
            findViewById(R.id.layout_header).setVisibility(View.VISIBLE);
        }, 800);
    }
}
