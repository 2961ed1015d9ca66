/*
 * A dialog that asks why a listing goes offline through a radio group, with labels that switch
 * between rent and sale wording according to rentType. OK passes the user's choice to the
 * registered DialogInterface listener as a numeric index, and close just dismisses. setRentType
 * must be called before the view is created, since the labels are set only in onCreateView.
 */
package com.android.app.fragement.publish;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.app.R;
import com.zenmetor.ui.widgets.dialog.BaseDialog;

public class OfflineReasonFragment extends BaseDialog implements View.OnClickListener {

  DialogInterface.OnClickListener mDialogInterface;

  View.OnClickListener mOkListener;

  Button                             btnOK;

  public RadioGroup                publish_reasonRp;

  private boolean rentType;

  public boolean isRentType() {
    return rentType;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.ft_publish_reason, null);
    publish_reasonRp = (RadioGroup) v.findViewById(R.id.publish_reasonRg);

    v.findViewById(R.id.closeBtn).setOnClickListener(v1 -> {
      dismissAllowingStateLoss();
    });

    btnOK = (Button) v.findViewById(R.id.btnOK);
    // Maps the choice to an index: 0 for any choice other than rentSellRemoveTv, which gives 1
    // when rentType is true and 7 otherwise; the dialog argument passed on is always null.
    btnOK.setOnClickListener(v1 -> {
      if (mOkListener != null) {
        mOkListener.onClick(v1);
      }

      if (mDialogInterface != null) {
        int index = 0;
        if(publish_reasonRp.getCheckedRadioButtonId() == R.id.rentSellRemoveTv){
          index = isRentType() ? 1 : 7;
        }
        mDialogInterface.onClick(null, index);
      }
    });

    TextView auditedTv = (TextView) v.findViewById(R.id.rentSellTv);
    TextView unedTv = (TextView) v.findViewById(R.id.rentSellRemoveTv);

    auditedTv.setText(isRentType() ? "已租出" : "已售出");
    unedTv.setText(isRentType() ? "不租了" : "不卖了");

    return v;
  }

  public void setDialogInterface(DialogInterface.OnClickListener mDialogInterface) {
    this.mDialogInterface = mDialogInterface;
  }

  /**
   * Once the view exists, this replaces the OK button's own handler, so later clicks reach only
   * okListener and no index is sent.
   */
  @Deprecated
  public void setOkListener(View.OnClickListener okListener) {
    mOkListener = okListener;
    if(btnOK != null){
      btnOK.setOnClickListener(okListener);
    }
  }

  public void setRentType(boolean rentType) {
    this.rentType = rentType;
  }
}
