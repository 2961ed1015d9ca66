/*
 * Shows the home page's grid of entry icons. Each bindBean call keeps the passed bean for the bean
 * property and rebuilds the grid. It pairs the titles from the main_home_doors string array with a
 * fixed list of drawables by index, wraps them in a new HomeDoorsAdapter and sets a click
 * listener. A tap currently shows a toast with the tapped position. The bean's contents are never
 * read; only its presence matters for the bean getter.
 */
package com.alsavia.main.component.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.Toast
import com.company.recycler.list.KKRBean
import com.company.recycler.list.KKRView
import com.alsavia.main.component.item.model.NHomeItemBean
import com.alsavia.main.component.module.home.HomeDoorsAdapter
import com.github.gzuliyujiang.hgv.IconTextItem
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainItemViewDoorsBinding
import com.zenmetor.ui.copyList
import com.zenmetor.ui.helper.ResUtil

class NHomeDoorsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KKRView(context, attrs) {
    private var binding: MainItemViewDoorsBinding = MainItemViewDoorsBinding.inflate(LayoutInflater.from(context), this, true)

    private var itemBean: NHomeItemBean? = null
    /**
     * Set on each bind from the bean passed in.
     */
    private var boundBean: KKRBean? = itemBean
    private val layoutRes = R.layout.main_item_view_doors

    /**
     * Throws until bindBean has run once, because boundBean starts out null.
     */
    override val bean: KKRBean
        get() = boundBean!!

    override val layoutId: Int
        get() = layoutRes

    override fun bindBean(kkrBean: KKRBean) {
        // The passed bean is kept for the bean property. The grid is rebuilt with a new adapter on every bind.
        boundBean = kkrBean
        populateDoors()
    }

    private fun onDoorItemClick(parent: GridView, view: View, position: Int) {
        // Only shows the tapped position; the parent and view arguments are not read.
        Toast.makeText(parent.context, "position=$position", Toast.LENGTH_SHORT).show()
    }

    private fun populateDoors() {
        val drawableIds = intArrayOf(
            R.drawable.ic_rent,
            R.drawable.ic_sell,
            R.drawable.ic_owner_rent,
            R.drawable.ic_owner_sell,
            R.drawable.ic_caculator,
            R.drawable.ic_house_decorate,
            R.drawable.ic_house_shangban,
            R.drawable.ic_map_find,
            R.drawable.ic_business_process,
            R.drawable.ic_adviser_stories,
            R.drawable.ic_house_first_hand,
            R.drawable.ic_advise_recruit,
            )
        // Titles are matched to drawableIds by index. More than twelve titles would index past the
        // array and throw, while fewer leave the extra icons unused.
        val titles = ResUtil.getStringArray2(R.array.main_home_doors)
        val data = titles
            .foldIndexed(ArrayList<IconTextItem>(10)) { index, acc, s ->
                acc.add(IconTextItem().apply {
                    text = s
                    icon = drawableIds[index]
                })
                acc
            }
        binding.homeDoor.adapter = HomeDoorsAdapter(
            data.copyList()
        )
        // Set again on each bind, replacing the previous listener.
        binding.homeDoor.setOnItemClickListener { parent, view, position ->
            onDoorItemClick(parent, view, position)
        }
    }


}
