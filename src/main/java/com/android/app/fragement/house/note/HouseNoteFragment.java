/*
 * Shows a house's summary and the signed-in user's private note for it, inside a host that
 * implements CCReactCall. onAttach keeps the host as reactCall. onActivityCreated fills the room,
 * area, location and neighborhood rows from the fragment arguments, parses the house model
 * supplied by the host, and then loadNote asks HouseNotePst for the note while updateNoteView
 * shows or hides it. Taps open the neighborhood page, the report page after login, the note editor
 * or map navigation. When the editor returns a non-empty note that also switched favorite on, the
 * host is told to record the favorite.
 */
package com.android.app.fragement.house.note;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.app.R;
import com.android.app.activity.house.ReportType;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.activity.house.note.EditNoteActivity;
import com.android.app.databinding.FragmentHouseUserNoteBinding;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.util.Utils;
import com.android.lib.fragment.BaseFragment;
import com.alsavia.littlebusiness.helper.TypeStrUtil;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel;
import com.alsavia.littlebusiness.module.house.detail.DestinationNavi;
import com.alsavia.main.component.helper.WebUtils;
import com.alsavia.nonui.BusLocationType;
import com.alsavia.nonui.model.BusinessType;
import com.braledex.network.store.UserStore;
import com.zenmetor.mgr.cc.CCBundle;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;

public class HouseNoteFragment extends BaseFragment {

    private FragmentHouseUserNoteBinding binding;
    /**
     * Taken from the "id" and "orderId" arguments; houseId stays null when there are no arguments,
     * which makes loadNote return early.
     */
    String houseId;
    String orderId;
    /**
     * JSON text of the house detail obtained from the host; it is set only when the host answers
     * with a String.
     */
    private String houseJson;
    private HouseNotePst presenter;
    private SellHouseDetailModel houseModel;

    /**
     * Latest note text from the server; updateNoteView clears it when the note is hidden, and
     * openNoteEditor passes it to the editor.
     */
    private String note;

    /**
     * Set in onAttach only when the attaching context implements CCReactCall; used both to fetch
     * the house model and to send the favorite action.
     */
    private CCReactCall<?> reactCall;

    /**
     * Starts navigation to the destination string built in navigateToNeighborhood.
     */
    private final DestinationNavi navi = new DestinationNavi();

    /**
     * Counts under 5 print as they are and anything from 5 up collapses to "5+": 3 gives "3", 7
     * gives "5+".
     */
    private String formatRoomCount(int roomCount) {
        return roomCount < 5 ? String.valueOf(roomCount) : "5+";
    }

    private void showNote(String note) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("备注：" + note);
        // Style value 0 is Typeface.NORMAL, so the weight comes only from Bold's fake-bold paint;
        // the span covers characters 0 to 2, the first two characters of the label, leaving the
        // colon and the note text regular.
        ssb.setSpan(new Bold(0), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvNote.setText(ssb);
    }

    private int getBusinessTypeSubClass() {
        // Reads the sub-category from the arguments; a missing key gives 0.
        return getArgs().getInt("businessTypeSubClass");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new HouseNotePst();
        Bundle bundle = getArgs();
        if (bundle != null) {
            houseId = getArgs().getString("id");
            orderId = getArgs().getString("orderId");
            // The host answers the HOUSE_DETAIL_MODEL action, so reactCall must already be set by
            // onAttach; a reply that is not a String leaves houseJson unchanged.
            Object _jsonString = reactCall.action("HOUSE_DETAIL_MODEL", null);
            if (_jsonString instanceof String) {
                houseJson = (String) _jsonString;
            }
            houseModel = JSON.parseObject(houseJson, SellHouseDetailModel.class);

            // Room counts default to 0 and pass through formatRoomCount before they fill the
            // placeholders of the room layout string together with the formatted total area.
            binding.ttt2.setText(String.format(getResources().getString(R.string.house_info_room_llm),
                    formatRoomCount(bundle.getInt("bedroomNum", 0)),
                    formatRoomCount(bundle.getInt("parlorNum", 0)),
                    formatRoomCount(bundle.getInt("toiletNum", 0)),
                    Utils.formatDecimal(bundle.getDouble("totalArea", 0)))
            );

            String areaTag = bundle.getString("areaTag");
            // circle defaults to -1, so the loop-line suffix appears only when an argument of 0 or
            // more is given and the cached bus location is the Shanghai category; for example
            // circle 2 appends the LoopLine label for "2" in brackets.
            int circle = bundle.getInt("circle", -1);
            boolean sLoopLine = (MGlobalCache.instance.loadBusLocation() == BusLocationType.SHANG_HAI.getCategory());
            if (circle >= 0 && sLoopLine) {
                String line = "(" + TypeStrUtil.getTypeStr(TypeStrUtil.LoopLine.class, String.valueOf(circle)) + ")";
                binding.tvAreaTag.setText(areaTag + line);
            } else {
                binding.tvAreaTag.setText(areaTag);
            }

            String metro = getArgs().getString("neighborhoodMetros");
            // The subway icon and text are updated only when metro text is present.
            if (!TextUtils.isEmpty(metro)) {
                binding.iconSubWay.setVisibility(View.VISIBLE);
                binding.tvSubWay2.setText(metro);
            }

            binding.address2.setText(String.format(ResUtil.getString3(R.string.delegate_info_house_name_llm), bundle.getString("address2")));

            measureTextOnLayout(binding.address2, binding.ivSubWay2);
            // The icon beside the address starts navigation to the neighborhood through onClick.
            binding.ivSubWay2.setOnClickListener(this);

            // Falls back to "--" when the neighborhood name argument is missing.
            String neighborName = String.valueOf(bundle.getString("nb", "--"));
            binding.nbName2.setText(neighborName);
            // Commerce listings hide the room summary and show the name and area in the name row,
            // up to two lines: name A with area 50 becomes A·, then the formatted 50, then ㎡.
            if (getBusinessTypeSubClass() == BusinessType.COMMERCE.getCategory()) {
                binding.nbName2.setMaxLines(2);
                binding.nbName2.setSingleLine(false);
                binding.ttt2.setVisibility(View.GONE);
                binding.nbName2.setTextColor(ResUtil.getColor2(R.color.black));
                binding.nbName2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                binding.nbName2.setLineSpacing(2, -4);
                binding.nbName2.setText(String.format("%s·%s㎡", neighborName, Utils.formatDecimal(bundle.getDouble("totalArea", 0))));
            }
        }
        // Runs even without arguments; loadNote then returns at once because houseId is null.
        loadNote(houseId);
    }

    @SuppressLint("ParcelCreator")
    public class Bold extends StyleSpan {
        public Bold(int b) {
            super(b);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
            super.updateDrawState(ds);

        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setFakeBoldText(true);
            super.updateMeasureState(paint);

        }
    }


    /**
     * 测量要显示的文字的宽度
     */
    private void measureTextOnLayout(TextView textView, View iconView) {
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first global layout, so it runs only once,
                // after the TextView has a size.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = textView.getHeight();
                int width = textView.getWidth();
                float textWidth = textView.getPaint().measureText(textView.getText().toString());

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 4114 is the request code that openNoteEditor starts the editor with.
                case 4114:
                    // A missing result Intent counts as an empty note with the favorite state
                    // unchanged.
                    String resultNote = data == null ? "" : data.getStringExtra("KEY_RESULT_NOTE");

                    boolean favorite = getArgs().getBoolean("favorite");
                    boolean fav = data == null ? favorite : data.getBooleanExtra("KEY_RESULT_FAV_STATE", favorite);
                    //编辑完备注之后，若备注非空，看看是否需要加收藏。
                    boolean markFav = CheckUtil.isNotEmpty(resultNote) &&
                            fav != favorite &&  !favorite;
                    // The condition reduces to: the note is not empty, the house was not a
                    // favorite, and the editor reports it now is one. For example, favorite false
                    // and fav true with note "abc" sends the action, while a house that was
                    // already a favorite never does.
                    if (markFav) {
                        CCReactManager.instance.safeInvoke(getContext(),
                                CCBundle.Companion.create("action_edit_note_fav").build(),
                                reactCall);
                    }
                    break;

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a CCReactCall host is kept; any other context leaves reactCall null.
        if (context instanceof CCReactCall) {
            reactCall = ((CCReactCall) context);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nb_name2://小区详情页
                if (getBusinessTypeSubClass() != BusinessType.COMMERCE.getCategory()) {//商铺没有小区详情页面
                    Intent intent = new Intent(getActivity(), NeighborDetailActivity.class);
                    // The neighborhood page gets areaId from the arguments, or 0 when it is
                    // absent.
                    intent.putExtra("areaId", getArgs().getInt("areaId"));
                    startActivity(intent);
                }
                break;

            case R.id.tv_report_in_opt: //举报房源
                // Logged-out users are sent to login with request code 1001, and the report is not
                // opened on this tap.
                if (!UserStore.isLogin()) {
                    MainLoginCC.loginForResult(HouseNoteFragment.this, 1001);//登录再继续
                    return;
                }
                WebUtils.INSTANCE.openSellReport(orderId, ReportType.HOUSE.getType());
                break;

            case R.id.tv_note:
                openNoteEditor();
                break;

            case R.id.iv_sub_way2:
                navigateToNeighborhood();
                break;

            default:
                break;
        }
    }

    private void navigateToNeighborhood(){
        if(null != houseModel && null != houseModel.getNeighborhood()){
            // The destination is passed as "lat|lon|name" of the neighborhood; nothing happens
            // when the model or its neighborhood is missing.
            navi.navigateDestination(getContext(), String.format("%s|%s|%s", houseModel.getNeighborhood().getLat(), houseModel.getNeighborhood().getLon(),
                    houseModel.getNeighborhood().getName()));
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; bindClicks is given the same four ids that onClick switches
        // on.
        View rootView = inflater.inflate(R.layout.fragment_house_user_note, null);
        binding = FragmentHouseUserNoteBinding.bind(rootView);
        bindClicks(rootView, R.id.nb_name2, R.id.tv_report_in_opt, R.id.tv_note, R.id.iv_sub_way2);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter exists only after onActivityCreated, hence the null check.
        if (null != presenter) presenter.processActivitiesFinish();
    }

    @Override
    public void onResume() {
        super.onResume();
        //根据登录状态重新加载房源备注
        if (!UserStore.isLogin()) {
            // Logged out, the note row is hidden and the cached text cleared, so no note stays
            // visible or is passed to the editor.
            updateNoteView(false, null);
            return;
        }
        // Reloads from the "id" argument on each resume, which picks up changes saved in the
        // editor.
        loadNote(getArgs().getString("id"));
    }

    public void loadNote(String houseId) {
        if (TextUtils.isEmpty(houseId)) {
            return;
        }
        if (!UserStore.isLogin()) {
            return;
        }
        // The callback runs on the UI thread; a null or empty note hides the note row and resets
        // the cached note.
        presenter.fetchNote(houseId, note -> {
            this.note = note;
            updateNoteView(CheckUtil.isNotEmpty(this.note), this.note);
        });
    }

    /**
     * Hands the editor the cached note and the house arguments; its result returns to
     * onActivityResult under request code 4114.
     */
    void openNoteEditor() {
        Intent intent = new Intent(getActivity(), EditNoteActivity.class);
        intent.putExtra("note", note);
        intent.putExtra("count", getArgs().getInt("count"));
        intent.putExtra("favorite", getArgs().getBoolean("favorite"));
        intent.putExtra("houseId", getArgs().getString("id"));
        intent.putExtra("houseOrderId", getArgs().getString("orderId"));
        startActivityForResult(intent, 4114);
    }

    void updateNoteView(boolean showNote, String note) {
        if (showNote) {
            binding.llNote.setVisibility(View.VISIBLE);
            showNote(note);
            return;
        }
        binding.llNote.setVisibility(View.GONE);
        // Hiding also nulls the cached note, so a later editor launch starts with no text.
        this.note = null;
    }

}
