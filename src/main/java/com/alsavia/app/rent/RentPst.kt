/*
 * Presenter for the rent screens that sends POST requests through RentService and hands the parsed
 * answers to the attached view through sendToView. The feature dictionary and the appointment
 * times are kept in fields and loaded once. Offline, edit-order and update requests first show a
 * blocking progress. They then end in handleOfflineResult, handleResult or handleError, which show
 * either the errors or a success call for a specific view. Subclasses override these handlers to
 * change how results reach their own view.
 */
package com.alsavia.app.rent

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.app.rent.model.DictFuture
import com.alsavia.app.rent.model.RentFeature
import com.alsavia.app.rent.model.RentLookTime
import com.alsavia.app.rent.provider.RentService
import com.alsavia.nonui.model.BaseModel

open class RentPst<V : BaseMvp.FAView> : BasePresenter<V>(), RentMvp.Presenter {

  /**
   * Set from the "rent_feature" dictionary group with null entries dropped; once it is non-null,
   * loadRentFeatures returns without sending a request.
   */
  var rentFeatures: List<RentFeature>? = null
  /**
   * Set only by a successful appointment-times response; once it is set, loadAppointmentTimes
   * returns early.
   */
  var lookTime: RentLookTime? = null

  fun loadRentFeatures() {
    if (rentFeatures != null) return

    // The dict-groups URL is a format template, and its placeholder is filled with the group name
    // "rent_feature".
    this.makeThrowableCall(
        RentService.createService().postUrl(
            String.format(
                RentService.URL.RENT_DICT_GROUPS.toUrl(),
                "rent_feature"
            )
        ),
        { result -> this.onDictResponse(this, result) },
        { throwable -> this.onDictFailure(throwable) }
    )
  }

  private fun onDictResponse(presenter: RentPst<V>, result: String) {
    val future = JSON.parseObject(result, object : TypeReference<DictFuture>() {})
    // Features are stored and the view is told only when the dictionary holds a rent-feature list;
    // otherwise rentFeatures stays null, so a later call requests again.
    if (future != null && future.dicts?.rentFeature != null) {
      presenter.rentFeatures = future.dicts?.rentFeature?.filterNotNull()
      presenter.sendToView { view -> this.showPublishStep2(view) }
    }
  }

  /**
   * The safe cast means only views that implement RentPublishStep2View are told; other views are
   * skipped.
   */
  private fun showPublishStep2(view: BaseMvp.FAView) {
    (view as? RentMvp.RentPublishStep2View)?.showFeatures()
  }

  private fun onDictFailure(throwable: Throwable) {}

  /**
   * params is sent as the request body, and its "expirationDate" entry, which may be null, is
   * passed back to the view on success.
   */
  fun takeHouseOffline(params: HashMap<String, String>) {
    this.sendToView { view -> this.showOfflineLoading(view) }

    this.makeThrowableCall(
        RentService.createService().postUrl(
            RentService.URL.RENT_HOUSE_OFFLINE.toUrl(),
            params
        ),
        { result -> this.onOfflineResponse(this, params, result) },
        { throwable -> this.onOfflineFailure(this, params, throwable) }
    )
  }

  private fun onOfflineResponse(
      presenter: RentPst<V>,
      params: HashMap<String, String>,
      result: String
  ) {
    // getNextModel turns the raw response text into a BaseModel, whose success flag
    // handleOfflineResult checks.
    presenter.handleOfflineResult(BaseModel.getNextModel(result), params["expirationDate"])
  }

  private fun showOfflineLoading(view: BaseMvp.FAView) {
    view.showBlockingProgress(0)
  }

  private fun onOfflineFailure(
      presenter: RentPst<V>,
      params: HashMap<String, String>,
      throwable: Throwable
  ) {
    presenter.handleOfflineResult(BaseModel.getErrorModel(throwable), params["expirationDate"])
  }

  fun loadAppointmentTimes() {
    if (lookTime != null) return

    this.makeThrowableCall(
        RentService.createService().postUrl(
            RentService.URL.RENT_APPOINTMENT_TIMES.toUrl()
        ),
        { result -> this.onLookTimeResponse(this, result) },
        { throwable -> this.onAppointmentFailure(throwable) }
    )
  }

  private fun onLookTimeResponse(presenter: RentPst<V>, result: String) {
    val model = JSON.parseObject(result, object : TypeReference<BaseModel<RentLookTime>>() {})
    // lookTime stays null unless the response parses, reports success and carries data, so a
    // failed load can be tried again.
    if (model != null && model.isSuccess() && model.data != null) {
      presenter.lookTime = model.data
    }
  }

  private fun onAppointmentFailure(throwable: Throwable) {}

  /**
   * tempEdit picks either the temp-edit or the normal edit-order-info endpoint; both send the
   * order id under "id" and end in handleResult.
   */
  fun loadEditOrderInfo(tempEdit: Boolean, orderId: String) {
    this.sendToView { view -> this.showLoading(view) }


    val params = mapOf("id" to orderId)

    val url = if (!tempEdit) {
      RentService.URL.RENT_EDIT_ORDER_INFO.toUrl()
    } else {
      RentService.URL.RENT_TEMP_EDIT_ORDER_INFO.toUrl()
    }

    this.makeThrowableCall(
        RentService.createService().postUrl(url, params),
        { result -> this.onModelResponse(this, result) },
        { throwable -> this.onLookTimeFailure(this, throwable) }
    )
  }

  /**
   * Handles failures of the request from loadEditOrderInfo by wrapping the throwable in an error
   * model for handleResult.
   */
  private fun onLookTimeFailure(presenter: RentPst<V>, throwable: Throwable) {
    presenter.handleResult(
        BaseModel.getErrorModel(throwable)
    )
  }


  /**
   * Success and failure both go through handleError, which hides the progress shown here and then
   * shows either the errors or the edit-house success.
   */
  fun updateHouseInfo(params: HashMap<String, String>) {
    this.sendToView { view -> this.showUpdateLoading(view) }

    this.makeThrowableCall(
        RentService.createService().postUrl(
            RentService.URL.RENT_UPDATE_HOUSE_INFO.toUrl(), params
        ),
        { result -> this.onUpdateHouseResponse(this, result) },
        { throwable -> this.onRequestFailure(this, throwable) }
    )
  }

  private fun onRequestFailure(presenter: RentPst<V>, throwable: Throwable) {
    presenter.handleError(
        BaseModel.getErrorModel(throwable)
    )
  }

  private fun onModelResponse(presenter: RentPst<V>, result: String) {
    val model = JSON.parseObject(result, object : TypeReference<BaseModel<Any>>() {})
    // A null parse result is replaced by an error model built from a null throwable, so
    // handleResult never receives null.
    presenter.handleResult(model ?: BaseModel.getErrorModel(null))
  }

  private fun onUpdateHouseResponse(presenter: RentPst<V>, result: String) {
    presenter.handleError(
        BaseModel.getNextModel(result)
    )
  }

  private fun showLoading(view: BaseMvp.FAView) {
    view.showBlockingProgress(0)
  }

  /**
   * Two separate sendToView calls, so the progress is hidden before the outcome is applied.
   */
  override fun handleOfflineResult(result: BaseModel<Any>, expirationDate: String?) {
    this.sendToView { view -> this.hideOfflineLoading(view) }
    this.sendToView { view -> this.applyOfflineResult(result, expirationDate, view) }
  }

  /**
   * Here the progress is hidden inside applyEditOrderInfoResult; subclasses such as RentVerifyPst
   * replace this handler.
   */
  override fun handleResult(result: BaseModel<Any>) {
    this.sendToView { view -> this.applyEditOrderInfoResult(result, view) }
  }


  override fun handleError(result: BaseModel<Any>) {

    this.sendToView { view -> this.hideRequestLoading(view) }
    this.sendToView { view -> this.applyEditHouseResult(result, view) }
  }

  private fun hideRequestLoading(view: BaseMvp.FAView) {
    view.hideProgress()
  }

  private fun applyEditHouseResult(result: BaseModel<Any>, view: BaseMvp.FAView) {
    if (!result.isSuccess()) {
      view.showErrorMessage(result.errors)
    } else {
      (view as? RentMvp.RentEditHouseView)?.showEditHouseSuccess()
    }
  }

  private fun hideOfflineLoading(view: BaseMvp.FAView) {
    view.hideProgress()
  }

  private fun applyOfflineResult(
      result: BaseModel<Any>,
      expirationDate: String?,
      view: BaseMvp.FAView
  ) {
    if (!result.isSuccess()) {
      view.showErrorMessage(result.errors)
    } else {
      (view as? RentMvp.RentEditHouseView)?.showOfflineSuccess(expirationDate)
    }
  }

  private fun showUpdateLoading(view: BaseMvp.FAView) {
    view.showBlockingProgress(0)
  }

  private fun applyEditOrderInfoResult(result: BaseModel<Any>, view: BaseMvp.FAView) {
    view.hideProgress()
    if (result.isSuccess()) {
      (view as? RentMvp.RentEditHouseView)?.showEditOrderInfo("${result.data}")
    } else {
      view.showErrorMessage(result.errors)
    }

  }

}
