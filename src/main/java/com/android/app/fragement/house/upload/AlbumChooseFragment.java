/*
 * Shows a three-column grid of chosen photos that the user can add to through a photo picker,
 * delete from and reorder by dragging. mPhotos backs the adapter and normally ends with a
 * placeholder marked isAdd that opens the picker. mImagePhotos mirrors the real pictures, and
 * mDeletePhotos collects removed ones; the getters expose all three. Picker results arrive in
 * onActivityResult and are inserted before the placeholder, which is then dropped or restored
 * depending on the configured limit. Album permission is checked before the picker opens, and a
 * granted request opens it from onRequestPermissionsResult.
 */
package com.android.app.fragement.house.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.app.R;
import com.android.app.adapter.RecyclerListAdapter;
import com.android.app.helper.PublishedPhotosTouchHelperCallback;
import com.android.app.view.ListItemDecoration;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.utils.DensityUtils;
import com.alsavia.nonui.model.PicModel;
import com.alsavia.nonui.util.PermissionsUtil;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 相册选择
 */
@Deprecated
public class AlbumChooseFragment extends BaseFragment {
    private ItemTouchHelper mItemTouchHelper;
    //   选择后的图片
    private ArrayList<PicModel> mPhotos = new ArrayList<>();
    private ArrayList<PicModel> mOriginPhotos = new ArrayList<>();

    private int arrayIndex = 0;
    //   自定义的适配器
    RecyclerListAdapter adapter;
    RecyclerView recyclerView;
    //   默认最多可一次性选10张
    private int MAX_CHOICE_SIZE = 10;
    /**
     * Limit taken from the "count" argument. When it equals MAX_CHOICE_SIZE, the picker always
     * offers 10 and the placeholder is never removed for being full.
     */
    private int mSelectTotalCount = 10;
    /**
     * Real pictures without the display placeholder, unless a supplied list contained one.
     * Reordering and deletion are applied to this list.
     */
    private ArrayList<PicModel> mImagePhotos = new ArrayList<>();
    /**
     * Every photo deleted from the grid, in deletion order, returned by getDelPhotos.
     */
    private ArrayList<PicModel> mDeletePhotos = new ArrayList<>();
    NetWaitDialog dialog;
    /**
     * Copied onto each newly picked PicModel as its preview flag.
     */
    private boolean isCanPreview = true;
    private String mId;

    /**
     * Runs on every onCreateView. firstInit is true only before the first adapter exists, so
     * bundle photos and the placeholder are added once and survive view recreation.
     */
    private void init() {
        Bundle arguments = getArguments();
        boolean firstInit = adapter == null;
        if (arguments != null) {
            mId = arguments.getString("id");
            mSelectTotalCount = arguments.getInt("count", MAX_CHOICE_SIZE);
            isCanPreview = arguments.getBoolean("canPreview", isCanPreview);
            if (firstInit && arguments.getParcelableArrayList("model") != null) {
                // mPhotos takes the bundle's list object itself, while mImagePhotos receives a
                // copy of its entries.
                mPhotos = arguments.getParcelableArrayList("model");
                mImagePhotos.addAll(arguments.getParcelableArrayList("model"));
            }
        }

        adapter = new RecyclerListAdapter(getActivity(), mPhotos, v -> {
            PermissionsUtil permissionsUtil = PermissionsUtil.INSTANCE;
            // A check result of 0 opens the picker directly. Otherwise permission is requested
            // with code 16, which onRequestPermissionsResult matches.
            if (permissionsUtil.check(permissionsUtil.getALBUM_PERMISSIONS()) == 0) {
                startImgPicker();
            } else {
                permissionsUtil.request(this, permissionsUtil.getALBUM_PERMISSIONS(), 16, getResources().getString(R.string.permissions_upload_pictures_album_request_before_reasons));
            }
        });
        adapter.setOnDeleteListener(p -> {
            // The deleted entry is recorded and removed from mImagePhotos by position, each only
            // when p is in range; mPhotos itself is not shortened here. If the grid's last item is
            // a real photo because the limit had removed the placeholder, a placeholder is added
            // back so more pictures can be picked.
            if (mPhotos.size() >= p + 1) {
                mDeletePhotos.add(mPhotos.get(p));
            }
            if (mImagePhotos.size() >= p + 1) {
                mImagePhotos.remove(p);
            }
            if (!mPhotos.get(mPhotos.size() - 1).isAdd()) {
                PicModel picModel = new PicModel();
                picModel.setAdd(true);
                mPhotos.add(picModel);
                adapter.notifyDataSetChanged();
            }
        });

        // Drag swaps are applied to mImagePhotos. A failure during notifyDataSetChanged is printed
        // rather than thrown.
        adapter.setOnSwapListener((fromPosition, toPosition) -> {
            // 交换两条数据
            Collections.swap(mImagePhotos, fromPosition, toPosition);
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Ensures the grid ends with exactly one add placeholder on first setup, whether the
        // bundle list was empty or ended with a real photo.
        if (firstInit && (mPhotos.isEmpty() || !mPhotos.get(mPhotos.size() - 1).isAdd())) {
            PicModel m = new PicModel();
            m.setAdd(true);
            mPhotos.add(m);
        }

        // Sets up a 3-column grid with 2dp spacing between cells; the ItemTouchHelper with the
        // custom callback enables drag reordering.
        recyclerView.setHasFixedSize(true);
        int space = DensityUtils.dp2px(recyclerView.getContext(), 2);
        recyclerView.addItemDecoration(new ListItemDecoration(space, space));
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        ItemTouchHelper.Callback callback = new PublishedPhotosTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        dialog = new NetWaitDialog();
        dialog.setOnOutAndBackCancel(false, false);
    }


    //   打开相册选择图片
    private void startImgPicker() {
        int REQUEST_CODE_IMG = PickConfig.MODE_MULTIP_PICK;
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // With the default limit, the picker always allows 10. Otherwise it allows the remaining
        // slots: a count of 6 with 4 pictures gives 2, plus one if mImagePhotos ends in a
        // placeholder, since that entry is not a real picture.
        int num = MAX_CHOICE_SIZE;
        if (mSelectTotalCount != num) {
            int imageCount = mImagePhotos == null ? 0 : mImagePhotos.size();
            num = mSelectTotalCount - imageCount;
            // 如果已选图片中最后一个为添加图片，则可选数量加一
            if (!mImagePhotos.isEmpty() && mImagePhotos.get(mImagePhotos.size() - 1).isAdd()) {
                num += 1;
            }
        }

        // The picker runs in multi-pick mode without cropping, offers the camera, shows 3 columns
        // and uses JPEG compression options.
        PickConfig.Builder builder = new PickConfig.Builder(getActivity());
        builder.fragment(this);
        builder.isneedcrop(false);
        builder.actionBarcolor(Color.parseColor("#ffffff"));
        builder.statusBarcolor(Color.parseColor("#000000"));
        builder.isneedcamera(true);
        builder.isSqureCrop(false);
        builder.setUropOptions(options);
        builder.maxPickSize(num);
        builder.spanCount(3);
        builder.pickMode(REQUEST_CODE_IMG);
        builder.build();
    }

    private void uploadPic(ArrayList<String> paths) {
        for (String localPath : paths) {
            PicModel picModel = new PicModel();
            picModel.setPic(localPath);
            picModel.setPublishNew(true);
            picModel.setCanPreView(isCanPreview);
            // Each picture is inserted just before the last element, which is taken to be the
            // placeholder, so the placeholder stays at the end.
            mPhotos.add(mPhotos.size() - 1, picModel);
            mImagePhotos.add(picModel);
        }

        //  如果数据源加上最后一个icon item 大于mSelectTotalCount
        if (mPhotos.size() >= mSelectTotalCount + 1) {
            // 如果可选总数不是默认最大值，且最后一个是+号图片，删除+号图片
            if (MAX_CHOICE_SIZE != mSelectTotalCount) {
                // At this point the grid holds at least count plus one entries. With a custom
                // limit, the trailing placeholder goes so nothing more can be added: count 6 with
                // 6 photos plus the placeholder gives size 7 and removes it. With the default
                // limit, it is kept.
                PicModel photoModel = mPhotos.get(mPhotos.size() - 1);
                if (photoModel.isAdd()) {
                    mPhotos.remove(photoModel);
                }
            }
        } else {    //  如果小于mSelectTotalCount, 并且+号移除了,那么加上+号
            // Below the limit, a missing placeholder is restored.
            if (!mPhotos.isEmpty() && !mPhotos.get(mPhotos.size() - 1).isAdd()) {
                PicModel photoModel = new PicModel();
                photoModel.setAdd(true);
                mPhotos.add(photoModel);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public ArrayList<PicModel> getDelPhotos(){
        return mDeletePhotos;
    }
    public ArrayList<PicModel> getPhotos() {
        return mImagePhotos;
    }

    public ArrayList<PicModel> getPicModels() {return mPhotos;}

    public int getPicSize(){ return mImagePhotos.size(); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request 10607 with RESULT_OK and a non-empty "data" list of paths is handled.
            if (requestCode == 10607) {
                ArrayList<String> resultintString = data.getStringArrayListExtra("data");
                if (resultintString != null) {
                    if (resultintString.size() > 0) {
                        arrayIndex = 0;
                        uploadPic(resultintString);
                    }
                }
            }
        }
    }

    private OnClicks onClicks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // recyclerView must be assigned before init, which configures it.
        View rootView = inflater.inflate(R.layout.fragment_album, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        init();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (16 == requestCode) {
            // Shares request code 16 with the request made in the add listener; a result of 0
            // opens the picker.
            int result = PermissionsUtil.INSTANCE.onRequestPermissionsResult(ResUtil.getString3(R.string.permissions_album_groups_tips), permissions, grantResults);
            if (0 == result) {
                startImgPicker();
            }
        }
    }

    /**
     * Replaces both lists with photos parsed from JSON; empty text or an empty parsed list leaves
     * them untouched. A placeholder is appended only while the list is below the limit and does
     * not already end with one. The adapter is notified only if init has already created it.
     */
    public void setHistoryPic(String pic) {
        if (CheckUtil.isEmpty(pic)) return;
        List<PicModel> picList = JSON.parseArray(pic, PicModel.class);
        if (picList == null || picList.isEmpty()) return;
        mPhotos.clear();
        mImagePhotos.clear();
        mPhotos.addAll(picList);
        if (mPhotos.isEmpty() || (mPhotos.size() < mSelectTotalCount && !mPhotos.get(mPhotos.size() - 1).isAdd())) {
            PicModel picModel = new PicModel();
            picModel.setAdd(true);
            mPhotos.add(picModel);
        }
        mImagePhotos.addAll(picList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnClicks(OnClicks onClicks) {
        this.onClicks = onClicks;
    }

    public interface OnClicks {

    }

}
