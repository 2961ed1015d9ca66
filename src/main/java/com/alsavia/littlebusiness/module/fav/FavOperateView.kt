/*
 * Shows a favourite count and icon for one FavHouseCard and toggles its favourite state when
 * clicked. setFavHouseCard or bindCard stores the card, wires the three click targets and paints
 * the count and selected state. A click by a logged-in user posts an add or remove form chosen
 * from the card's current status. A successful response then posts the new count, and the callback
 * flips the card's status and count in place, rebinds it and shows the server message. Each
 * request subscription is kept in disposables until the view is detached, and a logged-out user is
 * sent to login instead.
 */
package com.alsavia.littlebusiness.module.fav

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.databinding.BusinessFavOperateBinding
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.FavoritePermissionHelper
import com.alsavia.littlebusiness.model.BuildingEntityType
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.util.useSafely
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.UI
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.isParsedAsOne
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.widgets.applyIoMainSchedulers
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap

class FavOperateView : FrameLayout, View.OnClickListener {

    private lateinit var binding: BusinessFavOperateBinding

    /**
     * Gathers every subscription started by onClick so onDetachedFromWindow can cancel them
     * together; clear, unlike dispose, leaves it usable if the view is attached again.
     */
    private val disposables = CompositeDisposable()
    /**
     * The shown card; bindCard replaces it, and the click callback changes its count and status in
     * place after a successful toggle.
     */
    private var favHouseCard: FavHouseCard? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        binding = BusinessFavOperateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onClick(v: View?) {
        if (UserStore.isLogin()) {
            val card = favHouseCard
            val callback = object : Callback<String> {
                override fun onResult(t: String) {
                    val model = BaseModel.getNextModel(t)
                    if (model.isSuccess()) {
                        // isFav is the state before this toggle: a status parsing to 1 means
                        // favourited, while a null card or null status counts as not favourited.
                        val isFav = favHouseCard?.collectStatus?.let { it.parseIntOrZero() == 1 }
                            ?: false
                        favHouseCard?.favoritesNum =
                            (Numb.toInt(favHouseCard?.favoritesNum) + NetUtil.choose(isFav,
                                -1,
                                1)).toString()
                        // Stores the opposite of isFav as the new status, then rebinds so the icon
                        // and count show the toggled state.
                        favHouseCard?.collectStatus = (!isFav).booleanToInt().toString()
                        bindCard(favHouseCard)
                        UI.show(this@FavOperateView.context, model.getMessage())
                        // Runs last, after the card is rebound and the message shown; it reads
                        // data.chcbn and data.cns as integers from the same response body.
                        useSafely {
                            val jsonObject = JSON.parseObject(t)
                            val chcbn: Int = jsonObject.getJSONObject("data").getInteger("chcbn")
                            val cns: Int = jsonObject.getJSONObject("data").getInteger("cns")
                            val favBundle = FavBusinessUtil.buildCollectArgs(!isFav,
                                favHouseCard?.neighborhoodName.toString(),
                                favHouseCard?.neighborhoodId.toString(),
                                chcbn,
                                cns)
                            // The collect follow-up is handed the bundle only when an activity is
                            // on top of the stack.
                            KKActivityStack.getInstance().getTopActivity()?.also { act ->
                                FavBusinessUtil.onHouseCollected(favBundle, act)
                            }
                        }
                    }
                }
            }
            // no host page and no loading dialog for this request
            val host: Any? = null
            // With host null and dismissLoading false, the dismiss branches below never run and
            // errors always take the branch that toasts in this view's context.
            val dismissLoading = false
            // A missing card or empty houseId means no request is sent and nothing is added to
            // disposables, so the click does nothing.
            val houseId = card?.houseId ?: ""
            var disposable: Disposable? = null
            if (!CheckUtil.isEmpty(houseId)) {
                val params = HashMap<String, String?>()
                params["entityId"] = houseId
                params["orderType"] = card?.businessType.toString()
                params["entityType"] = BuildingEntityType.HOUSE.category.toString()
                // A status of 1 means already favourited, so this click removes it; any other
                // value adds it.
                val request = if (Numb.toInt(card?.collectStatus) == 1)
                    LittleService.service.postForm(params, LittleService.URL.FAV_REMOVE.toUrl())
                else
                    LittleService.service.postForm(params, LittleService.URL.FAV_ADD.toUrl())
                // The ?. call means no subscription is made, and disposable stays null, if the
                // scheduler helper returns null.
                disposable = applyIoMainSchedulers(request)?.subscribe(Consumer<String> {
                    val jsonObject = JSON.parseObject(it)
                    // Showing the dialog does not stop processing; the checks below still run and
                    // the callback still gets the body.
                    if (FavoritePermissionHelper.isVipRequired(jsonObject)) {
                        FavoritePermissionHelper.showVipDialog("\u5173\u6ce8\u66f4\u591a\u623f\u6e90\u3002")
                    }
                    // On a failed result the count is not posted, and the callback's own model
                    // check decides whether the card changes.
                    if (!FavoritePermissionHelper.isSuccess(jsonObject)) {
                        callback.onResult(it)
                        return@Consumer
                    }
                    if (BaseModel.getNextModel(it).isSuccess()) {
                        // Read before callback.onResult flips the status, so this is still the
                        // state from before the click.
                        val collected = card?.collectStatus == "1"
                        val favNum = Numb.toInt(card?.favoritesNum)
                        // Worked numbers: favoritesNum "5" and collected gives 4; "0" and
                        // collected stays 0 through coerceAtLeast; "5" and not collected gives 6.
                        val newNum = if (collected) (favNum - 1).coerceAtLeast(0) else favNum + 1
                        FavBusinessUtil.postFavorHouseChange(houseId, newNum, !collected)
                    }
                    callback.onResult(it)
                    // The raw response is kept on the card only after the callback has updated it.
                    card?.favResultJSON = it
                    if (dismissLoading) {
                        (host as? Fragment)?.dismissNetWaitFragment()
                        (host as? AppCompatActivity)?.dismissNetWaitActivity()
                    }
                }, Consumer<Throwable> { e ->
                    if (host != null) {
                        if (dismissLoading) {
                            (host as? Fragment)?.dismissNetWaitFragment()
                            (host as? AppCompatActivity)?.dismissNetWaitActivity()
                        }
                        callback.onResult(host.toString())
                        val errors = BaseModel.getErrorModel(e).errors
                        (host as? Fragment)?.let {
                            Toast.makeText(it.requireActivity(), errors, Toast.LENGTH_SHORT).show()
                        }
                        (host as? AppCompatActivity)?.let {
                            Toast.makeText(it, errors, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Because host is always null, every request error is toasted here, and
                        // the card and its display are left unchanged.
                        Toast.makeText(this@FavOperateView.context, BaseModel.getErrorModel(e).errors,
                            Toast.LENGTH_SHORT).show()
                    }
                })
            }
            // Only a subscription that was actually created is tracked for cancelling on detach.
            if (disposable != null) {
                disposables.add(disposable)
            }
        } else {
            // A logged-out click starts login from the clicked view's context; no request is sent
            // and the card is untouched.
            ICC.loginWithType(v!!.context, "LOGIN")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels requests still in flight so their handlers don't update the card or show toasts
        // after the view leaves the window.
        disposables.clear()
    }

    override fun onInterceptHoverEvent(event: MotionEvent?): Boolean {
        return super.onInterceptHoverEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    fun setFavHouseCard(favCard: FavHouseCard?) {
        // A null card is stored here too, so later clicks send nothing, while bindCard returns
        // early and the old text stays on screen.
        this.favHouseCard = favCard
        bindCard(favHouseCard)
    }

    fun bindCard(b: FavHouseCard?) {
        // Listeners are set on every bind, even with a null card, so the icon, the count and the
        // whole view all route clicks to onClick.
        binding.favIconView.setOnClickListener(this)
        binding.favNumView.setOnClickListener(this)
        binding.root.setOnClickListener(this)
        if (b == null) return
        this.favHouseCard = b

        binding.favNumView.text = b.favoritesNum
        // The icon is selected only when collectStatus parses as 1, matching the remove-or-add
        // choice in onClick.
        binding.favIconView.isSelected = b.collectStatus.isParsedAsOne()
    }
}
