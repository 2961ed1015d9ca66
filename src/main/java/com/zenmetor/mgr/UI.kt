/*
 * Shows toasts and starts activities, using the top activity from KKActivityStack wherever no
 * context is passed. show does nothing if the stack has no activity, and otherwise runs on that
 * activity's UI thread. By default it goes through obtainToast, which keeps the last toast in a
 * weak reference so a new message can replace the text of a recent toast instead of stacking
 * another. The startActivity overloads build an explicit Intent, copy any bundle into its extras,
 * and return quietly on a null class or context.
 */
package com.zenmetor.mgr

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import java.lang.ref.WeakReference

object UI {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    private var lastToast:WeakReference<Toast>? = null

    private fun obtainToast(context: Context?, msg: String): Toast? {
        // From API R on, the previous toast is cancelled and replaced without the view-tag
        // bookkeeping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val toast = lastToast?.get()
            toast?.cancel()
            val newToast = Toast.makeText(context,msg,Toast.LENGTH_LONG)
            lastToast = WeakReference(newToast)
            return lastToast?.get()
        }
        synchronized(UI::class.java) {
            val toast = lastToast?.get()
            // The tag holds the time in milliseconds at which this toast was stamped to expire.
            val tag: Any? = if (toast != null && toast.view != null) {
                toast.view!!.getTag(R.id.mgr_auto_id)
            } else {
                null
            }
            if (toast != null && tag is Long) {
                val duration = tag.toLong()
                // A toast is reused only while at least 2500 ms remain: one stamped at t expires
                // at t+5000, so a message at t+1000 (4000 left) replaces its text, while one at
                // t+3000 (2000 left) cancels it and makes a new toast.
                if (duration - System.currentTimeMillis() >= 5000 / 2f) {
                    toast.setText(msg)
                    toast.view!!.postInvalidate()
                } else {
                    toast.cancel()
                    val newToast = Toast.makeText(context,msg,Toast.LENGTH_LONG)
                    lastToast = WeakReference(newToast)
                    // A new toast gets a fresh expiry 5000 ms ahead.
                    newToast.view!!.setTag(R.id.mgr_auto_id,System.currentTimeMillis() + 5000)
                }
            } else {
                val newToast = Toast.makeText(context,msg,Toast.LENGTH_LONG)
                lastToast = WeakReference(newToast)
                newToast.view!!.setTag(R.id.mgr_auto_id,System.currentTimeMillis() + 5000)
            }
        }
        return lastToast?.get()
    }

    /**
     * JvmOverloads gives Java callers a form without isAutoToast; context is passed only to
     * obtainToast, while the plain path uses the top activity.
     */
    @JvmOverloads
    fun show(context: Context?, text: String, isAutoToast: Boolean = true) {
        val activity = KKActivityStack.getInstance().getTopActivity() ?: return
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                if (isAutoToast) {
                    val toast = obtainToast(context,text)!!
                    toast.show()
                    try {
                        // shift the toast window horizontally through its internal layout params
                        val tntf = toast.javaClass.getDeclaredField("mTN")
                        tntf.isAccessible = true
                        val mtnf = tntf.get(toast)
                        if (mtnf != null) {
                            val pf = mtnf.javaClass.getDeclaredField("mParams")
                            pf.isAccessible = true
                            val obj = pf.get(mtnf)
                            if (obj is WindowManager.LayoutParams) {
                                // This is changed after show(); any reflection failure is printed
                                // and the toast stays as shown.
                                obj.horizontalMargin = 0.2f
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Makes a new toast on every call, with no reuse or cancelling.
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show()

                }
            }
        })

    }

    fun show(text:String) {
        show(KKActivityStack.getInstance().getTopActivity(),text)
    }

    /** Shows the text as a toast; a null or empty text shows nothing. */
    fun toast(text: String?) {
        if (!text.isNullOrEmpty()) show(text)
    }

    /**
     * The key is the decimal hash of the two class names joined in order, so swapping them usually
     * gives a different key, and the result may be negative.
     */
    fun createBundleKey(fromClass: Class<*>?, toClass: Class<*>?): String {
        if (fromClass == null || toClass == null) {
            throw NullPointerException("bundleKey class params is null")
        }
        val from = fromClass.name
        val to = toClass.name
        return "" + (from + to).hashCode().toString()
    }

    fun startActivity(context: Context?, clazz: Class<*>?) {
        if (clazz == null || context == null) {
            return
        }
        context.startActivity(Intent(context, clazz))
    }

    fun startActivity(clazz: Class<*>?) {
        // Starts from the current top activity; with no activity or no class, nothing is launched.
        val activity = KKActivityStack.getInstance().getTopActivity()
        if (clazz == null || activity == null) {
            return
        }
        activity.startActivity(Intent(activity, clazz))
    }

    fun startActivity(clazz: Class<*>?, bundle: Bundle?) {
        val activity = KKActivityStack.getInstance().getTopActivity()
        if (clazz == null || activity == null) {
            return
        }
        val intent = Intent(activity, clazz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    fun startActivity(context: Context?, clazz: Class<*>?, bundle: Bundle?) {
        if (clazz == null || context == null) {
            return
        }
        val intent = Intent(context, clazz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }
}
