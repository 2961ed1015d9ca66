package com.alsavia.main.component.module.home

import android.widget.TextView
import com.github.gzuliyujiang.hgv.AbsGridAdapter
import com.github.gzuliyujiang.hgv.IconTextAdapter
import com.github.gzuliyujiang.hgv.IconTextItem
import com.zenmetor.component.detail.R
import com.zenmetor.ui.helper.getAppColor

/**
 * Super's version of onBindViewHolder() is called first, so the colour set here replaces any text colour it
 * applied.
 */
class HomeDoorsAdapter(data: List<IconTextItem>) : IconTextAdapter(data) {
    override fun onBindViewHolder(holder: AbsGridAdapter.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val textView = holder.findView(R.id.hgv_item_text) as TextView
        textView.setTextColor(getAppColor(R.color.font_black_333))
    }
}
