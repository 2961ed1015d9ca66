/*
 * Grid editor for album photos that keeps its edits in lists the caller reads through getters,
 * instead of sending them itself. The fragment arguments seed the models, the ids and an optional
 * bottom tip. A trailing add tile opens the picker, and picked files are uploaded and published
 * one by one, chained through uploadIndex. Deletes, drag swaps and new uploads update photoIds,
 * deletedIds, newPhotoIds and orderChanged.
 */
package com.android.app.fragement.house;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.adapter.RecyclerListAdapter;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.helper.PublishedPhotosTouchHelperCallback;
import com.android.app.provider.model.AddPhotoModel;
import com.android.app.view.ListItemDecoration;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.UI;
import com.android.lib.utils.DensityUtils;
import com.android.volley.VolleyError;
import com.braledex.net.comment.modle.PicModel;
import com.braledex.net.comment.net.QueueHelpter;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.PublishAddPhotoRequest;
import com.braledex.network.tools.ResponseListener;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class AlbumChooseHouseFragment extends BaseFragment {


    @Initialize
    RecyclerView recyclerView;
    @Initialize
    TextView text_photo;
    RecyclerListAdapter adapter;
    private ArrayList<PicModel> picModels = new ArrayList<>();
    private ItemTouchHelper touchHelper;
    private int uploadIndex = 0;
    NetWaitDialog waitDialog;
    /**
     * Ids published during this fragment's life, in upload order. Deleting a photo does not remove
     * its id from this list.
     */
    private ArrayList<String> newPhotoIds = new ArrayList<>();
    private ArrayList<String> photoIds = new ArrayList<>();
    private ArrayList<String> deletedIds = new ArrayList<>();
    /**
     * Set to true by any drag swap and never reset, even if the photos are dragged back to their
     * first order.
     */
    private boolean orderChanged = false;

    public boolean isOrderChanged() {
        return orderChanged;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_album_choose_00cc, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllViewByRId(R.id.class);
        setupRecyclerView();
    }

    private void setupRecyclerView() {

        Bundle bundle = getArguments();
        // As with the models, ids are merged from the arguments only during the first setup, so a
        // rebuilt view keeps the current edits.
        boolean firstInit = adapter == null;
        if(bundle != null) {

            ArrayList<PicModel> picModelsTmp = bundle.getParcelableArrayList("model");
            // The argument lists are copied into this fragment's own lists with addAll, so edits
            // here do not change the argument lists.
            if (firstInit && picModelsTmp != null)
                picModels.addAll(picModelsTmp);

            ArrayList<String> photoIdsTmp = getArguments().getStringArrayList("ids");
            if (firstInit && photoIdsTmp != null)
                photoIds.addAll(photoIdsTmp);

            // The tip view is made visible only when the tip is non-empty. Otherwise its
            // visibility stays as the layout sets it.
            String tipText = getArgs().getString("bottomTip");
            text_photo.setText(tipText);
            if (!TextUtils.isEmpty(tipText))
                text_photo.setVisibility(View.VISIBLE);

        }

        adapter = new RecyclerListAdapter(getActivity(), picModels, position -> openPicker(position));
        adapter.setOnDeleteListener(position -> removePhoto(position));
        adapter.setOnSwapListener((fromPosition, toPosition) -> swapPhotos(fromPosition, toPosition));
        // The add tile is appended only once, so it stays the last item.
        if (firstInit) {
            PicModel picModel = new PicModel();
            picModel.setAdd(true);
            picModels.add(picModel);
        }

        recyclerView.setHasFixedSize(true);
        int space = DensityUtils.dpToPx(recyclerView.getContext(), 2);
        recyclerView.addItemDecoration(new ListItemDecoration(space, space));
        recyclerView.setAdapter(adapter);
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(mgr);

        //图片拖动
        ItemTouchHelper.Callback dragListener = new PublishedPhotosTouchHelperCallback(adapter);
        touchHelper = new ItemTouchHelper(dragListener);
        touchHelper.attachToRecyclerView(recyclerView);

        waitDialog = new NetWaitDialog();
        waitDialog.setOnOutAndBackCancel(false, false);
    }

    private void openPicker(int position) {
        boolean isSingle = false;
        // maxNum holds the pick mode, not a count. The limit on how many photos can be picked is
        // set by maxPickSize(10).
        int maxNum = PickConfig.MODE_MULTIP_PICK;
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        //打开图库
        new PickConfig.Builder(getActivity())
                .fragment(this)
                .isneedcrop(isSingle)
                .actionBarcolor(Color.parseColor("#ffffff"))
                .statusBarcolor(Color.parseColor("#000000"))
                .isneedcamera(true)
                .isSqureCrop(false)
                .setUropOptions(options)
                .maxPickSize(10)
                .spanCount(3)
                .pickMode(maxNum)
                .build();
    }

    private void removePhoto(int position) {
        // Positions that have no matching id are ignored, so only real ids are added to
        // deletedIds.
        synchronized (photoIds) {
            if (position < photoIds.size()) {
                deletedIds.add(photoIds.get(position));
                photoIds.remove(position);
            }
        }
    }

    private void swapPhotos(int fromPosition, int toPosition) {
        Collections.swap(photoIds, fromPosition, toPosition);
        orderChanged = true;
    }

    /**
     * These getters return the live lists, so callers see later edits and any change they make
     * affects this fragment.
     */
    public ArrayList<String> getPhotoIds() {
        return photoIds;
    }

    public ArrayList<String> getDeletedIds() {
        return deletedIds;
    }

    public ArrayList<PicModel> getPicModels() {
        return picModels;
    }

    public ArrayList<String> getNewPhotoIds() {
        return newPhotoIds;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under request code 10607 is handled. A missing or empty "data" path
        // list starts nothing.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 10607://图片选择
                ArrayList<String> list = data.getStringArrayListExtra("data");
                if (list != null && list.size() > 0) {
                    uploadIndex = 0;
                    // uploadIndex is reset before the first upload. The dialog stays shown until
                    // the chain ends or fails.
                    waitDialog.showInActivity(getActivity());
                    uploadNext(list);
                }
                break;
        }
    }

    /**
     * Uploads the path at uploadIndex and passes the returned String to publishPhoto, which calls
     * back here for the next path.
     */
    private void uploadNext(final ArrayList<String> list) {
        File file = new File(list.get(uploadIndex));
        QueueHelpter.uploadFile(file, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object data) {
                onUploaded((String) data);
            }

            public void onUploaded(String data) {
                publishPhoto(data, list);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed upload shows a toast, closes the dialog and stops. Photos already
                // published stay.
                UI.showToast("图片上传失败");
                waitDialog.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The album id is read from the "id" argument on every call.
     */
    public void publishPhoto(String pictureUrl, final ArrayList<String> list) {
        final PublishAddPhotoRequest request = new PublishAddPhotoRequest();
        request.initParams(getArguments().getString("id"), pictureUrl);
        // The boolean "fx" argument, which defaults to false when absent, decides which category
        // values are sent with each photo.
        if(getArguments().getBoolean("fx", false)) {
            request.setSubCategory(2);
            request.setCategory(1);
        }else {
            request.setSubCategory(3);
        }

        ServiceUtils.requestWithParams(request, AddPhotoModel.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object data) {
                onPhotoAdded((AddPhotoModel) data);
            }

            public void onPhotoAdded(AddPhotoModel data) {
                PicModel model = new PicModel();
                model.setPic(list.get(uploadIndex));
                // Inserting at size - 1 keeps the add tile last. For example, with one photo plus
                // the tile, the new photo goes to index 1 and the tile moves to 2.
                picModels.add(picModels.size() - 1, model);
                photoIds.add(data.getPhoto().getId());
                // The id is also added to newPhotoIds, which lists only the uploads from this
                // session.
                newPhotoIds.add(data.getPhoto().getId());

                adapter.notifyDataSetChanged();
                // With two paths, index 0 moves on to upload the second path, and index 1 closes
                // the dialog.
                if (uploadIndex + 1 >= list.size()) {
                    waitDialog.dismissAllowingStateLoss();
                } else {
                    uploadIndex++;
                    uploadNext(list);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A publish failure ends the batch with a message. Later paths are not
                // uploaded.
                UI.showToast("图片上传失败");
                waitDialog.dismissAllowingStateLoss();
            }
        });
    }
}
