/*
 * Opens and closes a lazily created IsochronicCircleFragment inside the container view mParentId,
 * using the FragmentManager it was given, and passes route-suggestion calls through to it.
 * showOrHideIsochronicCycle is the main entry point. If the fragment is visible, it hides it.
 * Otherwise it creates or re-adds the fragment, shows it, passes this button's tag to
 * hideOthersFragment, and sends a "sendIsochronicDraw" bundle to mParentCall through
 * CCReactManager. When clearOverly is true, hiding first posts an EventBus event keyed
 * "isochronic_circle_hide" and, if a parent call exists, invokes "action_hide_isochronic_circle"
 * on it. The listener, clear and get methods do nothing, or return null, until the first show has
 * created the fragment.
 */
package com.obrilio.searchstorage.fragment

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.alsavia.littlebusiness.module.filter.shortcut.BaseShortButton
import com.alsavia.nonui.base.ISetParentCCReact
import com.alsavia.nonui.model.EventBusJsonObject
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.filter.IFilterFragment

import org.greenrobot.eventbus.EventBus

import search.RouteSuggestItemBean

class IsochronicButtonInfo : BaseShortButton {
    /**
     * Tag given when the fragment is added, and also passed to hideOthersFragment.
     */
    private val FRAGMENT_TAG = "Short_isochronicCircle"
    private var mFragmentManager: FragmentManager? = null
    /**
     * Id of the container view the fragment is added into.
     */
    private var mParentId: Int = 0
    /**
     * Stays null when the two-argument constructor is used. Then clearBlackTranslateOverlay skips
     * its invoke, but sendDrawIsochronicCircle still passes null to safeInvoke.
     */
    private var mParentCall: CCReactCall<*>? = null

    /**
     * Null until the first show in showOrHideIsochronicCycle. After that the same instance is
     * reused for every later hide and show.
     */
    private var mFragment: Fragment? = null

    constructor(parentId: Int, fragmentManager: FragmentManager?) {
        this.mParentId = parentId
        this.mFragmentManager = fragmentManager
    }

    constructor(parentId: Int, parentCall: CCReactCall<*>?, fragmentManager: FragmentManager?) {
        this.mParentCall = parentCall
        this.mParentId = parentId
        this.mFragmentManager = fragmentManager
    }

    /**
     * A listener passed in before the first show is not stored, so it is lost.
     */
    fun setMainFilterFragment(filterFragment: IFilterFragment?) {
        if (this.mFragment is IsochronicCircleFragment) {
            (this.mFragment as IsochronicCircleFragment).setListener(filterFragment)
        }
    }

    fun clearIsochronicCircleSuggest() {
        if (mFragment is IsochronicCircleFragment) {
            (mFragment as IsochronicCircleFragment).clearSelectRouteSuggest()
        }
    }

    fun getIsochronicCircleSuggest(): RouteSuggestItemBean? {
        return if (mFragment is IsochronicCircleFragment) {
            (mFragment as IsochronicCircleFragment).selectedRouteSuggest
        } else null
    }

    fun isShowing(): Boolean {
        // The fragment must be both added and visible. One that is added but hidden counts as not
        // showing, so the next toggle shows it.
        return mFragment != null && mFragment!!.isAdded && mFragment!!.isVisible()
    }

    /**
     * Hides without checking isShowing. Nothing happens when no fragment has been created yet.
     */
    fun hideIsochronicFragment(clearOverly: Boolean) {
        if (clearOverly) {
            clearBlackTranslateOverlay()
        }
        if (mFragmentManager != null && mFragment != null) {
            mFragmentManager?.let {
                it.beginTransaction()?.let {
                    it.hide(mFragment!!)
                    it.commit()
                }
            }
        }
    }


    private fun clearBlackTranslateOverlay() {
        val customBean = EventBusJsonObject()
        customBean.addData("eventbus_key", "isochronic_circle_hide")
        EventBus.getDefault().post(customBean)
        if(mParentCall != null){
            CCReactManager.instance.safeInvoke(null, CCBundle.create(
                    "action_hide_isochronic_circle").build(), mParentCall)
        }
    }

    fun sendDrawIsochronicCircle() {
        val drawBundle = CCBundle.create("sendIsochronicDraw").build()
        CCReactManager.instance.safeInvoke(null, drawBundle, mParentCall)
    }

    fun showOrHideIsochronicCycle(clearOverly: Boolean) {
        // With no FragmentManager the method returns at once, so nothing is created, cleared or
        // drawn.
        if (mFragmentManager == null) {
            return
        }
        if (isShowing()) {
            // clearOverly only matters on the hide branch; the show branch never clears the
            // overlay.
            if (clearOverly) {
                clearBlackTranslateOverlay()
            }
            if (mFragment != null && mFragmentManager != null) {
                mFragmentManager?.let {
                    it.beginTransaction()?.let {
                        it.hide(mFragment!!)
                        it.commitAllowingStateLoss()
                    }
                }
            }
        } else {
            // First show: the parent call is handed to the fragment before the add/show
            // transaction is committed.
            if (mFragment == null) {
                mFragment = IsochronicCircleFragment.getInstant()
                if (mFragment is ISetParentCCReact) {
                    val parentView = mFragment as ISetParentCCReact
                    parentView.setParentCall(mParentCall)
                }
                if (mFragmentManager != null) {
                    mFragmentManager?.let {
                        it.beginTransaction()?.let {
                            it.add(mParentId, mFragment!!, FRAGMENT_TAG)
                            it.show(mFragment!!)
                            it.commitAllowingStateLoss()
                        }
                    }
                }
                (mFragment as IsochronicCircleFragment?)?.setHideChangeCallback { hid ->
                    hideOrShowCallback?.onResult(hid)
                }
            } else {
                // A fragment that already exists is added again only when isAdded is false. It is
                // then shown in a separate transaction.
                if (!mFragment!!.isAdded && mFragmentManager != null) {
                    mFragmentManager?.let {
                        it.beginTransaction()?.let {
                            it.add(mParentId, mFragment!!, FRAGMENT_TAG)
                            it.commitAllowingStateLoss()
                        }
                    }
                }
                if (mFragmentManager != null) {
                    mFragmentManager?.let {
                        it.beginTransaction()?.let {
                            it.show(mFragment!!)
                            it.commitAllowingStateLoss()
                        }
                    }
                }
            }
            // Both show branches reach these calls. Commits are scheduled rather than run
            // immediately, so the draw request may go out before the fragment is attached.
            hideOthersFragment(FRAGMENT_TAG, mFragmentManager)
            sendDrawIsochronicCircle()
        }
    }


}
