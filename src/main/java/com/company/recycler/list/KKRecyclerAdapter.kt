/*
 * Adapts a list of KKRBean items to RecyclerView rows whose views are built by reflection. Because
 * getItemViewType returns the position, every row has its own view type, so onCreateViewHolder
 * reads that type as an index, looks up the bean's itemViewName and calls that class's Context
 * constructor. onBindViewHolder then binds the bean, hands over the UiOperate parent, and wraps
 * click and long-click callbacks in a per-view 6000 ms guard.
 */
package com.company.recycler.list

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.company.recycler.R
import com.zenmetor.ui.base.list.uiinter.UiOperate
import java.lang.reflect.InvocationTargetException

class KKRecyclerAdapter(parent: Any?) : RecyclerView.Adapter<KKViewHolder>() {


    private val items = ArrayList<KKRBean>()
    private var context: Context? = null
    private var clickListener: OnItemClickListener? = null
    private var longClickListener: OnItemLongClickListener? = null

    private var uiOperate: UiOperate? = null

    interface OnItemClickListener {
        fun onItemClick(adapter: KKRecyclerAdapter, view: KKRView?, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(adapter: KKRecyclerAdapter, view: KKRView?, position: Int): Boolean
    }


    /**
     * The parent must be non-null; it supplies the context when it is a Fragment, Activity or
     * View, and the UiOperate when it implements that interface. Any other type leaves context
     * null.
     */
    init {
        if (parent == null) {
            throw NullPointerException("the structure params must be not empty!::parent ")
        }
        if (parent is UiOperate) {
            uiOperate = parent
        }
        when (parent) {
            is Fragment -> context = parent.getContext()
            is Activity -> context = parent
            is View ->  context = (parent as View?)?.getContext()
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * The second argument is really the view type, which equals the position; a position beyond
     * the current items gives a holder with no KKRView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): KKViewHolder {

        synchronized(items) {
            if (items.size > position) {
                val bean = items[position]
                val typeCls = bean.itemViewName
                val rRView = createView(typeCls, context)
                return KKViewHolder(rRView, parent)
            }
        }
        return KKViewHolder(null, parent)
    }


    /**
     * Returning the position means no two rows share recycled views of one type.
     */
    override fun getItemViewType(position: Int): Int {
        return position

    }

    /**
     * The listed reflection failures are printed and return null, which KKViewHolder turns into a
     * blank row.
     */
    private fun createView(className: String?, context: Context?): KKRView? {

        try {
            val mClass = Class.forName(className)
            val mConstructor = mClass.getConstructor(Context::class.java)
            return mConstructor.newInstance(context) as KKRView
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        return null

    }

    fun setItems(arrayList: List<KKRBean>?) {
        updateItems(true, arrayList)

    }

    /**
     * A null list is ignored; clear true replaces the items, false appends. Nothing notifies the
     * adapter here, so callers must do that for rows to update.
     */
    fun updateItems(clear: Boolean, arrayList: List<KKRBean>?) {
        if (arrayList == null) return
        if (clear)
            items.clear()
        synchronized(items) {
            items.addAll(arrayList)
        }
    }

    override fun onBindViewHolder(holder: KKViewHolder, position: Int) {
        val kkView = holder.kkView
        if (kkView != null && items.size > position) {
            kkView.bindBean(items.get(position))
        }
        if (kkView != null && uiOperate != null) {
            kkView.uiListener = uiOperate
        }
        // Listeners are set again on every bind and report the position captured at that bind.
        if (kkView != null && clickListener != null) {
            kkView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isClickAllowed(kkView)) {
                        clickListener!!.onItemClick(this@KKRecyclerAdapter, kkView, position)
                    }
                }
            })
        }

        if (kkView != null && longClickListener != null) {
            kkView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    return if (isClickAllowed(kkView)) {
                        longClickListener!!.onItemLongClick(this@KKRecyclerAdapter, kkView, position)
                    } else false
                }
            })
        }
    }

    private fun isClickAllowed(view: KKRView?): Boolean {
        synchronized(view!!) {
            val expireTime = view.getTag(R.id.adapter_click_tag)
            // With no Long tag the click is allowed. Otherwise it is allowed only when more than
            // 6000 ms have passed since the stored time. An allowed click stores now.
            val current = System.currentTimeMillis()
            if (expireTime == null || expireTime !is Long) {
                view.setTag(R.id.adapter_click_tag, current)
                return true
            }
            var allow = false
            // Example: stored 10000, a click at 16000 gives 6000 and is refused; at 16001 it is
            // allowed and 16001 is stored.
            allow = (current - expireTime) > 6000
            if (allow) {
                view.setTag(R.id.adapter_click_tag, current)
            }
            return allow
        }
    }
}
