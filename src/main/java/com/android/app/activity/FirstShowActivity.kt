package com.android.app.activity

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.app.R
import com.android.app.databinding.ActivityFirstBinding
import com.braledex.network.store.UserStore
import org.jetbrains.anko.startActivity

/**
 * First-run screen, shown on the first start and after an upgrade: a short guide, then skip or one
 * of the entries (sale, rent, publish) opens the main screen.
 */
class FirstShowActivity : AppBaseActivity() {
    private val pages = intArrayOf(R.string.first_guide_sale, R.string.first_guide_rent, R.string.first_guide_publish)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFirstBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = TextView(container.context)
                page.gravity = Gravity.CENTER
                page.setText(pages[position])
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        binding.skipText.setOnClickListener { enterMain() }
        binding.saleIcon.setOnClickListener { enterMain() }
        binding.rentIcon.setOnClickListener { enterMain() }
        // The publish entry opens the publish screen on top of the main screen's publish tab.
        binding.publishIcon.setOnClickListener { enterMain("action_publish" to "action_publish") }
    }

    private fun enterMain(vararg action: Pair<String, String>) {
        UserStore.setFirstStart(false)
        startActivity<MainActivityV2>(*action)
        finish()
    }
}
