/*
 * Hosts a FilterSaveListFragment inside the layout's frame under a "我的搜索" bar, and clears three
 * FilterSaveGlobalCache fields every time the screen resumes.
 */
package com.obrilio.searchstorage.activity

import android.os.Bundle
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.widgets.initBar
import com.obrilio.searchstorage.databinding.ActivitySearchStorageBinding
import com.obrilio.searchstorage.fragment.FilterSaveListFragment
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache

class SearchConditionListActivity : CommonActivity() {
    private lateinit var vBind : ActivitySearchStorageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBar("我的搜索", true)
        vBind = ActivitySearchStorageBinding.inflate(layoutInflater)
        setContentView(vBind.root)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().let {
                it.add(vBind.frameSearchStorage.id, FilterSaveListFragment())
                it.commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from another screen, so these cache fields
        // never carry over into this screen.
        FilterSaveGlobalCache.choose = null
        FilterSaveGlobalCache.filterData = null
        FilterSaveGlobalCache.isNotBuildingTop = false
    }
}
