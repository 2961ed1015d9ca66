/*
 * Edits a house's photo grid, whose list mixes photos, add tiles and divider items. Photos and add
 * tiles use the photo layout (type 1), and the divider uses its own layout (type 3). Binding wires
 * the delete, album and zoom-view clicks. onItemMove, driven by the drag helper, either swaps two
 * tiles or moves a tile from before the first divider to after it, and notifies the swap or move
 * listener. The pics list is held by reference and changed in place, so callers see deletions and
 * reorders.
 */
package com.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.house.PhotosZoomShowActivity;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.helper.ItemTouchHelperAdapter;
import com.android.app.helper.ItemTouchHelperViewHolder;
import com.android.app.helper.OnClickAlbumListener;
import com.android.app.image.ImageLoader;
import com.android.lib.toast.UI;
import com.alsavia.nonui.model.PicModel;
import com.alsavia.nonui.util.IntentUtil;
import com.braledex.network.net.URL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublishedHouseEditPhotosAdapter extends RecyclerView.Adapter<PublishedHouseEditPhotosAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {


    /**
     * Shared with the caller; the constructor accepts a raw ArrayList and stores it without
     * copying.
     */
    private List<PicModel> pics;
    private Context context;
    private OnClickAlbumListener albumListener;
    private OnDeleteListener deleteListener;
    private OnSwapListener swapListener;
    private OnMoveListener moveListener;


    public PublishedHouseEditPhotosAdapter(Context context, ArrayList pics, OnClickAlbumListener albumListener) {
        this.albumListener = albumListener;
        this.pics = pics;
        this.context = context;
    }

    public void setSwapListener(OnSwapListener swapListener) {
        this.swapListener = swapListener;
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the default type. onCreateViewHolder gives that type the
        // divider layout, because only type 1 gets the photo layout.
        if (pics!=null && pics.get(position)!=null) {
            if(pics.get(position).isTypeDivider()) {
                return 3;
            }
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setMoveListener(OnMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_photo_list, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_photo_list_divider, parent, false);

        }
        return new ItemViewHolder(view);
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public int toPicPosition(int position) {
        int dividerPosition = indexOfDivider();
        // Positions after the first divider lose 2; positions at or before it are unchanged. With
        // the divider at 3, position 5 maps to 3.
        return position > dividerPosition ? position - 2 : position;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // Add tiles and the divider share this branch; only add tiles get the add image and the
        // album click.
        if (pics.get(position).isAdd() || pics.get(position).isTypeDivider()) {
            if(!pics.get(position).isTypeDivider()) {
                holder.headerLayout.setVisibility(View.GONE);
                holder.image.setImageResource(R.drawable.add_photo);
                holder.image.setScaleType(ImageView.ScaleType.FIT_XY);

                // The album listener receives the position captured at bind time.
                holder.image.setOnClickListener(v -> {
                    if (albumListener != null) {
                        albumListener.onAlbumClick(position);
                    }
                });

                holder.deleteButton.setVisibility(View.GONE);
                holder.labelText.setVisibility(View.GONE);
            } else {
                // The divider caption opens a web page titled "How to draw a proper floor plan".
                // It does nothing when context is null.
                holder.captionText.setOnClickListener(v->{
                    if (context == null){
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, JsBridgeWebActivity.class);
                    String h5Url = URL.H5_BLOG_ID_DRAW_APART.idToH5Blog();
                    intent.putExtra("url", h5Url);
                    intent.putExtra("title", "如何绘制合格的户型图");
                    intent.putExtra("ignoreDensityAdapter", "true");
                    IntentUtil.INSTANCE.jump(intent,context);
                });

            }
        } else {
            // Local photos load as they are; remote ones load through the 640x480 thumbnail
            // loader.
            if(pics.get(position).isLocal()) {
                ImageLoader.loadImage(pics.get(position).getPic(), holder.image);
            } else {
                ImageLoader.loadThumbnail640x480(pics.get(position).getPic(), holder.image);
            }

            // The header is shown only on the tile bound at position 0. onItemMove moves it by
            // hand when a drag enters or leaves position 0.
            if (position == 0) {
                holder.headerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.headerLayout.setVisibility(View.GONE);
            }
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.deleteButton.setVisibility(pics.get(position).isCanDelete() ? View.VISIBLE : View.GONE);
            // The label is shown exactly when the delete button is hidden.
            holder.labelText.setVisibility(!pics.get(position).isCanDelete() ? View.VISIBLE : View.GONE);

            // The model is captured instead of the position, so delete finds the current index
            // with indexOf even after drags have reordered tiles without binding them again.
            PicModel picModel = pics.get(position);
            holder.deleteButton.setOnClickListener(v -> {
                if(picModel.isCanDelete()) {
                    int index = pics.indexOf(picModel);
                    pics.remove(picModel);
                    // A full refresh is used because every later position shifts. The listener
                    // gets the index the photo had before it was removed.
                    notifyDataSetChanged();
                    if (deleteListener != null) {
                        deleteListener.onDelete(index);
                    }
                } else {
                    // The toast says photos uploaded by the photographer cannot be deleted.
                    UI.showToast("您不能删除摄影师上传的照片");
                }
            });

            holder.image.setOnClickListener(view -> {
                // Read at tap time: a drag swaps tiles with notifyItemMoved, which doesn't bind them again.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(context, PhotosZoomShowActivity.class);
                ArrayList<String> photoUrls = new ArrayList<>();
                ArrayList<Integer> isLocals = new ArrayList<>();
                // The loop stops before the last item, so that entry is never sent. Invalid
                // pictures are skipped, and isLocals stays parallel to photoUrls, with 1 for local
                // and 0 for remote.
                for (int i = 0; i < pics.size()-1; i++) {
                    if (!pics.get(i).isPicNotValid()) {
                        photoUrls.add(pics.get(i).getPic());
                        if (pics.get(i).isLocal()) {
                            isLocals.add(1);
                        } else {
                            isLocals.add(0);
                        }
                    }
                }
                intent.putIntegerArrayListExtra("isLocals", isLocals);
                // The viewer gets the tapped position mapped through toPicPosition, plus that
                // tile's own picture.
                intent.putExtra("position", toPicPosition(clickedPosition));
                intent.putExtra("pic", pics.get(clickedPosition).getPic());
                intent.putStringArrayListExtra("photos", photoUrls);
                IntentUtil.INSTANCE.jump(intent, context);
            });
        }
    }

    /**
     * Swipe dismissal does nothing; items are removed only with the delete button.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition, RecyclerView.ViewHolder holderSrc, RecyclerView.ViewHolder holdetDest) {
        int dividerPosition = indexOfDivider();
        // A drag from after the divider to before it is ignored but still reported as handled.
        // With the divider at 3, a move from 5 to 1 changes nothing.
        if(toPosition < dividerPosition && dividerPosition < fromPosition) {
            return true;
        }

        // Moving forward across the divider removes the item first, which shifts later items left,
        // so it is inserted at toPosition - 1. With the divider at 3, a move from 1 to 5 inserts
        // at 4, and the move listener gets (1, 4).
        if(dividerPosition >=0 && fromPosition < dividerPosition && dividerPosition < toPosition) {

            // Add tiles never cross the divider.
            if(pics.get(fromPosition).isAdd()) {
                return true;
            }
            PicModel remove = pics.remove(fromPosition);
            int destPosition = dividerPosition > toPosition ? toPosition : toPosition - 1;
            pics.add(destPosition, remove);
            if (moveListener != null) {
                moveListener.onMove(fromPosition, destPosition);
            }
            notifyDataSetChanged();
        } else {
            // Every other move, including any move when there is no divider, swaps the two items;
            // a swap involving an add tile is refused.
            if(pics.get(fromPosition).isAdd() || pics.get(toPosition).isAdd()) {
                return true;
            }
            Collections.swap(pics, fromPosition, toPosition);
            if (swapListener != null) {
                swapListener.onSwap(fromPosition, toPosition);
            }
            // notifyItemMoved does not bind the tiles again, which is why the header is fixed by
            // hand below and the image click reads the adapter position at tap time.
            notifyItemMoved(fromPosition, toPosition);
        }

        // The header follows whichever tile ends up at position 0.
        if (fromPosition == 0) {
            ((ItemViewHolder) holderSrc).headerLayout.setVisibility(View.GONE);
            ((ItemViewHolder) holdetDest).headerLayout.setVisibility(View.VISIBLE);
        }

        if (toPosition == 0) {
            ((ItemViewHolder) holderSrc).headerLayout.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holdetDest).headerLayout.setVisibility(View.GONE);
        }


        // Always true, so the touch helper treats every move as handled.
        return true;
    }

    /**
     * Returns the index of the first divider, or -1 when there is none or the scan throws.
     */
    public int indexOfDivider() {
        try {
            for(int i=0;i<pics.size();i++) {
                if(pics.get(i).isTypeDivider()) {
                    return i;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Views are looked up once. Any id missing from the inflated layout leaves its field null, and
     * labelText is styled only when present.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public final ImageView image;
        ImageView deleteButton;
        TextView labelText;
        RelativeLayout headerLayout;
        TextView captionText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.simple_drawee);
            deleteButton = itemView.findViewById(R.id.delete_button);
            headerLayout = itemView.findViewById(R.id.header);
            labelText = itemView.findViewById(R.id.label);
            if (labelText != null) {
                Drawable labelBackground = new ColorDrawable(Color.BLACK);
                // An alpha of 80 out of 255 makes the label background about 31% opaque black.
                labelBackground.setAlpha(80);
                labelText.setBackground(labelBackground);
            }
            captionText = itemView.findViewById(R.id.caption);
        }

        /**
         * Drag selection and release need no visual change here.
         */
        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    public interface OnSwapListener {
        void onSwap(int fromPosition, int toPosition);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnMoveListener {
        void onMove(int fromPosition, int toPosition);
    }
}
