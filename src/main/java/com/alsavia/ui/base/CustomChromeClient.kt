/*
 * Connects a WebView's page events to the app's UI: JavaScript alert and confirm calls become
 * AlertDialogs on the top activity, console messages go to Timber, and load progress drives an
 * optional ProgressBar. File uploads use the shared filePathCallback field. onShowFileChooser
 * stores the callback and starts an image picker from the top activity. The host activity must
 * then pass its onActivityResult arguments to handleFileChooserResult, which sends the picked URIs
 * or null. At most one callback is pending, and a new request first answers the old one with null.
 */
package com.alsavia.ui.base

import android.app.Activity
import android.app.AlertDialog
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

/**
 * The ProgressBar may be null, in which case progress updates do nothing.
 */
class CustomChromeClient(private var progressBar: ProgressBar?) : WebChromeClient() {
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val logTag = "CustomChromeClient"

    init {
        if (progressBar != null) progressBar!!.context
    }

    private fun showJsDialog(isAlert: Boolean, view: WebView?, url: String?, message: String, result: JsResult) {
        // The dialog title is the page title when it is non-empty, and the URL otherwise.
        var title = url
        if (view != null && !TextUtils.isEmpty(view.title))
            title = view.title

        // With no top activity, no dialog is shown and the JsResult is cancelled.
        KKActivityStack.getInstance().getTopActivity()?.let {
            // The cancel listener covers back presses and outside touches, so the JsResult is
            // still cancelled and the page's script does not stay blocked.
            val builder = AlertDialog.Builder(it)
                    .setTitle(title)
                    .setOnCancelListener {
                        result.cancel()
                    }
                    .setMessage(message)
                    .setPositiveButton(android.R.string.yes) { dialog, which -> result.confirm() }
        
            // Alerts get only an OK button, while confirms also get a No button whose cancel makes
            // confirm() return false.
            if (!isAlert) {
                builder.setNegativeButton(android.R.string.no) { dialog, which -> result.cancel() }
            }
            
            val dlg = builder.create()
            dlg.setCanceledOnTouchOutside(true)
            dlg.setCancelable(true)
            dlg.show()
        } ?: result.cancel()
    }

    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        message?.message()?.let {
            // Empty messages and the literal text "null" are not logged.
            if (it != "" && it != "null") Timber.i("%s::onConsoleMessage:=>%s", logTag, it)
        }
        return super.onConsoleMessage(message)
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        showJsDialog(true, view, url, message, result)
        // Returning true tells the WebView that this client answers the JsResult itself.
        return true
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        showJsDialog(false, view, url, message, result)
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar?.progress = newProgress

        if (newProgress == 100) {
            progressBar?.visibility = View.GONE
        }
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        // Any earlier pending callback gets null first, so the WebView's previous request is
        // finished before it is replaced.
        resetFilePathCallback()
        this.filePathCallback = filePathCallback
        openFileChooser()
        return true
    }

    private fun resetFilePathCallback() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    private fun openFileChooser() {
        val iGallery = Intent(Intent.ACTION_GET_CONTENT)
        iGallery.addCategory(Intent.CATEGORY_OPENABLE)
        // The picker may return several images, which arrive as clipData instead of data.
        iGallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        iGallery.type = "image/*"

        KKActivityStack.getInstance().getTopActivity()?.let {
            // The result goes to the top activity's onActivityResult under this request code, so
            // that activity must forward it here.
            it.startActivityForResult(Intent.createChooser(iGallery, "Choose"), WEB_CHROME_CLIENT_ACTIVITY_REQUEST_CODE)
        } ?: resetFilePathCallback()
    }

    /**
     * Example: RESULT_OK with clipData [A, B] and data A gives [A, B], because the single URI is
     * skipped as a duplicate. Data B alone gives [B]. An OK result with another request code, or
     * no URIs at all, sends null. RESULT_CANCELED sends null. Any other result code leaves the
     * callback pending.
     */
    fun handleFileChooserResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    WEB_CHROME_CLIENT_ACTIVITY_REQUEST_CODE -> {
                        synchronized(this) {
                            if (filePathCallback != null) {
                                val singleData = if (intent != null && resultCode == Activity.RESULT_OK) intent.data else null
                                val multipleData = intent?.clipData
                                val uris = ArrayList<Uri>()

                                multipleData?.itemCount?.let {
                                    if (it > 0) {
                                        for (i in 0..(it - 1)) {
                                            // Each clip item is read inside doTry, one at a time,
                                            // so a problem with one item does not stop the loop.
                                            doTry {
                                                val item = multipleData.getItemAt(i)
                                                item?.uri?.let {
                                                    uris.add(it)
                                                }
                                            }
                                        }
                                    }
                                }
                                
                                singleData?.let {
                                    if (!uris.contains(it)) uris.add(it)
                                }

                                if (uris.size > 0) {
                                    filePathCallback?.onReceiveValue(uris.toTypedArray())
                                    // The field is cleared directly, because calling
                                    // resetFilePathCallback here would answer the same callback a
                                    // second time with null.
                                    filePathCallback = null
                                } else {
                                    resetFilePathCallback()
                                }
                            }
                        }
                    }

                    else -> resetFilePathCallback()
                }
            }

            Activity.RESULT_CANCELED -> resetFilePathCallback()
        }
    }

    companion object {
        const val WEB_CHROME_CLIENT_ACTIVITY_REQUEST_CODE = 36865
    }
}
