package com.android.app.activity.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.app.databinding.ActivityShareBinding;
import com.android.lib.toast.UI;
import com.android.share.ShareUtil;
import com.alsavia.app.pro.wxapi.AppRegister;
import com.alsavia.nonui.util.BuildReader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.zenmetor.ui.CommonActivity;
import com.zenmetor.ui.net.domain.URLSManager;

/**
 * The share panel: the link in the extra "share" goes out with "title", "content" and the picture
 * "image" (an address, or a key of the picture store) to the platform the user picks, or is copied.
 * "key_url_poster" adds the poster entry. A share that went out is reported when the screen was
 * opened from a detail page (ShareCollect); closing the panel is announced to the other screens.
 */
public class ShareActivity extends CommonActivity implements View.OnClickListener {
    private static final String DESCRIPTOR = "com.umeng.share";

    private ActivityShareBinding binding;
    private final ShareCollect shareCollect = new ShareCollect();
    private UMSocialService controller;
    private String title;
    private String content;
    private String shareUrl;
    private String image;
    private String posterUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        shareUrl = intent.getStringExtra("share");
        image = intent.getStringExtra("image");
        posterUrl = intent.getStringExtra("key_url_poster");
        shareCollect.readArguments(intent.getExtras());

        controller = UMServiceFactory.getUMSocialService(DESCRIPTOR);
        String wxSecret = BuildReader.Companion.getMetaDataString(this, "WIRE_SECRET");
        ShareUtil.shareToWeChat(this, AppRegister.appId, wxSecret);
        ShareUtil.shareToQq(this, BuildReader.Companion.getMetaDataString(this, "QQ_APP_ID"),
                BuildReader.Companion.getMetaDataString(this, "QQ_APP_KEY"));
        ShareUtil.configureSinaSso(controller);

        binding.navigateBar.setCenterTitle("分享");
        binding.noticeText.setText(TextUtils.isEmpty(title) ? shareUrl : title);
        binding.posterLayout.setVisibility(TextUtils.isEmpty(posterUrl) ? View.GONE : View.VISIBLE);
        View[] targets = {binding.weixinLayout, binding.momentsLayout, binding.qqLayout, binding.qzoneLayout,
                binding.weiboLayout, binding.linkLayout, binding.posterLayout};
        for (View target : targets) {
            target.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.weixinLayout) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (v == binding.momentsLayout) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (v == binding.qqLayout) {
            share(SHARE_MEDIA.QQ);
        } else if (v == binding.qzoneLayout) {
            share(SHARE_MEDIA.QZONE);
        } else if (v == binding.weiboLayout) {
            share(SHARE_MEDIA.SINA);
        } else if (v == binding.linkLayout) {
            copyLink();
        } else if (v == binding.posterLayout) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.android.app.activity.set.web.JsBridgeWebActivity");
            intent.putExtra("url", posterUrl);
            intent.putExtra("title", "分享海报");
            intent.putExtra("navTitle", "分享海报");
            startActivity(intent);
            finish();
        }
    }

    private void share(SHARE_MEDIA platform) {
        controller.setShareTitle(title);
        controller.setShareContent(content);
        controller.setTargetUrl(shareUrl);
        controller.setShareMedia(TextUtils.isEmpty(image) ? null : new UMImage(this, imageUrl(image)));
        controller.postShare(this, platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int code) {
                if (code == 200) {
                    shareCollect.reportShare();
                    UI.showToast("分享成功");
                } else {
                    UI.showToast("分享失败");
                }
                finish();
            }
        });
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(title, shareUrl));
        UI.showToast("链接已复制");
        finish();
    }

    /** A key of the picture store becomes its address there; an address stays as it is. */
    private static String imageUrl(String image) {
        return image.startsWith("http") ? image : URLSManager.INSTANCE.getQiNiuUrl() + "/" + image;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareCacheHelper.INSTANCE.postShareActivityClose();
    }
}
