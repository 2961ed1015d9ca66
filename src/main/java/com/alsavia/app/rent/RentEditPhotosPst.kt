/*
 * Keeps the edit state of a listing's photo screen. picModels holds the adapter rows in this
 * order: a first photo section, an add row, a divider row, a second photo section and a final add
 * row. layoutPhotoIds and housePhotoIds start as the two sections' server ids, in order. The swap,
 * remove, insert and move methods only edit those id lists, record ids in the pending lists and
 * set the sort flags. savePhotos replays the records as a callback chain that ends in
 * onPhotosSaved, and uploadNewLayoutPhotos deletes the session's new ids before closing the page.
 * A failing step in the save, discard or upload chains hides the progress and stops there.
 */
package com.alsavia.app.rent

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.toast.UI
import com.android.volley.VolleyError
import com.alsavia.app.rent.helper.RentImgOptUtl
import com.alsavia.main.component.modelv3.AddImgModel.DataBean as AddImgModel
import com.alsavia.app.rent.model.Photo
import com.alsavia.app.rent.model.RentHouseEditModel
import com.alsavia.app.rent.model.RentHouseTempEditModel
import com.alsavia.app.rent.model.RentRecommendModel
import com.alsavia.app.rent.model.RentRecommendPhotos
import com.alsavia.app.rent.provider.RentService
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.PicModel
import com.braledex.network.net.QueueHelpter
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.PublishAddPhotoRequest
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.zenmetor.ui.helper.CheckUtil
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * All state lives in memory; until handleResult loads photos the lists are empty and dividerIndex
 * is -1.
 */
class RentEditPhotosPst<V : RentMvp.RentEditPhotosView> : RentPst<V>() {

    /**
     * Set only by swapLayoutPhotos; while false, submitLayoutSort skips its sort request and goes
     * straight on to the house deletions.
     */
    private var sortChanged = false
    /**
     * Set by swapHousePhotos and movePhotoToHouse; gates the final sort request that posts
     * housePhotoIds.
     */
    private var houseSortChanged = false
    /**
     * tempId and houseId become the entityId of registration requests; houseId is also overwritten
     * from the loaded model in house mode.
     */
    private var tempId: String? = null
    private var houseId: String? = null
    private var houseMode = false
    /**
     * Index into the current paths list; it advances only after a photo is registered, so the
     * files upload strictly one after another.
     */
    private val uploadIndex = AtomicInteger()
    private val uploadTokens = mutableListOf<String>()

    /**
     * Ids added to the second section this session, by upload, recommendation or insertion;
     * uploadNewLayoutPhotos deletes them.
     */
    private val newTempIds = arrayListOf<String?>()
    /**
     * Ids removed from the second section; uploadRemovedHousePhotos deletes them during save.
     */
    private val removedTempIds = arrayListOf<String?>()
    /**
     * Current order of the second section, posted by submitHouseSort.
     */
    private val housePhotoIds = arrayListOf<String?>()

    /*move position ,need add to new house*/
    private val movedHouseIds = arrayListOf<String?>()
    /**
     * Rows matching movedHouseIds; on save they are re-added through addApartImgs after the old
     * ids are deleted.
     */
    private val movedPicModels = arrayListOf<PicModel>()

    /*new add to layout*/
    private val newLayoutIds = arrayListOf<String?>()
    /**
     * Ids removed from the first section, deleted first in the save chain.
     */
    private val removedLayoutIds = arrayListOf<String?>()
    /**
     * Current order of the first section, posted by submitLayoutSort.
     */
    private val layoutPhotoIds = arrayListOf<String?>()
    /**
     * Adapter rows; the position of the divider row here is the base for all section index math.
     */
    private val picModels: ArrayList<PicModel> = arrayListOf()

    override fun onDestroy() {
        uploadIndex.set(0)
        super.onDestroy()
    }

    fun setTempId(tempId: String?) {
        this.tempId = tempId
    }

    fun setHouseId(houseId: String?) {
        this.houseId = houseId
    }

    fun setHouseMode(houseMode: Boolean) {
        this.houseMode = houseMode
    }

    fun hasAnyChanges(): Boolean {
        return houseSortChanged || sortChanged || newTempIds.isNotEmpty() || newLayoutIds.isNotEmpty()
                || removedTempIds.isNotEmpty() || removedLayoutIds.isNotEmpty()
    }

    /**
     * Counts only new ids, which is exactly what uploadNewLayoutPhotos and uploadNewTempPhotos
     * would delete.
     */
    fun hasPendingTempChanges(): Boolean {
        return newTempIds.isNotEmpty() || newLayoutIds.isNotEmpty()
    }

    override fun handleResult(result: BaseModel<Any>) {
        sendToView { view ->
            view.hideProgress()
            if (result.isSuccess()) {
                val dataJs = result.data.toString()
                if (houseMode) {
                    // In house mode the edit data sits under the order key. housePhotoList fills
                    // the second section and photoList the first, because loadPhotos puts its
                    // second argument before the divider.
                    val orderJs = JSON.parseObject(dataJs).getJSONObject("order").toString()
                    val model = JSON.parseObject(orderJs, RentHouseEditModel::class.java)
                    if (model != null) {
                        setHouseId(model.houseId)
                        loadPhotos(model.housePhotoList, model.photoList)
                    }
                } else {
                    // In temp mode decoratePhotos fills the first section and layoutPhotos the
                    // second.
                    val model = JSON.parseObject(dataJs, RentHouseTempEditModel::class.java)
                    if (model != null) {
                        loadPhotos(model.layoutPhotos, model.decoratePhotos)
                    }
                }
                // The view receives the raw data even when parsing produced no model and nothing
                // was loaded.
                view.onPhotosLoaded(result.data.toString())
            } else {
                view.showErrorMessage(result.errors)
            }
        }
    }

    /**
     * Discard path: deletes newLayoutIds, then newTempIds, then hides the progress and closes the
     * page; a delete error hides the progress and leaves the page open.
     */
    fun uploadNewLayoutPhotos() {
        sendToView { it.showBlockingProgress(0) }
        RentImgOptUtl.deleteImgs(joinIds(newLayoutIds), object : RentImgOptUtl.OnImgOptListener {
            override fun onComplete() {
                uploadNewTempPhotos(null)
            }

            override fun onError(msg: String?) { sendToView { it.hideProgress() } }
        })
    }

    fun uploadNewTempPhotos(basic: BaseModel<Any>?) {
        RentImgOptUtl.deleteImgs(joinIds(newTempIds), object : RentImgOptUtl.OnImgOptListener {
            override fun onComplete() {
                onLayoutSaved(null)
            }

            override fun onError(msg: String?) { sendToView { it.hideProgress() } }
        })
    }

    fun onLayoutSaved(basic: BaseModel<Any>?) {
        sendToView {
            it.hideProgress()
        }
        sendToView {
            it.closePage()
        }
    }

    fun savePhotos(skipCheck: Boolean) {
        // the layout section holds every item before the divider except the trailing "add" item
        val layoutCount = dividerIndex - 1
        if (!skipCheck && layoutCount <= 1) {
            // Without skipCheck, fewer than two first-section rows block the save with a message
            // asking for at least two pictures.
            sendToView { it.showErrorMessage("请至少选择上传两张图片") }
        } else {
            sendToView { it.showBlockingProgress(0) }
            // First link of the save chain: removed layout ids, layout sort, removed house ids,
            // moved photos, house sort.
            uploadRemovedLayoutPhotos()
        }
    }

    /**
     * Moved photos are deleted under their old ids and then re-added to the new entity; with
     * nothing moved, the chain goes straight to the house sort.
     */
    fun uploadMovedHousePhotos() {
        if (movedHouseIds.isEmpty()) {
            submitHouseSort()
            return
        }
        RentImgOptUtl.deleteImgs(joinIds(movedHouseIds), object : RentImgOptUtl.OnImgOptListener {
            override fun onComplete() {
                RentImgOptUtl.addApartImgs(movedPicModels, tempId, houseId, houseMode, object : RentImgOptUtl.OnImgOptListener {
                    override fun onComplete() {
                        // Each moved model's lastPicId is replaced by its picId at the same index
                        // in both lists, so the sort request posted next carries the picId values
                        // without changing the order.
                        movedPicModels.forEach { model ->
                            val lastPicId = model.lastPicId
                            if (movedHouseIds.contains(lastPicId)) {
                                val index = movedHouseIds.indexOf(lastPicId)
                                movedHouseIds.remove(lastPicId)
                                movedHouseIds.add(index, model.picId)
                            }
                            if (housePhotoIds.contains(lastPicId)) {
                                val index = housePhotoIds.indexOf(lastPicId)
                                housePhotoIds.remove(lastPicId)
                                housePhotoIds.add(index, model.picId)
                            }
                        }
                        submitHouseSort()
                    }

                    override fun onError(msg: String?) { sendToView { it.hideProgress() } }
                })
            }

            override fun onError(msg: String?) { sendToView { it.hideProgress() } }
        })
    }

    /**
     * Deletes ids removed from the second section, then continues with the moved photos whether or
     * not anything was removed.
     */
    fun uploadRemovedHousePhotos() {
        if (removedTempIds.isEmpty()) {
            uploadMovedHousePhotos()
            return
        }
        RentImgOptUtl.deleteImgs(joinIds(removedTempIds), object : RentImgOptUtl.OnImgOptListener {
            override fun onComplete() {
                uploadMovedHousePhotos()
            }

            override fun onError(msg: String?) { sendToView { it.hideProgress() } }
        })
    }

    fun uploadRemovedLayoutPhotos() {
        if (removedLayoutIds.isEmpty()) {
            submitLayoutSort()
            return
        }
        RentImgOptUtl.deleteImgs(joinIds(removedLayoutIds), object : RentImgOptUtl.OnImgOptListener {
            override fun onComplete() {
                submitLayoutSort()
            }

            override fun onError(msg: String?) { sendToView { it.hideProgress() } }
        })
    }

    /**
     * Posts the first section's order as comma-joined ids only when it was reordered; on failure
     * the chain stops with an error toast.
     */
    fun submitLayoutSort() {
        if (!sortChanged) {
            uploadRemovedHousePhotos()
            return
        }
        makeThrowableCall(RentService.createService().postUrl(RentService.URL.RENT_PHOTOS_SORT.toUrl(), HashMap<String, Any>().apply {
            put("ids", joinIds(layoutPhotoIds))
        }), { uploadRemovedHousePhotos() }, { e -> showErrorToast(e, "") })
    }

    /**
     * Last link: with no reorder it reports success at once; otherwise it reports success only
     * after the sort request succeeds.
     */
    fun submitHouseSort() {
        if (!houseSortChanged) {
            sendToView { it.hideProgress() }
            sendToView { it.onPhotosSaved() }
            return
        }
        makeThrowableCall(RentService.createService().postUrl(RentService.URL.RENT_PHOTOS_SORT.toUrl(), HashMap<String, Any>().apply {
            put("ids", joinIds(housePhotoIds))
        }), {
            sendToView { it.hideProgress() }
            sendToView { it.onPhotosSaved() }
        }, { e -> showErrorToast(e, "") })
    }

    /**
     * Returns the live list itself, so rows added by uploads show up on the view's next refresh.
     */
    fun getPicModels(): ArrayList<PicModel> = picModels

    /**
     * These counts follow the id lists, which edits change, while picModels keeps its rows.
     */
    fun getLayoutPhotoCount(): Int = layoutPhotoIds.size
    fun getHousePhotoCount(): Int = housePhotoIds.size

    /**
     * Rebuilds everything from scratch. The second argument's photos fill the first section and
     * layoutPhotoIds; the first argument's fill the second section and housePhotoIds.
     */
    private fun loadPhotos(layoutPhotos: List<Photo>?, apartPhotos: List<Photo>?) {
        picModels.clear()
        layoutPhotoIds.clear()
        housePhotoIds.clear()
        apartPhotos?.forEach {
            layoutPhotoIds.add(it.id)
            picModels.add(PicModel().apply {
                pic = it.pic
                picId = it.id
                // Certificate photos cannot be deleted; a missing certificate flag counts as not a
                // certificate.
                isCanDelete = !(it.isCertificate ?: false)
                isLocal = false
                // Stores the photo's size, key, format and dimensions as JSON text in qiNiuResult,
                // in the shape the upload code keeps from the file upload.
                qiNiuResult = JsonObject().apply {
                    addProperty("", it.width)
                    addProperty("", it.height)
                    addProperty("size", it.size)
                    addProperty("key", it.pic)
                    addProperty("format", it.format)
                    addProperty("persistentId", "")
                }.toString()
            })
        }
        // The add row ends the first section and the divider marks the boundary that dividerIndex
        // finds.
        picModels.add(PicModel().apply { isAdd = true })
        picModels.add(PicModel().apply { isTypeDivider = true })
        layoutPhotos?.forEach {
            housePhotoIds.add(it.id)
            picModels.add(PicModel().apply {
                pic = it.pic
                picId = it.id
                isCanDelete = !(it.isCertificate ?: false)
                isLocal = false
                qiNiuResult = JsonObject().apply {
                    addProperty("", it.width)
                    addProperty("", it.height)
                    addProperty("size", it.size)
                    addProperty("key", it.pic)
                    addProperty("format", it.format)
                    addProperty("persistentId", "")
                }.toString()
            })
        }
        // Trailing add row; photos bound for the second section are inserted before it at
        // picModels.size - 1.
        picModels.add(PicModel().apply { isAdd = true })
    }

    /**
     * A null picId never matches; the first row with an equal picId wins.
     */
    private fun findPicModel(picId: String?): PicModel? {
        synchronized(picModels) {
            for (model in picModels) {
                if (picId != null && picId == model.picId) {
                    return model
                }
            }
            return null
        }
    }

    /**
     * Positions are adapter rows, which equal layoutPhotoIds indices because the first section
     * starts at row 0; only the id list is swapped, and positions past the list's end are ignored.
     */
    fun swapLayoutPhotos(fromPosition: Int, toPosition: Int) {
        synchronized(layoutPhotoIds) {
            if (fromPosition < layoutPhotoIds.size && toPosition < layoutPhotoIds.size) {
                sortChanged = true
                java.util.Collections.swap(layoutPhotoIds, fromPosition, toPosition)
            }
        }
    }

    /**
     * The id is queued for server deletion on save, not deleted now.
     */
    fun removeLayoutPhoto(position: Int) {
        synchronized(layoutPhotoIds) {
            if (position < layoutPhotoIds.size) {
                removedLayoutIds.add(layoutPhotoIds[position])
                layoutPhotoIds.removeAt(position)
            }
        }
    }

    fun swapHousePhotos(fromPosition: Int, toPosition: Int) {
        synchronized(housePhotoIds) {
            // Example: divider at row 4, rows 5 and 7 become indices 0 and 2 in housePhotoIds.
            val from = fromPosition - dividerIndex - 1
            val to = toPosition - dividerIndex - 1
            if (from < housePhotoIds.size && to < housePhotoIds.size) {
                houseSortChanged = true
                java.util.Collections.swap(housePhotoIds, from, to)
            }
        }
    }

    /**
     * The recommendation URL depends on houseMode; the view is called only for a non-empty list,
     * and request failures are ignored.
     */
    fun loadRecommendPhotos(houseMode: Boolean, orderId: String?) {
        val url = if (!houseMode) RentService.URL.RENT_RECOMMEND_APART_PHOTOS.toUrl() else RentService.URL.RENT_RECOMMEND_TEMP_APART_PHOTOS.toUrl()
        makeThrowableCall(RentService.createService().getUrl(url, HashMap<String, Any>().apply {
            put("orderId", orderId.toString())
        }), { s ->
            val model = JSON.parseObject<BaseModel<RentRecommendPhotos>>(s, object : TypeReference<BaseModel<RentRecommendPhotos>>() {})
            if (!model.data?.list.isNullOrEmpty()) {
                sendToView { it.showRecommendApart(model.data!!.list) }
            }
        }, { })
    }

    /**
     * Null or empty paths do nothing; otherwise the upload position restarts at the first path.
     */
    fun startUpload(paths: ArrayList<String>?, compress: Boolean, qiNiuParams: String, houseMode: Boolean) {
        if (paths != null && paths.size > 0) {
            uploadIndex.set(0)
            sendToView { it.showBlockingProgress(0) }
            uploadNextImage(paths, compress, qiNiuParams, houseMode)
        }
    }

    private fun uploadNextImage(paths: List<String>, compress: Boolean, qiNiuParams: String, houseMode: Boolean) {
        // Uploads the file at the current index; its response string is then registered with the
        // server by uploadImage.
        QueueHelpter.uploadFile(java.io.File(paths[uploadIndex.get()]), object : ResponseListener<String> {
            override fun onSuccessResponse(response: String) {
                uploadImage(response, paths, compress, qiNiuParams, houseMode)
            }

            override fun onErrorResponse(error: VolleyError?) {
                UI.showToast("图片上传失败")
                sendToView { it.hideProgress() }
            }
        })
    }

    /**
     * Registers one uploaded file. type is 1 when compress is set, else 0. In house mode compress
     * chooses houseId with entity type 3, otherwise tempId with 14; outside house mode it is
     * always tempId with 12.
     */
    fun uploadImage(resp: String?, paths: List<String>, compress: Boolean, qiNiuParams: String, houseMode: Boolean) {
        val params = PublishAddPhotoRequest()
        params.initParams(resp)
        val type = if (compress) "1" else "0"
        val entityId: String?
        val entityType: String
        if (houseMode) {
            entityId = if (compress) houseId else tempId
            entityType = if (compress) "3" else "14"
        } else {
            entityId = tempId
            entityType = "12"
        }
        params.setType(type)
        params.setEntityId(entityId)
        params.setEntityType(entityType)
        val token = ServiceUtils.requestWithParams(params, String::class.java, object : ResponseListener<String> {
            override fun onSuccessResponse(response: String) {
                val model = JSON.parseObject<BaseModel<AddImgModel>>(response, object : TypeReference<BaseModel<AddImgModel>>() {})
                if (model.isSuccess()) {
                    val photo = PicModel()
                    photo.picId = model.data?.id
                    photo.pic = paths[uploadIndex.get()]
                    photo.isLocal = true
                    photo.qiNiuResult = resp
                    // compress also picks the section: true appends to the second section and
                    // newTempIds, false to the first section and newLayoutIds.
                    if (compress) {
                        picModels.add(picModels.size - 1, photo)
                        housePhotoIds.add(model.data?.id)
                        newTempIds.add(model.data?.id)
                    } else {
                        // dividerIndex - 1 is the first add row, so the photo becomes the last
                        // item of the first section and pushes the add and divider rows down by
                        // one.
                        picModels.add(dividerIndex - 1, photo)
                        layoutPhotoIds.add(model.data?.id)
                        newLayoutIds.add(model.data?.id)
                    }
                    sendToView { it.refreshPhotos() }
                    // Example: with 3 paths the third success raises the index to 3, which ends
                    // the chain; earlier successes upload the next path.
                    if (uploadIndex.incrementAndGet() >= paths.size) {
                        sendToView { it.hideProgress() }
                    } else {
                        uploadNextImage(paths, compress, qiNiuParams, houseMode)
                    }
                } else {
                    UI.showToast(if (CheckUtil.isNotEmpty(model.errors)) model.errors else "上传图片失败")
                    sendToView { it.hideProgress() }
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                sendToView { it.hideProgress() }
            }

        })
        // Each registration request's token is kept in uploadTokens.
        uploadTokens.add(token)
    }

    /**
     * Linear scan for the divider row; -1 when picModels holds none, as before loading.
     */
    private val dividerIndex: Int
        get() {
            for (index in picModels.indices) {
                if (picModels[index].isTypeDivider) {
                    return index
                }
            }
            return -1
        }

    /**
     * Only rows before the divider can move. The id is inserted into the second section, marked as
     * moved, removed from the first section by value, and its row is kept for the re-add on save.
     */
    fun movePhotoToHouse(fromPosition: Int, toPosition: Int) {
        if (fromPosition < dividerIndex) {
            val toId = layoutPhotoIds[fromPosition]
            insertHousePhoto(toId, toPosition)
            movedHouseIds.add(toId)
            layoutPhotoIds.remove(toId)
            findPicModel(toId)?.let { movedPicModels.add(it) }
            houseSortChanged = true
        }
    }

    fun insertHousePhoto(id: String?, position: Int) {
        synchronized(housePhotoIds) {
            val localPosition = position - dividerIndex - 1
            // localPosition may equal the list size, which appends; the inserted id also counts as
            // a new id for discard.
            if (localPosition <= housePhotoIds.size) {
                newTempIds.add(id)
                housePhotoIds.add(localPosition, id)
            }
        }
    }

    fun removeHousePhoto(position: Int) {
        synchronized(housePhotoIds) {
            // Positions at or before the divider clamp to index 0, the first photo of the second
            // section.
            val index = Math.max(position - dividerIndex - 1, 0)
            if (index < housePhotoIds.size) {
                val toRemove = housePhotoIds[index]
                removedTempIds.add(toRemove)
                housePhotoIds.removeAt(index)
                // A moved photo removed again is dropped from both moved lists, so the save chain
                // does not re-add it.
                if (toRemove != null && movedHouseIds.contains(toRemove)) {
                    movedHouseIds.remove(toRemove)
                    findPicModel(toRemove)?.let { movedPicModels.remove(it) }
                }
            }
        }
    }

    /**
     * The toast text comes from the error model that BaseModel builds from the throwable.
     */
    fun showErrorToast(e: Throwable?, defaultMsg: String?) {
        sendToView { it.hideProgress() }
        val errorModel = BaseModel.getErrorModel(e)
        UI.showToast(errorModel.errors)
    }

    /**
     * Comma-joins the ids without a trailing comma, e.g. [a, b, c] gives a,b,c; an empty list
     * gives an empty string.
     */
    fun joinIds(arr: ArrayList<String?>): String {
        val builder = StringBuilder()
        arr.forEach {
            if (builder.toString() == "") {
                builder.append(it)
            } else {
                builder.append("," + it)
            }
        }
        return builder.toString()
    }

    /**
     * Registers an already hosted recommended picture under houseId when compress is set, else
     * under tempId; the progress is hidden before the request starts.
     */
    fun uploadRecommendImage(selected: RentRecommendModel, compress: Boolean) {
        sendToView { it.hideProgress() }
        val params = PublishAddPhotoRequest()
        val entityId: String?
        val entityType: String
        if (compress) {
            entityId = houseId
            entityType = ""
        } else {
            entityId = tempId
            entityType = ""
        }
        params.setType("1")
        params.setEntityId(entityId)
        params.setEntityType(entityType)
        params.setFormat(selected.format)
        params.setPic(selected.pic)
        // Missing size, width or height are sent as 0.
        params.setSize(selected.size ?: 0)
        params.setWidth(selected.width ?: 0)
        params.setHeight(selected.height ?: 0)
        params.setPersistentId(selected.persistentId)
        ServiceUtils.requestWithParams(params, String::class.java, object : ResponseListener<String> {
            override fun onSuccessResponse(response: String) {
                val model = JSON.parseObject<BaseModel<AddImgModel>>(response, object : TypeReference<BaseModel<AddImgModel>>() {})
                if (model.isSuccess()) {
                    val photo = PicModel()
                    photo.pic = model.data?.pic
                    photo.picId = model.data?.id
                    photo.isCanDelete = true
                    photo.isLocal = false
                    photo.qiNiuResult = JsonObject().apply {
                        addProperty("", selected.width ?: 0)
                        addProperty("", selected.height ?: 0)
                        addProperty("size", selected.size ?: 0)
                        addProperty("key", selected.pic)
                        addProperty("format", selected.format)
                        addProperty("persistentId", selected.persistentId)
                    }.toString()
                    // Whatever compress was, the new photo joins the second section, housePhotoIds
                    // and newTempIds.
                    picModels.add(picModels.size - 1, photo)
                    housePhotoIds.add(model.data?.id)
                    newTempIds.add(model.data?.id)
                    sendToView { it.expandApartAndRefreshPhotos() }
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                showErrorToast(error, "上传图片失败")
            }

        })
    }
}
