package com.android.app.fragement.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsavia.nonui.model.PicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo page of the older photo editor (house photos, or with "fx" the layout photos): the
 * album grid of the listing's photos ("model", their ids in "ids"). Photos picked here are uploaded
 * to the listing ("id") at once; the editor reads which ids were added, deleted, and the new order.
 */
public class HouseFragment2 extends HouseUploadFragment {

    private final ArrayList<String> initialIds = new ArrayList<>();
    private final ArrayList<String> addedIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        adoptOlderModels(args);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ArrayList<String> ids = args == null ? null : args.getStringArrayList("ids");
        if (ids != null && initialIds.isEmpty()) {
            initialIds.addAll(ids);
            List<PicModel> photos = getPhotos();
            for (int i = 0; i < photos.size() && i < ids.size(); i++) {
                if (photos.get(i).getPicId() == null) {
                    photos.get(i).setPicId(ids.get(i));
                }
            }
        }
        return view;
    }

    /**
     * The older editors hand over photos of the older network layer's PicModel: they are copied
     * into the grid's PicModel (picture, id, deletable, local).
     */
    private static void adoptOlderModels(Bundle args) {
        ArrayList<Parcelable> raw = args == null ? null : args.getParcelableArrayList("model");
        if (raw == null) {
            return;
        }
        ArrayList<PicModel> models = new ArrayList<>();
        for (Parcelable item : raw) {
            if (item instanceof PicModel) {
                models.add((PicModel) item);
            } else if (item instanceof com.braledex.net.comment.modle.PicModel) {
                com.braledex.net.comment.modle.PicModel older = (com.braledex.net.comment.modle.PicModel) item;
                PicModel pic = new PicModel();
                pic.setPic(older.getPic());
                pic.setPicId(older.getPicId());
                pic.setCanDelete(older.isCanDelete());
                pic.setLocal(older.isLocal());
                models.add(pic);
            }
        }
        args.putParcelableArrayList("model", models);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<PicModel> fresh = new ArrayList<>();
            for (PicModel pic : getPhotos()) {
                if (!pic.isAdd() && pic.isPublishNew() && pic.getPicId() == null) {
                    fresh.add(pic);
                }
            }
            Bundle args = getArguments();
            uploadPhotos(fresh, args != null && args.getBoolean("fx") ? "1" : "0", () -> { });
        }
    }

    @Override
    protected void onPhotoAdded(String picId) {
        addedIds.add(picId);
    }

    /** Ids of the photos uploaded on this page since it opened. */
    public List<String> getAddedIds() {
        return addedIds;
    }

    /** Ids of the photos removed from the page (only those the server knows). */
    public List<String> getDeletedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (PicModel pic : getDelPhotos()) {
            if (pic.getPicId() != null && !pic.isAdd()) {
                ids.add(pic.getPicId());
            }
        }
        return ids;
    }

    /** Ids of the photos on the page, in the order shown. */
    public List<String> getOrderedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (PicModel pic : getPhotos()) {
            if (pic.getPicId() != null && !pic.isAdd()) {
                ids.add(pic.getPicId());
            }
        }
        return ids;
    }

    /** Whether the photos the page opened with now stand in another order. */
    public boolean isOrderChanged() {
        ArrayList<String> kept = new ArrayList<>();
        for (String id : getOrderedIds()) {
            if (initialIds.contains(id)) {
                kept.add(id);
            }
        }
        ArrayList<String> before = new ArrayList<>();
        for (String id : initialIds) {
            if (kept.contains(id)) {
                before.add(id);
            }
        }
        return !kept.equals(before);
    }
}
