/*
 * Screen for editing a house listing's photos: a three-column grid where photos can be added,
 * deleted, swapped and dragged, plus a collapsible grid of recommended apartment layouts. The
 * activity keeps only view state and hands each edit to the presenter, which owns the picture list
 * the adapter displays. The presenter calls back through the View interface to refresh the grid,
 * show layouts, close or report success. onCreate binds views, restores saved fields and builds
 * both grids. It then loads the house detail by id or applies a restored one, and loads layouts in
 * both cases; leaving with unsaved changes first asks whether to save.
 */
package com.android.app.activity.publish.housephoto;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.R;
import com.android.app.activity.house.PhotosZoomShowActivity;
import com.android.app.activity.publish.success.PublishType;
import com.android.app.adapter.PublishRecommendApartAdapter;
import com.android.app.adapter.PublishedHouseEditPhotosAdapter;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.helper.PublishedPhotosTouchHelperCallback;
import com.alsavia.main.component.model.ApartLayoutListBean;
import com.android.app.provider.model.PublishEditModel;
import com.android.app.view.ListItemDecoration;
import com.android.app.view.VerticalGridView;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.NavigateBar;
import com.android.lib2.ui.BaseActivity;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑房源图片界面
 */
public class PublishedHouseEditPhotosActivity extends BaseActivity<PublishedHouseEditPhotosActivityMvp.View, PublishedHouseEditPhotosActivityPresenter> implements PublishedHouseEditPhotosActivityMvp.View {

    /**
     * Displays the presenter's own picture list, so presenter edits show up after
     * notifyDataSetChanged; it is created in setUpRecyclerView and is null before that runs.
     */
    PublishedHouseEditPhotosAdapter adapter;

    private PublishRecommendApartAdapter apartAdapter;
    private NetWaitDialog netWaitDialog;

    @BindView(R.id.navigateBar) NavigateBar navigateBar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.dfyApartGrid) VerticalGridView dfyApartGrid;
    @BindView(R.id.dfyApartContainer) LinearLayout dfyApartContainer;
    @BindView(R.id.dfyServiceApart) LinearLayout dfyServiceApart;
    @BindView(R.id.ivIndicator) ImageView ivIndicator;
    @BindView(R.id.tvHousePart) TextView tvHousePart;

    /**
     * These fields are read and written by the generated accessor in the same package, so they
     * must not be made private.
     */
    @AutoAccess String id;
    @AutoAccess boolean selectApart;
    @AutoAccess PublishEditModel.DetailEntity keyEditDetailEntity;
    /**
     * Written when the picker is opened and read when the picker result comes back, telling
     * uploadPhotos whether the tapped cell was the last one in the grid.
     */
    private boolean isLastPhoto = false;

    /**
     * Absolute rotation target for the indicator arrow: each toggle animates to it and then adds
     * 180, so successive clicks rotate to 180, 360 and 540 degrees and the arrow keeps turning the
     * same way.
     */
    private int apartArrowAngle = 180;

    @NonNull
    @Override
    public PublishedHouseEditPhotosActivityPresenter providePresenter() {
        return newPresenter();
    }

    @NonNull
    public PublishedHouseEditPhotosActivityPresenter newPresenter() {
        return new PublishedHouseEditPhotosActivityPresenter();
    }

    @Override
    protected int layout() {
        return R.layout.activity_published_house_edit_photos_0052;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run after binding and before the presenter calls below, because id and
        // keyEditDetailEntity are used there.
        DataAutoAccess.getData(this, savedInstanceState);

        navigateBar.refreshMode();
        navigateBar.setAllIconVisible(View.GONE);

        setUpApartGrid();
        setUpRecyclerView();

        getPresenter().setHouseId(id);

        // A detail entity restored from saved state is applied directly instead of being loaded
        // again by id.
        if (keyEditDetailEntity == null) {
            getPresenter().loadHouseDetail(id);
        } else {
            getPresenter().applyDetail(keyEditDetailEntity);
        }

        getPresenter().loadApartLayouts(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DataAutoAccess.saveData(this, outState);
    }

    //设置列表
    private void setUpRecyclerView() {
        // The adapter receives the presenter's list itself, plus openPhotoPicker as its callback
        // for adding photos.
        adapter = new PublishedHouseEditPhotosAdapter(this, getPresenter().getPicModels(),
                this::openPhotoPicker);

        // Delete, swap and move events from the adapter are routed to the handlers below, which
        // pick the presenter call by photo group.
        adapter.setDeleteListener(this::onPhotoClick);
        adapter.setSwapListener(this::onPhotoSwap);
        adapter.setMoveListener(this::onPhotoMove);

        int space = DensityUtils.dp2px(recyclerView.getContext(), 2);
        recyclerView.addItemDecoration(new ListItemDecoration(space, space));
        recyclerView.setAdapter(adapter);

        // Each row has three spans, and getSpanSize uses the adapter's view type as the span
        // width, so an item of type 3 fills a row while type 1 takes one column.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // The touch callback is built on the adapter, so drag gestures on the grid act on the
        // adapter's items.
        PublishedPhotosTouchHelperCallback callback =
                new PublishedPhotosTouchHelperCallback(adapter);
        ItemTouchHelper itemHelper = new ItemTouchHelper(callback);
        itemHelper.attachToRecyclerView(recyclerView);
    }

    //打开图片选择器
    private void openPhotoPicker(int position) {
        // With 6 items, tapping position 5 sets isLastPhoto to true and any other position sets it
        // to false.
        isLastPhoto = position == adapter.getItemCount() - 1;

        // Multi-pick mode with camera, no cropping, JPEG compression and at most 10 images;
        // onActivityResult reads the chosen paths for request code 10607 from the data extra.
        int type = PickConfig.MODE_MULTIP_PICK;
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);//压缩格式图片
        new PickConfig.Builder(this)
                .isneedcrop(false)
                .actionBarcolor(Color.parseColor("#ffffff"))
                .statusBarcolor(Color.parseColor("#000000"))
                .isneedcamera(true)
                .isSqureCrop(false)
                .setUropOptions(options)
                .maxPickSize(10)
                .spanCount(3)
                .pickMode(type)
                .build();
    }

    //当点击图片时
    private void onPhotoClick(int position) {
        // Positions below indexOfDivider belong to the layout-photo group and the rest to the
        // other group. With 2 layout photos, position 1 is a layout photo and position 2 is not.
        if (position < adapter.indexOfDivider()) {//户型图
            getPresenter().removeLayoutPhoto(position);
        } else {
            getPresenter().removeFxPhoto(position);
        }
    }

    //当图片移动时
    private void onPhotoSwap(int fromPosition, int toPosition) {
        // The group is chosen from the start position alone, using the same divider rule as
        // onPhotoClick.
        if (fromPosition < adapter.indexOfDivider()) {//户型图
            getPresenter().swapLayoutPhotos(fromPosition, toPosition);
        } else {
            getPresenter().swapFxPhotos(fromPosition, toPosition);
        }
    }

    //当图片拖动时
    private void onPhotoMove(int fromPosition, int toPosition) {
        // Every move, in either group, is passed to linkLayoutPhoto.
        getPresenter().linkLayoutPhoto(fromPosition, toPosition);
    }

    @OnClick({R.id.tvLeftTitle, R.id.tvOperate})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvOperate://保存按钮
                // Each save tells the presenter whether the screen was opened in photographer
                // mode.
                getPresenter().saveChanges(isPhotographerMode());
                break;

            case R.id.tvLeftTitle://退出按钮
                onExitRequested();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same unsaved-changes check as the exit button rather than
        // finishing at once.
        onExitRequested();
    }

    //设置精选房源GridView
    private void setUpApartGrid() {
        apartAdapter = new PublishRecommendApartAdapter(this);
        dfyApartGrid.setAdapter(apartAdapter);
        dfyApartGrid.setNumColumns(3);
        dfyApartGrid.setOnItemClickListener(this::showPhotoZoom);
    }

    private void showPhotoZoom(AdapterView<?> parent, View view, int position, long id) {
        // Collects every recommended layout's picture so the zoom screen can page through all of
        // them, starting at the tapped position; its result comes back under request code 10031.
        ArrayList<String> pics = new ArrayList<>();
        for (int i = 0; i < apartAdapter.getCount(); ++i) {
            pics.add(apartAdapter.getItem(i).getPic());
        }

        Intent intent = new Intent(this, PhotosZoomShowActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("pic", apartAdapter.getItem(position).getPic());
        intent.putStringArrayListExtra("photos", pics);
        intent.putExtra("showAddBt", true);
        startActivityForResult(intent, 10031);
    }

    //展开/关闭 精选房源
    @OnClick({R.id.dfyServiceApart})
    void onClickDfyApart(View view) {
        // The view's selected flag flips on each click. When it was off, the grid fades to full
        // alpha; otherwise it fades to zero. The shared listener makes the grid visible when an
        // animation starts and hides it at the end once alpha is 0.1 or below.
        boolean selected = view.isSelected();
        view.setSelected(!selected);
        if (!selected) {
            ivIndicator.animate().rotation(apartArrowAngle);
            dfyApartGrid.animate()
                    .alpha(0)
                    .alpha(1)
                    .setDuration(500)
                    .setListener(apartAnimListener)
                    .start();

        } else {
            ivIndicator.animate().rotation(apartArrowAngle);
            dfyApartGrid.animate()
                    .alpha(1)
                    .alpha(0)
                    .setDuration(500)
                    .setListener(apartAnimListener)
                    .start();
        }

        // Advanced after both branches so the next click turns the arrow another half turn.
        apartArrowAngle += 180;
    }

    @Override
    public void notifyPhotosChanged() {
        adapter.notifyDataSetChanged();
    }

    //显示精选房源和户型
    @Override
    public void showApartLayouts(List<ApartLayoutListBean> apartLayouts) {
        // The list is applied through runOnUiThread because it touches views.
        runOnUiThread(() -> displayApartLayouts(apartLayouts));
    }

    private void displayApartLayouts(List apartLayouts) {
        // The layout header and its container are made visible only once layouts arrive.
        dfyServiceApart.setVisibility(View.VISIBLE);
        dfyApartContainer.setVisibility(View.VISIBLE);
        apartAdapter.setApartList(apartLayouts);
    }

    //询问是否保存
    public void onExitRequested() {
        // Finishes at once when nothing changed; otherwise the save dialog decides.
        if (!getPresenter().hasUnsavedChanges())
            finishActivity();
        else
            showSaveDialog();
    }

    @Override
    public void hideLoading() {
        NetWaitDialog.dismissSafely(netWaitDialog);
    }

    public void showToast(@NonNull String message) {
        UI.showToast(message);
    }

    public void showLoading(int checkId) {
        netWaitDialog = NetWaitDialog.createNonCancelableInActivity(netWaitDialog, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10607 carries the picker's selected file paths, which are uploaded together with
        // isLastPhoto and the house id.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            //返回选中的文件
            ArrayList<String> result = data.getStringArrayListExtra("data");

            getPresenter().uploadPhotos(result, isLastPhoto, id);

        } else if (resultCode == RESULT_OK && requestCode == 10031) {
            if (data == null) return;

            // -1 is the fallback when no position was returned. It, and any index past the current
            // layout list, is ignored; with 4 layouts only 0 to 3 are saved.
            int position = data.getIntExtra("position", -1);
            if (position == -1 || position >= apartAdapter.getCount()) return;

            ApartLayoutListBean apartLayoutListBean = apartAdapter.getItem(position);

            ArrayList<ApartLayoutListBean> list = new ArrayList<>();
            list.add(apartLayoutListBean);
            // The single chosen layout is wrapped in a list and saved for this house.
            getPresenter().saveApartLayout(id, list);
        }
    }

    //房源图更新回调
    @Override
    public void onPhotosUpdated(ArrayList<String> urls, ArrayList<String> picIds) {
        // Reveals the house-photo section label and redraws the grid from the presenter's list.
        tvHousePart.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void collapseApartGrid() {
        // Reuses the click toggle only while the grid is still showing, so a grid that is already
        // GONE is not toggled back open.
        if (dfyApartGrid.getVisibility() != View.GONE) {
            onClickDfyApart(dfyServiceApart);//收起精品房源
        }
        adapter.notifyDataSetChanged();
    }

    private void showSaveDialog() {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.applyDefaultStyle();
        commonDialog.setTitleAndContent("", "你修改的内容尚未保存，是否保存修改？");
        commonDialog.setButtons("保存", this::onSaveClick,
                "不保存", this::onCancelClick);

        commonDialog.show(getSupportFragmentManager(), "saveTips");
    }

    private void onSaveClick(View v) {
        getPresenter().saveChanges(isPhotographerMode());
    }

    private void onCancelClick(View v) {
        // Declining to save while new photos exist restores layout photos through the presenter
        // and keeps the screen open; otherwise the screen finishes.
        if (getPresenter().hasNewPhotos()) {
            getPresenter().restoreLayoutPhotos();
        } else {
            finishActivity();
        }
    }

    @Override
    public void closeView() {
        finishActivity();
    }

    @Override
    public void onUpdateSuccess() {
        // In photographer mode the success toast is skipped.
        if (!isPhotographerMode()) {
            UI.showToast("房源图更新成功");
        }

        Intent intent = new Intent();

        // The first picture in the presenter's list, if any, is returned to the caller under pic;
        // with an empty list the result carries no pic extra.
        if (getPresenter().getPicModels().size() > 0) {
            intent.putExtra("pic", getPresenter().getPicModels().get(0).getPic());
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shared by both fade directions, so the visibility change depends only on the alpha reached.
     */
    private Animator.AnimatorListener apartAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            dfyApartGrid.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only a faded-out grid is set to GONE, so it takes no space; after a fade-in it stays
            // visible.
            if (dfyApartGrid.getAlpha() <= 0.1f) {
                dfyApartGrid.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    void finishActivity() {
        // With selectApart set, the caller gets RESULT_OK even when nothing was saved; otherwise
        // no result is set before finishing.
        if (selectApart) {
            setResult(RESULT_OK);
        }
        finish();
    }

    private boolean isPhotographerMode() {
        // True only when the launch intent's isPhotographer extra equals the PHOTOGRAPHER type's
        // string form; a missing extra gives false.
        return getIntent() != null && PublishType.PHOTOGRAPHER.toString().equals(
                getIntent().getStringExtra("isPhotographer"));
    }
}
