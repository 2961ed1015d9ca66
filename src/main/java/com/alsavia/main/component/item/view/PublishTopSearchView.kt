package com.alsavia.main.component.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.zenmetor.component.detail.databinding.MainPublishTopSearchBinding

/**
 * Search box above the published houses: the list is searched by the typed keyword when the
 * search button or the keyboard's search key is pressed, and searched again without it when the
 * keyword is cleared.
 */
class PublishTopSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = MainPublishTopSearchBinding.inflate(LayoutInflater.from(context), this, true)
    private var onSearch: (() -> Unit)? = null

    init {
        binding.tvSearchButton.setOnClickListener { onSearch?.invoke() }
        binding.ivSearchIcon.setOnClickListener { onSearch?.invoke() }
        binding.etSearchInput.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.etSearchInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                onSearch?.invoke()
                true
            } else {
                false
            }
        }
        binding.ivClearSearch.setOnClickListener {
            binding.etSearchInput.setText("")
            onSearch?.invoke()
        }
    }

    fun setOnSearchClick(listener: () -> Unit) {
        onSearch = listener
    }

    /**
     * The typed keyword without surrounding blanks ("" when nothing is typed).
     */
    fun getSearchKeyword(): String = binding.etSearchInput.text?.toString()?.trim() ?: ""

    override fun clearFocus() {
        super.clearFocus()
        binding.etSearchInput.clearFocus()
    }
}
