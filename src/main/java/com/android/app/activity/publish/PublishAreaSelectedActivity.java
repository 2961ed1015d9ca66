/*
 * Hosts a PublishAreaAutoFragment below a search field and passes input to it. Each text edit
 * either clears the fragment's results or searches the trimmed text. It also flips the right
 * navigation label between two texts: in one state a click closes the screen, in the other it asks
 * the fragment to return a result with -1, as the keyboard's search action does. onStart searches
 * any prefilled text, or requests a location when the field is empty.
 */
package com.android.app.activity.publish;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.fragement.search.PublishAreaAutoFragment;
import com.android.baidu.BaiduUtil;
import com.android.lib.view.EditTextExtend;
import com.baidu.location.BDLocation;

public class PublishAreaSelectedActivity extends AppBaseActivity implements EditTextExtend.ITextWatcher, TextView.OnEditorActionListener {

    EditTextExtend searchInput;
    TextView confirmButton;

    PublishAreaAutoFragment autoFragment;

    public void onBDListenerSuccess(BDLocation location) {
        if (location != null) {
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
        }
    }

    /**
     * The button's label holds the state: an empty field shows the close text, any other input
     * shows the confirm text.
     */
    @Override
    public void onClick(View v) {
        if (confirmButton.getText().equals("取消")) {
            finish();
        }
        if (confirmButton.getText().equals("确定")) {
            autoFragment.returnResult(this, -1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_areaselected_all);
        bindClicks(R.id.navigateRight);
        confirmButton = (TextView) findViewById(R.id.navigateRight);
        searchInput = (EditTextExtend) findViewById(R.id.searchInput);
        // The prefilled text is set before the watcher is attached, so it starts no search here;
        // onStart runs that search.
        searchInput.getEditText().setText(getIntent().getStringExtra("content"));
        searchInput.setTextWatcher(this);
        searchInput.getEditText().setOnEditorActionListener(this);
        FragmentManager fm = getSupportFragmentManager();
        autoFragment = new PublishAreaAutoFragment();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The fragment receives all intent extras as its arguments.
            autoFragment.setArguments(getIntent().getExtras());
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frameSearchContent, autoFragment);
        transaction.commit();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            autoFragment.returnResult(this, -1);
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (searchInput.getText().toString().trim().length() == 0) {
            BaiduUtil.requestLocation(location -> onBDListenerSuccess(location));
        } else {
            autoFragment.search(searchInput.getText().toString().trim());
        }
    }

    @Override
    public void onEditTextChanged(View edit, Editable editable) {
        // The trimmed length decides both the label and whether to search, so input of only
        // whitespace counts as empty.
        if (searchInput.getText().toString().trim().length() == 0) {
            confirmButton.setText("取消");
            autoFragment.clearResults();
        } else {
            confirmButton.setText("确定");
            autoFragment.search(searchInput.getText().toString().trim());
        }
    }
}
