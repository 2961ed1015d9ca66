// Stand-in for the gzu-liyujiang HorizontalGridView library, written for this project from its callers (not the library's code).
package com.github.gzuliyujiang.hgv;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

import java.util.List;

/** Cells of an icon above a line of text (ids hgv_item_icon and hgv_item_text). */
public class IconTextAdapter extends AbsGridAdapter<IconTextItem> {

    public IconTextAdapter(List<IconTextItem> data) {
        super(data);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (8 * density);
        cell.setPadding(0, padding, 0, padding);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.hgv_item_icon);
        int size = (int) (40 * density);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setId(R.id.hgv_item_text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        cell.addView(text);
        return cell;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position) {
        IconTextItem item = getItem(position);
        ((ImageView) holder.findView(R.id.hgv_item_icon)).setImageResource(item.getIcon());
        ((TextView) holder.findView(R.id.hgv_item_text)).setText(item.getText());
    }
}
