/*
 * Shows a house's summary from the fragment arguments together with the user's note for that
 * house, fetched from URL.HOUSE_NOTE. onActivityCreated fills in the summary and loads the note.
 * onResume reloads the note when UserStore.n() is true and hides it otherwise, so coming back from
 * the note editor refreshes the text. A loaded note sets noteId and noteText, which openEditNote
 * forwards to EditNoteActivity, and setNoteVisible clears both whenever it hides the note.
 */
package com.android.app.fragement.house;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.activity.house.EditNoteActivity;
import com.android.app.activity.house.FlaggingActivity;
import com.android.app.activity.house.area.AreaDetailActivity;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.util.TypeStrUtil;
import com.android.app.util.Utils;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;

public class HouseNoteFragment extends BaseFragment {

    @Initialize
    ImageView iconSubWay;
    @Initialize
    ImageView ivSubWay2;
    @Initialize
    TextView tvSubWay2;

    @Initialize
    TextView  address2;
    @Initialize
    TextView  nbName2;

    @Initialize
    TextView  tvNote;
    @Click
    LinearLayout llNote;

    @Click
    TextView tvReport;
    @Initialize
    TextView  ttt2;
    @Initialize
    TextView tvAreaTag;

    @Click
    LinearLayout nbNameParentLl;

    @Override
    public void onResume() {
        super.onResume();
        if(UserStore.n()==false){
            setNoteVisible(false,null);
        } else{
            loadNote(houseId);
        }


    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131493086,null);
    }

    String houseId;
    String orderId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllViewByRId(R.id.class);
        Bundle args = getArgs();
        if(args!=null) {
            houseId = getArgs().getString("id");
            orderId = getArgs().getString("orderId");
            // Room counts go through formatRoomCount, and missing counts default to 0; for example
            // 3 bedrooms, 1 parlor and 7 toilets give "3室1厅5+卫 (…m²)".
            ttt2.setText(String.format("%s室%s厅%s卫 (%sm²)", formatRoomCount(args.getInt("bedroomNum", 0)), formatRoomCount(args.getInt("parlorNum", 0))
                    , formatRoomCount(args.getInt("toiletNum", 0))
                    , Utils.a(args.getDouble("totalArea", 0))));
            String areaTag = args.getString("areaTag");
            // circle defaults to -1, so the loop-line name is appended in parentheses only when
            // the argument is present and non-negative.
            int circle = args.getInt("circle",-1);
            if(circle>=0){
                String circleName = " ("+ TypeStrUtil.getTypeStr(TypeStrUtil.LoopLine.class, String.valueOf(circle)) +")";
                tvAreaTag.setText(areaTag+circleName);
            }else{
                tvAreaTag.setText(areaTag);
            }

            String neighborhoodMetros = getArgs().getString("neighborhoodMetros");
            // The metro icon is made visible only for non-empty metro text; otherwise it stays as
            // the layout defines it.
            if(TextUtils.isEmpty(neighborhoodMetros)==false){
                iconSubWay.setVisibility(View.VISIBLE);
                tvSubWay2.setText(neighborhoodMetros);
            }
            // String.valueOf turns a missing address into the text "null", while the neighborhood
            // name falls back to "--".
            address2.setText(String.valueOf(args.getString("address2")));
            watchLayout(address2,ivSubWay2 );
            ivSubWay2.setOnClickListener(this);
            nbName2.setText(String.valueOf(args.getString("nb","--")));
        }

        // Runs even without arguments; loadNote then returns at once because houseId is empty.
        loadNote(houseId);

    }

    private String formatRoomCount(int roomCount) {
        // Counts below 5 print as they are, and 5 or more print as "5+", so 7 shows "5+".
        return roomCount<5?String.valueOf(roomCount):"5+";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch ( v.getId() ){
            case R.id.tvReport:{
                // When UserStore.n() is false, MainLoginCC.a is called with 1001 instead of
                // startFlagging.
                if(UserStore.n()==false){
                    MainLoginCC.a(this,1001);
                }else{
                    startFlagging();
                }
                break;
            }
            case R.id.llNote:{
                openEditNote();
                break;
            }
            case R.id.nbNameParentLl:{
                Intent intent =  new Intent(getActivity(), AreaDetailActivity.class);
                // A missing "areaId" argument is sent as 0, the getInt default.
                intent.putExtra("areaId",getArgs().getInt("areaId") );
                startActivity(intent);
                break;
            }
        }

    }

    void  startFlagging(){
        // Does nothing when there is no order id or the order id is "-1".
        if(TextUtils.isEmpty(orderId) || "-1".equals(orderId)){
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), FlaggingActivity.class);
        intent.putExtra("id",orderId);
        intent.putExtra("type",  "0");
        // tel is UserStore.d() only when UserStore.n() is true and CheckUtil.c accepts the value;
        // otherwise it is an empty string.
        intent.putExtra("tel",UserStore.n() && CheckUtil.c(UserStore.d())?UserStore.d():"");
        startActivity(intent);
    }

    void openEditNote() {
        Intent intent = new Intent(getActivity(), EditNoteActivity.class);
        // noteId and noteText are null when no note is shown, because setNoteVisible(false) clears
        // them.
        intent.putExtra("noteId",noteId);
        intent.putExtra("note",noteText);
        intent.putExtra("count",getArgs().getInt("count"));
        intent.putExtra("favorite",getArgs().getBoolean("favorite"));
        intent.putExtra("houseId",getArgs().getString("id"));
        intent.putExtra("houseOrderId",getArgs().getString("orderId"));
        startActivity(intent);
    }

    private void watchLayout(TextView textAddress, View ivSubWay) {
        textAddress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so its body runs only on the first global
                // layout pass.
                textAddress.getViewTreeObserver().removeGlobalOnLayoutListener(this );

                int         h       = textAddress. getHeight();
                int         w       =  textAddress. getWidth();
                TextPaint   paint   = textAddress.getPaint();
                paint.measureText(textAddress.getText().toString());
            }
        });

    }


    String noteId;
    String noteText;
    public void loadNote(String houseId){
        // A null or empty houseId sends no request.
        if(TextUtils.isEmpty(houseId)) return;
        ServiceUtils.a(String.format(  URL.HOUSE_NOTE.toString(),houseId), JSONObject.class, new ResponseListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                 handleNote(response);
            }

            public void handleNote(JSONObject response) {
                String nodeId = null;
                String note = null;
                try {
                    // A missing houseUserNode or field throws inside the try, where the exception
                    // is swallowed, leaving note and nodeId null so the note is hidden. The fields
                    // are assigned before the visibility check, but hiding the note clears them
                    // again.
                    JSONObject houseUserNode  = response.getJSONObject("houseUserNode"   );
                    note = houseUserNode.getString("node");
                    nodeId = houseUserNode.getString("id");
                    noteText = note;
                    noteId = nodeId;
                }catch (Exception e){

                }
                // The note shows only when both its text and its id are non-empty.
                boolean visible = TextUtils.isEmpty(note)==false &&  TextUtils.isEmpty(nodeId)==false;
                if(visible){
                    setNoteVisible(visible,note);
                }else
                    setNoteVisible(visible,null);


            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    void setNoteVisible(boolean visible,String note){
        if(visible){
            llNote.setVisibility(View.VISIBLE);

            showNote(note);
        }else{
            llNote.setVisibility(View.GONE);
            noteText = noteId = null;
        }
    }

    @SuppressLint("ParcelCreator")
    public class Bold extends StyleSpan {

        public Bold(int style) {
            super(style);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
            super.updateDrawState(ds);
        }

        @Override
        public void updateMeasureState(TextPaint ds) {
            ds.setFakeBoldText(true);
            super.updateMeasureState(ds);
        }
    }

    private void showNote(String note) {
        SpannableStringBuilder span = new SpannableStringBuilder("备注："+ note);
        // Bolds only the first two characters, the label "备注", and leaves the "：" and the note
        // text in regular weight; for example, in "备注：近地铁" only "备注" is bold.
        span.setSpan(new Bold(0),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNote.setText( span );
    }

}
