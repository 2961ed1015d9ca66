/*
 * Shows a full-screen, swipeable gallery of the photos and videos passed in the launching Intent,
 * and returns the viewed position as the activity result. onCreate reads the extras, binds the
 * views, attaches the page listener, then builds PhotosZoomAdapter. When there is more than one
 * item, the adapter pads its lists with a copy of the last item at the front and a copy of the
 * first item at the end, so swiping wraps around. The page listener and updateTexts share the raw
 * pager index held in position; getCurrentIndex and getPhotoCount convert padded values to real
 * ones for the counter. Every call to finish goes through reportResult.
 */
package com.android.app.activity.house

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.android.app.fragement.house.SensitiveImageShadow
import com.android.app.fragement.house.ZoomImageViewFragment
import com.android.lib.activity.BaseActivity
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib.utils.TimeUtils
import com.alsavia.littlebusiness.helper.AndUtils
import com.android.app.interfaces.KnifePageChangeListener
import com.alsavia.nonui.model.PhotoEntityType
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.nonui.util.ReflectJavaUtils
import com.alsavia.nonui.util.runSafely
import com.braledex.lib.video.fragment.SingleVideoFragment
import com.huawei.ads.R
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.classNameOf
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.net.domain.URLSManager
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat

class PhotosZoomShowActivity : BaseActivity(), CCReactCall<Any> {

    /**
     * Only this class assigns the pager; other code can only read it.
     */
    var viewPager: ViewPager? = null
        private set
    private var info: TextView? = null
    private var name_detail: TextView? = null
    private var add_btn: Button? = null

    var adapter: PhotosZoomAdapter? = null
        private set
    /**
     * Raw ViewPager index, padding pages included. onPageSelected and initPager write it, and the
     * wrap-around jumps in bindPageListener also change it.
     */
    private var position: Int = 0
    private var photoName: String? = null//显示照片名称名字
    /**
     * Starts as the caller's 0-based index from the "position" extra; initPager adds one to it
     * when pages are padded.
     */
    private var initialPosition = 0
    private var source: String? = null // 数据来源渠道
    private var showAddButton = false
    /**
     * Set to true only by the add button. It selects RESULT_OK in reportResult and stops the raw
     * index from overwriting the position that button chose.
     */
    private var resultOk = false

    /**
     * When the intent has no "detailPhotos" extra, this falls back to a new empty list, so the
     * adapter's padding never sees null from here.
     */
    private val detailPhotos: ArrayList<PhotosEntity>
        get() = when {
            intent == null -> null
            intent.getParcelableArrayListExtra<PhotosEntity>(
                "detailPhotos"
            ) == null -> null
            intent.getParcelableArrayListExtra<PhotosEntity>(
                "detailPhotos"
            ) == null -> null
            else -> intent.getParcelableArrayListExtra<PhotosEntity>(
                "detailPhotos"
            )
        } ?: arrayListOf<PhotosEntity>()

    private fun bindPageListener(){
        viewPager?.addOnPageChangeListener(object : KnifePageChangeListener(){
            override fun onPageScrollStateChanged(state: Int) {
                // Acting only when scrolling settles means the jump is done after the swipe
                // animation ends, so the user does not see it.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    try {
                        if (adapter != null && (adapter?.count ?: 0) > 1) {
                            // 首尾的两张为补位页，滑到时跳回对应的真实页
                            if (this@PhotosZoomShowActivity.position == 0) {
                                // With 3 real items the padded count is 5. Landing on page 0, a
                                // copy of the last item, jumps without animation to page 3, the
                                // real last item.
                                this@PhotosZoomShowActivity.position = (adapter?.count ?: 0) - 2
                                viewPager?.setCurrentItem(this@PhotosZoomShowActivity.position, false)
                            }
                            if (this@PhotosZoomShowActivity.position == (adapter?.count ?: 0) - 1) {
                                // Page 4 holds a copy of the first item, so the pager jumps to
                                // page 1, the real first item.
                                this@PhotosZoomShowActivity.position = 1
                                viewPager?.setCurrentItem(this@PhotosZoomShowActivity.position, false)
                            }
                        }
                        updateTexts()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Only records the index. The texts are refreshed when scrolling settles, after any
            // wrap-around jump has fixed position.
            override fun onPageSelected(position: Int) {
                this@PhotosZoomShowActivity.position = position
            }
        })
    }

    /**
     * Fills the counter and caption for the current page. It first uses the text after the "&&&&&"
     * marker in the photo string. When detailPhotos is present, it replaces the counter with count
     * plus photo name and may replace the caption with an uploader and date line.
     */
    private fun updateTexts() {
        val intent = intent
        if (intent != null && intent.getStringArrayListExtra("photos") != null) {
            if ((intent.getStringArrayListExtra("photos")?.size ?: 0) > 0) {
                val photo = intent.getStringArrayListExtra("photos")?.get(this@PhotosZoomShowActivity.position)
                // "&&&&&" 之后的部分为照片描述
                val description = if (photo != null && photo.contains("&&&&&")) {
                    // Adding 5 skips the five-character marker, so "url&&&&&Kitchen" yields
                    // "Kitchen".
                    photo.substring(photo.indexOf("&&&&&") + 5, photo.length)
                } else {
                    null
                }
                name_detail?.text = if (CheckUtil.isNotEmpty(description)) description else ""
            }
        }
        val currentIndex = getCurrentIndex()
        // Uses the real index, so padded page 1 of 5 shows "1/3".
        info?.text = currentIndex.plus(1).toString() + "/" + getPhotoCount()
        try {
            if (intent != null && intent.getParcelableArrayListExtra<PhotosEntity>("detailPhotos") != null && (intent.getParcelableArrayListExtra<PhotosEntity>(
                    "detailPhotos"
                )?.size ?: 0) >= currentIndex + 1
            ) {
                val photosEntity: PhotosEntity? =
                    intent.getParcelableArrayListExtra<PhotosEntity>("detailPhotos")?.get(this@PhotosZoomShowActivity.position)
                val fromDetail = intent.getBooleanExtra("fromAreaDetail", false)
                val photoCountTotal = "${getCurrentIndex() + 1}/${getPhotoCount()}"
                photoName = photosEntity?.picTrueName
                // A floor-plan picName overrides picTrueName; areaName is used only when there is
                // still no name.
                if (!TextTool.isEmptyOrNull(photosEntity?.picName) && photosEntity?.picName?.contains("户型图") == true) {
                    photoName = "户型图"
                } else if (TextTool.isEmptyOrNull(photoName)) {
                    val areaName = getIntent()?.getStringExtra("areaName") ?: ""
                    if (CheckUtil.isNotEmpty(areaName)) {
                        photoName = areaName
                    }
                }
                val isVideo = PhotoEntityType.VIDEO.category.toString() == photosEntity?.type
                val infoTxt = "$photoCountTotal $photoName"
                info?.text = infoTxt
                var crtDate: String? = photosEntity?.crtDate
                // A positive numeric crtDate is treated as a timestamp and formatted. Any other
                // value is kept as written and passed to isBeforeCutoff.
                val crtTime = Numb.toLong(crtDate)
                if (crtTime > 0L) {
                    crtDate = TimeUtils.formatDate(crtTime)
                }
                var photoFrom = "业主"
                if (intent.getIntExtra("businessType", 0) == 1) {
                    photoFrom = "房东"
                }
                val categoryName =
                    if (isBeforeCutoff(crtDate.toString())) "摄影师" else "社区顾问"
                val totalInfo = String.format(
                    "%s%s",
                    when {
                        // Certified photos, and the case with no entity, credit an in-person shoot
                        // whose label depends on the date check. Other items credit the owner, or
                        // the landlord when businessType is 1, as supplier of a photo or video.
                        photosEntity==null || photosEntity.isCertificate -> {
                            categoryName + "实勘拍摄"
                        }
                        else -> {
                            photoFrom + (if(isVideo) "提供视频" else "提供照片")
                        }
                    },
                    "，传于 $crtDate"
                )
                // The uploader caption replaces the description only for the "Dfy" source, matched
                // ignoring case, or when opened from an area detail.
                if ("Dfy".equals(
                        source,
                        ignoreCase = true
                    ) || fromDetail
                ) {
                    name_detail?.text = if(CheckUtil.isNotEmpty(totalInfo)) totalInfo else ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The inner class reads the activity's intent so it can build its lists from the same extras.
     */
    inner class PhotosZoomAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private var photoUrls: ArrayList<String>? = null
        private var localFlags: ArrayList<Int>? = null
        private var entities: ArrayList<PhotosEntity>? = null

        /**
         * All three lists are padded in the same way, so that one page index selects the URL, the
         * local flag and the entity together.
         */
        init {
            if (intent != null) {
                photoUrls = intent.getStringArrayListExtra("photos")
                localFlags = intent.getIntegerArrayListExtra("isLocals")
                entities = this@PhotosZoomShowActivity.detailPhotos
            }
            // 多于一张时首尾各补一页，用于循环滑动
            // The intent keeps the padded lists, so a recreated screen reuses them as they are.
            if (photoUrls != null && !intent.getBooleanExtra("photosLooped", false)) {
                if (photoUrls!!.size > 1) {
                    intent.putExtra("photosLooped", true)
                    // For [A,B,C], inserting the last item gives [C,A,B,C]. Index 1 is now A, so
                    // appending it gives [C,A,B,C,A].
                    photoUrls?.add(0, photoUrls!![photoUrls!!.size - 1])
                    photoUrls?.add(photoUrls!![1])
                    if (localFlags != null && localFlags!!.size > 1) {
                        localFlags?.add(0, localFlags!![localFlags!!.size - 1])
                        localFlags?.add(localFlags!![1])
                    }
                    if (entities != null && entities!!.isNotEmpty()) {
                        entities?.add(0, entities!![entities!!.size - 1])
                        entities?.add(entities!![1])
                    }
                }
            }
        }

        override fun getCount(): Int {
            return if (photoUrls == null) 0 else photoUrls!!.size
        }

        /**
         * Returns a video fragment when the entity is a video with a non-blank videoUrl. Otherwise
         * it returns a zoomable image fragment for the URL part of the photo string.
         */
        override fun getItem(position: Int): Fragment {
            var imagePath: String? = null
            var isLocal = 0
            if (photoUrls != null && position < photoUrls!!.size) {
                imagePath = photoUrls?.get(position)
                // The flag is read from localFlags only when the intent carried "isLocals";
                // otherwise the page is treated as not local, with value 0.
                if (intent.getIntegerArrayListExtra("isLocals") != null) {
                    isLocal = localFlags!![position]
                }
            }
            val entity =
                if (entities != null && position < entities!!.size) {
                    entities!![position]
                } else {
                    null
                }
            val isVideo = "${PhotoEntityType.VIDEO.category}" == entity?.type
            if (isVideo && NetUtil.isNotBlankText(entity?.videoUrl)) {
                val fragment: CommonFragment = SingleVideoFragment()
                val bundle = Bundle()
                bundle.putString("coverKey", entity?.key)
                fragment.arguments = bundle
                // The video address goes into a global player setting rather than the fragment's
                // bundle. It joins URLSManager's base URL, a slash and the entity's videoUrl.
                GlobalPlayerConfig.mUrlPath = StringBuilder().run {
                    append(URLSManager.getQiNiuUrl())
                    append("/")
                    append(when {
                        (entity!=null) -> entity.videoUrl
                        else -> null
                    })
                    toString()
                }
                return fragment
            }
            val zoomImageViewFragment = ZoomImageViewFragment.newInstance(
                isLocal,
                firstSegment(imagePath)
            ).apply {
                if (entity?.isHideSensitiveData == true) {
                    // Hidden sensitive data is handled by naming SensitiveImageShadow as a wrapper
                    // class in the fragment's arguments.
                    arguments?.putString("KEY_WRAPPER_CLZ_NAME", SensitiveImageShadow::class.java.canonicalName)
                }
            }
            return zoomImageViewFragment
        }
    }

    /**
     * 获取当前真正的索引
     *
     * @return position
     */
    fun getCurrentIndex(): Int {
        // Subtracts one for the leading padding page only when pages are padded, meaning the count
        // is above 1.
        return if ((adapter?.count ?: 0) > 1) (viewPager?.currentItem ?: 0) - 1 else viewPager?.currentItem ?: 0
    }

    // 真实照片数 除去添加的两张
    fun getPhotoCount(): Int {
        // Removes the two padding pages, so a count of 5 gives 3 and a single item stays 1.
        return if ((adapter?.count ?: 0) > 1) (adapter?.count ?: 0) - 2 else adapter?.count ?: 0
    }

    fun setupAddButton() {
        if (!showAddButton) {
            return
        }
        add_btn?.visibility = View.VISIBLE
        add_btn?.setOnClickListener { view ->
            val data = Intent()
            // Returns the real index, found by the same formula as getCurrentIndex. Then finish
            // runs reportResult, which keeps this intent and adds no raw index because resultOk is
            // true.
            data.putExtra(
                "position",
                if ((adapter?.count ?: 0) > 1) (viewPager?.currentItem ?: 0) - 1 else viewPager?.currentItem ?: 0
            )
            resultOk = true
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * 初始化 viewPager
     */
    fun initPager() {
        adapter = PhotosZoomAdapter(supportFragmentManager)
        viewPager?.setAdapter(adapter)
        if ((adapter?.count ?: 0) > 1) {
            // Shifts the caller's index past the leading copy, so requested index 0 opens pager
            // item 1, the real first item.
            initialPosition++ // 使第一个指向1
        }
        val position = initialPosition
        viewPager?.setCurrentItem(position)
        // A wider offscreen limit is set only when AndUtils.siMiStrictModel() returns true.
        if (AndUtils.siMiStrictModel()) {
            viewPager?.setOffscreenPageLimit(2)
        }
        // Set directly, so updateTexts has the right index without waiting for the page listener.
        this@PhotosZoomShowActivity.position = position
        updateTexts()
    }

    private fun findViews() {
        info = findViewById<View>(R.id.info) as TextView
        name_detail = findViewById<View>(R.id.name_detail) as TextView
        add_btn = findViewById<View>(R.id.add_btn) as Button
        viewPager = findViewById<View>(R.id.view2) as ViewPager
    }

    override fun dataSetting() {
        if (intent != null) {
            source = intent.getStringExtra("source")
            showAddButton = intent.getBooleanExtra("showAddBt", false)
            // Must run before initPager, which reads initialPosition.
            initialPosition = intent.getIntExtra("position", 0)
        }
    }

    override fun action(type: String?, args: Bundle?): Any? {
        when (type) {
            "action_sensitive_author" -> {
                reportResult("action" to "action_sensitive_author")
                finish()
            }
        }
        return null
    }

    /**
     * Every exit passes through reportResult, so the caller always gets a result intent.
     */
    override fun finish() {
        reportResult(null)
        super.finish()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        finish()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        setContentView(R.layout.activity_photos_zoom_show)
        // The order matters: extras first, then views, then the listener before initPager, because
        // the pager calls are null-safe and would do nothing before findViews.
        dataSetting()
        findViews()
        bindPageListener()
        setupAddButton()
        initPager()
    }

    /**
     * Reads Activity's private mResultData by reflection so extras set earlier, such as an action
     * flag or the add button's data, survive repeated setResult calls. If the read fails, a new
     * Intent is used.
     */
    private fun reportResult(resultData: Pair<String, String>?) {
        try {
            val hostClazz = classNameOf(Activity::class)
            val mResultDataName = "mResultData"
            var intent: Intent? = null
            // 通过反射取出 Activity 中已设置的结果 Intent
            if (!NetUtil.isBlankText(mResultDataName) && !NetUtil.isBlankText(hostClazz)) {
                var resultIntent: Intent? = null
                ReflectJavaUtils.runSafely {
                    val hostClasz = Class.forName(hostClazz)
                    val field = hostClasz.getDeclaredField(mResultDataName)
                    field.isAccessible = true
                    val value: Any? = field.get(this@PhotosZoomShowActivity)
                    resultIntent = value as? Intent
                }
                intent = resultIntent
            }
            intent = intent ?: Intent()
            // Without the add button, this stores the raw pager index, padding page included, not
            // the real index.
            if (!resultOk) intent.putExtra("position", viewPager?.currentItem as Serializable?)
            resultData?.let {
                intent.putExtra(it.first, it.second)
            }
            setResult(if (resultOk) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when dateStr is on or before the fixed cutoff. Input that cannot be parsed
     * gives false and so selects the second label.
     */
    private fun isBeforeCutoff(dateStr: String) : Boolean{
        val cutoffDate = "2022-11-21"
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            val cutoffTimeStamp = format.parse(cutoffDate).time
            val picTimeStamp = format.parse(dateStr).time
            return picTimeStamp <= cutoffTimeStamp
        }catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Keeps the text before the first "&&&&", so "url&&&&&Kitchen" yields "url". Null input
     * returns null.
     */
    private fun firstSegment(input: String?): String? {
        input ?: return null
        return input.split(Regex("&&&&"))
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()[0]
    }
}
