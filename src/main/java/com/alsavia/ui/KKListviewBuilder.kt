/*
 * Builds a screen holding a ListView backed by a KKAdapter, inflated from the platform's stock
 * list_content layout. Construction inflates the layout, creates the adapter and looks up the list
 * with id android.R.id.list. Callers then set dividers, headers, footers and items, and finally
 * call build(), which attaches the adapter and returns the root view to place on screen.
 */
package com.alsavia.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Space
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.helper.ResUtil

class KKListviewBuilder (ctx: Context) {

    /**
     * Declared before rootView on purpose: rootView's initializer calls inflateContent(), which
     * reads this field through getContext(), and property initializers run in declaration order.
     */
    private val context: Context = ctx;

    /**
     * 界面的Root View
     */
    private val rootView: View = inflateContent()

    /**
     * Listview的适配器
     */
    private val adapter = KKAdapter(context)


    /**
     * listview 本身
     */
    private val listView: ListView = rootView.findViewById<ListView>(android.R.id.list)!!


    /**
     * Runs after all the properties above are set, so listView is already found here.
     */
    init {
        listView.isVerticalScrollBarEnabled = false
    }

    /**
     * The adapter is attached only here. On older platform versions header and footer views had to
     * be added before setAdapter, so addHeader and addFooter belong before this call.
     */
    fun build(): View {
        listView.adapter = adapter
        return rootView
    }

    fun setDividerHeight(value: Int) {
        listView.dividerHeight = value
    }


    fun getContext(): Context {
        return this.context
    }

    /**
     * The header is an empty Space, and it counts as position 0 in the positions passed to the
     * item click listener.
     */
    fun addHeader(header_divider : Boolean){
        this.listView.addHeaderView(Space(getContext()))
        this.listView.setHeaderDividersEnabled(header_divider)
    }

    fun addFooter(footer_divider : Boolean){
        this.listView.addFooterView(Space(getContext()))
        this.listView.setFooterDividersEnabled(footer_divider)
    }

    /**
     * 填充Content View
     */
    fun inflateContent(): View {
        // Inflated with no parent, so layout params on the layout's root element are not applied.
        return LayoutInflater.from(getContext()).inflate(android.R.layout.list_content, null, false)
    }

    /**
     * 设置分隔线颜色
     */
    fun setDividerColor(color: Int) {
        this.listView.setDivider(ColorDrawable(ResUtil.getColor2(color)))
    }

    /**
     * 配置Cell列表
     */
    fun <T : KKBuilderItemBean> setItems(items: List<T>, listener: AdapterView.OnItemClickListener) {

        /**
         * 向适配器添加数据
         */
        adapter.setBeans(ArrayList(items))

        /**
         * 添加Cell点击监听器
         */
        listView.setOnItemClickListener(listener)

        /**
         * 通知更新
         */
        adapter.notifyDataSetChanged()
    }


}
