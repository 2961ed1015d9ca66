/*
 * Base edit screen that inflates sell_fragment_edit, binds it in onCreateView and exposes each
 * input field through open getters and setters that subclasses can override. Category state goes
 * through HouseCategoryServiceMgrImpl: updateCategory stores a normalized name that
 * isFilterMatched later checks against the numeric dataId. Every field accessor reads the lateinit
 * binding, so none of them may run before onCreateView.
 */
package com.alsavia.sell.module.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.lib.utils.Numb
import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.littlebusiness.module.house.category.HouseCategoryServiceMgrImpl
import com.alsavia.nonui.presenter.IProvider
import com.alsavia.sell.R
import com.alsavia.sell.databinding.SellFragmentEditBinding
import com.alsavia.sell.presenter.SellEditPst
import com.zenmetor.ui.CommonMVPFragment
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.GistHelper
import com.zenmetor.ui.net.NetUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class BaseSellEditHouseFragment : CommonMVPFragment<BaseMvp.FAView, SellEditPst<BaseMvp.FAView>>(),
    IProvider {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vBind: SellFragmentEditBinding

    protected var dataId: String? = null
    protected var categoryName: String? = null
        private set

    protected val categoryService = HouseCategoryServiceMgrImpl.instance

    protected var selectedIndex: Int? = 0

    /**
     * Both indexes start at 0, not null, so currentIndexInt gives -1 only after currentIndex is
     * set to null.
     */
    protected var currentIndex: Int? = 0

    open val firstInputText: String
        get() = vBind.tip?.editContent ?: ""

    open val currentIndexInt: Int
        get() = currentIndex ?: -1

    open val secondInputText: String
        get() = (vBind.tvAlternate?.editContent ?: "")

    open val dataIdAsInt: Int
        get() = Numb.toInt(dataId)

    open fun isFilterMatched(): Boolean {
        // categoryName stays null until updateCategory receives a non-empty category, so before
        // that this check runs with null.
        return categoryService.containsTeamValue(dataIdAsInt, categoryName)
    }

    override fun <T> add(observable: Observable<T>, onNext: Consumer<T>, onError: Consumer<Throwable>): Disposable {
        // The subscription is registered through the single-argument add and is also returned, so
        // a caller can still dispose it on its own.
        val disposable = GistHelper.applySchedulers(observable).subscribe(onNext, onError)
        add(disposable)
        return disposable
    }

    open fun setFirstInputText(text: String?) {
        vBind.tip?.editContent = text
    }

    override fun fragmentLayout(): Int {
        return R.layout.sell_fragment_edit
    }

    open val fifthInputText: String
        get() = vBind.priceBuy!!.editContent ?: ""

    open val sixthInputText: String
        get() = vBind.timeBuy!!.editContent ?: ""

    open val selectedIndexText: String
        get() = NetUtil.choose(selectedIndex != null, selectedIndex.toString(), "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        vBind = SellFragmentEditBinding.bind(root!!)
        return root
    }

    open val categoryNameSafe: String
        get() = categoryName ?: ""

    /**
     * 备注
     */
    open val thirdInputText: String
        get() = vBind.descp?.editContent ?: ""

    open fun setCategoryIndex(index: Int) {
        // The index is stored first, then the time field shows the name the category service gives
        // for that index.
        currentIndex = index
        vBind.time?.editContent = categoryService.getLookTimeName(index)
    }

    /**
     * Empty or null text leaves the field unchanged, so this setter and setSecondInputText cannot
     * clear their field.
     */
    open fun setThirdInputText(text: String?) {
        if (CheckUtil.isNotEmpty(text)) {
            vBind.descp?.editContent = text
        }
    }

    open fun updateCategory(category: String?, categoryText: String?) {
        // An empty category returns before anything changes; otherwise the stored name is updated
        // even when categoryText is blank, and in that case the feature field keeps its old text.
        if (CheckUtil.isEmpty(category)) {
            return
        }

        categoryName = categoryService.normalizeFeatureValues(category.toString())

        if (NetUtil.isNotBlankText(categoryText)) {
            vBind.feature.editContent = categoryText
        }
    }

    override fun providePresenter(): SellEditPst<BaseMvp.FAView> {
        return SellEditPst()
    }

    open fun setSecondInputText(text: String?) {
        if (CheckUtil.isNotEmpty(text)) {
            vBind.tvAlternate?.editContent = text
        }
    }

}
