/*
 * Shows a list of addresses in a centered dialog. The caller puts a serializable MultiAddress
 * under the "data" argument. onCreateView reads it and makes a tap on the blank area dismiss the
 * dialog. onResume sizes the window, finds the list and fills a new MultiAddressAdapter from the
 * exaddresslist, so each resume rebuilds the adapter.
 */
package com.android.app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.android.lib.adapter.DataBaseAdapter;
import com.braledex.network.modle.MultiAddress;

public class MultiAddressDialogFragment extends DialogFragment {
    private MultiAddressAdapter adapter;
    private MultiAddress addressData;
    private View contentView;

    ListView addressList;
    TextView titleText;

    /**
     * Binds each ExaddresslistBean to one row and shows only its address text; rows are recycled
     * through a ViewHolder kept in the view's tag.
     */
    public class MultiAddressAdapter extends DataBaseAdapter<MultiAddress.ExaddresslistBean> {
        public MultiAddressAdapter() {
            super(MultiAddressDialogFragment.this.getContext());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(this.getContext(), R.layout.list_item_multi_addresses, null);
                holder = new ViewHolder();
                try {
                    // Auto.injectViews is given the R.id class, the row and the holder so it can
                    // fill the @Initialize field; a failure is only printed, and the row is still
                    // tagged and returned.
                    Auto.injectViews(R.id.class, convertView, holder, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.item.setText(getData().get(position).getAddress());
            return convertView;
        }
    }

    //listview里view的容器
    private static class ViewHolder {
        @Initialize
        TextView item;
    }


    /**
     * Adds the dialog to the activity's fragment manager without a tag and commits at once, rather
     * than going through DialogFragment.show.
     */
    public void show(FragmentActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(this, null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_multi_address, null);
        ((RelativeLayout)contentView.findViewById(R.id.alert_blank_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Arguments must be set before the dialog is shown, and the cast throws if "data" holds
        // another type.
        addressData = (MultiAddress)getArguments().getSerializable("data");
        titleText = contentView.findViewById(R.id.text_title);
        return contentView;
    }

    @Override
    public void onResume() {
       super.onResume();
        // Width and height scale from a 720×1280 design: a 1080×1920 display gives 1080*700/720 =
        // 1050 by 1920*505/1280 = 757, with 757.5 truncated.
        int dialogWidth = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 700.0 / 720.0);
        int dialogHeight = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 505.0 / 1280.0);
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addressList = contentView.findViewById(R.id.list_address);
        adapter = new MultiAddressAdapter();
        adapter.setData(addressData.getExaddresslist());
        addressList.setAdapter(adapter);
    }
}
