/*
 * Shows a list of string options with one marked as selected. getView recycles rows through a
 * ViewHandler, and bindPosition sets each row's title. The row whose position equals selectedIndex
 * gets a check icon, and the others are reset. selectedIndex is set only in the constructor.
 */
package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.lib.view.LineSelectedBar;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.android.lib.adapter.DataBaseAdapter;

public class FilterOtherListAdapter extends DataBaseAdapter<String> {
    ViewHandler viewHandler = null;
    private int selectedIndex;//当前的选中项

    public FilterOtherListAdapter(Context context, int selectedIndex) {
        super(context);
        this.selectedIndex = selectedIndex;
    }

    /**
     * Writes through the viewHandler field, so it relies on getView having just set it for this
     * row.
     */
    public void bindPosition(int position) {
        viewHandler.position = position;
        viewHandler.lineBar.setTitle(getData().get(position));

        if (viewHandler.position == selectedIndex) {
            viewHandler.lineBar.showCheckIcon();
        } else {
            // The reset is needed because a recycled row may still show the check icon from an
            // earlier position.
            viewHandler.lineBar.resetTitleState();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_neighbor_list, null);

            try {
                viewHandler = new ViewHandler();

                Auto.injectViews(R.id.class, convertView, viewHandler, viewHandler, null);

                convertView.setTag(viewHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            viewHandler = (ViewHandler) convertView.getTag();
        }

        bindPosition(position);

        return convertView;
    }


    public static class ViewHandler implements View.OnClickListener {
        @Initialize
        LineSelectedBar lineBar;

        int position;

        @Override
        public void onClick(View v) {
        }
    }

}
