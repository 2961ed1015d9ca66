/*
 * Lets a logged-in user edit a private note for a house; onCreate reads the house id, existing
 * note, order id and business type from the intent extras. The navigation bar's icon and save
 * button, and the back key, all check isNoteModified first. An unchanged note just closes the
 * screen, while a changed one is either saved or offered a save-or-discard dialog. Saving goes
 * through checkAndSave, which may send question-like text to the message board instead, and then
 * through saveNote and the presenter. A successful save posts the note change and, when an order
 * id is present, fetches the booking state so the note and a favorite flag can be returned as the
 * activity result.
 */
package com.android.app.activity.house.note

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.android.app.R
import com.android.app.activity.message.MessageBoardActivity
import com.android.app.databinding.ActivityHouseNoteBinding
import com.android.app.provider.GistService
import com.android.app.util.Utils
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.android.lib.utils.TextTool
import com.android.lib2.ui.BaseActivity
import com.alsavia.littlebusiness.helper.NoteOpUtil
import com.alsavia.littlebusiness.model.sell.UserBookStatusModel
import com.android.app.provider.modelv3.BaseModelV3
import com.alsavia.main.component.modelv3.HouseNoteModel
import com.braledex.network.store.UserStore
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.BaseGist
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class EditNoteActivity : BaseActivity<EditNoteActivityMvp.View, EditNoteActivityPresenter>(),
    EditNoteActivityMvp.View {
    private lateinit var binding: ActivityHouseNoteBinding

    private var houseId: String? = null
    private var note: String? = null
    private var houseOrderId: String? = null
    private var businessType: String? = null
    /**
     * Shared by the save request and the booking-state request; each create call is passed the
     * current instance.
     */
    private var waitDialog: NetWaitDialog? = null
    /**
     * The content view comes from view binding in onCreate, so no layout resource id is supplied
     * here.
     */
    override fun layout(): Int {
        return 0
    }

    private fun checkAndSave() {
        val content = binding.editText.text.toString().trim()
        // Reads the extra again instead of the businessType field; it is true only when the extra
        // equals BUSINESS_TYPE_RENT.
        val isRentType = intent.getStringExtra(
            BUNDLE_KEY_BUSINESS_TYPE
        ) != null && BUSINESS_TYPE_RENT == intent.getStringExtra(
            BUNDLE_KEY_BUSINESS_TYPE
        )
        // Empty content skips the question check. For example, "3 rooms?" contains "?", so a
        // non-rent note like that opens the dialog instead of saving.
        if (!TextTool.isEmptyOrNull(content) && containsQuestion(content) && !isRentType) {
            val dialog = CommonDialog()
            dialog.applyDefaultStyle()
            dialog.setTitleAndContentLegacy(
                "",
                "备注内容仅你自己可见，如果想问房东问题，请点击留言。"
            )
            // The first button sends the text to the message board without saving it; the second
            // saves through saveIfNotEmpty, which has no question check.
            dialog.setButtons(
                "留言",
                { v -> onLeaveMessageClick(dialog, this@EditNoteActivity, content, v) },
                "知道了",
                { v -> onKnownClick(dialog, this@EditNoteActivity, v) }
            )
            dialog.show(supportFragmentManager, "delTips")
        } else {
            saveIfNotEmpty()
        }
    }

    /**
     * Each word is matched as a plain substring anywhere in the trimmed content.
     */
    private val questionWords = arrayOf(
        "吗", "呢", "怎么", "什么", "?", "？", "是否", "能否",
        "你好"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHouseNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any of these extras may be null; saveNote does nothing while houseId is empty.
        houseId = intent.getStringExtra(BUNDLE_KEY_HOUSE_ID)
        note = intent.getStringExtra(BUNDLE_KEY_NOTE)
        houseOrderId = intent.getStringExtra(BUNDLE_KEY_HOUSE_ORDER_ID)
        businessType = intent.getStringExtra(BUNDLE_KEY_BUSINESS_TYPE)
        initView()
    }

    private fun initView() {
        binding.navigateBar.setOperateTitle("保存")
        binding.navigateBar.setOnIconClickListener { if (!isNoteModified) finish() else showUnsavedDialog() }
        setupTitleBar()
        binding.navigateBar.setOnOperateClickListener {
            if (!isNoteModified) {
                finish()
                return@setOnOperateClickListener
            }
            checkAndSave()
        }
        Utils.initEditText(binding.editText)
        binding.editText.setText(note)
        // Puts the cursor after the existing note, or at 0 when there is none.
        binding.editText.setSelection(
            if (TextUtils.isEmpty(note)) 0 else note!!.length
        )
        // The counter starts from the initial note's length, or "0" when the note is null, and is
        // refreshed after every edit by the watcher below.
        binding.textLength.text = (note?.let { it.length } ?: "0").toString() + "/500"
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Reads the length from the edit text rather than from the Editable argument.
                binding.textLength.text = (binding.editText.text?.length
                    ?: 0).toString() + "/500"
            }
        })
    }

    private fun setupTitleBar() {
        binding.navigateBar.setBlackStyle()
        (binding.navigateBar.findViewById<View>(R.id.tv_title) as TextView).textSize = 16f
    }

    /**
     * Compares the raw, untrimmed text with the original note. Empty to non-empty or non-empty to
     * empty counts as modified, both empty does not, and two non-empty values must be unequal. For
     * example, note "a" and text "a " counts as modified.
     */
    private val isNoteModified: Boolean
        get() {
            if (TextUtils.isEmpty(note)) {
                if (!TextUtils.isEmpty(binding.editText.text.toString())) {
                    return true
                }
            }
            if (!TextUtils.isEmpty(note)) {
                if (TextUtils.isEmpty(binding.editText.text.toString())) {
                    return true
                }
            }

            return if (!TextUtils.isEmpty(note) && !TextUtils.isEmpty(binding.editText.text.toString())) {
                note != binding.editText.text.toString()
            } else {
                false
            }
        }

    private fun showUnsavedDialog() {
        val dialog = CommonDialog()
        dialog.setTitleAndContentLegacy("", "你修改的内容尚未保存，是否\n保存修改？")
        dialog.setButtons(
            "保存",
            { v -> onConfirmSaveClick(dialog, this@EditNoteActivity, v) },
            "不保存",
            { v -> onDiscardClick(dialog, this@EditNoteActivity, v) }
        )
        dialog.show(supportFragmentManager, "delTips")
    }

    override fun onBackPressed() {
        if (isNoteModified) {
            showUnsavedDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun providePresenter(): EditNoteActivityPresenter {
        return EditNoteActivityPresenter()
    }

    /**
     * Uses trimmed text. Whitespace-only input with no original note saves nothing and leaves the
     * screen open.
     */
    private fun saveIfNotEmpty() {
        val content = binding.editText.text.toString().trim()
        if (!TextUtils.isEmpty(content)) {
            saveNote(houseId)
        } else if (!TextUtils.isEmpty(note) && !TextUtils.isEmpty(houseId)) {
            // An existing note was cleared: save the empty note as well
            saveNote(houseId)
        }
    }

    fun saveNote(houseId: String?) {
        // Does nothing when the user is logged out or houseId is empty, and no wait dialog is
        // shown in that case.
        if (!TextUtils.isEmpty(houseId) && UserStore.isLogin()) {
            // Sends the untrimmed text, while the checks before this point used the trimmed text.
            val noteText = binding.editText.text.toString()
            waitDialog = NetWaitDialog.createCancelableInActivity(waitDialog, this)
            // The third argument is true only for the rent business type; the callback then
            // handles the response.
            presenter.saveNote(houseId, noteText, BUSINESS_TYPE_RENT == businessType) { noteModel ->
                onSaveNoteResult(this@EditNoteActivity, houseId, noteText, noteModel)
            }
        }
    }

    private fun onSaveNoteResult(
        activity: EditNoteActivity,
        houseId: String?,
        noteText: String,
        noteModel: HouseNoteModel
    ) {
        NetWaitDialog.dismissSafely(activity.waitDialog)
        if (BaseModelV3.respOk(noteModel)) {
            // A response with no data is treated as an empty saved note.
            val savedNote: String = if (noteModel.data == null) {
                ""
            } else {
                noteModel.data?.note!!
            }
            NoteOpUtil.postNoteChange(true, houseId, savedNote)
            // Returns the text that was sent, not the note echoed by the server, to whoever
            // started this screen.
            activity.queryBookingState(noteText, activity.houseOrderId)
        } else {
            // On failure only a toast appears and the screen stays open, so the user can try
            // again.
            UI.showToast(noteModel.errorCodeMsg)
        }
    }

    private fun queryBookingState(note: String, houseOrderId: String?) {
        if (CheckUtil.isEmpty(houseOrderId)) { //没有bookingId，则不用去请求
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        // Not cancelable, so the user cannot leave before the result is set.
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
        waitDialog?.add(
            BaseGist.createService(GistService::class.java).userBookingState(houseOrderId),
            { userBookingStateModel: UserBookStatusModel? ->
                val intent = Intent()
                intent.putExtra("KEY_RESULT_NOTE", note)
                // The favorite flag is true only when data.favorite is 1; a null model or null
                // data gives false.
                val isFavorite = userBookingStateModel?.data?.let { data ->
                    data.favorite == 1
                } ?: false
                intent.putExtra("KEY_RESULT_FAV_STATE", isFavorite)
                setResult(Activity.RESULT_OK, intent)
                finish()
            },
            { finish() })
    }

    /**
     * Goes back through checkAndSave, so the question dialog can still appear after the user
     * chooses save.
     */
    private fun onConfirmSaveClick(dialog: CommonDialog, activity: EditNoteActivity, v: View) {
        dialog.dismissAllowingStateLoss()
        activity.checkAndSave()
    }

    private fun onDiscardClick(dialog: CommonDialog, activity: EditNoteActivity, v: View) {
        dialog.dismissAllowingStateLoss()
        activity.finish()
    }

    private fun onLeaveMessageClick(
        dialog: CommonDialog,
        activity: EditNoteActivity,
        noteContent: String,
        v: View
    ) {
        CommonDialog.dismissSafely(dialog)
        val intent = Intent(activity, MessageBoardActivity::class.java)
        // Prefills the message board with the note text; the note itself is not saved on this
        // path.
        val bundle = MessageBoardActivity.newBundle(activity.houseId, 1, activity.houseOrderId)
        bundle.putString(BUNDLE_KEY_BEFOREHAND_CONTENT, noteContent)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Saves directly and does not check the text for questions again.
     */
    private fun onKnownClick(dialog: CommonDialog, activity: EditNoteActivity, v: View) {
        CommonDialog.dismissSafely(dialog)
        activity.saveIfNotEmpty()
    }

    private fun containsQuestion(content: String): Boolean {
        for (word: String in questionWords) {
            if (content.contains(word)) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val BUNDLE_KEY_HOUSE_ID = "houseId"
        private const val BUNDLE_KEY_BUSINESS_TYPE = "businessType"
        private const val BUNDLE_KEY_NOTE = "note"
        private const val BUNDLE_KEY_HOUSE_ORDER_ID = "houseOrderId"
        private const val BUNDLE_KEY_BEFOREHAND_CONTENT = "BUNDLE_KEY_BEFOREHAND_CONTENT"
        private const val BUSINESS_TYPE_RENT = "BUSINESS_TYPE_RENT"
    }
}
