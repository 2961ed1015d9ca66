/*
 * Fills a list view with one row per PlateListMapBean, showing each item's name as the title of a
 * LineSelectedBar. getView either reuses a row and reads its ViewHandler from the row's tag, or
 * inflates item_area_plate and creates a new handler. Either way it stores that handler in the
 * shared viewHandler field, which bindItem then reads. bindItem is therefore valid only right
 * after getView has set that field.
 */
package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.view.LineSelectedBar;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.littlebusiness.model.common.DistrictListBean;
import java.util.List;

public class AreaPlateAdapter extends DataBaseAdapter<DistrictListBean.PlateListMapBean> {
    public AreaPlateAdapter(Context context, List<DistrictListBean.PlateListMapBean> list) {
        super(context, list);
    }

    /**
     * Holds one row's views and is stored in the row's tag, so a recycled row needs no new lookup.
     * Its onClick does nothing.
     */
    public static class ViewHandler implements View.OnClickListener {
        int position;
        @Initialize
        LineSelectedBar lineBar;

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Shared by every row and overwritten on each getView call, so it points only at the row
     * currently being filled.
     */
    ViewHandler viewHandler = null;

    public void bindItem(int position) {
        viewHandler.position = position;
        viewHandler.lineBar.setTitle(this.getData().get(position).getName());
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view != null) {
            viewHandler = (ViewHandler) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_area_plate, null);
            try {
                viewHandler = new ViewHandler();
                Auto.injectViews(R.id.class, view, viewHandler,
                    viewHandler, null);
                view.setTag(viewHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        bindItem(position);

        return view;
    }
}
