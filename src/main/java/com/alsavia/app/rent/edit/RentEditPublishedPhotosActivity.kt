/*
 * Screen for editing the photos of a rental listing, which may be published or waiting to go live.
 * dataSetting builds the recommended-layout grid and the photo RecyclerView, reads the listing id
 * and flags from the launch intent, and hands them to the presenter. uiSetting wires the toolbar,
 * covers the page with a waiting overlay and asks the presenter for the order info and recommended
 * photos. The view-interface overrides refresh the grid and list, remove the overlay, and finish
 * with a result. Adapter callbacks send deletes and swaps to layout or house methods, split by the
 * adapter's divider index. Back navigation asks about unsaved changes before leaving.
 */
package com.alsavia.app.rent.edit

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.support.v7.widget.RecyclerView
import com.android.lib.fragment.CommonDialog
import com.android.lib.helper.album.ListItemDecoration
import com.android.lib.helper.album.PublishedPhotosTouchHelperCallback
import com.android.lib.toast.UI
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentEditPhotosPst
import com.alsavia.app.rent.RentMvp.RentEditPhotosView
import com.alsavia.app.rent.adapter.PublishRecommendApartAdapter
import com.alsavia.app.rent.adapter.RentEditPublishedPhotosAdapter
import com.alsavia.app.rent.model.RentRecommendModel
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.littlebusiness.model.EditPhotoResultModel
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.JSONUpUtils
import com.alsavia.nonui.util.PermissionsUtil
import com.alsavia.nonui.util.PublishType
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.dp
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.item.view.CommonWaiting
import com.zenmetor.ui.widgets.initBar
import com.zenmetor.ui.widgets.setRightSecondButton
import com.wq.photo.widget.PickConfig
import com.yalantis.ucrop.UCrop

/**
 * 编辑已发布房源的照片
 */
class RentEditPublishedPhotosActivity : CommonMVPActivity<RentEditPhotosView, RentEditPhotosPst<RentEditPhotosView>>(), RentEditPhotosView, View.OnClickListener {
    private var editRelationId: String? = null
    /**
     * Sent inverted, as the house-mode flag, to setHouseMode, startUpload and
     * uploadRecommendImage.
     */
    private var tempFlag = false//是否是待上架
    private var photosAdapter: RentEditPublishedPhotosAdapter? = null
    private lateinit var mLayoutsAdapter :PublishRecommendApartAdapter
    /**
     * True when the tapped add cell is the adapter's last position. onActivityResult passes it to
     * startUpload for photos picked from the album.
     */
    private var isLastPhotoAdd = false
    /**
     * Only when this is true does exitActivity set RESULT_OK before finishing.
     */
    private var needActivityResult = false
    /**
     * Full-screen overlay added in uiSetting and detached in onPhotosLoaded.
     */
    private var waitingView:View?=null
    /**
     * These getters call findViewById on every access, because nothing is cached.
     */
    private val dfyApartGrid: GridView get() = findViewById(R.id.dfyApartGrid)
    private val dfyServiceApart: View get() = findViewById(R.id.dfyServiceApart)
    private val dfyApartContainer: View get() = findViewById(R.id.dfyApartContainer)
    private val ivIndicator: View get() = findViewById(R.id.ivIndicator)
    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
    private val tvHousePart: View get() = findViewById(R.id.tvHousePart)
    override fun layout(): Int = R.layout.rent_activity_edit_published_rent_photos

    override fun providePresenter(): RentEditPhotosPst<RentEditPhotosView> = RentEditPhotosPst()

    /**
     * The adapters are built before the extras are read, so they exist before the presenter gets
     * the id and mode. editRelationId stays null if the extra is missing.
     */
    override fun dataSetting() {
        initApartGrid()
        initPhotoRecycler()
        intent?.let {
            editRelationId = it.getStringExtra("keyEditRelationId")
            tempFlag = it.getBooleanExtra("keyEditTempFlag",tempFlag) //是否是待上架
            needActivityResult = it.getBooleanExtra("keyEditNeedActivityResult",needActivityResult)//是否需要结束页面时候回调
        }
        presenter.setTempId(editRelationId)
        // A pending listing (tempFlag true) switches house mode off. A published one switches it
        // on.
        presenter.setHouseMode(!tempFlag)
    }

    private fun initApartGrid() {
        mLayoutsAdapter= PublishRecommendApartAdapter(this)
        dfyApartGrid.adapter=mLayoutsAdapter
        dfyApartGrid.numColumns=3
        // A tap sends every recommended picture, in grid order, to the zoom screen under request
        // code 10031. The `!!` throws if any item or its pic is null.
        dfyApartGrid.setOnItemClickListener { parent, view, position, id ->
            val imageUris=ArrayList<String>()
            val count=mLayoutsAdapter.count
            if(count>0) {
                var index = 0
                // The count > 0 guard keeps the do-while from reading index 0 of an empty grid.
                // With count 3 it adds indexes 0, 1 and 2.
                do {
                    imageUris.add(mLayoutsAdapter.getItem(index)!!.pic!!)
                }while (++index < count)
            }
            // This edits the activity's own launch intent in place, so its launch extras travel to
            // the zoom screen with the new ones.
            intent.setClassName(this, RentCC.getClassNameByAction("GET_ZOOM_PICTURE_CLASS_NAME"))
            intent.putExtra("position", position)
            intent.putExtra("pic",mLayoutsAdapter.getItem(position)!!.pic)
            intent.putStringArrayListExtra("photos",imageUris)
            intent.putExtra("showAddBt", true)
            startActivityForResult(intent, 10031)
        }
    }

    override fun uiSetting() {
        this.initBar("编辑照片", true).let { bar ->
            R.id.navigator_back.findViewById<View>(bar)?.let {back->back.setOnClickListener { handleBack() } }
            // Saving passes the photographer flag, the same as the Save button of the
            // unsaved-changes dialog.
            this.setRightSecondButton(R.string.save, R.color.font_blue, View.OnClickListener {  presenter.savePhotos(isPhotographer())})
        }
        listenClicks(R.id.dfyServiceApart)
        // MATCH_PARENT in both directions, so the waiting overlay covers the content until
        // onPhotosLoaded removes it.
        waitingView = CommonWaiting(this);addContentView(waitingView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
        // If editRelationId is null, toString() sends the text "null".
        presenter?.loadEditOrderInfo(tempFlag,editRelationId.toString())
        presenter?.loadRecommendPhotos(tempFlag,editRelationId.toString())
    }

    /**
     * Without needActivityResult the page finishes without setting any result.
     */
    fun exitActivity(){
        if(needActivityResult){
            val intent= Intent()
            setResult(Activity.RESULT_OK,intent)
        }
        finish()
    }

    fun getPhotosAdapter(): RentEditPublishedPhotosAdapter? = photosAdapter
    //是否是摄影师入口
    private fun isPhotographer(): Boolean {
        // False when there is no intent or no matching "isPhotographer" extra.
        return intent != null &&PublishType.PHOTOGRAPHER.toString() == intent.getStringExtra("isPhotographer")
    }
    private fun initPhotoRecycler() {
        // The lambda runs when an add cell is tapped. Example: with itemCount 8, tapping position
        // 7 sets isLastPhotoAdd to true. When check returns 0 the picker opens at once. Otherwise
        // permission is requested with code 16, which onRequestPermissionsResult handles.
        photosAdapter = RentEditPublishedPhotosAdapter(this, presenter.getPicModels()) { position->
            isLastPhotoAdd = position == photosAdapter!!.itemCount - 1
            val requestPermissions = PermissionsUtil.ALBUM_PERMISSIONS
            if (PermissionsUtil.check(requestPermissions) == 0) {
                openPhotoPicker()
            } else {
                val reasons = resources.getString(R.string.permissions_upload_pictures_album_request_before_reasons)
                PermissionsUtil.request(this, requestPermissions, 16, reasons)
            }
        }

        // Positions before the divider index are layout photos, and positions at or after it are
        // house photos. With a divider of 4, position 2 goes to removeLayoutPhoto and position 4
        // goes to removeHousePhoto.
        photosAdapter?.setOnDeleteListener { removePostion ->
            if (removePostion < photosAdapter!!.getDividerIndex()) {
                presenter.removeLayoutPhoto(removePostion)
            } else {
                presenter.removeHousePhoto(removePostion)
            }
        }
        photosAdapter?.setOnSwapListener { lastPositionInEachBlock,picModel ->
            if (lastPositionInEachBlock < photosAdapter!!.getDividerIndex()) {
                presenter.swapLayoutPhotos(lastPositionInEachBlock, picModel)
            } else {
                presenter.swapHousePhotos(lastPositionInEachBlock, picModel)
            }
        }
        // Moves always go to movePhotoToHouse, whatever the position.
        photosAdapter?.setOnMoveListener { lastPositionInEachBlock,picModel ->
            //移动到户型图调用该方法
            presenter.movePhotoToHouse(lastPositionInEachBlock, picModel)
        }

        recyclerView?.addItemDecoration(ListItemDecoration(2.dp.toInt(), 2.dp.toInt()))
        recyclerView?.adapter = photosAdapter

        val mSpanCount = 3
        val mGridLayoutManager = GridLayoutManager(this, mSpanCount)
        // The adapter's view type is used as the span size out of 3 columns. A type of 3 would
        // fill a whole row, and a type of 1 one cell.
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return photosAdapter!!.getItemViewType(position)
            }
        }
        recyclerView.layoutManager = mGridLayoutManager
        // Dragging and reordering come from this callback working on the adapter.
        val callback = PublishedPhotosTouchHelperCallback(photosAdapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recyclerView)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshPhotos() {
        photosAdapter?.notifyDataSetChanged()
    }
    /**
     * Multi-pick of up to 10 images, with the camera allowed and cropping off. onActivityResult
     * reads request code 10607 as the album result.
     */
    private fun openPhotoPicker() {
        val mode = PickConfig.MODE_MULTIP_PICK
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        PickConfig.Builder(this).apply {
            isneedcrop(false)
            actionBarcolor(Color.parseColor("#ffffff"))
            statusBarcolor(Color.parseColor("#000000"))
            isneedcamera(true)
            isSqureCrop(false)
            setUropOptions(options)
            maxPickSize(10)//可以选择的图片最大值
            spanCount(3)//每页加载的图片数量
            pickMode(mode)
            build()
        }
    }

    /**
     * Results other than RESULT_OK are ignored for both request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10607) { //相册
            val list: ArrayList<String>? = data?.getStringArrayListExtra("data")
            // The `!!` throws if the launch intent had no relation id.
            presenter.startUpload(list,isLastPhotoAdd,editRelationId!!,!tempFlag)
        }else if (resultCode == Activity.RESULT_OK && requestCode == 10031) {//点击推荐图
            handleZoomResult(data)
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Both the toolbar back button and the system back button come here.
     */
    fun handleBack() {
        if (presenter.hasAnyChanges()) {
            showSaveTipsDialog()
        }else{
            exitActivity()
        }

    }

    override fun closePage() {
        exitActivity()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun expandApartAndRefreshPhotos() {
        if (dfyApartGrid.visibility == View.GONE) {
            onClickDfyApart(dfyServiceApart)
        }
        photosAdapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when(v){
            dfyServiceApart->{
                onClickDfyApart(v)
            }
        }
    }

    /**
     * The target rotation grows by 180 on each toggle (180, 360, 540…), so the arrow turns half a
     * turn every time.
     */
    private var arrowRotation=180
    private val apartAnimatorListener=object :Animator.AnimatorListener{
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // The grid is hidden only once a fade-out ends. The 0.1 threshold leaves it visible
            // after a fade-in.
            if(dfyApartGrid.alpha<=0.1f){dfyApartGrid.visibility=View.GONE}
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
            // Made visible first so a fade-in can be seen.
            dfyApartGrid.visibility=View.VISIBLE
        }
    }
    private fun onClickDfyApart(v:View?){
        // The header's isSelected holds the expanded state. The `!!` throws on a null view.
        val isExpanded=v!!.isSelected
        v.isSelected=!isExpanded
        //下面这句的作用是给该组绑定好动画
        if(!isExpanded){
            ivIndicator.animate().rotation(arrowRotation.toFloat())
            // The grid fades from its current alpha toward 1 over 500 ms. The listener shows or
            // hides it.
            dfyApartGrid.animate().alpha(0f).alpha(1f).setDuration(500).setListener(apartAnimatorListener).start()
        }else {
            ivIndicator.animate().rotation(arrowRotation.toFloat())
            dfyApartGrid.animate().alpha(1f).alpha(0f).setDuration(500).setListener(apartAnimatorListener).start()

        }
        arrowRotation+=180
    }


    override fun showRecommendApart(recommendModelList: List<RentRecommendModel>?) {
        // Posted to the main thread so the grid adapter and views change on the UI thread,
        // whichever thread calls this.
        runOnUiThread {
            dfyServiceApart?.visibility=View.VISIBLE
            dfyApartContainer?.visibility=View.VISIBLE
            mLayoutsAdapter.setModels(recommendModelList)
        }
    }

    /**
     * 照片加载完成，移除等待视图并刷新
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onPhotosLoaded(result: String) {
        // `as?` yields null once the overlay has no parent, so later calls remove nothing.
        waitingView?.apply {
            (parent as? ViewGroup)?.removeView(waitingView)
        }
        tvHousePart?.visibility=View.VISIBLE
        photosAdapter?.notifyDataSetChanged()
    }



    /**
     * 跳转放大页面选取的后续处理
     */
    private fun handleZoomResult(intent: Intent?){
        // A missing intent, a missing position (-1) or an index beyond the grid's current count is
        // dropped with no upload.
        if(intent==null) return
        val index=intent.getIntExtra("position",-1)
        if(index==-1)return
        if(index<mLayoutsAdapter.count){
            val zoomPictureModel=mLayoutsAdapter.getItem(index)!!
            presenter.uploadRecommendImage(zoomPictureModel,!tempFlag)
        }
    }

    /**
     * 相册请求确认权限的回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 16, the album permission request made from the add callback, goes to
        // PermissionsUtil.
        if (16 == requestCode) {
            PermissionsUtil.onRequestPermissionsResult(resources.getString(R.string.permissions_album_groups_tips),
                    arrayOf(*permissions), grantResults)
        }
    }

    /**
     * "保存" saves. "不保存" uploads new layout photos when temp changes are pending, and otherwise
     * exits right away.
     */
    private fun showSaveTipsDialog() {
        val dialog = CommonDialog()
        dialog.applyDefaultStyle()
        dialog.setTitleAndContent("", "你修改的内容尚未保存，是否保存修改？")
        dialog.setButtons(
            "保存", View.OnClickListener {
                presenter.savePhotos(isPhotographer())
            },
            "不保存", View.OnClickListener {
                if (presenter.hasPendingTempChanges()) {
                    presenter.uploadNewLayoutPhotos()
                } else {
                    exitActivity()
                }
            }
        )
        dialog.show(supportFragmentManager, "saveTips")
    }

    /**
     * Sets RESULT_OK and finishes even when needActivityResult is false. The toast is skipped for
     * the photographer entry.
     */
    override fun onPhotosSaved() {
        // 保存成功后关闭当前页面
        if(!isPhotographer()){
            UI.showToast("房源图更新成功")
        }
        val intent=Intent()
        // The result is attached only if at least one photo remains. The first photo becomes the
        // cover. totalPhotos adds layout and house counts: 3 layout and 5 house give 8, while
        // diagramCount is 5.
        if (presenter.getPicModels().size > 0) {
            val result = EditPhotoResultModel().apply {
                coverKey = presenter.getPicModels()[0].pic
                orderId = editRelationId
                siLocal = presenter.getPicModels()[0].isLocal
                diagramCount=presenter.getHousePhotoCount()
                totalPhotos=presenter.getLayoutPhotoCount()+presenter.getHousePhotoCount()
            }
            intent.putExtras(IntentUtil.createActionBundle("METHOD_TAB_PUBLISHED_HOUSE_COVER_IMG_CHANGE",JSONUpUtils.toJson(result)))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object
}
