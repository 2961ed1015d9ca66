/*
 * Shows a set of house-viewing reservations split into two titled lists, and lets the user phone
 * from rows of the first list. A caller hands the full list to switchToIng or switchToFinish. Each
 * method keeps only two status values, sends one to listView and the other to listView2, sets the
 * titles, and shows tvEmpty when both lists are empty. A phone tap stores the number in
 * phoneString and either calls at once or asks for CALL_PHONE, placing the call when the
 * permission result arrives.
 */
package com.android.app.fragement.house;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.adapter.ReserveList2Adapter;
import com.android.app.adapter.ReserveListAdapter;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.alsavia.nonui.util.ListViewUtil;
import com.braledex.net.comment.modle.ResultList;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约看房的List
 */
public class ReserveListWithTitleFragment extends BaseFragment {

    @Initialize
    ListView listView;
    @Initialize
    ListView listView2;
    @Initialize
    TextView title;
    @Initialize
    TextView title2;
    @Initialize
    TextView tvEmpty;
    /**
     * Request code shared by the permission request and the check in onRequestPermissionsResult;
     * the two must match.
     */
    static final int PERMISSION_CODE = 14;
    /**
     * Number waiting to be dialled while the permission request is pending, cleared after each
     * call.
     */
    String phoneString = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllViewByRId(R.id.class);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragement_reserve_list_with_title, null);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant for this request code leads to a call, and only if a number is still
        // pending. A denial leaves phoneString set until the next tap replaces it.
        if (requestCode == PERMISSION_CODE && grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (phoneString != null) {
                makePhoneCall(phoneString);
            }
        }
    }

    public void switchToFinish(List<ResultList.ReserveTaskList.ListEntity> item) {
        // Does nothing before the views are bound or when no list is given.
        if (listView == null || listView2 == null || item == null)
            return;
        List<ResultList.ReserveTaskList.ListEntity> ings = new ArrayList<>();
        List<ResultList.ReserveTaskList.ListEntity> finishs = new ArrayList<>();
        // Entries whose status matches neither string are dropped. The status shown by title2 goes
        // to finishs, and the one shown by title goes to ings.
        for (ResultList.ReserveTaskList.ListEntity listEntity : item) {
            if (listEntity.getStatus().equals("已取消看房")) {
                finishs.add(listEntity);
            } else if (listEntity.getStatus().equals("已上门看房")) {
                ings.add(listEntity);
            }
        }
        ReserveListAdapter adapter1 = new ReserveListAdapter(getActivity(), ings);
        listView.setAdapter(adapter1);
        // Only rows of the first list get the call listener, and a new pair of adapters is built
        // on every switch.
        adapter1.setCallListener(new ReserveListAdapter.CallListener() {
            @Override
            public void onCall(String phone) {
                phoneString = phone;
                checkPhonePermission();
            }
        });
        ReserveList2Adapter adapter2 = new ReserveList2Adapter(getActivity(), finishs);
        listView2.setAdapter(adapter2);
        ListViewUtil.setHeightByChildView(listView);
        ListViewUtil.setHeightByChildView(listView2);
        if (ings.size() == 0) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText("已上门看房");
        }

        if (finishs.size() == 0) {
            title2.setVisibility(View.GONE);
        } else {
            title2.setVisibility(View.VISIBLE);
            title2.setText("已取消看房");
        }

        // tvEmpty shows only when both filtered lists are empty, for example when the input holds
        // only other statuses.
        if (ings.size() == 0 && finishs.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("你还没有已完成的预约\n快去预约看房吧");
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    public void switchToIng(List<ResultList.ReserveTaskList.ListEntity> item) {
        if (listView == null || listView2 == null || item == null)
            return;
        List<ResultList.ReserveTaskList.ListEntity> ings = new ArrayList<>();
        List<ResultList.ReserveTaskList.ListEntity> finishs = new ArrayList<>();
        // Same split as switchToFinish but with the two in-progress statuses: the status shown by
        // title2 fills finishs, and the one shown by title fills ings.
        for (ResultList.ReserveTaskList.ListEntity listEntity : item) {
            if (listEntity.getStatus().equals("正在为你预约")) {
                finishs.add(listEntity);
            } else if (listEntity.getStatus().equals("等待上门看房")) {
                ings.add(listEntity);
            }
        }
        ReserveListAdapter adapter1 = new ReserveListAdapter(getActivity(), ings);
        listView.setAdapter(adapter1);
        adapter1.setCallListener(new ReserveListAdapter.CallListener() {
            @Override
            public void onCall(String phone) {
                phoneString = phone;
                checkPhonePermission();
            }
        });
        ReserveList2Adapter adapter2 = new ReserveList2Adapter(getActivity(), finishs);
        listView2.setAdapter(adapter2);
        ListViewUtil.setHeightByChildView(listView);
        ListViewUtil.setHeightByChildView(listView2);

        if (ings.size() == 0) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText("等待上门看房");
        }

        if (finishs.size() == 0) {
            title2.setVisibility(View.GONE);
        } else {
            title2.setVisibility(View.VISIBLE);
            title2.setText("正在为你预约");
        }

        if (ings.size() == 0 && finishs.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("你还没有进行中的预约\n快去预约看房吧");
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    private void checkPhonePermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, the request is made on the grandparent fragment. Its result
            // arrives there and reaches onRequestPermissionsResult here only if passed down. With
            // no grandparent, nothing is requested.
            if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
                getParentFragment().getParentFragment()
                        .requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_CODE);
            }
        } else {
            // With the permission already granted, the call starts immediately.
            makePhoneCall(phoneString);
        }
    }

    private void makePhoneCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
        getContext().startActivity(intent);
        // Clearing the number stops a later permission result from dialling it again.
        phoneString = null;
    }
}
