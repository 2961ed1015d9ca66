/*
 * Fills a community-introduction page from fragment arguments and opens a report page on click.
 * onCreateView inflates the layout, binds the view fields through the generated binding and wires
 * the title for clicks. onActivityCreated then sets each text, using placeholders for empty
 * values. It adds one-shot layout listeners that collapse a long address or description behind an
 * expand icon. Clicking the title or the report views requires login and a usable id.
 */
package com.android.app.fragement.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.house.ReportType;
import com.android.app.databinding.FragementAreaDetailIntroduceBinding;
import com.android.app.provider.login.MainLoginCC;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.alsavia.littlebusiness.helper.TypeStrUtil;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.main.component.helper.WebUtils;
import com.alsavia.nonui.BusLocationType;
import com.braledex.network.store.UserStore;

/**
 * 小区详情---小区介绍Fragement
 */
public class AreaIntroduceFragment extends BaseFragment {

    /**
     * Generated view references; the fields below are filled from it in onCreateView, so
     * onActivityCreated must run after it.
     */
    private FragementAreaDetailIntroduceBinding binding;

    TextView areaNameView;
    TextView districtPlateView;
    TextView addressView;
    private TextView descriptionView;
    ImageView descriptionExpandIcon;
    ImageView addressExpandIcon;
    TextView yearView;
    TextView managerView;
    TextView loopLineView;
    TextView totalNumView;
    TextView titleView;
    /**
     * String form of the "id" argument; onClick refuses an empty value or "-1".
     */
    String houseId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            areaNameView.setText(arguments.getString("areaName"));
            districtPlateView.setText(arguments.getString("districName") + "  " + arguments.getString("plateName"));
            addressView.setText(arguments.getString("address"));
            // The line count is known only after layout, so it is read in a global layout
            // callback.
            addressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so it runs once. Otherwise, after setMaxLines(1)
                    // triggers a new layout, the next pass would read 1 line and overwrite the
                    // stored count.
                    addressView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int lineCount = addressView.getLineCount();
                    // The full line count is kept in the view's tag for the expand click. For
                    // example, a 3-line address gets tag 3 and is collapsed to 1 line; a click
                    // then restores 3 lines.
                    addressView.setTag(R.id.tag_id_area_text_view, lineCount);
                    if (lineCount > 1) {
                        addressExpandIcon.setVisibility(View.VISIBLE);
                        addressView.setMaxLines(1);
                    }
                }
            });
            addressExpandIcon.setOnClickListener(view -> {
                // The tag is turned back into an int by concatenating it to a string and parsing
                // it with Numb.toInt.
                addressView.setMaxLines(Numb.toInt("" + addressView.getTag(R.id.tag_id_area_text_view)));
                addressView.postInvalidate();
                addressExpandIcon.setVisibility(View.GONE);
            });
            String year = arguments.getString("year");
            // A null or empty year shows the "——" placeholder; the manager field below follows the
            // same rule.
            yearView.setText(TextTool.isEmptyOrNull(year) ? "——" : arguments.getString("year"));
            String manager = arguments.getString("manager");
            managerView.setText(TextTool.isEmptyOrNull(manager) ? "——" : arguments.getString("manager"));
            String strLoopLine = "--";
            // Loop-line text is looked up only when the cached bus location is the Shanghai
            // category; any other location shows "--".
            if (MGlobalCache.instance.loadBusLocation() == BusLocationType.SHANG_HAI.getCategory()) {
                strLoopLine = TypeStrUtil.getTypeStr(TypeStrUtil.LoopLine.class, arguments.getString("loopline"));
            }
            loopLineView.setText(strLoopLine);
            // For example, totalNum 120 shows "120户"; 0 or a missing value shows "——".
            totalNumView.setText(arguments.getInt("totalNum", 0) > 0 ? (arguments.getInt("totalNum", 0) + "户") : "——");

            //小区描述
            descriptionView = (TextView)getView().findViewById(R.id.area_text);
            // A null or whitespace-only description shows "暂无描述".
            descriptionView.setText(arguments.getString("description") == null || arguments.getString("description").trim().length() == 0 ? "暂无描述" : arguments.getString("description"));
            descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    descriptionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int lineCount = descriptionView.getLineCount();
                    // More than two lines collapses to two lines. The click handler below captures
                    // the full count, so a 5-line description expands back to 5.
                    if (lineCount > 2) {
                        descriptionExpandIcon.setVisibility(View.VISIBLE);
                        descriptionView.setMaxLines(2);
                    }
                    // The expand click is registered inside the layout callback because it needs
                    // lineCount, so it exists only after the first layout.
                    descriptionExpandIcon.setOnClickListener(view -> {
                        descriptionView.setMaxLines(lineCount);
                        descriptionExpandIcon.setVisibility(View.GONE);
                    });
                }
            });
            houseId = String.valueOf(arguments.getInt("id"));
        }
        // The report image and report text share onClick with the title, which is wired through
        // bindClicks in onCreateView.
        if (getView() != null) {
            getView().findViewById(R.id.report_image).setOnClickListener(this);
            getView().findViewById(R.id.report_text).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title || view.getId() == R.id.report_image || view.getId() == R.id.report_text) {
            if (UserStore.isLogin()) {
                // Without a usable id the click does nothing, even for a logged-in user.
                if (TextTool.isEmptyOrNull(houseId) || "-1".equals(houseId)) return;
                WebUtils.INSTANCE.openSellReport(houseId, ReportType.AREA.getType());
            } else {
                // A user who is not logged in is sent to login instead of the report.
                MainLoginCC.login();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragement_area_detail_introduce, null);
        binding = FragementAreaDetailIntroduceBinding.bind(contentView);
        int[] ids = {R.id.title};
        bindClicks(contentView, ids);
        titleView = binding.reportText;
        areaNameView = binding.areaNameText;
        addressView = binding.areaNoText;
        addressExpandIcon = binding.areaNoImage;
        districtPlateView = binding.areaLocationText;
        loopLineView = binding.circleText;
        managerView = binding.managerText;
        yearView = binding.buildText;
        totalNumView = binding.livingText;
        descriptionExpandIcon = binding.moreDescImage;
        return contentView;
    }
}
