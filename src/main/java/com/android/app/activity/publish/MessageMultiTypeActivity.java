/*
 * Builds a selectable list from the intent's title, value and team arrays and returns the user's
 * picks as the activity result. loadItems puts rows tagged TEAM_SINGLE first, under their own
 * header, as a required radio-style group, and puts the rest after a second header. It also
 * pre-checks titles named in the comma-separated "type" extra. It must run before the adapter is
 * created because it fills both lists. Taps toggle rows in the shared list and redraw the whole
 * adapter, and the navigate bar's operate button checks the single group, then packs the chosen
 * values and titles into the returned intent.
 */
package com.android.app.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.adapter.MultipleRecyclerViewAdapter;
import com.android.app.databinding.ActivityMultiTypeBinding;
import com.android.lib.toast.UI;
import com.android.lib.view.NavigateBar;
import com.braledex.network.modle.PublishListCommonItem;

import java.util.ArrayList;

public class MessageMultiTypeActivity extends AppBaseActivity {
    RecyclerView recyclerView;
    NavigateBar navigateBar;
    TextView bottomTextView;

    private ActivityMultiTypeBinding binding;
    /**
     * Rows in display order, headers included; the click listener looks rows up by adapter
     * position, so this must stay the adapter's backing list.
     */
    private ArrayList<PublishListCommonItem> items;
    /**
     * Rows of the single-choice group; when it is non-empty, the done button demands that one of
     * them be chosen.
     */
    ArrayList<PublishListCommonItem> teamItems;
    private MultipleRecyclerViewAdapter adapter;
    /**
     * Parallel to the arrayText titles: the index loadItems gives each row picks that row's value
     * here when the result is built.
     */
    String[] values;
    String[] teams;
    String bottomText;
    PublishListCommonItem singleChoiceHeader;
    PublishListCommonItem multiChoiceHeader;
    /**
     * Team tag marking rows that belong to the single-choice group.
     */
    private final static String TEAM_SINGLE = "feature_team_1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityMultiTypeBinding.inflate(getLayoutInflater())).getRoot());
        recyclerView = binding.recyclerView;
        navigateBar = binding.navigateBar;
        bottomTextView = binding.tvBonusStateTips;
        setupViews();
    }

    private void setupViews() {
        navigateBar.setCenterTitle(getIntent().getStringExtra("title"));

        items = new ArrayList<>();
        //存储单选项
        teamItems = new ArrayList<>();
        loadItems();
        if (!TextUtils.isEmpty(bottomText)) {
            bottomTextView.setVisibility(View.VISIBLE);
            bottomTextView.setText(bottomText);
        }
        adapter = new MultipleRecyclerViewAdapter(this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setClickListener((position) -> {
            PublishListCommonItem item1 = items.get(position);
            // Header rows are built with canTouch false, so taps on them do nothing.
            if (!item1.isCanTouch()) {
                return;
            }
            if (TEAM_SINGLE.equals(item1.getTeam())) {
                // The previous state is read before the group is cleared, so tapping the chosen
                // row unselects it and leaves the group empty, while tapping another row moves the
                // choice to it.
                final boolean isSelect = item1.isChoose();
                for (PublishListCommonItem item : items) {
                    //单项情况下只能选择一种
                    if (TEAM_SINGLE.equals(item.getTeam())) {
                        item.setChoose(false);
                    }
                }
                items.get(position).setChoose(!isSelect);
                adapter.notifyDataSetChanged();
            } else {
                PublishListCommonItem item = items.get(position);
                boolean isSelect = !items.get(position).isChoose();
                item.setChoose(isSelect);
                // Only a newly selected row can uncheck others; unchecking a row leaves the rest
                // as they are.
                resolveConflicts(item, isSelect);
                adapter.notifyDataSetChanged();
            }
        });


        // Replaces the manager set above with an explicitly vertical, non-reversed one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 点击完成按钮事件
        navigateBar.setOnOperateClickListener(v -> {
            // When a single group exists, finishing is blocked until one of its rows is chosen;
            // without one, no selection is required.
            if (teamItems != null && teamItems.size() > 0) {
                boolean isCheckSinglePng = false;
                for (PublishListCommonItem item : items) {
                    if (item.isChoose() && TEAM_SINGLE.equals(item.getTeam())) {
                        isCheckSinglePng = true;
                    }
                }
                if (!isCheckSinglePng) {
                    UI.showToast("请选择单选项");
                    return;
                }
            }

            Intent returnIntent = new Intent();
            StringBuffer keys = new StringBuffer("");
            StringBuffer keysContent = new StringBuffer("");
            // Both strings are built in list order, so single-group picks come first. For picks
            // with values "a" and "b" and titles A and B, keys becomes "a|b" and keysContent
            // "A,B".
            for (PublishListCommonItem item : items) {
                if (item.isChoose()) {
                    if (keys.toString().equals("")) {
                        keys.append(values[item.getIndex()]);
                        keysContent.append(item.getTitle());
                    } else {
                        keysContent.append(",").append(item.getTitle());
                        keys.append("|")
                                .append(values[item.getIndex()]);
                    }
                }
            }
            returnIntent.putExtra("keys", keys.toString());
            returnIntent.putExtra("keysContent", keysContent.toString());
            setResult(RESULT_OK, returnIntent);
            finish();
        });
    }

    private void loadItems() {
        singleChoiceHeader = new PublishListCommonItem();
        singleChoiceHeader.setMultiRes(R.layout.multi_time_title);
        singleChoiceHeader.setTitle("单选项（必选）");
        singleChoiceHeader.setCanTouch(false);
        multiChoiceHeader = new PublishListCommonItem();
        multiChoiceHeader.setTitle("多选项（非必选）");
        multiChoiceHeader.setMultiRes(R.layout.multi_time_title);
        multiChoiceHeader.setCanTouch(false);
        String[] checks;
        // "type" lists titles to pre-check, separated by commas; a row is matched only by its
        // exact title.
        String checksString = getIntent().getStringExtra("type");
        if (checksString != null) {
            checks = checksString.split(",");
        } else {
            checks = null;
        }
        String[] titles = getIntent().getStringArrayExtra("arrayText");
        values = getIntent().getStringArrayExtra("arrayValue");
        teams = getIntent().getStringArrayExtra("arrayTeam");
        bottomText = getIntent().getStringExtra("bottomText");
        // Without titles the list stays empty, no headers are added, and the done button returns
        // empty strings.
        if (titles == null) {
            UI.showToast("请求数据失败，请确定你的网络情况");
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            String team = "";
            // When teams is given it must be at least as long as titles, since it is read at each
            // title index.
            if (teams != null) {
                team = teams[i];
            }
            PublishListCommonItem item = new PublishListCommonItem();
            item.setTitle(titles[i]);
            item.setMultiRes(R.layout.multi_choice_item);
            item.setIndex(i);
            item.setTeam(team);
            item.setChoose(false);
            if (!TextUtils.isEmpty(team) && team.equals(TEAM_SINGLE)) {
                teamItems.add(item);
            } else {
                items.add(item);
            }

        }
        // Resulting order for titles A (single team) and B: single header, A, multi header, B.
        if (!items.contains(multiChoiceHeader)) {
            items.add(0, multiChoiceHeader);
        }
        if (teamItems != null && teamItems.size() > 0) {
            if (!items.contains(singleChoiceHeader)) {
                teamItems.add(0, singleChoiceHeader);

            }
            items.addAll(0, teamItems);
        }
        // Pre-checking runs after the lists are merged, so it can mark rows in either group, even
        // several rows of the single group.
        if (checks != null) {
            for (PublishListCommonItem item : items) {
                for (String check : checks) {
                    if (check.equals(item.getTitle())) {
                        item.setChoose(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Selecting a row whose title holds either of the two checked substrings unchecks every other
     * non-single-group row whose title holds either one, so those rows exclude each other.
     * Unchecking a row does nothing here.
     */
    private void resolveConflicts(PublishListCommonItem item, boolean isSelect) {
        boolean isCheckMove = item.getTitle() != null && (item.getTitle().contains("动迁") || item.getTitle().contains("售后公房"));
        if (isCheckMove && isSelect) {
            for (PublishListCommonItem commonItem : items) {
                boolean isElse = !TEAM_SINGLE.equals(commonItem.getTeam());
                // Rows with the same title as the tapped one are skipped, which keeps the tapped
                // row checked.
                boolean isOtherMoveCheckTag = item.getTitle() != null && !item.getTitle().equals(commonItem.getTitle()) && commonItem.getTitle().contains("动迁");
                boolean ishaveCheckTag = item.getTitle() != null && !item.getTitle().equals(commonItem.getTitle()) && commonItem.getTitle().contains("售后公房");
                if (isElse && (isOtherMoveCheckTag || ishaveCheckTag)) {
                    commonItem.setChoose(false);
                }
            }
        }
    }
}
