/*
 * Backs a draggable photo grid of PicModel entries, one of which may be an add tile that opens the
 * album instead of showing a photo. Binding picks each entry's image source, marks position 0 with
 * a first tag, and wires the delete and preview taps. onItemMove is driven through the
 * touch-helper interface and swaps entries in the list while the grid animates the move. Deletes
 * and swaps change the constructor's list in place, and they are reported with the affected
 * indexes to the optional delete and swap listeners.
 */
package com.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.app.R;
import com.android.app.activity.house.PhotosZoomShowActivity;
import com.android.app.helper.ItemTouchHelperAdapter;
import com.android.app.helper.ItemTouchHelperViewHolder;
import com.android.app.helper.OnClickAlbumListener;
import com.android.app.image.ImageLoader;
import com.android.lib.toast.UI;
import com.alsavia.nonui.model.PicModel;
import com.alsavia.nonui.util.IntentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerListAdapter
        extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Receives both indexes of each accepted drag swap, after the list entries have already been
     * exchanged.
     */
    public interface OnSwapListener {
        void onSwap(int from, int to);
    }

    /**
     * Receives the index an entry had just before it was removed and the grid was refreshed.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    /**
     * Same object as the list handed to the constructor, so removals and swaps here alter the
     * caller's list too.
     */
    private List<PicModel> pics;

    private OnDeleteListener deleteListener;

    private OnSwapListener swapListener;

    private OnClickAlbumListener albumListener;
    private Context context;

    /**
     * When false, no tile shows the first tag, neither on bind nor during a drag.
     */
    private boolean firstTagVisible = true;

    public void setOnSwapListener(OnSwapListener listener) {
        this.swapListener = listener;
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public final ImageView photo;
        ImageView deleteButton;
        RelativeLayout firstTag;


        public ItemViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            firstTag = (RelativeLayout) itemView.findViewById(R.id.rl_first);
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    /**
     * The raw ArrayList is stored as is, so its elements must be PicModel objects or the reads in
     * binding fail with a cast error.
     */
    public RecyclerListAdapter(Context context, ArrayList pics, OnClickAlbumListener listener) {

        this.albumListener = listener;
        this.pics = pics;
        this.context = context;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_photo, viewGroup, false);

        ItemViewHolder viewHolder = new ItemViewHolder(viewItem);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // Add tiles take the else branch. Every other entry shows a photo: from the sensitive URL
        // first, then the local path, or else a 640x480 thumbnail of a remote picture.
        if (!pics.get(position).isAdd()) {

            if (pics.get(position).isSensitivePic()) {
                ImageLoader.loadImage(pics.get(position).getSensitiveUrl(), holder.photo);
            } else {
                if (pics.get(position).isLocal()) {
                    ImageLoader.loadImage(pics.get(position).getPic(), holder.photo);
                } else {
                    ImageLoader.loadThumbnail640x480(pics.get(position).getPic(), holder.photo);
                }
            }

            // Set on every bind in both directions because holders are recycled; a holder that
            // showed the tag at position 0 would otherwise keep it at another index.
            if (position == 0 && firstTagVisible)
                holder.firstTag.setVisibility(View.VISIBLE);
            else
                holder.firstTag.setVisibility(View.GONE);

            holder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.deleteButton.setVisibility(View.VISIBLE);

            holder.deleteButton.setOnClickListener(
                    (view) -> {
                        // The index is read at tap time: a drag swaps tiles with notifyItemMoved,
                        // which doesn't bind them again, so the index bound here can be stale.
                        int clickedPosition = holder.getAdapterPosition();
                        if (clickedPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Entries that can't be deleted stay, and a toast is shown instead. After
                        // a removal the whole grid is refreshed, so every later tile binds again
                        // at its new index and the first tag moves to the new position 0.
                        if (pics.get(clickedPosition).isCanDelete()) {
                            pics.remove(clickedPosition);

                            notifyDataSetChanged();

                            if (null != deleteListener) {
                                deleteListener.onDelete(clickedPosition);
                            }
                        } else {
                            UI.showToast("您不能删除摄影师上传的照片");
                        }
                    });


            holder.photo.setOnClickListener(
                    (view) -> {
                        // Index read at tap time, as for the delete button; entries that don't
                        // allow preview ignore the tap.
                        int clickedPosition = holder.getAdapterPosition();
                        if (clickedPosition == RecyclerView.NO_POSITION || !pics.get(clickedPosition).isCanPreView()) {
                            return;
                        }
                        Intent intent = new Intent(context, PhotosZoomShowActivity.class);
                        ArrayList<String> result = new ArrayList<>();
                        ArrayList<Integer> isLocals = new ArrayList<>();
                        // The loop stops before the last entry, so with five entries only indexes
                        // 0 to 3 go into photos and isLocals. The two lists stay aligned index for
                        // index, and isLocals holds 1 for a local file and 0 otherwise.
                        for (int i = 0; i < pics.size() - 1; i++) {
                            result.add(pics.get(i).getPic());
                            if (pics.get(i).isLocal()) {
                                isLocals.add(1);
                            } else {
                                isLocals.add(0);
                            }
                        }
                        intent.putIntegerArrayListExtra("isLocals", isLocals);
                        // The tapped adapter index and its picture path travel alongside the list
                        // so the viewer can open at that photo.
                        intent.putExtra("position", clickedPosition);
                        intent.putExtra("pic", pics.get(clickedPosition).getPic());
                        intent.putStringArrayListExtra("photos", result);
                        IntentUtil.INSTANCE.jump(intent, context);
                    });

        } else {

            // The add tile never carries the first tag or a delete button, and its image is
            // stretched with FIT_XY rather than cropped.
            holder.firstTag.setVisibility(View.GONE);

            holder.photo.setImageResource(R.mipmap.add_photo_button);

            holder.photo.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.photo.setOnClickListener(
                    (view) -> {
                        // Passes the position captured at bind time, not one read at tap time.
                        if (null != albumListener)
                            albumListener.onAlbumClick(position);
                    });

            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition, RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder) {
        // Swaps happen only between two photo entries, so the add tile can't be dragged or
        // displaced; the method still returns true when it refuses.
        if (!pics.get(fromPosition).isAdd() && !pics.get(toPosition).isAdd()) {
            Collections.swap(pics, fromPosition, toPosition);
            if (null != swapListener)
                swapListener.onSwap(fromPosition, toPosition);

            // notifyItemMoved doesn't bind the two holders again, so the tag is moved by hand.
            // Dragging from 0 to 1 hides it on the dragged holder and shows it on the holder that
            // lands at 0; dragging into 0 does the reverse.
            if (0 == fromPosition) {
                ((ItemViewHolder) fromHolder).firstTag.setVisibility(View.GONE);
                ((ItemViewHolder) toHolder).firstTag.setVisibility(View.VISIBLE);
            }
            if (0 == toPosition) {
                ((ItemViewHolder) fromHolder).firstTag.setVisibility(View.VISIBLE);
                ((ItemViewHolder) toHolder).firstTag.setVisibility(View.GONE);
            }
            // Applied after the two branches above so it overrides them.
            if (!firstTagVisible) {
                ((ItemViewHolder) fromHolder).firstTag.setVisibility(View.GONE);
                ((ItemViewHolder) toHolder).firstTag.setVisibility(View.GONE);
            }

            // Called after the data swap so the animation matches the new list order.
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }
}
