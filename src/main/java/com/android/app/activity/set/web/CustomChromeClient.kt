/*
 * Handles console logging, load progress, JavaScript alert and confirm prompts, and image picking
 * for a WebView. Dialogs and the picker open on whichever activity KKActivityStack reports as top;
 * if there is none, the request is cancelled at once. One pending callback field links the picker
 * steps: onShowFileChooser stores it and starts the chooser, and onActivityResult later answers it
 * with the picked URIs or null. So that activity's results have to be passed to onActivityResult
 * for the page to get its files.
 */
package com.android.app.activity.set.web

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.alsavia.nonui.model.doTry
import com.zenmetor.mgr.KKActivityStack
import timber.log.Timber

class CustomChromeClient(private var progressBar: ProgressBar?) : WebChromeClient() {
    private val tag = "CustomChromeClient"
    /**
     * Pending answer for the page's file input; at most one is held, and it is set back to null
     * once answered.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * alert、confirm 弹框，标题优先使用页面标题
     *
     * @see .onJsAlert
     * @see .onJsConfirm
     */
    private fun showDialog(isAlert: Boolean, view: WebView?, url: String, message: String, result: JsResult) {
        // The URL is the fallback title; a non-empty page title replaces it.
        var title: String? = url
        if (view != null && !TextUtils.isEmpty(view.title)) {
            title = view.title
        }
        val activity: Activity? = KKActivityStack.getInstance().getTopActivity()
        if (activity != null) {
            // Back or outside-touch cancel and each button settle the JsResult, so the page's
            // script can resume.
            val b: AlertDialog.Builder = AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setOnCancelListener(DialogInterface.OnCancelListener { result.cancel() })
                    .setMessage(message)
                    .setPositiveButton(android.R.string.yes, DialogInterface.OnClickListener { dialog, which -> result.confirm() })
            // An alert gets only the positive button; a confirm adds a negative one that cancels
            // the result.
            if (!isAlert) {
                b.setNegativeButton(android.R.string.no, DialogInterface.OnClickListener { dialog, which -> result.cancel() })
            }
            val d: AlertDialog = b.create()
            d.setCanceledOnTouchOutside(true)
            d.setCancelable(true)
            d.show()
        } else {
            // With no activity to host the dialog, the prompt is cancelled instead of being left
            // waiting.
            result.cancel()
        }
    }

    /**
     * 清理 filePathCallback
     */
    private fun clearFilePathCallback() {
        if (filePathCallback != null) {
            // Answering null tells the WebView the pick ended with no files, which lets it ask
            // again later.
            filePathCallback!!.onReceiveValue(null)
            filePathCallback = null
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val msg = consoleMessage?.message()
        // Empty messages and the literal text "null" are not logged.
        if (msg != null && "" != msg && "null" != msg) {
           Timber.i("%s::onConsoleMessage:=>%s", tag, msg)
        }
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * H5 alert 拦截，用自定义弹框显示
     *
     * @see .showDialog
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        showDialog(true, view, url, message, result)
        // Returning true means this client owns the prompt, so showDialog must confirm or cancel
        // the result.
        return true
    }

    /**
     * H5 confirm 拦截
     *
     * @see .showDialog
     */
    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        showDialog(false, view, url, message, result)
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (progressBar != null) {
            progressBar!!.progress = newProgress
            // At 100 the bar is hidden; nothing in this class makes it visible again.
            if (newProgress == 100) {
                progressBar!!.visibility = View.GONE
            }
        }
    }

    /**
     * 保存回调并打开文件选择页
     */
    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        // Any earlier unanswered callback is released first, so only the newest request waits.
        clearFilePathCallback()
        this.filePathCallback = filePathCallback
        openFileChooser()
        return true
    }

    /**
     * 打开文件选择页
     */
    private fun openFileChooser() {
        // fileChooserParams is not read: the picker always asks for openable images and allows
        // several to be picked.
        val getContent = Intent(Intent.ACTION_GET_CONTENT)
        getContent.addCategory(Intent.CATEGORY_OPENABLE)
        getContent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        getContent.type = "image/*"
        val activity: Activity? = KKActivityStack.getInstance().getTopActivity()
        if (activity != null) {
            activity.startActivityForResult(Intent.createChooser(getContent, "Choose"), FILE_CHOOSER_RESULT_CODE)
        } else {
            // With no activity to start the picker from, the stored callback is answered with null
            // right away.
            clearFilePathCallback()
        }
    }

    /**
     * 通过 requestCode 去区分 startActivityForResult 的结果是否是选择文件后的返回值
     */
    private val FILE_CHOOSER_RESULT_CODE = 0x9001

    /**
     * 文件选择后返回到 Activity 或者 Application 时的回调
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only OK and CANCELED results are acted on.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                FILE_CHOOSER_RESULT_CODE -> synchronized(this@CustomChromeClient) {
                    val uriList = ArrayList<Uri>()
                    if (filePathCallback != null) {
                        var dataUri: Uri? = null
                        if (intent != null && resultCode == Activity.RESULT_OK) {
                            dataUri = intent.data
                        }
                        val dataClip = intent?.clipData
                        // 多选文件
                        if (dataClip != null) {
                            // Each clip item is read inside doTry, so a failing item is skipped
                            // and the rest are still collected.
                            val number = dataClip.itemCount
                            var i = 0
                            while (i < number) {
                                doTry {
                                    val item = dataClip.getItemAt(i)
                                    if (item != null && item.uri != null) {
                                        uriList.add(item.uri)
                                    }
                                }
                                i++
                            }
                        }
                        // The single data URI is added only if the clip list lacks it; for example
                        // clip [u1, u2] with data u1 gives [u1, u2], while no clip with data u3
                        // gives [u3].
                        if (dataUri != null && !uriList.contains(dataUri)) {
                            uriList.add(dataUri)
                        }
                        // An empty list is answered with null rather than an empty array.
                        if (uriList.size > 0 && filePathCallback != null) {
                            filePathCallback!!.onReceiveValue(uriList.toTypedArray())
                            filePathCallback = null
                        } else {
                            clearFilePathCallback()
                        }
                    }
                }
                else -> clearFilePathCallback()
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            clearFilePathCallback()
        }
    }

}
