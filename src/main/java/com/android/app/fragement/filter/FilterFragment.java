/*
 * Edits the shared filter criteria in place and shows either a sale page or a rent page, chosen by
 * GlobalCache.isRent. Each row click opens a single or double picker, a category or level dialog,
 * or a room-selection activity, and their callbacks write straight into
 * GlobalCache.getFilterData() or FilterData's static flags. refreshPage rebinds the visible
 * handler to the current data after a reset or a dialog change. The cancel and result buttons end
 * the flow through the hosting FilterInterface, which is attached in onAttach and cleared in
 * onDetach.
 */
package com.android.app.fragement.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.publish.PublishRoomSelectedActivity;
import com.android.app.dialog.FilterOtherDialog;
import com.android.app.vhandler.FilterRentViewHandler;
import com.android.app.vhandler.FilterSaleViewHandler;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.utils.Bundler;
import com.android.lib.view.RectSeletedView;
import com.android.lib.view.togglebutton.togglebutton.ToggleButton;
import com.alsavia.library.annotation.Click;
import com.alsavia.library.annotation.Initialize;
import com.alsavia.littlebusiness.module.isochronic.FilterConstant;
import com.alsavia.nonui.filter.PickerResultListener;
import com.alsavia.sell.GlobalCache;
import com.braledex.net.comment.modle.FilterData;
import com.tendcloud.tenddata.TCAgent;

import java9.util.Optional;

public class FilterFragment extends BaseFragment {
    /**
     * Set only when the attaching activity implements FilterInterface, and nulled on detach; the
     * cancel and result clicks use it without a null check.
     */
    FilterInterface listener;
    FilterSaleViewHandler saleHandler;
    FilterRentViewHandler rentHandler;
    @Initialize
    ToggleButton thirdSource;
    @Initialize
    RectSeletedView room2, parlor2;
    @Click
    TextView tvReset, tvCancle, tvResult, tvReset2;
    /**
     * Kept so dismissDialogAndRefresh can close it and showOtherDialog can tell whether one is
     * already shown.
     */
    FilterOtherDialog otherDialog;
    //埋点用变量
    private boolean priceTracked = false;
    private boolean areaTracked = false;

    /**
     * 更新房屋类型筛选条件的显示
     */
    private void updateHouseTypeText() {
        // Only the sale handler owns the house-type row, so nothing happens before the handler
        // exists or when it has no such row.
        if (saleHandler != null && saleHandler.chooseHouseType != null) {
            // A value of -1 means no restriction, and only when all three are -1 does the row show
            // the unrestricted label.
            if (GlobalCache.getFilterData().getRooms().getRoom() == -1
                    && GlobalCache.getFilterData().getRooms().getToilet() == -1
                    && GlobalCache.getFilterData().getRooms().getParlor() == -1) {

                saleHandler.chooseHouseType.setSubTitle("不限");
            } else {
                // Parts are added in room, parlor, toilet order; a part is skipped when it is -1
                // and shown as 5+ when it is 5 or more, so room 3, parlor -1, toilet 6 gives
                // 3室5+卫.
                StringBuilder sb = new StringBuilder();
                sb.append(GlobalCache.getFilterData().getRooms().getRoom() == -1 ? "" :
                        (GlobalCache.getFilterData().getRooms().getRoom() >= 5 ? "5+" : GlobalCache.getFilterData().getRooms().getRoom()) + "室")
                        .append(GlobalCache.getFilterData().getRooms().getParlor() == -1 ? "" :
                                (GlobalCache.getFilterData().getRooms().getParlor() >= 5 ? "5+" : GlobalCache.getFilterData().getRooms().getParlor()) + "厅")
                        .append(GlobalCache.getFilterData().getRooms().getToilet() == -1 ? "" :
                                (GlobalCache.getFilterData().getRooms().getToilet() >= 5 ? "5+" : GlobalCache.getFilterData().getRooms().getToilet()) + "卫");
                saleHandler.chooseHouseType.setSubTitle(sb.toString(), true);
            }
        }
    }

    private void bindSeekBars() {
        // Sale and rent bars write the same price and area objects in the shared data; the rent
        // bars record no analytics.
        saleHandler.sbSalePrice.setSeekBarChangedListener((start, end, total) -> {
            GlobalCache.getFilterData().getPrice().setStart(start);
            GlobalCache.getFilterData().getPrice().setEnd(end);
            GlobalCache.getFilterData().getPrice().setTotal(total);
            if (!priceTracked) {
                priceTracked = true;
                TCAgent.onEvent(getContext(), "筛选08");
            }
        });
        saleHandler.sbSaleSize.setSeekBarChangedListener((start, end, total) -> {
            GlobalCache.getFilterData().getAreaSize().setStart(start);
            GlobalCache.getFilterData().getAreaSize().setEnd(end);
            GlobalCache.getFilterData().getAreaSize().setTotal(total);
            if (!areaTracked) {
                areaTracked = true;
                TCAgent.onEvent(getContext(), "筛选09");
            }
        });
        rentHandler.sbRentPrice.setSeekBarChangedListener((start, end, total) -> {
            GlobalCache.getFilterData().getPrice().setStart(start);
            GlobalCache.getFilterData().getPrice().setEnd(end);
            GlobalCache.getFilterData().getPrice().setTotal(total);
        });
        rentHandler.sbRentSize.setSeekBarChangedListener((start, end, total) -> {
            GlobalCache.getFilterData().getAreaSize().setStart(start);
            GlobalCache.getFilterData().getAreaSize().setEnd(end);
            GlobalCache.getFilterData().getAreaSize().setTotal(total);
        });
    }

    private void refreshPage() {
        // Only one page is visible and only its handler is bound; the listeners on all four bars
        // are then set again on every refresh.
        if (!GlobalCache.isRent()) {
            rentHandler.vRentPage.setVisibility(View.GONE);
            saleHandler.vSalePage.setVisibility(View.VISIBLE);
            saleHandler.bindData(GlobalCache.getFilterData());
            updateHouseTypeText();//刷新房屋显示
        } else {
            rentHandler.vRentPage.setVisibility(View.VISIBLE);
            saleHandler.vSalePage.setVisibility(View.GONE);
            rentHandler.bindData(GlobalCache.getFilterData());
        }
        bindSeekBars();
    }

    /**
     * 关闭弹窗并刷新页面
     */
    public void dismissDialogAndRefresh() {
        // Clearing the field lets showOtherDialog build a fresh dialog next time instead of
        // treating the old one as still shown.
        if (otherDialog != null) {
            otherDialog.dismiss();
            otherDialog = null;
        }
        refreshPage();
    }

    /**
     * 显示电梯picker
     */
    void showElevatorPicker() {
        final String selectedElevator = GlobalCache.getFilterData().getElevator();
        // Maps the stored code to a picker row: 1 selects row 1, 0 selects row 2, and anything
        // else selects row 0.
        int index = 0;
        if ("0".equals(selectedElevator)) {
            index = 2;
        } else if ("1".equals(selectedElevator)) {
            index = 1;
        }
        showSinglePicker(index, "选择电梯", FilterConstant.ELEVATOR_OPTIONS, value -> {
            Integer val = (Integer) value;
            // The reverse mapping: row 1 stores 1, row 2 stores 0, and row 0 or any other row
            // stores an empty string.
            String result = "";
            if (val == 1) {
                result = "1";
            } else if (val == 2) {
                result = "0";
            }
            GlobalCache.getFilterData().setElevator(result);
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before anything below reads room2, parlor2 or thirdSource.
        findAllViewByRId(R.id.class);
        rentHandler = new FilterRentViewHandler(getView(), this);
        saleHandler = new FilterSaleViewHandler(getView(), this);
        refreshPage();
        // In rent mode the inline room and parlor selectors mirror the stored counts; they are
        // reset first so no earlier selection remains.
        if (GlobalCache.isRent()) {
            room2.reset();
            parlor2.reset();
            room2.setSelected(GlobalCache.getFilterData().getRooms().getRoom());
            parlor2.setSelected(GlobalCache.getFilterData().getRooms().getParlor());
        }
        // The toggle follows the static only-source flag, with b() when it is set and a()
        // otherwise.
        if (FilterData.isOnly_dfy_source()) {
            thirdSource.b();
        } else {
            thirdSource.a();
        }
        // Selector taps write the chosen position straight into the shared room data; tvResult
        // writes it again before finishing.
        room2.setSelectedListener((view, oldPos, position) -> GlobalCache.getFilterData().getRooms().setRoom(position));
        parlor2.setSelectedListener((view, oldPos, position) -> GlobalCache.getFilterData().getRooms().setParlor(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 201 is the house-type activity started from the houseType row, and on success
        // the subtitle is rebuilt from the shared data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 201:
                    updateHouseTypeText();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FilterInterface) {
            listener = (FilterInterface) activity;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                // Cancel has the host put its snapshot back and close.
                listener.onFilterFinished(true);
                break;
            case R.id.tvReset:
            case R.id.tvReset2:
                //重置逻辑，并刷新界面
                GlobalCache.getFilterData().copySelf();
                // Reset clears the global data, the toggle and both static flags, then rebinds the
                // page and, in rent mode, the room selectors from whatever getFilterData now
                // returns.
                GlobalCache.setFilterData(null);
                thirdSource.a();
                FilterData.setOnly_dfy_source(false);
                FilterData.setNot_buiding_top(false);
                refreshPage();
                if (GlobalCache.isRent()) {
                    room2.reset();
                    parlor2.reset();
                    room2.setSelected(GlobalCache.getFilterData().getRooms().getRoom());
                    parlor2.setSelected(GlobalCache.getFilterData().getRooms().getParlor());
                }
                break;
            case R.id.tvResult:
                //记录选项，关闭页面。
                FilterData.setOnly_dfy_source(thirdSource.getToggle());
                FilterData.setNot_buiding_top(FilterData.isNot_buiding_top());
                // Rent selections are written again so the stored counts match the selectors
                // before the host keeps the edits.
                if (GlobalCache.isRent()) {
                    GlobalCache.getFilterData().getRooms().setRoom(room2.getSelected());
                    GlobalCache.getFilterData().getRooms().setParlor(parlor2.getSelected());
                }
                listener.onFilterFinished(false);
                break;
            case R.id.age:
            case R.id.rentAge:
                showDoublePicker(GlobalCache.getFilterData().getAge(), "房龄选择(年)", FilterConstant.AGE_RANGE,
                        value -> GlobalCache.getFilterData().setAge((String) value), null);
                TCAgent.onEvent(getContext(), "筛选02");
                break;
            case R.id.category:
                showDialog(showOtherDialog("category"));
                break;
            case R.id.floor:
            case R.id.rentFloor:
                // The current exclude-top-floor flag goes to the picker in an extra bundle that
                // showDoublePicker merges; the result returns as one string for applyFloorSetting,
                // and a null result changes nothing.
                final Bundle b = Bundler.create().putBoolean("notBuildingTop", FilterData.isNot_buiding_top()).build();
                showDoublePicker(GlobalCache.getFilterData().getFloor(), "楼层选择(楼)", FilterConstant.FLOOR_RANGE,
                        (value) -> {
                            Optional.ofNullable((String) value).ifPresent(FilterFragment::applyFloorSetting);
                        }, b);
                TCAgent.onEvent(getContext(), "筛选03");
                break;
            case R.id.level:
                showDialog(showOtherDialog("level"));
                break;
            case R.id.publishTime:
            case R.id.rentPublishTime:
                // Publish time, loop line and property are stored as picker indexes, so the stored
                // index preselects the row and the chosen index is saved as it is.
                showSinglePicker(GlobalCache.getFilterData().getPtime(), "选择发布时间",
                        FilterConstant.PUBLISH_TIME_OPTIONS, value -> GlobalCache.getFilterData().setPtime((Integer) value));
                TCAgent.onEvent(getContext(), "筛选04");
                break;
            case R.id.houseType:
                TCAgent.onEvent(getContext(), "筛选05");
                // Request code 201 ties this launch to onActivityResult, which refreshes the
                // house-type subtitle.
                Intent intent = new Intent(getActivity(), PublishRoomSelectedActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 201);
                getActivity().overridePendingTransition(R.anim.module_right_in, 0);
                break;
            case R.id.loopline:
                showSinglePicker(GlobalCache.getFilterData().getLoopLine(), "选择环线位置",
                        FilterConstant.LOOP_LINE_OPTIONS, value -> GlobalCache.getFilterData().setLoopLine((Integer) value));
                TCAgent.onEvent(getContext(), "筛选06");
                break;
            case R.id.elevator:
                showElevatorPicker();
                break;
            case R.id.property_row:
                this.showSinglePicker(GlobalCache.getFilterData().getProperty(),
                        "选择产权类型", FilterConstant.PROPERTY_OPTIONS,
                        value -> GlobalCache.getFilterData().setProperty((Integer) value));
                TCAgent.onEvent(getContext(), "筛选01");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return inflater.inflate(R.layout.filter_fragment, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public synchronized FilterOtherDialog showOtherDialog(String type) {
        // A click while a dialog is added, removing or visible removes that dialog and returns
        // null, so showDialog shows nothing; otherwise a new dialog gets the sale flag and the
        // requested category.
        if (otherDialog != null && (otherDialog.isAdded() || otherDialog.isRemoving() || otherDialog.isVisible())) {
            getFragmentManager().beginTransaction().remove(otherDialog).commit();
            return null;
        } else {
            otherDialog = new FilterOtherDialog();
            Bundle b = new Bundle();
            b.putBoolean("saleFlag", !GlobalCache.isRent());
            b.putString("category", type);
            otherDialog.setArguments(b);
            return otherDialog;
        }
    }

    /**
     * @param current   当前被选中的值
     * @param title     标题
     * @param dataArray 全部可以被选的值
     * @param listener  选择结束的回调
     */
    public void showSinglePicker(int current, String title,
                                 String[] dataArray,
                                 PickerResultListener listener) {
        // Shown through the child fragment manager with the title as its tag.
        Filter1PickerFragment fragment = new Filter1PickerFragment();
        fragment.setPickResultListener(listener);
        Bundle bundle = Filter1PickerFragment.createArgs(current, title, dataArray);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), title);
    }

    /**
     * @param current   当前被选中的值
     * @param title     标题
     * @param dataArray 全部数据
     * @param listener  选择事件回调
     * @param bundle    传递给dialog的参数bundler。
     */
    public void showDoublePicker(String current, String title, int[] dataArray,
                                 PickerResultListener listener, Bundle bundle) {
        Filter2PickerFragment fragment = new Filter2PickerFragment();
        fragment.setPickResultListener(listener);
        Bundler b = Bundler.create();
        // dataArray holds the two range bounds at indexes 0 and 1; the caller's extra bundle is
        // merged after the picker's own arguments.
        b.putAll(Filter2PickerFragment.createArgs(current, title, dataArray[0], dataArray[1]));
        b.putAll(bundle);
        fragment.setArguments(b.build());
        fragment.show(getChildFragmentManager(), title);
    }

    /**
     * 楼层处理设置。
     *
     * @param value 楼层与是否排除顶楼，以"&"分隔
     */
    static void applyFloorSetting(String value) {
        // The value holds the floor and the top-floor flag separated by &; the flag is set only
        // when the second part is exactly true, and any other text clears it.
        String[] values_ = value.split("&");
        GlobalCache.getFilterData().setFloor(values_[0]);
        FilterData.setNot_buiding_top("true".equals(values_[1]));
    }

    /**
     * 显示选择器
     *
     * @param dialog 要显示的弹窗，为null时不显示
     */
    public synchronized void showDialog(FilterOtherDialog dialog) {
        // A null dialog, which showOtherDialog returns after closing one, is ignored; exceptions
        // from show are printed rather than thrown.
        if (dialog != null) {
            try {
                dialog.show(getFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
