/*
 * Feeds a RecyclerView grid of image paths, with an optional camera tile at position 0, and lets
 * the user pick images. The selection lives in a map taken from the hosting MediaChoseActivity, so
 * the adapter and that activity share one map, which stores each full path as both key and value.
 * In multi-pick mode the check button toggles a path, up to maxSelectCount entries, and refreshes
 * the options menu; in the other mode, tapping an image replaces the selection with that one path
 * and calls sendResult. Cells are square, screenWidth / columnCount pixels on each side, and Glide
 * loads images at that size. setCurrentPath must be called before binding, since each path is
 * built from that folder prefix.
 */
package com.wq.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.wq.photo.MediaChoseActivity;
import com.wq.photo.R;
import com.wq.photo.widget.PickConfig;

import java.util.LinkedHashMap;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static int imageViewType = 10;
    public static int cameraViewType = 11;
    /**
     * Static, so it is shared by every adapter instance; each constructor overwrites it, and both
     * holder types apply it when they are created.
     */
    public static RecyclerView.LayoutParams itemLayoutParams;
    public int pickMode;
    public int maxSelectCount = 9;
    /**
     * Keys are full paths built from getPathPrefix plus the item, so the same file only matches
     * while currentPath is unchanged.
     */
    LinkedHashMap selectedMap;
    LayoutInflater inflater;
    Context context;
    List<String> items;
    int columnCount;
    int screenWidth;
    String currentPath;
    boolean showCamera = true;
    static final DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

    public PhotoAdapter(Context context, List<String> items, int columnCount, int pickMode) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.columnCount = columnCount;
        this.items = items;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Square cells: a 1080 px wide screen with 3 columns gives 360 x 360.
        itemLayoutParams = new RecyclerView.LayoutParams(screenWidth / columnCount, screenWidth / columnCount);
        this.pickMode = pickMode;
        // The context must be a MediaChoseActivity, otherwise the cast throws ClassCastException.
        selectedMap = ((MediaChoseActivity) context).getSelectedMap();
    }

    public LinkedHashMap getSelectedMap() {
        return selectedMap;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /**
     * With the camera shown, adapter positions are one ahead of items, so position 1 reads
     * items[0]; an index past the end returns "".
     */
    public String getItem(int position) {
        if (showCamera) {
            position--;
        }
        if (position >= items.size())
            return "";
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the camera tile at position 0.
        if (showCamera)
            return items.size() + 1;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && showCamera) {
            return cameraViewType;
        }
        return imageViewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == imageViewType) {
            final ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // With currentPath "/sdcard/DCIM" and item "a.jpg", path is "/sdcard/DCIM/a.jpg"; this
            // string is both the load source and the selection key.
            final String path = getPathPrefix() + getItem(position);

            loadImage(path, imageHolder.imageView);
            if (pickMode == PickConfig.MODE_MULTIP_PICK) {

                imageHolder.checkButton.setVisibility(View.VISIBLE);
                imageHolder.checkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a path is always allowed, while adding one stops at
                        // maxSelectCount; the early return after the toast skips
                        // invalidateOptionsMenu, since nothing changed.
                        if (selectedMap.containsKey(path)) {
                            selectedMap.remove(path);
                            imageHolder.alphaView.setVisibility(View.GONE);
                            imageHolder.checkButton.setSelected(false);
                        } else if (selectedMap.size() >= maxSelectCount) {
                            Toast.makeText(context, "可以多次上传，一次最多上传" + maxSelectCount + "张照片", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            selectedMap.put(path, path);
                            imageHolder.alphaView.setVisibility(View.VISIBLE);
                            imageHolder.checkButton.setSelected(true);
                        }
                        ((Activity) context).invalidateOptionsMenu();
                    }
                });
                // Holders are recycled, so the overlay and check state must be reset from the map
                // on every bind, or a reused cell would keep an earlier image's state.
                if (selectedMap.containsKey(path)) {
                    imageHolder.alphaView.setVisibility(View.VISIBLE);
                    imageHolder.checkButton.setSelected(true);
                } else {
                    imageHolder.alphaView.setVisibility(View.GONE);
                    imageHolder.checkButton.setSelected(false);
                }

                // The overlay is visible only for selected images, so a preview opens only by
                // tapping an image that is already selected.
                imageHolder.alphaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MediaChoseActivity) context).showPreview(getSelectedMap(), path);
                    }
                });
            } else {
                // Single-pick mode hides both selection controls and makes the image itself the
                // tap target.
                imageHolder.checkButton.setVisibility(View.GONE);
                imageHolder.alphaView.setVisibility(View.GONE);

                imageHolder.imageView.setClickable(true);
                imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing first leaves exactly one entry in the shared map before the
                        // activity sends its result.
                        getSelectedMap().clear();
                        getSelectedMap().put(path, path);
                        ((MediaChoseActivity) context).sendResult();
                    }
                });
            }

        } else {
            CameraViewHolder cameraHolder = (CameraViewHolder) holder;
            cameraHolder.cameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the PickConfig.MODE_MULTIP_PICK mode the camera opens only below maxSelectCount. In the
                    // other mode the selection is cleared first.
                    if (pickMode == PickConfig.MODE_MULTIP_PICK){
                        if (getSelectedMap().size() < maxSelectCount){
                            ((MediaChoseActivity) context).openCamera();
                        }else {
                            Toast.makeText(context, "可以多次上传，一次最多上传" + maxSelectCount + "张照片", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        if (getSelectedMap().size() > 0){
                            getSelectedMap().clear();
                        }
                        ((MediaChoseActivity) context).openCamera();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only cameraViewType gets the camera layout; every other type gets an image cell.
        return viewType == cameraViewType ? new CameraViewHolder(inflater.inflate(R.layout.item_photo_camera_layout, parent, false))
                : new ImageViewHolder(inflater.inflate(R.layout.item_photo_image_layout, parent, false));
    }


    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }


    /**
     * An empty currentPath adds no prefix, so items are used as they stand; otherwise a slash
     * joins the folder and the item.
     */
    public String getPathPrefix() {
        if (currentPath.equals(""))
            return "";
        return currentPath + "/";
    }


    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View alphaView;
        ImageButton checkButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Every cell takes the static square params, so its size comes from the most recently
            // built adapter.
            itemView.setLayoutParams(itemLayoutParams);
            imageView = itemView.findViewById(R.id.iv_image);
            alphaView = itemView.findViewById(R.id.alpha_view);
            checkButton = itemView.findViewById(R.id.checkimages);
        }
    }

    public static class CameraViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cameraLayout;

        public CameraViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(itemLayoutParams);
            cameraLayout = itemView.findViewById(R.id.camera_lin);
        }
    }

    /**
     * This shifts getItemCount, getItemViewType and getItem indexing all at once, so rows already
     * shown keep the old mapping until the RecyclerView rebinds them.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * Glide decodes and center-crops the image to the cell size, and DiskCacheStrategy.RESOURCE
     * caches that transformed result; if loading fails, the cell shows the loadfaild drawable.
     */
    public void loadImage(String path, ImageView iv) {
        Glide.with(context)
                .load(path)
                .centerCrop()
                .override(screenWidth / columnCount, screenWidth / columnCount)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.loadfaild).into(iv);
    }

}
