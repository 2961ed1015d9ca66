/*
 * Base support Fragment. It inflates getLayoutId when that is non-zero, and onViewCreated then
 * runs dataSetting, uiSetting and afterUiSetting in that order. Arguments set after the fragment
 * is attached or added go into a private bundle rather than the framework arguments, and getArgs
 * merges the two. Observables passed to the add overloads go through GistHelper.prepare, are
 * subscribed, and are disposed together in onDestroy.
 */
package com.zenmetor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.GistHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

@SuppressLint("CheckResult")
open class CommonFragment : Fragment(), View.OnClickListener {
    /**
     * This is empty, so bindClicks has no effect until a subclass overrides it.
     */
    override fun onClick(v: View?) {}

    /**
     * Holds arguments that were kept out of the framework's setArguments. getArgs puts its entries
     * over arguments.
     */
    private var dataBundle: Bundle? = null

    /**
     * Set in onAttach and never cleared, so after the first attach every setArguments call stores
     * into dataBundle.
     */
    private var mIsAttach = false;

    private val mDisposables = CompositeDisposable()

    open fun add(d: Disposable?) {
        if (d != null) mDisposables.add(d)

    }

    fun bindClicks(ids: IntArray) {
        ids.forEach {
            view?.findViewById<View>(it)?.setOnClickListener(this)
        }
    }

    /**
     * 消费根view的触摸事件
     * 返回 true，表示不再往上冒泡
     */
    open fun consumeThroughTouch() {
        // Every touch on the root view is claimed and turned into a click, so views behind the
        // fragment do not receive it.
        view?.setOnTouchListener { v, _ -> v.performClick();true }
    }

    @Synchronized
    open fun getArgs(): Bundle {
        // dataBundle keys override same-named keys from arguments. With no arguments, a new Bundle
        // holding only dataBundle's entries is returned.
        val args = arguments ?: Bundle()
        this.dataBundle?.let {
            args.putAll(it)
        }
        return args
    }


    /**
     * @return 布局资源id，为0时使用默认的onCreateView
     */
    open fun getLayoutId(): Int {
        return 0
    }


    /**
     * True once the fragment is added; before that, true only if its view is attached to a window.
     */
    open fun isSafe(): Boolean {
        return if (isAdded) {
            true
        } else {
            (view?.windowToken != null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DensityUtils.adaptDensity(this, false)
        mIsAttach = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        return if (layoutId == 0) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            // With a null parent, the layout root's XML layout params are not resolved against
            // container.
            inflater.inflate(layoutId, null)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mDisposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataSetting()
        uiSetting()
        afterUiSetting(view)
    }

    override fun setArguments(args: Bundle?) {
        // The framework call can throw once the fragment is active. Such calls are routed to
        // dataBundle, and the catch keeps args locally in the remaining cases.
        if (mIsAttach || isSafe()) {
            this.dataBundle = args
        } else {
            try {
                super.setArguments(args)
            } catch (e: Exception) {
                this.dataBundle = args
            }
        }
    }

    /**
     * 在 uiSetting 之后调用
     */
    open fun afterUiSetting(view: View) {
    }

    /**
     * 提供presenter方法请求数据
     * 在onCreate里
     */
    open fun dataSetting() {
    }

    /**
     * 现在点击事件的绑定只能靠自己了
     * 所有的listener有dal设置
     * bindClick
     * xxx.setAdapter  xxx.setListener
     */
    open fun uiSetting() {
    }

    open fun <T> add(observable: Observable<T>): Disposable {
        // With no error consumer, an error from the observable goes to RxJava's global error
        // handler.
        val d = GistHelper.prepare(observable).subscribe()
        // The Disposable is tracked and also returned, so a caller can end it before onDestroy.
        add(d)
        return d
    }

    open fun <T> add(observable: Observable<T>, onNext: Consumer<T>): Disposable {
        val d = GistHelper.prepare(observable).subscribe(onNext)
        add(d)
        return d
    }

    open fun <T> add(observable: Observable<T>, onNext: Consumer<T>, onError: Consumer<Throwable>): Disposable {
        val d = GistHelper.prepare(observable).subscribe(onNext, onError)
        add(d)
        return d
    }


}
