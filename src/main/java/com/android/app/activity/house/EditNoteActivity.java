/*
 * Edits a private note attached to a house, which is identified by extras from the starting
 * intent. The current text is compared with the original to decide whether back and navigation
 * presses should ask about unsaved changes. Saving first checks the note for question-like words
 * and offers to send it to the landlord message board instead. Otherwise saveOrFavorite routes the
 * note as follows: non-empty text is saved, first favoriting the house when it is not already a
 * favorite, and emptied text deletes the existing note. Successful saves and deletes broadcast the
 * change through NoteOpUtil, and after a save FavoriteOpUtil also broadcasts a favorite count,
 * before the screen closes.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.messageboard.MessageBoardActivity;
import com.android.app.dialog.NetWaitDialog;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.eventbusobject.NoteOpUtil;
import com.android.app.util.Utils;
import com.android.lib.activity.BaseActivity;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.TextTool;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.HouseNoteRequest;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

public class EditNoteActivity extends BaseActivity {

    @Initialize
    NavigateBar navigateBar;

    @Initialize
    EditText edit;

    @Initialize
    TextView length;

    private String noteId;
    private String houseId;
    private String originalNote;
    private boolean isFavorite;
    private String houseOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492913);
        // setupViews uses the @Initialize fields, so they must be filled from R.id after
        // setContentView and before that call.
        findAllViewByRId(R.id.class);

        // Missing string extras come back as null, and favorite defaults to false, which sends a
        // save through setFavorite first.
        noteId = getIntent().getStringExtra("noteId");
        houseId = getIntent().getStringExtra("houseId");
        originalNote = getIntent().getStringExtra("note");
        isFavorite = getIntent().getBooleanExtra("favorite", false);
        houseOrderId = getIntent().getStringExtra("houseOrderId");

        setupViews();

    }

    private void setupViews() {
        navigateBar.setOperateTitle("保存");
        navigateBar.setOnIconClickListener(v -> onNavigateBack(v));
        setupNavigateBar();
        navigateBar.setOnOperateClickListener(v -> onSaveClick(v));
        Utils.setupEditText(edit);
        edit.setText(originalNote);
        // Places the cursor after the existing text, or at 0 when there is no note.
        edit.setSelection(TextUtils.isEmpty(originalNote) ? 0 : originalNote.length());
        // The counter shows the original length, e.g. "abc" shows "3/500" and a null note shows
        // "0/500".
        length.setText((originalNote == null ? "0" : originalNote.length()) +"/500");
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is recomputed from the untrimmed text after every edit.
                length.setText(edit.getText().length() + "/500");
            }
        });
    }

    private void onNavigateBack(View v) {
        if (hasUnsavedChanges()) {
            showUnsavedDialog();
        } else {
            finish();
        }
    }

    private void onSaveClick(View v) {
        // With nothing changed, the save action simply closes the screen without a request.
        if (!hasUnsavedChanges()) { //无内容变化时直接退出
            finish();
            return;
        }
        checkNoteAndSave();
    }

    private void setupNavigateBar() {
        navigateBar.showOperate();
        TextView saveTV = (TextView) navigateBar.findViewById(R.id.tvOperate);
        // The save label is sized in sp, so it follows the user's font scale.
        saveTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            showUnsavedDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The raw text is compared with no trimming, and null and "" count as equal through isEmpty.
     * For example, an original of null with text "" gives false, and an original of "a" with text
     * "a " gives true.
     */
    private boolean hasUnsavedChanges() {
        if (TextUtils.isEmpty(originalNote) && !TextUtils.isEmpty(edit.getText().toString())) {
            return true;
        }
        if (!TextUtils.isEmpty(originalNote) && TextUtils.isEmpty(edit.getText().toString())) {
            return true;
        }
        if (!TextUtils.isEmpty(originalNote) && !TextUtils.isEmpty(edit.getText().toString())
                && !originalNote.equals(edit.getText().toString())) {
            return true;
        }
        return false;
    }

    private void showUnsavedDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setContent("", "你修改的内容尚未保存，是否\n保存修改？");
        // Choosing save runs the same path as the save button. Choosing not to save closes the
        // editor with no request.
        dialog.setButtons("保存", v -> onUnsavedSave(dialog, v), "不保存", v -> onUnsavedDiscard(dialog, v));
        dialog.show(getSupportFragmentManager(), "delTips");
    }

    private void onUnsavedSave(CommonDialog dialog, View v) {
        dialog.dismissAllowingStateLoss();
        checkNoteAndSave();
    }

    private void onUnsavedDiscard(CommonDialog dialog, View v) {
        dialog.dismissAllowingStateLoss();
        finish();
    }

    private void checkNoteAndSave() {

        // The trimmed text is used only for the question check. saveNote later sends the untrimmed
        // text.
        String note = edit.getText().toString().trim();
        // An empty note skips the question prompt and goes straight to saveOrFavorite, which may
        // delete the note.
        if (!TextTool.isEmpty(note) && containsQuestion(note)) {
            CommonDialog dialog = new CommonDialog();
            dialog.setTipStyle();
            dialog.setContent("", "备注内容仅你自己可见，如果想问房东问题，请点击留言。");
            // "留言" carries the note to the message board. "知道了" dismisses the tip and continues
            // saving as normal.
            dialog.setButtons("留言", v -> openMessageBoard(dialog, note,v), "知道了", v -> onKnowClick(dialog, v));
            dialog.show(getSupportFragmentManager(), "delTips");
        } else {
            saveOrFavorite();
        }
    }

    private void openMessageBoard(CommonDialog dialog, String note, View v) {

        CommonDialog.dismissDialog(dialog);
        Intent intent = new Intent(getActivity(), MessageBoardActivity.class);
        Bundle bundle = MessageBoardActivity.buildBundle(houseId, 1, houseOrderId);
        // The note is handed to the message board as prefilled content.
        bundle.putString("BUNDLE_KEY_BEFOREHAND_CONTENT", note);
        intent.putExtras(bundle);
        startActivity(intent);
        // The editor closes without saving the note, so the text only travels on to the message
        // board.
        finish();
    }

    private void onKnowClick(CommonDialog dialog, View v) {
        CommonDialog.dismissDialog(dialog);
        saveOrFavorite();
    }

    /**
     * This is a plain substring match where any single word is enough. For example, "周末能否看房"
     * matches "能否".
     */
    private boolean containsQuestion(String text) {
        for (String s : questionWords) {
            if (text.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both the half-width "?" and the full-width "？" are listed, so either form of punctuation
     * triggers the tip.
     */
    private final String[] questionWords = { "吗", "呢", "怎么", "什么", "?", "？", "是否", "能否", "你好"};

    private void saveOrFavorite() {
        // Non-blank text is saved directly for a favorite house. For a house that is not yet a
        // favorite, the house is favorited first and the note is saved in that request's success
        // callback.
        if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
            if (isFavorite) {
                saveNote(houseId);
            } else {
                setFavorite(houseId, true);
            }
        } else if (!TextUtils.isEmpty(originalNote) && !TextUtils.isEmpty(noteId)) {
            deleteNote(noteId);
        }
    }

    /**
     * The house id is sent as the entity with type 0 and the given flag. On success it chains into
     * saveNote with the same id. On failure it shows a toast and leaves the screen open.
     */
    private void setFavorite(String shouldSaveNoteId, boolean flag) {
        favoriteDialog = new NetWaitDialog();
        favoriteDialog.setCancelable(false);
        SetHouseFavouriteRequest request = new SetHouseFavouriteRequest();
        request.setFlag(flag);
        request.setEntityId(shouldSaveNoteId);
        request.setEntityType(0);
        ServiceUtils.sendRequest(request, JsonObject.class, new ResponseListener() {

            @Override
            public void onSuccessResponse(Object response) {
                onFavoriteSuccess((JsonObject) response);
            }

            public void onFavoriteSuccess(JsonObject response) {
                NetWaitDialog.dismissDialog(favoriteDialog);
                saveNote(shouldSaveNoteId);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                UI.showToast("操作失败");
                NetWaitDialog.dismissDialog(favoriteDialog);
            }
        });
        // The wait dialog is shown after the request is queued, and both callbacks dismiss it.
        favoriteDialog.showIn(this);
    }

    private NetWaitDialog favoriteDialog;
    private NetWaitDialog saveDialog;

    void saveNote(String shouldSaveNoteId) {
        // Without an id nothing is sent and no dialog appears.
        if (TextUtils.isEmpty(shouldSaveNoteId)) {
            return;
        }
        String note = edit.getText().toString();
        // The text is checked untrimmed, and empty text is routed to deleteNote with the same id.
        if (TextUtils.isEmpty(note)) {
            deleteNote(shouldSaveNoteId);
        } else {
            // An older wait dialog that is still showing is closed before the field is replaced,
            // so saveDialog only ever refers to the newest one.
            if (saveDialog != null && !saveDialog.isRemoving()) {
                saveDialog.dismissAllowingStateLoss();
            }
            saveDialog = new NetWaitDialog();
            // The first argument is true here and false in deleteNote, so the same request type is
            // used for both saving and deleting.
            HouseNoteRequest request = new HouseNoteRequest(true, shouldSaveNoteId);
            request.setNode(note);
            ServiceUtils.sendRequest(request, JsonObject.class, new ResponseListener() {

                @Override
                public void onSuccessResponse(Object response) {
                    handleSaveResult((JsonObject) response);
                }

                public void handleSaveResult(JsonObject object) {
                    NoteOpUtil.sendNoteChange(true,shouldSaveNoteId, note);
                    NetWaitDialog.dismissDialog(saveDialog);
                    finish();
                    // The count extra is read with a default of -1, so a missing count sends -1 +
                    // 1 = 0. Otherwise it sends the passed count plus one.
                    FavoriteOpUtil.sendChangeMsg(shouldSaveNoteId, getIntent().getIntExtra("count", -1) + 1, true);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    NetWaitDialog.dismissDialog(saveDialog);
                    ErrorAnalysis.handleError(error);
                }
            });
            saveDialog.show(getSupportFragmentManager(), "wait");
        }
    }

    private void deleteNote(String shouldDeleteNoteId) {
        if (TextUtils.isEmpty(shouldDeleteNoteId)) {
            return;
        }

        // When both the original and the current text are empty there is nothing to remove, so the
        // screen just closes.
        if (TextUtils.isEmpty(originalNote) && TextUtils.isEmpty(edit.getText().toString())) {
            finish();
        } else {
            NetWaitDialog.dismissDialog(saveDialog);
            saveDialog = new NetWaitDialog();
            HouseNoteRequest request = new HouseNoteRequest(false, shouldDeleteNoteId);
            ServiceUtils.sendRequest(request, JsonObject.class, new ResponseListener() {

                @Override
                public void onSuccessResponse(Object response) {
                    onNoteDeleted((JsonObject) response);
                }

                public void onNoteDeleted(JsonObject res) {
                    NoteOpUtil.sendNoteChange(false,houseId, null);
                    NetWaitDialog.dismissDialog(saveDialog);
                    // RESULT_OK is set only on this delete path. The save path finishes without a
                    // result.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    NetWaitDialog.dismissDialog(saveDialog);
                    ErrorAnalysis.handleError(error);
                }
            });
            saveDialog.show(getSupportFragmentManager(), "wait");
        }
    }
}
