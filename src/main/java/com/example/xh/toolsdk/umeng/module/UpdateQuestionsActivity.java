/*
 * Screen that offers two ways out of a failed update: opening the download link from the launching
 * Intent, or opening an app market listing. On API 21 and above it installs the layout's Toolbar
 * as the action bar and styles it with a back arrow, a title, elevation and a white background.
 * The home button then closes the screen.
 */
package com.example.xh.toolsdk.umeng.module;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.widget.Toolbar;

import com.example.xh.toolsdk.R;
import com.example.xh.toolsdk.umeng.DownloadUtil;
import com.example.xh.toolsdk.umeng.api.KKUpdateUtil;

public class UpdateQuestionsActivity extends FragmentActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_questions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // android.widget.Toolbar and setActionBar only exist from API 21, so both calls are
        // guarded by the SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setActionBar(toolbar);
        }
        if (toolbar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActionBar actionbar = getActionBar();
                if (actionbar == null) {
                    return;
                }
                actionbar.setHomeButtonEnabled(true); // 设置返回键可用
                actionbar.setDisplayHomeAsUpEnabled(true);
                actionbar.setTitle("更新遇到问题?");
                actionbar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.arrow_black_left));
                actionbar.setElevation(10);
                actionbar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
        }
        uiSetting();
    }

    private void uiSetting() {
        findViewById(R.id.btnWebBrow).setOnClickListener(v -> {
            // The link comes from the Intent's KEY_APK_DOWNLOAD_URL extra; if the extra is absent,
            // openUrl receives null.
            DownloadUtil.getInstance(UpdateQuestionsActivity.this).openUrl(getIntent().getStringExtra("KEY_APK_DOWNLOAD_URL"));
        });
        findViewById(R.id.btnAppStore).setOnClickListener(v -> {
            // When openAppMarket reports failure, a plain message dialog with no buttons is shown
            // instead.
            if (!KKUpdateUtil.openAppMarket(UpdateQuestionsActivity.this, "com.alsavia.app.pro")) {   //没有安装应用市场
                new AlertDialog.Builder(UpdateQuestionsActivity.this).setMessage("没有安装应用市场").show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate, so tapping it finishes this
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
