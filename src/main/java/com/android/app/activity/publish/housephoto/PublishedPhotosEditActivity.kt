/*
 * Lets the user edit a house's photos and add recommended layout pictures. The presenter owns the
 * photo list and does all loading, uploading and saving, and this activity calls back into it.
 * `onCreate` restores `id`, `selectApart` and `editOnlineHouse` first, then builds both lists, and
 * only then hands `id` and the order details to the presenter. Album picks arrive in
 * `onActivityResult` and are uploaded through the presenter. Layout pictures chosen in the zoom
 * screen come back as an index into the layout adapter. Leaving with unsaved changes goes through
 * a save-or-discard dialog.
 */
package com.android.app.activity.publish.housephoto

import android.animation.Animator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.widget.AdapterView
import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.activity.house.PhotosZoomShowActivity
import com.android.app.adapter.PublishRecommendApartAdapter
import com.android.app.adapter.PublishedHouseEditPhotosAdapter
import com.android.app.databinding.ActivityPublishedHouseEditPhotosBinding
import com.android.app.helper.PublishedPhotosTouchHelperCallback
import com.android.app.view.ListItemDecoration
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.android.lib.utils.DensityUtils
import com.alsavia.littlebusiness.model.sell.OrderEntity
import com.alsavia.main.component.model.ApartLayoutListBean
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.PermissionsUtil
import com.alsavia.nonui.util.PublishType
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.wq.photo.widget.PickConfig
import com.yalantis.ucrop.UCrop
import kotlin.jvm.JvmField

class PublishedPhotosEditActivity : CommonMVPActivity<PublishedPhotosEditActivityMvp.View, PublishedPhotosEditActivityPresenter>(),
    PublishedPhotosEditActivityMvp.View {
    private lateinit var binding: ActivityPublishedHouseEditPhotosBinding
    private var waitDialog: NetWaitDialog? = null
    private var orderEntity: OrderEntity? = null
    private var isLastTile = false
    var photosAdapter: PublishedHouseEditPhotosAdapter? = null
        private set
    @AutoAccess
    @JvmField
    var editOnlineHouse = false
    private var apartAdapter: PublishRecommendApartAdapter? = null
    @AutoAccess
    @JvmField
    var id: String? = null
    @AutoAccess
    @JvmField
    var selectApart = false
    private var arrowRotation = 180f
    override fun layout(): Int = 0
    /**
     * True only when the launching intent's "isPhotographer" extra equals the string form of
     * `PublishType.PHOTOGRAPHER`; a missing extra gives false.
     */
    private fun isPhotographer(): Boolean {
        return intent != null && PublishType.PHOTOGRAPHER.toString() == intent.getStringExtra("isPhotographer")
    }
    override fun showBlockingProgress(resId: Int) {
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
    }
    override fun showErrorMessage(msgRes: String) = UI.showToast(msgRes)
    override fun uiSetting() {
        binding = ActivityPublishedHouseEditPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listenClicks(R.id.iv_back, R.id.tv_save, R.id.dfy_service_apart)
    }
    override fun providePresenter(): PublishedPhotosEditActivityPresenter = PublishedPhotosEditActivityPresenter()
    /**
     * Both path lists are ignored here; the adapter already shares the presenter's `picModels`, so
     * a refresh is enough to show them.
     */
    override fun showSelectedPhotos(
        filenames: ArrayList<String>?,
        locations: ArrayList<String>?
    ) {
        binding.housePartView.visibility = View.VISIBLE
        photosAdapter?.notifyDataSetChanged()
    }

    override fun showApartList(list: List<ApartLayoutListBean>?) {
        // Wrapped in `runOnUiThread` so the presenter may call this from any thread; a null list
        // clears the grid instead of leaving old items.
        runOnUiThread {
            binding.serviceApartLayout.visibility = View.VISIBLE
            binding.apartContainer.visibility = View.VISIBLE
            apartAdapter?.let {
                val data = list ?: emptyList()
                it.setApartList(data)
            }
        }
    }
    private fun initApartList() {
        apartAdapter = PublishRecommendApartAdapter(this)
        binding.apartGrid.adapter = apartAdapter
        binding.apartGrid.setNumColumns(3)

        // Collects every layout picture, with null `pic` becoming an empty string, so the zoom
        // screen can page through all of them. It starts at the tapped position. Request code
        // 10031 is matched in `onActivityResult`, which passes the result to `onApartResult`.
        binding.apartGrid.onItemClickListener = AdapterView.OnItemClickListener { _, _, pos, _ ->
            val pics = ArrayList<String>()
            val count = apartAdapter!!.count
            if (count > 0) {
                for (i in 0 until count) {
                    pics.add(apartAdapter!!.getItem(i).pic.orEmpty())
                }
            }
            run {
                val intent = Intent(this@PublishedPhotosEditActivity, PhotosZoomShowActivity::class.java)
                intent.putExtra("position", pos)
                intent.putExtra("pic", apartAdapter!!.getItem(pos).pic)
                intent.putStringArrayListExtra("photos", pics)
                intent.putExtra("showAddBt", true)
                startActivityForResult(intent, 10031)
            }
        }
    }
    private fun initPhotosList() {
        // The tile-click callback receives the clicked position. `isLastTile` is true only for the
        // adapter's final item, for example position 5 of 6 items, and is later passed to
        // `uploadImgs`. Without album permission it asks for it with request code 16, which
        // `onRequestPermissionsResult` checks.
        photosAdapter = PublishedHouseEditPhotosAdapter(this, presenter.picModels) { isLastTile = it == photosAdapter!!.itemCount - 1
            if (PermissionsUtil.check(PermissionsUtil.ALBUM_PERMISSIONS) == PackageManager.PERMISSION_GRANTED) {
                openAlbumPicker()
            } else {
                PermissionsUtil.request(this, PermissionsUtil.ALBUM_PERMISSIONS, 16,
                    resources.getString(R.string.permissions_album_request_before_reasons))
            }
        }
        // Positions before the adapter's divider index go to the order-photo list and the rest to
        // the detail list. The presenter then picks which list to change from the position alone.
        photosAdapter!!.setDeleteListener { position ->
            val divider = photosAdapter!!.indexOfDivider()
            if (position < divider) presenter.deletePhoto(position) else presenter.removeDetailPhoto(position)
        }
        photosAdapter!!.setSwapListener(PublishedHouseEditPhotosAdapter.OnSwapListener { from, to ->
            val divider = photosAdapter!!.indexOfDivider()
            if (from < divider) presenter.swapOrderPhotos(from, to) else presenter.swapDetailPhotos(from, to)
        })
        photosAdapter!!.setMoveListener(PublishedHouseEditPhotosAdapter.OnMoveListener { from, to ->
            presenter.movePhoto(from, to)
        })
        val spacing = DensityUtils.dip2px(binding.recyclerView.context, 2f)
        binding.recyclerView.addItemDecoration(ListItemDecoration(spacing, spacing))
        binding.recyclerView.adapter = photosAdapter
        val gridLayoutManager = GridLayoutManager(this, 3)
        // Each item's view type is used as its span count on a 3-column grid, so view types must
        // stay between 1 and 3; type 3 fills a whole row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = photosAdapter!!.getItemViewType(position)
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        // `ItemTouchHelper` drives the drag gestures, and the callback turns them into the
        // adapter's swap and move listener calls set above.
        val callback: ItemTouchHelper.Callback = PublishedPhotosTouchHelperCallback(photosAdapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.recyclerView)
    }
    override fun notifyDataChanged() {
        photosAdapter!!.notifyDataSetChanged()
    }
    override fun close() {
        finishWithResult()
    }

    override fun onUpdateSuccess() {
        if (!isPhotographer()) {
            UI.showToast("房源图更新成功")
        }

        // `RESULT_OK` is always set here, but the cover-image action bundle is attached only when
        // at least one picture remains.
        val coverImg = presenter.buildCoverResult()
        val intent = Intent()
        if (presenter.picModels.size > 0) {
            intent.putExtras(IntentUtil.createActionBundle("METHOD_TAB_PUBLISHED_HOUSE_COVER_IMG_CHANGE", coverImg))
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    override fun onDataReset() {
        // If the layout grid is not `GONE`, it is toggled through the same handler as a tap, so
        // the arrow and the selected state stay in step.
        if (binding.apartGrid.visibility != View.GONE) {
            onClickDfyApart(findViewById<View>(R.id.dfy_service_apart))
        }
        photosAdapter!!.notifyDataSetChanged()
    }

    fun finishWithResult() {
        // A result is set only when `selectApart` was passed in; otherwise the caller gets
        // whatever result was set before, if any.
        if (selectApart) {
            setResult(RESULT_OK, Intent())
        }
        finish()
    }

    private fun openAlbumPicker() {
        // Multi-pick with the camera tile, at most 10 pictures shown in 3 columns, and no
        // cropping. The UCrop options only fix JPEG as the compression format.
        val pickOptions = PickConfig.MODE_MULTIP_PICK
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        val builder = PickConfig.Builder(this)
        builder.isneedcrop(false)
        builder.actionBarcolor(Color.parseColor("#ffffff"))
        builder.statusBarcolor(Color.parseColor("#000000"))
        builder.isneedcamera(true)
        builder.isSqureCrop(false)
        builder.setUropOptions(options)
        builder.maxPickSize(10)
        builder.spanCount(3)
        builder.pickMode(pickOptions)
        builder.build()
    }

    private fun showSaveTipsDialog() {
        val dialog = CommonDialog()
        dialog.applyDefaultStyle()
        dialog.setTitleAndContentLegacy("", "你修改的内容尚未保存，是否保存修改？")
        // Choosing "save" runs the same check-and-save path as the save button. Choosing "don't
        // save" commits any new uploads through the presenter when there are some, and otherwise
        // leaves at once.
        dialog.setButtons("保存", {
            presenter.checkAndSave(isPhotographer())
        }, "不保存", {
            if (presenter.hasNewPhotos()) {
                presenter.commitUploads()
            } else {
                finishWithResult()
            }
        })
        dialog.show(supportFragmentManager, "saveTips")
    }

    private fun onApartResult(intent: Intent?) {
        if (intent == null) return
        // -1 is the fallback for a missing extra. Any index at or past the adapter's current count
        // is ignored, so a list that shrank meanwhile adds nothing.
        val index = intent.getIntExtra("position", -1)
        if (index == -1) return
        if (index < apartAdapter!!.count) {
            val bean = apartAdapter!!.getItem(index)
            presenter.addLayoutPhoto(bean, editOnlineHouse)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back, R.id.tv_save -> onViewClick(v!!)
            R.id.dfy_service_apart -> onClickDfyApart(v!!)
        }
    }

    fun handleBack() {
        // Leaves at once when the presenter reports no changes; otherwise the user must pick save
        // or discard first.
        if (!presenter.hasChanges()) {
            finishWithResult()
        } else {
            showSaveTipsDialog()
        }
    }

    fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_back -> handleBack()
            R.id.tv_save -> presenter.checkAndSave(isPhotographer())
        }
    }

    fun onClickDfyApart(v: View) {
        // The view's selected state records whether the grid is open. Both branches rotate the
        // arrow to the same absolute angle, which then grows by 180 on each tap (180, 360, 540,
        // …), so the arrow flips every time. Only the last `alpha` call sets the animation's
        // target, so the grid fades from its current alpha to 1 when opening or to 0 when closing.
        val selected = v.isSelected
        v.isSelected = !selected
        if (!selected) {
            binding.indicatorImage.animate().rotation(arrowRotation)
            binding.apartGrid.animate().alpha(0f).alpha(1f).setDuration(500).setListener(animatorListener).start()
        } else {
            binding.indicatorImage.animate().rotation(arrowRotation)
            binding.apartGrid.animate().alpha(1f).alpha(0f).setDuration(500).setListener(animatorListener).start()
        }
        arrowRotation += 180f
    }

    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // The grid is made visible before any fade, because a fade-in on a `GONE` view would
            // not be seen.
            binding.apartGrid.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            // At or below 0.1 alpha the grid counts as closed and is set to `GONE` so it no longer
            // takes up layout space.
            if (binding.apartGrid.alpha <= 0.1f) {
                binding.apartGrid.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the annotated fields before `id` and `editOnlineHouse` are passed to the
        // presenter below.
        DataAutoAccess.getData(this, savedInstanceState)
        binding.navigateBar.setBlackStyle()
        binding.navigateBar.setAllIconVisible(View.GONE)
        initApartList()
        initPhotosList()
        presenter.setOrderId(id)
        presenter.setOwner(editOnlineHouse)
        try {
            // If the JSON is missing or fails to parse, `orderEntity` stays null and the house
            // detail is loaded by `id` instead.
            orderEntity = JSON.parseObject(intent.getStringExtra("key_detail_entity"), OrderEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        orderEntity?.let {
            // When the entity has a non-empty `houseId`, it is applied directly and no detail load
            // is made. An empty `houseId` falls back to loading the detail, the same as a null
            // entity.
            if (!CheckUtil.isEmpty(it.houseId)) {
                presenter.applyOrder(orderEntity)
                orderEntity?.run {
                    presenter.setHouseId(houseId)
                }
            } else {
                presenter.loadHouseStateDetail(id)
            }
        } ?: presenter.loadHouseStateDetail(id)
        // The recommended layouts are loaded in every case, separately from the photo data.
        presenter.loadRecommendApart(id)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (16 == requestCode) {
            PermissionsUtil.onRequestPermissionsResult(ResUtil.getString(R.string.permissions_album_groups_tips),
                permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // `data!!` assumes a successful result always carries an intent. The picked paths are
        // uploaded with the `isLastTile` flag saved when the tile was tapped.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            val path = data!!.getStringArrayListExtra("data")
            presenter.uploadImgs(path, isLastTile, id, editOnlineHouse)
        } else if (resultCode == RESULT_OK && requestCode == 10031) {
            onApartResult(data)
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels in-flight uploads so they do not report back to a destroyed activity.
        presenter.cancelUploads()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DataAutoAccess.saveData(this, outState)
    }

    companion object
}
