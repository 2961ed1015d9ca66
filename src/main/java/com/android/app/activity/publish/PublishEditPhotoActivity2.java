/*
 * Screen for editing a listing's two photo sets, each on its own tab and each handled by a
 * HouseFragment2 (the second is flagged "fx"). Saving runs a fixed chain: deleted ids go in one
 * delete request, then, if either tab was reordered, the combined order goes in one swap request,
 * and only then does the activity return its result. Each request starts only after the previous
 * one succeeds, and an error stops the chain with the screen still open. Discarding deletes any
 * photos added in this session before closing.
 */
package com.android.app.activity.publish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.dialog.LoadingDialog;
import com.android.app.fragement.house.HouseFragment2;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.TabNavigate;
import com.android.volley.VolleyError;
import com.braledex.network.tools.ResponseListener;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.braledex.net.comment.service.request.DeleteImagesRequest;
import com.braledex.net.comment.service.request.SwapImagesRequest;
import com.google.gson.JsonObject;

public class PublishEditPhotoActivity2 extends AppBaseActivity {
    @Initialize
    ViewPager viewPager;
    @Initialize
    NavigateBar navigateBar;
    @Initialize
    TextView text_photo;
    @Initialize
    TabNavigate tabNavigate;
    /**
     * Keeps both tab fragments; its instantiateItem also rewrites photoFragment and fxFragment.
     */
    PhotoPagerAdapter adapter;
    /**
     * Tab 0 fragment; the only one whose photo count decides whether saving is allowed and which
     * photo is returned.
     */
    private HouseFragment2 photoFragment;
    private HouseFragment2 fxFragment;
    /**
     * Created in initViews; shown when a request chain starts and dismissed on every error or
     * finish path.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361863);
        findAllViewByRId(R.id.class);
        initViews();
    }

    /**
     * First step of saving; shows the loading dialog that later steps dismiss. The delete request
     * is sent only when either tab has deleted ids, otherwise it goes straight to the order step.
     */
    private void uploadSelectedPhotos() {
        loadingDialog.show(this);
        if (photoFragment.getDeletedIds().size() + fxFragment.getDeletedIds().size() > 0) {
            DeleteImagesRequest requestLoad = new DeleteImagesRequest();
            // Builds one comma-joined list from both tabs, photo ids first: deleted ["a","b"] and
            // ["c"] give "a,b,c".
            StringBuffer sb = new StringBuffer("");
            for (String x : photoFragment.getDeletedIds()) {
                if (sb.toString().equals("")) sb.append(x);
                else sb.append("," + x);
            }
            for (String x : fxFragment.getDeletedIds()) {
                if (sb.toString().equals("")) sb.append(x);
                else sb.append("," + x);
            }
            requestLoad.setIds(sb.toString());
            HttpClient.request(requestLoad, JsonObject.class, new ResponseListener() {
                @Override
                public void onSuccessResponse(Object o) {
                    onSuccess((JsonObject) o);
                }

                public void onSuccess(JsonObject response) {
                    // The order upload waits for the delete to succeed, so the two requests never
                    // overlap.
                    uploadSortedPhotos();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the dialog closes but the activity stays open, so the user can
                    // retry saving.
                    ErrorParser.handle(error);
                    loadingDialog.dismissAllowingStateLoss();
                }
            });
        } else uploadSortedPhotos();
    }

    private void uploadSortedPhotos() {
        // Sends the order only if at least one tab changed it, but then sends both tabs' full
        // orders together in a single list.
        if (photoFragment.isOrderChanged() || fxFragment.isOrderChanged()) {
            SwapImagesRequest uploadPhotoOrder = new SwapImagesRequest();
            StringBuffer sb = new StringBuffer("");
            // Joined in the same way as the deletions: tab 0's ordered ids, then the fx tab's
            // ordered ids.
            for (String x : photoFragment.getOrderedIds()) {
                if (sb.toString().equals("")) sb.append(x);
                else sb.append("," + x);
            }
            for (String x : fxFragment.getOrderedIds()) {
                if (sb.toString().equals("")) sb.append(x);
                else sb.append("," + x);
            }
            uploadPhotoOrder.setIds(sb.toString());
            HttpClient.request(uploadPhotoOrder, JsonObject.class, new ResponseListener() {
                @Override
                public void onSuccessResponse(Object o) {
                    onSuccess((JsonObject) o);
                }

                public void onSuccess(JsonObject response) {
                    finishWithResult();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    ErrorParser.handle(error);
                    loadingDialog.dismissAllowingStateLoss();
                }
            });
        } else finishWithResult();
    }

    /**
     * Last step of a successful save. It returns RESULT_OK even when no photo is left.
     */
    private void finishWithResult() {
        loadingDialog.dismissAllowingStateLoss();
        Intent i = new Intent();
        // The "pic" extra is the first photo of tab 0 in its current list order; it is left out
        // when that tab is empty.
        if (photoFragment.getPhotos().size() > 0)
            i.putExtra("pic", photoFragment.getPhotos().get(0).getPic());
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Only tab 0 is checked, and it needs two or more ordered ids; the fx tab may be empty. With
     * one photo, only a toast is shown and nothing is sent.
     */
    private void checkAndSubmit() {
        if (photoFragment.getOrderedIds().size() <= 1)
            UI.showToast("请至少选择上传两张图片");
        else {
            uploadSelectedPhotos();
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_popup_sync);
        builder.setMessage("你修改的内容尚未保存，是否保存修改？");
        // Saving runs the same check as the bar's operate button, so a failed check keeps the
        // activity open.
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkAndSubmit();
            }
        });
        builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Photos added in this session are removed again when the changes are discarded
                if (photoFragment.getAddedIds().size() + fxFragment.getAddedIds().size() > 0)
                    deleteAndFinish();
                else finish();
            }
        });
        // Back and outside taps cannot dismiss the dialog; the user must choose to save or to
        // discard.
        builder.setCancelable(false);
        builder.show();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog();
        navigateBar.setOperateIconVisible(true);
        // The operate icon saves and the back icon asks first, so neither one closes the screen
        // directly.
        navigateBar.setOnOperateClickListener(v -> checkAndSubmit());
        navigateBar.setOnIconClickListener(v -> showExitDialog());
        // Tab taps move the pager; the page listener below moves the tabs back, keeping both in
        // step.
        tabNavigate.setSelectedListener(new TabNavigate.onSelectedListener() {
            @Override
            public void onSelected(ViewGroup parent, View child, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // Both fragments are kept in fields, and the adapter points them at the instances it shows.
        // The save and discard paths read state from them directly.
        photoFragment = new HouseFragment2();
        fxFragment = new HouseFragment2();
        Bundle photoBundle = new Bundle();
        // Tab 0 reads the plain intent extras: "model", "hash" and "ids".
        photoBundle.putParcelableArrayList("model", getIntent().getParcelableArrayListExtra("model"));
        photoBundle.putString("id", getIntent().getStringExtra("houseOrderTempId"));
        photoBundle.putStringArrayList("hash", getIntent().getStringArrayListExtra("hash"));
        photoBundle.putStringArrayList("ids", getIntent().getStringArrayListExtra("ids"));
        photoFragment.setArguments(photoBundle);
        Bundle fxBundle = new Bundle();
        // The fx tab reads the "_fx" extras and also gets house_id and the fx flag, which tab 0
        // never receives.
        fxBundle.putParcelableArrayList("model", getIntent().getParcelableArrayListExtra("model_fx"));
        fxBundle.putString("id", getIntent().getStringExtra("houseOrderTempId"));
        fxBundle.putString("house_id", getIntent().getStringExtra("house_id"));
        fxBundle.putStringArrayList("hash", getIntent().getStringArrayListExtra("hash_fx"));
        fxBundle.putStringArrayList("ids", getIntent().getStringArrayListExtra("ids_fx"));
        fxBundle.putBoolean("fx", true);
        fxFragment.setArguments(fxBundle);
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With only two pages, this keeps both fragments alive, so their edit state survives tab
        // switches.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                tabNavigate.setSelected(position);
                // The page 0 hint asks for at least two photos, which matches the rule in
                // checkAndSubmit.
                if (position == 0) {
                    text_photo.setText("长按照片拖动可排序，保留两张照片以上。");
                } else text_photo.setText("长按照片拖动可排序。");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Reached only from the discard button, and only when either tab reports added ids. It sends
     * those ids as one comma-joined list.
     */
    private void deleteAndFinish() {
        loadingDialog.show(this);
        DeleteImagesRequest requestLoad = new DeleteImagesRequest();
        StringBuffer sb = new StringBuffer("");
        for (String x : photoFragment.getAddedIds()) {
            if (sb.toString().equals("")) sb.append(x);
            else sb.append("," + x);
        }
        for (String x : fxFragment.getAddedIds()) {
            if (sb.toString().equals("")) sb.append(x);
            else sb.append("," + x);
        }
        requestLoad.setIds(sb.toString());
        HttpClient.request(requestLoad, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object o) {
                onSuccess((JsonObject) o);
            }

            // The activity closes only when the delete succeeds; no result is set, so the caller
            // gets the default result.
            public void onSuccess(JsonObject response) {
                loadingDialog.dismissAllowingStateLoss();
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorParser.handle(error);
                loadingDialog.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Back goes to the exit dialog, so the activity never closes without a save or discard choice.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private class PhotoPagerAdapter extends FragmentPagerAdapter {
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Any position other than 0 returns the fx fragment; getCount limits positions to 0 and 1.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    return photoFragment;
                }
                default: {
                    return fxFragment;
                }
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may reuse a fragment already held by the FragmentManager, for
            // example after the activity is recreated, instead of calling getItem. Rewriting the
            // fields here makes the save and discard paths read the fragments actually shown.
            HouseFragment2 f = (HouseFragment2) super.instantiateItem(container, position);
            if (position == 0) photoFragment = f;
            else fxFragment = f;
            return f;
        }
    }


}
