package com.android.app.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.util.TypedValue;

import com.android.app.activity.AppBaseActivity;
import com.android.app.databinding.ActivityInputEditBinding;
import com.android.lib.toast.UI;
import com.zenmetor.ui.base.KnifeTextWatcher;

/**
 * Free-text input of the publish and edit screens (house description, viewing remark). Extras:
 * title, content (the current text), length (most characters), miniLength (fewest, 0 when absent),
 * height (of the input, in dp), tips. Saving returns the text under "des" with RESULT_OK; a text
 * shorter than miniLength is refused with a toast.
 */
public class MessageInputActivity extends AppBaseActivity {

    private ActivityInputEditBinding binding;
    private int maxLength;
    private int minLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInputEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        maxLength = intent.getIntExtra("length", 0);
        minLength = intent.getIntExtra("miniLength", 0);

        binding.navigateBar.setCenterTitle(intent.getStringExtra("title"));
        binding.navigateBar.setOperateTitle("保存");
        binding.navigateBar.setOnIconClickListener(v -> finish());
        binding.navigateBar.setOnOperateClickListener(v -> save());
        binding.tipText.setText(intent.getStringExtra("tips"));

        int height = intent.getIntExtra("height", 0);
        if (height > 0) {
            binding.editText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                    getResources().getDisplayMetrics()));
        }
        if (maxLength > 0) {
            binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        binding.editText.addTextChangedListener(new KnifeTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showLength();
            }
        });
        String content = intent.getStringExtra("content");
        binding.editText.setText(content == null ? "" : content);
        binding.editText.setSelection(binding.editText.getText().length());
        showLength();
    }

    private void showLength() {
        int count = binding.editText.getText().length();
        binding.lengthText.setText(maxLength > 0 ? count + "/" + maxLength : String.valueOf(count));
    }

    private void save() {
        String text = binding.editText.getText().toString().trim();
        if (text.length() < minLength) {
            UI.showToast("请至少输入" + minLength + "个字");
            return;
        }
        Intent data = new Intent();
        data.putExtra("des", text);
        setResult(RESULT_OK, data);
        finish();
    }
}
