/*
 * Edits the house photos and floor-plan photos of one listing in two pager tabs, each backed by
 * its own fragment. Photos come from intent extras, or from a server request keyed by the "id"
 * extra when both model lists are absent; both paths end in the same fragment arguments and pager
 * setup. Saving runs as a callback chain: delete removed house photos, reorder house photos,
 * delete removed floor-plan photos, reorder floor-plan photos, then finish with the first house
 * photo as the result. Each step is skipped when it has nothing to send, and a failed request
 * stops the chain with a toast. Discarding deletes the photos the fragments report as added, then
 * closes.
 */
package com.android.app.activity.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.fragement.house.HouseFragment2;
import com.android.app.fragement.publish.ApartLayoutFragment;
import com.android.app.provider.model.PublishEditModel;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.TabNavigate;
import com.android.volley.VolleyError;
import com.alsavia.nonui.model.PicModel;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.DeleteApartImagesRequest;
import com.braledex.net.comment.service.request.DeleteImagesRequest;
import com.braledex.net.comment.service.request.PublishEditInfoRequest;
import com.braledex.net.comment.service.request.SwapApartImagesRequest;
import com.braledex.net.comment.service.request.SwapImagesRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import java9.util.Optional;

/**
 * 编辑房源照片页面
 */
public class PublishEditPhotoActivity extends AppBaseActivity {
    /* 房源照片Fragment */
    private HouseFragment2 albumChooseFragment;

    /* 户型图片Fragment */
    private ApartLayoutFragment apartLayoutFragment;

    @Initialize
    NavigateBar navigateBar;

    @Initialize
    TabNavigate tabNavigate;

    @Initialize
    ViewPager viewPager;

    /**
     * Shared by every request step. Each step passes the current dialog to
     * createNonCancelableInActivity and stores what it returns, and the last step or any error
     * dismisses it.
     */
    NetWaitDialog waitDialog;

    /* 页面适配器 */
    PagerAdapter pagerAdapter;
    /**
     * Read from the "selectApart" extra. It opens the second tab at start and decides whether
     * setResultOk reports RESULT_OK.
     */
    private boolean selectApart;//直接选择户型图tab
    /**
     * Listing id from the "id" extra. It is sent with the load request and with every floor-plan
     * delete and reorder request, but not with the house requests.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_edit_photo);
        // setupViews uses navigateBar, tabNavigate and viewPager right away, so the view lookup
        // has to come first.
        findAllViewByRId(R.id.class);

        setupViews();
    }

    /**
     * 初始化Views
     */
    private void setupViews() {
        navigateBar.refreshMode();
        navigateBar.setAllIconVisible(View.GONE);
        navigateBar.setOnOperateClickListener(this::onOperateClick);

        // The listener goes on the parent layout of the left title, so a tap anywhere in that
        // container runs confirmExit, not just a tap on the text.
        LinearLayout linearLayout = (LinearLayout) navigateBar.findViewById(R.id.tvLeftTitle).getParent();
        linearLayout.setOnClickListener(this::onBackClick);

        tabNavigate.setSelectedListener(this::onTabSelected);

        // These fresh instances get their arguments either below or after the load request
        // returns. The pager adapter may later replace both references with the instances it
        // actually shows.
        albumChooseFragment = new HouseFragment2();
        apartLayoutFragment = new ApartLayoutFragment();

        orderId = getIntent().getStringExtra("id");

        selectApart = getIntent().getBooleanExtra("selectApart",false);

        // The page fetches from the server only when both extras are absent. If just one list is
        // present, the other tab's bundle carries a null model list.
        if (getIntent().getParcelableArrayListExtra("model") == null && getIntent().getParcelableArrayListExtra("model_fx") == null) {
            loadPublishInfo(orderId);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("bottomTip", "长按照片拖动可排序，保留两张照片以上。");
            bundle.putParcelableArrayList("model", getIntent().getParcelableArrayListExtra("model"));
            bundle.putString("id", orderId);
            bundle.putStringArrayList("hash", getIntent().getStringArrayListExtra("hash"));
            bundle.putStringArrayList("ids", getIntent().getStringArrayListExtra("ids"));

            Bundle bundle2 = new Bundle();
            bundle2.putParcelableArrayList("model", getIntent().getParcelableArrayListExtra("model_fx"));
            bundle2.putString("id", orderId);
            bundle2.putStringArrayList("hash", getIntent().getStringArrayListExtra("hash_fx"));
            bundle2.putStringArrayList("ids", getIntent().getStringArrayListExtra("ids_fx"));
            // The "fx" flag marks this bundle as the floor-plan tab's arguments; the house bundle
            // leaves it out.
            bundle2.putBoolean("fx", true);

            setFragmentArguments(bundle, bundle2);

            setupViewPager();
        }
    }

    /**
     * 导航栏操作按钮点击事件处理
     */
    private void onOperateClick(View view) {
        submit();
    }

    /**
     * 返回键点击事件处理
     */
    private void onBackClick(View view) {
        confirmExit();
    }

    /**
     * Tab选择项切换监听器
     */
    private void onTabSelected(ViewGroup group, View view, int selected) {
        viewPager.setCurrentItem(selected);
    }

    /**
     * Must run before setupViewPager, because the adapter hands these fragment instances to the
     * pager.
     */
    void setFragmentArguments(Bundle bundle, Bundle bundle2) {
        albumChooseFragment.setArguments(bundle);
        apartLayoutFragment.setArguments(bundle2);
    }

    /**
     * 初始化ViewPager界面
     */
    void setupViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With two pages and a limit of 2, neither fragment is torn down when the user switches
        // tabs, so the edits in both stay readable by submit and confirmExit.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes; onTabSelected handles the
                // other direction, from tab to pager.
                viewPager.setCurrentItem(position);
                tabNavigate.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the floor-plan tab only when the caller asked for it and the tab strip really
        // has a second tab.
        if (tabNavigate.getTabNumber() > 1 && selectApart) {
            tabNavigate.setSelected(1);
            viewPager.setCurrentItem(1);
        }
    }

    private void deleteHousePhotos()
    {
        // First step of the save chain. The dialog created here stays up through the later steps
        // until finishWithResult or an error dismisses it.
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, PublishEditPhotoActivity.this);

        // With no removed house photos the delete request is skipped and the chain goes straight
        // on to reordering.
        if(albumChooseFragment.getDeletedIds().size() <= 0)
        {
            swapHousePhotos();
            return;
        }

        DeleteImagesRequest request = new DeleteImagesRequest();

        // Joins the ids with commas and no trailing separator, so [a, b, c] becomes "a,b,c". The
        // first id is appended bare because the buffer is still empty at that point.
        StringBuffer ids = new StringBuffer();
        for (String p : albumChooseFragment.getDeletedIds()) {
            if(ids.toString().equals(""))
                ids.append(p);
            else
                ids.append("," + p);
        }

        request.setIds(ids.toString());

        // The success handler ignores the response body and only moves the chain on. On error none
        // of the remaining steps run and the page stays open.
        ServiceUtils.requestWithFields(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleResponse((JsonObject) response);
            }

            public void handleResponse(JsonObject json) {
                swapHousePhotos();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
                NetWaitDialog.dismissSafely(waitDialog);
            }
        });
    }

    private void swapHousePhotos()
    {
        // The reorder is sent only when the house tab reports a changed order; otherwise the chain
        // moves on to the floor-plan deletes.
        if(!albumChooseFragment.isOrderChanged())
        {
            deleteApartPhotos();
            return;
        }

        SwapImagesRequest request = new SwapImagesRequest();

        StringBuilder ids = new StringBuilder();
        // Sends the full ordered list of house photo ids, not just the moved ones, so the request
        // carries the complete new order.
        for (String p : albumChooseFragment.getOrderedIds()) {
            if (ids.toString().equals(""))
                ids.append(p);
            else
                ids.append("," + p);
        }

        request.setIds(ids.toString());

        ServiceUtils.requestWithFields(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleResponse((JsonObject) response);
            }

            public void handleResponse(JsonObject json) {
                deleteApartPhotos();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
                NetWaitDialog.dismissSafely(waitDialog);
            }
        });
    }

    private void deleteApartPhotos()
    {
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, PublishEditPhotoActivity.this);
        // Same skip rule as the house step. Unlike the house requests, floor-plan deletes and
        // reorders also carry orderId.
        if(apartLayoutFragment.getRemovedPhotoIds().size() <= 0)
        {
            swapApartPhotos();
            return;
        }

        DeleteApartImagesRequest request = new DeleteApartImagesRequest();

        StringBuffer ids = new StringBuffer();
        for (String p : apartLayoutFragment.getRemovedPhotoIds()) {
            if(ids.toString().equals(""))
                ids.append(p);
            else
                ids.append("," + p);
        }

        request.setIds(ids.toString());
        request.setOrderId(orderId);

        ServiceUtils.requestWithFields(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleResponse((JsonObject) response);
            }

            public void handleResponse(JsonObject json) {
                swapApartPhotos();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
                NetWaitDialog.dismissSafely(waitDialog);
            }
        });
    }

    private void swapApartPhotos()
    {
        // Last request step of the save chain. Without a changed floor-plan order it finishes at
        // once.
        if(!apartLayoutFragment.isOrderChanged())
        {
            finishWithResult();
            return;
        }

        SwapApartImagesRequest request = new SwapApartImagesRequest();

        StringBuilder ids = new StringBuilder();
        // Uses getPhotoIds, the tab's full current list, as the new order.
        for (String p : apartLayoutFragment.getPhotoIds()) {
            if (ids.toString().equals(""))
                ids.append(p);
            else
                ids.append("," + p);
        }

        request.setIds(ids.toString());
        request.setOrderId(orderId);

        ServiceUtils.requestWithFields(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleResponse((JsonObject) response);
            }

            public void handleResponse(JsonObject json) {
                finishWithResult();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
                NetWaitDialog.dismissSafely(waitDialog);
            }
        });
    }

    private void finishWithResult()
    {
        // Ends the save chain. It always sets RESULT_OK, whatever selectApart is, unlike the
        // discard and no-change paths.
        NetWaitDialog.dismissSafely(waitDialog);

        Intent intent = new Intent();
        // Returns the pic of the house photo now in first place under "pic". If three photos
        // remain, the caller gets the one at index 0; with none, the intent has no extra.
        if(albumChooseFragment.getPicModels().size() > 0)
            intent.putExtra("pic", albumChooseFragment.getPicModels().get(0).getPic());

        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    /**
     * 删除上次添加的房源相关图片
     */

    private void deleteRemovedHousePhotos() {
        // Discard path, house tab: sends the ids the fragment reports as added. The caller checks
        // only the combined count of both tabs, so this list may be empty here.
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, PublishEditPhotoActivity.this);

        DeleteImagesRequest request = new DeleteImagesRequest();

        StringBuilder ids = new StringBuilder();
        for (String p : albumChooseFragment.getAddedIds()) {
            if (ids.toString().equals(""))
                ids.append(p);
            else
                ids.append("," + p);
        }

        request.setIds(ids.toString());

        // Success moves on to the floor-plan tab's added photos. An error leaves the page open
        // with the dialog dismissed.
        ServiceUtils.requestWithFields(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleResponse((JsonObject) response);
            }

            public void handleResponse(JsonObject json) {
                deleteRemovedApartPhotos();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
                NetWaitDialog.dismissSafely(waitDialog);
            }
        });
    }

    public void deleteRemovedApartPhotos()
    {
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, PublishEditPhotoActivity.this);

        DeleteApartImagesRequest request = new DeleteApartImagesRequest();

        StringBuilder ids = new StringBuilder();
        for (String p : apartLayoutFragment.getAddedPhotoIds()) {
            if (ids.toString().equals(""))
                ids.append(p);
            else
                ids.append("," + p);
        }

        request.setOrderId(orderId);
        request.setIds(ids.toString());

        ServiceUtils.requestWithFields(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleResponse((JsonObject) response);
            }

            public void handleResponse(JsonObject json) {
                // Ends the discard path once both delete requests have succeeded.
                NetWaitDialog.dismissSafely(waitDialog);

                setResultOk();
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
                NetWaitDialog.dismissSafely(waitDialog);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same unsaved-changes check as the title bar's left
        // area.
        confirmExit();
    }

    /**
     *  ViewPager切换Fragment的适配器
     */
    private class PagerAdapter extends FragmentPagerAdapter
    {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the house tab and any other position is the floor-plan tab, matching
            // getCount of 2.
            if(position == 0)
                return albumChooseFragment;
            else
                return apartLayoutFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back an existing fragment instead of calling getItem,
            // for example after the activity is recreated. The fields are updated to the instance
            // actually shown, so later calls to the save and discard methods reach the live
            // fragments.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            if (position == 0) albumChooseFragment = (HouseFragment2) f;
            else apartLayoutFragment = (ApartLayoutFragment) f;
            return f;
        }
    }

    public void loadPublishInfo(String publishId) {
        // Used only when no photo extras were passed. The pager is set up only after a response
        // that has a detail arrives.
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, PublishEditPhotoActivity.this);

        PublishEditInfoRequest request = new PublishEditInfoRequest();
        request.setId(publishId);

        ServiceUtils.requestWithFields(request, PublishEditModel.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleResponse((PublishEditModel) response);
            }

            public void handleResponse(PublishEditModel model) {
                NetWaitDialog.dismissSafely(waitDialog);

                // A null model, or one without a detail, skips showPhotos, so setupViewPager is
                // never called. hasDetail reads the outer model, which is the same object the
                // filter passes in.
                Optional.ofNullable(model)
                        .filter(m -> hasDetail(model, m))
                        .ifPresent(m -> showPhotos(publishId, m));
            }

            private boolean hasDetail(PublishEditModel original, PublishEditModel model) {
                return original.getDetail() != null;
            }

            private void showPhotos(String publishId, PublishEditModel model) {
                ArrayList<String> ids = new ArrayList<>();

                ArrayList<PicModel> picModels = new ArrayList<>();
                ArrayList<String> hash = new ArrayList<>();

                // A null photo list leaves the three lists empty instead of leaving the argument
                // out.
                if (model.getDetail().getPhotoListByFYXP() != null)
                for (PublishEditModel.DetailEntity.PhotoListByFYXPEntity photoListByFYXPEntity : model.getDetail().getPhotoListByFYXP()) {
                    ids.add(photoListByFYXPEntity.getId());
                    // A null or empty pic is stored as an empty string, so hash still gets exactly
                    // one entry per photo, in step with ids.
                    hash.add(TextUtils.isEmpty(photoListByFYXPEntity.getPic()) ? "" : photoListByFYXPEntity.getPic());

                    PicModel imgModel = new PicModel();
                    imgModel.setPic(photoListByFYXPEntity.getPic());
                    // Photos flagged as certificates are marked as not deletable in the tab.
                    imgModel.setCanDelete(!photoListByFYXPEntity.isCertificate());
                    imgModel.setLocal(false);
                    picModels.add(imgModel);
                }
                Bundle bundle = Bundler.create()
                        .put("id", publishId)
                        .put("ids", ids)
                        .put("hash", hash)
                        .put("model", picModels)
                        .put("bottomTip", "长按照片拖动可排序，保留两张照片以上。")
                        .build();

                ArrayList<String> ids2 = new ArrayList<>();
                ArrayList<PicModel> picModels2 = new ArrayList<>();
                ArrayList<String> hash2 = new ArrayList<>();

                if (model.getDetail().getPhotoListByFX() != null)
                for (PublishEditModel.DetailEntity.PhotoListByFXEntity photoListByFXEntity : model.getDetail().getPhotoListByFX()) {
                    ids2.add(photoListByFXEntity.getId());
                    hash2.add(TextUtils.isEmpty(photoListByFXEntity.getPic()) ? "" : photoListByFXEntity.getPic());

                    PicModel imgModel = new PicModel();
                    imgModel.setPic(photoListByFXEntity.getPic());
                    imgModel.setCanDelete(!photoListByFXEntity.isCertificate());
                    imgModel.setLocal(false);
                    picModels2.add(imgModel);
                }

                // As on the extras path, the floor-plan bundle gets the "fx" flag and no
                // bottomTip.
                Bundle bundle2 = Bundler.create()
                        .put("id", publishId)
                        .put("ids", ids2)
                        .put("hash", hash2)
                        .put("model", picModels2)
                        .put("fx", true)
                        .build();
                setFragmentArguments(bundle, bundle2);
                setupViewPager();

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the pager is never set up, so the tabs stay without fragments until
                // the page is reopened.
                UI.showToast("房源信息读取失败,请检查网络~");
                NetWaitDialog.dismissSafely(waitDialog);
            }
        });
    }

    /**
     * 提交修改
     */
    private void submit()
    {
        // Needs at least two house photos in the current order. With one left, the toast shows and
        // nothing is sent. Floor-plan photos have no minimum here.
        if(albumChooseFragment.getOrderedIds().size() <= 1)
        {
            UI.showToast("请至少选择上传两张图片");
            return;
        }

        deleteHousePhotos();
    }

    /**
     * 确认是否保存修改并选择退出
     */
    private void confirmExit() {
        // Any reorder, added photo or removed photo in either tab counts as an unsaved change.
        // With none of them the page closes at once through setResultOk.
        boolean needSave = albumChooseFragment.isOrderChanged() || apartLayoutFragment.isOrderChanged();
        boolean needDelete = albumChooseFragment.getAddedIds().size() + apartLayoutFragment.getAddedPhotoIds().size() > 0;
        boolean needDelete2 = albumChooseFragment.getDeletedIds().size() + apartLayoutFragment.getRemovedPhotoIds().size() > 0;
        if (!needDelete && !needSave && !needDelete2){
            setResultOk();
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_popup_sync);
        builder.setMessage("你修改的内容尚未保存，是否保存修改？");
        builder.setPositiveButton("保存", this::onSaveConfirmed);
        builder.setNegativeButton("不保存", this::onDiscardConfirmed);
        // Not cancelable, so the user has to pick save or discard before anything else happens.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 确认保存修改进行上传
     */
    private void onSaveConfirmed(DialogInterface dialog, int id) {
        submit();
    }

    /**
     * 取消保存并删除新添加的图片
     */
    private void onDiscardConfirmed(DialogInterface dialog, int id) {
        // Server deletes run only when at least one photo was added in either tab; otherwise the
        // page closes directly.
        if (albumChooseFragment.getAddedIds().size() + apartLayoutFragment.getAddedPhotoIds().size() > 0)
            deleteRemovedHousePhotos();
        else
        {
            setResultOk();
            finish();
        }
    }

    void setResultOk()
    {
        // Reports RESULT_OK only for callers that opened the page with selectApart. Otherwise the
        // result stays whatever was set before, which by default is canceled.
        if (selectApart)
            setResult(Activity.RESULT_OK);
    }
}
