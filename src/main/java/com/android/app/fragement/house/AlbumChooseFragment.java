/*
 * Grid editor for an album's photos that records edits locally and commits them later. The
 * fragment arguments seed the models and ids, and a trailing add tile opens the picker. Picked
 * files are uploaded and published one at a time through a chain of callbacks that advances
 * uploadIndex. Deletes and drag swaps only change photoIds and deletedIds. saveChanges sends the
 * delete first, then the new order, and finally calls the OnClicks listener.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.app.adapter.RecyclerListAdapter;
import com.android.app.dialog.NetWaitDialog;
import com.android.app.helper.PublishedPhotosTouchHelperCallback;
import com.android.app.provider.model.AddPhotoModel;
import com.android.app.view.ListItemDecoration;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.UI;
import com.android.lib.utils.DensityUtils;
import com.android.volley.VolleyError;
import com.braledex.net.comment.modle.PicModel;
import com.braledex.net.comment.net.QueueHelpter;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.DeleteImagesRequest;
import com.braledex.network.service.request.PublishAddPhotoRequest;
import com.braledex.net.comment.service.request.SwapImagesRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class AlbumChooseFragment extends BaseFragment {

    RecyclerView recyclerView;
    RecyclerListAdapter adapter;
    private String albumId;
    /**
     * This list is shared with the adapter. Its last entry is the add tile, so uploaded photos are
     * inserted just before it.
     */
    private ArrayList<PicModel> picModels = new ArrayList<>();
    private ItemTouchHelper touchHelper;
    /**
     * Position in the current list of picked paths. Each successful publish advances it before the
     * next upload starts.
     */
    private int uploadIndex = 0;
    NetWaitDialog waitDialog;
    /**
     * Server ids of the photos in display order. submitOrder sends this order.
     */
    private ArrayList<String> photoIds = new ArrayList<>();
    private ArrayList<String> originalIds;
    /**
     * Ids removed since loading. saveChanges sends them as one comma-joined delete.
     */
    private ArrayList<String> deletedIds = new ArrayList<>();
    private OnClicks listener;

    public void setListener(OnClicks listener) {
        this.listener = listener;
    }

    public interface OnClicks{
        void doSomething();
    }

    /**
     * Returns the live list rather than a copy, so callers see later edits and any change they
     * make affects this fragment.
     */
    public ArrayList<String> getPhotoIds(){
        return photoIds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2131493068, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Runs here and not in onActivityCreated because it needs recyclerView, which is found on
        // the line above.
        loadArguments();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllViewByRId(R.id.class);
    }

    private void loadArguments() {
        Bundle arguments= getArguments();
        // adapter is null only on the first call for this instance. A re-created view keeps the
        // current lists and add tile instead of reloading the arguments.
        boolean firstInit = adapter == null;
        if (arguments != null){
            albumId = arguments.getString("id");
            // Models and ids are taken from the arguments only when "ids" is present. Without it,
            // the grid starts with just the add tile.
            if (firstInit && arguments.getStringArrayList("ids")!=null){
                picModels=arguments.getParcelableArrayList("model");
                photoIds = arguments.getStringArrayList("ids");
                originalIds = (ArrayList<String>) photoIds.clone();
            }
        }

        adapter = new RecyclerListAdapter(getActivity(), picModels, position -> openPicker(position));
        adapter.setOnDeleteListener(position -> removePhoto(position));
        adapter.setOnSwapListener((fromPosition, toPosition) -> swapPhotos(fromPosition, toPosition));

        //+号
        if (firstInit) {
            // The add tile is appended only once, so it stays last when the view is rebuilt.
            PicModel picModel = new PicModel();
            picModel.setAdd(true);
            picModels.add(picModel);
        }

        recyclerView.setHasFixedSize(true);
        int space = DensityUtils.dpToPx(recyclerView.getContext(), 2);
        recyclerView.addItemDecoration(new ListItemDecoration(space, space));
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);

        //图片拖动
        ItemTouchHelper.Callback dragListener = new PublishedPhotosTouchHelperCallback(adapter);
        touchHelper = new ItemTouchHelper(dragListener);
        touchHelper.attachToRecyclerView(recyclerView);

        waitDialog = new NetWaitDialog();
        waitDialog.setOnOutAndBackCancel(false, false);
    }

    private void openPicker(int position) {
        boolean isSingle = false;
        int maxNum = PickConfig.d;
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        //打开图库
        new PickConfig.Builder(getActivity())
                .a(this)
                .a(isSingle)
                .e(Color.parseColor("#ffffff"))
                .d(Color.parseColor("#000000"))
                .c(true)
                .b(false)
                .a(options)
                .c(10)
                .a(3)
                .b(maxNum)
                .a();
    }

    /**
     * The adapter position is used directly as the index into photoIds. This relies on the photo
     * tiles and the ids being in the same order.
     */
    private void removePhoto(int position) {
        deletedIds.add(photoIds.get(position));
        photoIds.remove(position);
    }

    /**
     * Keeps photoIds in step with the drag. The server receives the new order only when
     * saveChanges runs.
     */
    private void swapPhotos(int fromPosition, int toPosition) {
        Collections.swap(photoIds, fromPosition, toPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under request code 10607 is handled. Its "data" extra lists local file
        // paths, and a missing or empty list starts no upload.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 10607://图片选择
                ArrayList<String> list = data.getStringArrayListExtra("data");
                if (list != null && list.size() > 0) {
                    // Resetting uploadIndex starts the chain at the first path. The wait dialog
                    // stays up until the chain ends or fails.
                    uploadIndex = 0;
                    waitDialog.showDialog(getActivity());
                    uploadNext(list);
                }
                break;
        }
    }

    /**
     * Commits pending edits. When there are deletions, the reorder is sent only after the delete
     * succeeds. A failed delete is passed to ErrorAnalysis.handleError and no reorder is sent.
     */
    public void saveChanges() {
        if (deletedIds.size()>0){
            //delete first
            DeleteImagesRequest request = new DeleteImagesRequest();
            StringBuffer buffer = new StringBuffer("");
            // Joins the ids with commas and no trailing comma; for example ["7","9","12"] becomes
            // "7,9,12".
            for(String id : deletedIds){
                if (buffer.toString().equals(""))
                    buffer.append(id);
                else
                buffer.append(","+id);
            }
            request.setIds(buffer.toString());
            ServiceUtils.sendRequest(request, JsonObject.class, new ResponseListener() {
               @Override
               public void onSuccessResponse(Object data) {
                   onDeleteSuccess((JsonObject) data);
               }

                public void onDeleteSuccess(JsonObject data) {
                    submitOrder();;
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    ErrorAnalysis.handleError(error);
                }
            });
        } else {
            submitOrder();
        }
    }

    /**
     * Sends all remaining ids in display order as one comma-joined string. On success, the
     * OnClicks listener is called if one is set.
     */
    private void submitOrder() {
        SwapImagesRequest request = new SwapImagesRequest();
        StringBuffer buffer = new StringBuffer("");
        for(String id : photoIds){
            if (buffer.toString().equals(""))
                buffer.append(id);
            else
                buffer.append(","+id);
        }
        request.setIds(buffer.toString());
        ServiceUtils.sendRequest(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object data) {
                onSwapSuccess((JsonObject) data);
            }

            public void onSwapSuccess(JsonObject data) {
                if (listener!=null){
                    listener.doSomething();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.handleError(error);
            }
        });
    }

    /**
     * Uploads the file at uploadIndex and passes the String result to publishPhoto, which calls
     * back here for the next path.
     */
    private void uploadNext(final ArrayList<String> list) {
        File file = new File(list.get(uploadIndex));
        // A missing or empty file closes the dialog and ends the whole chain, so none of the later
        // paths are uploaded.
        if (!file.exists() || file.length() <= 0) {
            NetWaitDialog.dismissDialog(waitDialog);
            return;
        }
        QueueHelpter.uploadFile(file, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object data) {
                onUploaded((String) data);
            }

            public void onUploaded(String data) {
                publishPhoto(data,list);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed upload also ends the chain with a toast. Photos already published stay
                // in the grid.
                UI.showToast("图片上传失败");
                waitDialog.dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Registers an uploaded picture with the album in albumId. On success it adds the photo's tile
     * and id, then moves on to the next path.
     */
    public void publishPhoto(String pictureUrl, final ArrayList<String> list) {
        final PublishAddPhotoRequest request = new PublishAddPhotoRequest();
        request.initParams(albumId, pictureUrl);
        // If the fragment was created without an "ids" argument, the request gets sub-category 6.
        // Otherwise no sub-category is set here.
        if (getArguments().getStringArrayList("ids") == null){
            request.setSubCategory(6);
        }

        ServiceUtils.sendRequest(request, AddPhotoModel.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object data) {
                onPhotoAdded((AddPhotoModel) data);
            }

            public void onPhotoAdded(AddPhotoModel data) {
                PicModel model = new PicModel();
                synchronized (model) {
                    if (uploadIndex >= list.size()) {
                        NetWaitDialog.dismissDialog(waitDialog);
                        return;
                    }
                    model.setPic(list.get(uploadIndex));
                    // Inserting at size - 1 keeps the add tile last. For example, with two photos
                    // plus the tile (size 3), the new photo goes to index 2 and the tile moves to
                    // 3.
                    picModels.add(picModels.size() - 1, model);
                    // The tile shows the local file path, while the id stored here comes from the
                    // server response.
                    photoIds.add(data.getPhoto().getId());
                    adapter.notifyDataSetChanged();
                    // With three paths, indexes 0 and 1 start the next upload and index 2 closes
                    // the dialog.
                    if (uploadIndex + 1 >= list.size()) {
                        NetWaitDialog.dismissDialog(waitDialog);
                    } else {
                        uploadIndex++;
                        uploadNext(list);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A publish failure ends the chain with a message. Remaining paths are
                // skipped.
                UI.showToast("图片上传失败");
                waitDialog.dismissAllowingStateLoss();
            }
        });
    }
}
