/*
 * Hosts the history fragment in a FrameLayout built in code and adds a filter button to the title
 * bar. Choosing an entry in the filter popup relabels the button and sends the fragment a
 * "refresh" bundle with position minus one as the tag, which makes the fragment reload its list.
 * When the activity is recreated, the fragment already in the container is reused instead of being
 * added again.
 */
package com.android.app.activity.history

import android.os.Bundle
import android.support.v7.widget.ListPopupWindow
import android.view.View
import android.widget.FrameLayout
import com.android.app.R
import com.zenmetor.ui.CommonActivity
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.ListPopupUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.widgets.initBar
import com.zenmetor.ui.widgets.setRightSecondButton
import com.zenmetor.ui.widgets.setRightSecondTitle

class NhbHsyRecordActivity : CommonActivity() {

  private lateinit var arrSubTitles: Array<String>
  /**
   * Built lazily on the first click and cached; the second element is the listener that opens the
   * popup.
   */
  private var filterPopup: Pair<ListPopupWindow, View.OnClickListener>? = null
  private lateinit var childFgt: NeighborHsyRecordFragment

  private fun setupSubTitles() {
    arrSubTitles = ResUtil.getStringArray(R.array.history_filter_types)
  }

  private fun setupTitleBar() {
    initBar(R.string.title_market_analysis, true)
    // The button starts out labelled with the first entry, which matches the fragment's default
    // tag of -1.
    setRightSecondButton(arrSubTitles[0].toString(), R.color.green.getAppColor(),View.OnClickListener {
      if (filterPopup == null) {
        filterPopup = ListPopupUtil.createPopup(this,it,arrSubTitles ) {
          val position = (it as Number).toInt()
          setRightSecondTitle(arrSubTitles[position])
          // the first entry is sent as tag -1
          val bundle = CCBundle.create("refresh")
          // For example, position 2 sends tag 1.
          bundle.putInt("tag", position - 1)
          CCReactManager.safeInvoke(this, bundle.build(), childFgt)
        }
      }
      filterPopup?.second?.onClick(it)
    })

  }

  override
  fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val container = FrameLayout(this)
    container.id = R.id.common_fragment_content
    setContentView(container)
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    val restored = fragmentManager.findFragmentById(R.id.common_fragment_content) as? NeighborHsyRecordFragment
    val fragment = restored ?: NeighborHsyRecordFragment()
    // A new fragment gets a copy of the intent extras, where it reads "id"; with no extras,
    // onCreate returns here without adding a fragment or setting up the title bar.
    if (restored == null) fragment.arguments = intent.extras?.deepCopy() ?: return
    // Must be set before setupTitleBar, because the popup callback targets childFgt.
    childFgt = fragment
    if (restored == null) {
      transaction.add(R.id.common_fragment_content, fragment)
      transaction.commit()
    }
    setupSubTitles()
    setupTitleBar()
  }
}
