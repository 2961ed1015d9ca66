/*
 * Changes how edit-order-info results reach verification views. It hides progress first in both
 * cases; on success it turns the response data into text and parses it as a RentHouseTempEditModel
 * to show the house. Otherwise it shows the errors.
 */
package com.alsavia.app.rent

import com.alibaba.fastjson.JSON
import com.alsavia.app.rent.model.RentHouseTempEditModel
import com.alsavia.nonui.model.BaseModel

class RentVerifyPst<V : RentMvp.RentVerifyView> : RentPst<V>() {

  override fun handleResult(result: BaseModel<Any>) {
    this.sendToView { view -> this.hideVerifyLoading(view) }
    if (result.isSuccess()) {
      // If parsing yields null, nothing is shown and the view only loses its progress indicator.
      val model = JSON.parseObject("${result.data}", RentHouseTempEditModel::class.java)
      model?.let {
        this.sendToView { view -> this.showVerifyModel(model, view) }
      }
    } else {
      this.sendToView { view -> this.showVerifyError(result, view) }
    }
  }

  private fun hideVerifyLoading(view: RentMvp.RentVerifyView) {
    view.hideProgress()
  }

  private fun showVerifyModel(model: RentHouseTempEditModel, view: RentMvp.RentVerifyView) {
    view.showHouseInfo(model)
  }

  private fun showVerifyError(result: BaseModel<Any>, view: RentMvp.RentVerifyView) {
    view.showErrorMessage(result.errors)
  }
}
