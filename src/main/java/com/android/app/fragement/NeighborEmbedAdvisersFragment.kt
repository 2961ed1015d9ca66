/*
 * Shows a titled card of neighbor advisers. It hosts NeighborAdvisersListFragment as a child and
 * stays hidden until that child reports a result. Because it implements CCReactCall, the child's
 * sendAction calls arrive in action(), which sets the count in the title and switches the card and
 * its "more" link on or off. The "more" link opens the full list in WrapFragmentActivity, and the
 * help entry opens a web article.
 */
package com.android.app.fragement

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.android.app.R
import com.android.app.activity.WrapFragmentActivity
import com.android.lib.utils.Numb
import com.braledex.network.net.URL
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

class NeighborEmbedAdvisersFragment : CommonFragment(), CCReactCall<Any> {

    override fun getLayoutId(): Int {
        return R.layout.list_component_3
    }

    private var moreView: TextView? = null

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    private var helpEntry: View? = null

    override fun uiSetting() {
        // The card starts hidden, and only an ACTION_LIST_RESULT with a positive count shows it.
        view?.visibility = View.GONE
        moreView = view?.findViewById(R.id.more)
        titleView = view?.findViewById(R.id.title)
        subtitleView = view?.findViewById(R.id.sub_title)
        helpEntry = view?.findViewById(R.id.advise)

        titleView?.text = "社区顾问"
        helpEntry?.visibility = View.VISIBLE
        subtitleView?.text = ResUtil.getString3(R.string.help_share)

        // The child gets this fragment's own arguments and finds this fragment through
        // parentFragment in its onAttach.
        listFragment = Fragment.instantiate(context, NeighborAdvisersListFragment::class.java.canonicalName, getArgs())
        childFragmentManager.beginTransaction().also { trans ->
            trans.add(R.id.list, listFragment)
            trans.commit()
        }

        moreView?.setOnClickListener({ view ->
            openAdvisersPage(view)
        })
        helpEntry?.setOnClickListener({ view ->
            openBlogPage(view)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (activity is CCReactCall<*>) {
            var gg = activity as CCReactCall<*>
        }
    }

    private fun openAdvisersPage(view: View) {
        val bundle = Bundle()
        bundle.putString("KEY_TITLE", "社区顾问")
        // No KEY_EXTEND_FLAG is put in this bundle, so the opened list runs in full mode with
        // every adviser and no count callback; a missing id is sent as 0.
        bundle.putString("KEY_CLASS_FRAGMENT", NeighborAdvisersListFragment::class.java.canonicalName)
        bundle.putInt("KEY_NEIGHBOR_ID", getArgs()?.getInt("KEY_NEIGHBOR_ID") ?: 0)
        UI.startActivity(WrapFragmentActivity::class.java, bundle)
    }

    private fun openBlogPage(view: View) {
        HashMap<String, Any>().also { map ->
            val title = ResUtil.getString3(R.string.help_question)
            // The hard-coded blog path template is filled with the hard-coded adviser article id.
            val url = String.format(URL.H5_BLOG_PATH.getHardCode(), URL.H5_BLOG_ID_ADVISER_AS_PARTNER.getHardCode())
            map["uri"] = url
            map["needToken"] = false
            map["title"] = title.toString()
            map["navTitle"] = title.toString()
            map["titleBack"] = false
            DetailCC.openWeb(map)
        }
    }

    private lateinit var listFragment : Fragment

    override fun action(action: String?, data: Bundle?): Any? {
        // Callbacks from the child list fragment; any other action is ignored and null is always
        // returned.
        when(action ) {
            "ACTION_LIST_RESULT" -> {
                data?.let { bundle ->
                    bundle.getString("count").let { count ->
                        titleView?.text = "社区顾问(" + Numb.toInt(count) + ")"
                        // With count 5 the card and "more" are both shown, since the embedded list
                        // shows only four; with count 3 only the card is shown, and with 0 both
                        // are hidden.
                        view?.visibility = NetUtil.choose(Numb.toInt(count)>0, View.VISIBLE, View.GONE)
                        moreView?.visibility = NetUtil.choose(Numb.toInt(count)>4, View.VISIBLE, View.GONE)
                    }
                }
            }
            "ACTION_LIST_EMPTY" -> {
                // An empty list, a failure or an unsuccessful response hides the whole card.
                view?.visibility = View.GONE
            }
        }
        return null
    }

    companion object
}
