package com.android.app.module.share.adviser

import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Bottom sheet with the adviser's successful shares: the shared-house record list, limited to
 * [AdviserShareRecordType.ONLY_SUCCESS].
 */
class AdviserShareSuccessListFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply {
            id = savedInstanceState?.getInt("containerId", View.NO_ID)?.takeIf { it != View.NO_ID }
                ?: View.generateViewId()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.let { outState.putInt("containerId", it.id) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val list = AdviserSharedHouseRecordFragment()
            list.arguments = Bundle().apply { putInt("type", AdviserShareRecordType.ONLY_SUCCESS.type) }
            childFragmentManager.beginTransaction().add(view.id, list).commit()
        }
    }
}
