/*
 * Fills a house-detail panel from the fragment's argument Bundle once the activity is created. It
 * sets layout, floor, build year, orientation, counts and update times, and shows the description,
 * with a clickable legal-info line when a source is set. It hides the owner and commission
 * sections for status 1 and fetches a feature dictionary over HTTP to add matching tags to a
 * FlowLayout. onAttach captures the host as ContentListener or FragmentHost when it implements
 * them, and onCreateView must inflate and bind before onActivityCreated reads getView(). The call
 * views open FlaggingActivity with the stored orderId.
 */
package com.android.app.fragement.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braledex.network.ServerConfig;
import com.core.http.api.client.request.DictRequest;
import com.braledex.network.service.HttpClient;
import com.android.app.helper.UserSession;
import com.braledex.network.tools.ResponseListener;
import com.android.app.Application;
import com.android.app.R;
import com.android.app.activity.house.FlaggingActivity;
import com.android.app.activity.set.JsBridgeWebActivity;
import com.android.app.activity.set.ShareWebDialog;
import com.android.app.callback.FragmentHost;
import com.android.app.util.ResourceUtils;
import com.android.app.util.TimeFormat;
import com.android.app.util.TypeStrings;
import com.android.volley.VolleyError;
import com.android.lib.activity.ActivityStack;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.util.PhoneValidator;
import com.android.lib.view.FlowLayout;
import com.android.lib.view.ShapeDrawables;
import com.android.lib.view.span.ClickSpan;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HouseIntroduceFragment extends BaseFragment
{
    /**
     * Stays null unless the host activity implements ContentListener.
     */
    ContentListener                 listener;

    /**
     * Defaults to false and changes only through setShowWishLook.
     */
    private boolean                 showWishLook     = false;

    @BindView(R.id.wishLookLl)
    LinearLayout                    wishLookLl;

    /**
     * Null when the host is not a FragmentHost, so scrollControlToBottom checks it before use.
     */
    private FragmentHost            fragmentHost;
    @BindView(R.id.tv_success_title)
    TextView                        tvSuccessTitle;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The instanceof checks let any activity host this fragment; a callback field stays null
        // when its interface is missing.
        if (activity instanceof ContentListener)
            listener = (ContentListener) activity;

        if (activity instanceof FragmentHost)
            fragmentHost = (FragmentHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the container supplies no layout params for the root;
        // binding next fills wishLookLl and tvSuccessTitle from this view.
        View view = inflater.inflate(R.layout.fragment_house_introduce, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setNumberText(int number)
    {
        // The guard turns calls made before the view exists, or after it is gone, into no-ops; the
        // number is shown as decimal text, e.g. 5 becomes "5".
        if (getView() != null && getView().findViewById(R.id.tv_picture_number) != null)
            ((TextView) getView().findViewById(R.id.tv_picture_number)).setText(number + "");
    }

    /**
     * These are set in onActivityCreated: houseType chooses the tag style in createFeatureView and
     * orderId is checked in onClick.
     */
    int             houseType;
    String          orderId;
    String          source;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        Bundle info = getArgs();
        // Without arguments the view keeps its layout defaults and no feature request is made.
        if (info == null)
            return;

        // "--" is shown when the Bundle has no "useType" entry.
        String number =  String.valueOf(info.getString("useType", "--"));
        if (info.getInt("sub") == 0)
            number += "";

        ((TextView) getView().findViewById(R.id.tv_house_layout_number)).setText(number);
        ((TextView) getView().findViewById(R.id.tv_floor_number)).setText(info.getString("storyHeight") == null ? "——" : info.getString("storyHeight"));
        String constructionTime = info.getString("completionTime");
        // Keeps only the year prefix, e.g. "2008-05-01" becomes "2008"; strings of four or fewer
        // characters are left as they are.
        if (constructionTime != null && constructionTime.length() > 4)
            constructionTime = constructionTime.substring(0, 4) + "";

        if (constructionTime == null)
            constructionTime = "——";

        // Bundle.getInt returns 0 for a missing key, so a missing type selects the first tag
        // style.
        houseType = info.getInt("type");
        orderId = info.getString("orderId");
        // Defaults to "", which selects the plain-description branch and the else branch further
        // down.
        source = info.getString("source", "");
        ((TextView) getView().findViewById(R.id.tv_construction_time)).setText(String.valueOf(constructionTime));
        ((TextView) getView().findViewById(R.id.tv_toward_number)).setText(String.valueOf(info.getString("south")));
        ((TextView) getView().findViewById(R.id.tv_decoration_number)).setText(String.valueOf(info.getString("decorationType")));
        ((TextView) getView().findViewById(R.id.tv_owner_number)).setText(info.getString(""));
        ((TextView) getView().findViewById(R.id.tv_metro)).setText(TypeStrings.getTypeStr(TypeStrings.CircleTypes.class, info.getInt("circle") + ""));
        setShowWishLook(showWishLook);
        // Bundle.getLong returns 0 for missing keys, so two absent dates compare equal and take
        // the first branch.
        if (info.getLong("onlineDate") == info.getLong("mdfDateNew"))
        {
            ((TextView) getView().findViewById(R.id.tv_update_time)).setText(info.getString(""));
            ((TextView) getView().findViewById(R.id.tv_update_working_time)).setText("");
        } else
        {
            ((TextView) getView().findViewById(R.id.tv_update_time)).setText(info.getString("mdfDateStr"));
            ((TextView) getView().findViewById(R.id.tv_update_working_time)).setText("");
        }
        ((TextView) getView().findViewById(R.id.tv_online_time)).setText(TimeFormat.format(info.getLong("landlordLastLogonDate")));
        ((TextView) getView().findViewById(R.id.tv_look_number)).setText("" + info.getInt("browseNum", 0));
        ((TextView) getView().findViewById(R.id.tv_favorites_number)).setText("" + info.getInt("favoritesNum", 0));
        ((TextView) getView().findViewById(R.id.tv_wish_seen_number)).setText("" + info.getInt("wishLookNum", 0));

        // A missing "description" makes trim() throw NullPointerException, so the Bundle must
        // carry one.
        String desc = info.getString("description").trim().replaceAll("", "\n");
        TextView tv_member = (TextView) getView().findViewById(R.id.tv_housing_describe2);
        if (!"".equals(source))
        {
            // With a source, the fixed sentence is appended on its own line after the description.
            StringBuilder builder = new StringBuilder(desc);
            builder.append("\n");
            String last = "如选择通过中介看房，你可能需要了解这些法律知识，保障你的合法权益不被侵犯>>";
            builder.append(last);
            SpannableString spanable = new SpannableString(builder.toString());
            ClickSpan clickSpan = new ClickSpan(ResourceUtils.getColor(R.color.color_tip_text));
            // The span covers exactly the appended sentence, found by indexOf, so only that part
            // reacts to taps.
            spanable.setSpan(clickSpan, builder.indexOf(last), builder.indexOf(last) + last.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickSpan.setOnClickListener(v ->
            {
                // Taps are ignored while a JsBridgeWebActivity is on top of the activity stack.
                Activity act = ActivityStack.getInstance().getCurrentActivity();
                if (act != null && act instanceof JsBridgeWebActivity)
                    return;

                // The dialog is given the web base URL, and its callback receives the URL to load
                // and starts JsBridgeWebActivity with it.
                ShareWebDialog.show(getChildFragmentManager(), ServerConfig.getInstance().getWebUrl() + "", url -> {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), JsBridgeWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("titleBack", false);
                    intent.putExtra("navTitle", "");
                    intent.putExtra("title", "");
                    startActivity(intent);
                });
            });
            tv_member.setText(spanable);
            // ClickSpan only receives taps when the TextView uses a LinkMovementMethod.
            tv_member.setMovementMethod(new LinkMovementMethod());
        } else
        {
            // Without a source the description is plain text that can be selected.
            tv_member.setText(desc);
            ((TextView) getView().findViewById(R.id.tv_housing_describe2)).setTextIsSelectable(true);
        }
        if (!source.equalsIgnoreCase(""))
        {
            ((TextView) getView().findViewById(R.id.tv_look_type)).setText("");
            // With a source the traffic section is hidden and the online-time field shows the
            // browse count instead of a time.
            getView().findViewById(R.id.ll_traffic_introduce).setVisibility(View.GONE);
            ((TextView) getView().findViewById(R.id.tv_update_working_time)).setText("");
            ((TextView) getView().findViewById(R.id.tv_same_introduce2)).setText("");
            ((TextView) getView().findViewById(R.id.tv_update_time)).setText(info.getString(""));
            ((TextView) getView().findViewById(R.id.tv_online_time)).setText(info.getInt("browseNum", 0) + "");

        } else
        {
            ((TextView) getView().findViewById(R.id.tv_look_type)).setText("");
            // sub is read from getArguments() here; only a value of 0 changes the text.
            if (getArguments().getInt("sub") == 0)
            {
                ((TextView) getView().findViewById(R.id.tv_same_introduce2)).setText("");
            }
        }
        // Both views route to the same case in onClick.
        getView().findViewById(R.id.tv_call_number).setOnClickListener(this);
        getView().findViewById(R.id.ll_call_owner).setOnClickListener(this);

        // Status 1 hides the owner info and commission sections; any other status keeps them and
        // sets their texts.
        if (info.getInt("status") == 1)
        {
            getView().findViewById(R.id.ll_owner_info).setVisibility(View.GONE);
            getView().findViewById(R.id.ll_commission_container).setVisibility(View.GONE);

        } else
        {
            ((TextView) getView().findViewById(R.id.tv_can_be_lease)).setText(info.getString(""));
            ((TextView) getView().findViewById(R.id.tv_double_ended_rate)).setText(info.getString(""));
            tvSuccessTitle.setText("");
        }
        // 设施
        featureLayout = (FlowLayout) getView().findViewById(R.id.feature_layout);
        // Feature ids arrive as a "|"-separated string; when it is absent no dictionary request is
        // made.
        featureIds = info.getString("feature");
        if (featureIds != null)
            loadFeatures();
    }

    private void loadFeatures()
    {
        // The request runs asynchronously; tags are added only on success, and errors leave
        // featureLayout unchanged.
        DictRequest request = new DictRequest();

        HttpClient.request(request, JsonObject.class, new ResponseListener()
        {
            @Override
            public void onSuccessResponse(Object response)
            {
                handleFeatures((JsonObject) response);
            }

            public void handleFeatures(JsonObject response)
            {
                // Expects response.dicts.feature to be an array of objects with "value" and
                // "desc"; a missing key makes the chained calls throw.
                JsonObject dicts = response.get("dicts").getAsJsonObject();
                JsonArray features = dicts.get("feature").getAsJsonArray();

                String[] ids = featureIds.split("\\|");
                if (ids == null)
                    return;
                // Counts ids equal to "0" or "4", e.g. "0|2|4" gives 2, the case where the
                // existing comment drops the "4" tag.
                int number = 0;
                for (String id : ids)
                {
                    if (id.equals("0"))
                    {
                        number += 1;
                    }
                    if (id.equals("4"))
                    {
                        number += 1;
                    }
                }
                // Tags follow the order of the ids; ids with no dictionary entry add nothing.
                for (String id : ids)
                {
                    for (JsonElement element : features)
                    {
                        JsonObject feature_info = element.getAsJsonObject();
                        if (feature_info.get("value").getAsString().equals(id))
                        {
                            // The layout becomes visible on any match, even when that tag is then
                            // skipped.
                            featureLayout.setVisibility(View.VISIBLE);
                            View featureItem = createFeatureView(feature_info.get("desc").getAsString());
                            if (featureItem != null)
                            {
                                // 同时有0和4时不显示4
                                if (number != 2 || !id.equals("4"))
                                {
                                    featureLayout.addView(featureItem);
                                }
                            }
                            // Stops at the first dictionary entry with this value, so each id adds
                            // at most one tag.
                            break;
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
            }
        });
    }

    /**
     * Both are set in onActivityCreated before loadFeatures and are read later by the response
     * callback.
     */
    FlowLayout         featureLayout;
    String             featureIds;

    public void setFavoritesText(String text)
    {
        // Does nothing if the view has not been created yet.
        if (getView() != null)
            ((TextView) getView().findViewById(R.id.tv_favorites_number)).setText(text);
    }

    public static final String featureNone = "0";

    public View createFeatureView(String desc)
    {
        // Returns null when the fragment is not attached, and handleFeatures skips a null result.
        TextView textView = null;
        if (getActivity() != null)
        {
            textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);
            // Padding is 7 units horizontally and 2 vertically, scaled by
            // Application.getDensity(), e.g. a density of 3 gives 21 and 6 pixels.
            textView.setPadding(7 * Application.getDensity(), 2 * Application.getDensity(), 7 * Application.getDensity(), 2 * Application.getDensity());
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));

            // houseType 0 gets a c_safe_text border with Text14Safe; any other type gets a
            // color_tip_text border with Text14HighLight.
            if (houseType == 0)
            {
                textView.setBackgroundDrawable(ShapeDrawables.create(0, 0, 0, 0, 1, getResources().getColor(R.color.c_safe_text), 0));
                textView.setTextAppearance(getActivity(), R.style.Text14Safe);
            } else
            {
                textView.setBackgroundDrawable(ShapeDrawables.create(0, 0, 0, 0, 1, getResources().getColor(R.color.color_tip_text), 0));
                textView.setTextAppearance(getActivity(), R.style.Text14HighLight);
            }

            textView.setText(desc);
        }
        return textView;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_call_number:
            case R.id.ll_call_owner:
            {
                // A tap is ignored when there is no order id or the id is "-1".
                if (TextUtils.isEmpty(orderId) || "-1".equals(orderId))
                    return;
                Intent intent = new Intent();
                intent.setClass(getActivity(), FlaggingActivity.class);
                intent.putExtra("", orderId);
                intent.putExtra("type", "0");
                // The user's phone is passed only when logged in with a valid number; otherwise an
                // empty string is passed.
                intent.putExtra("", (UserSession.isLogin() && PhoneValidator.isValid(UserSession.getPhone()) ? UserSession.getPhone() : ""));
                startActivity(intent);
            }
                break;
        }
    }

    @OnClick(R.id.wishLookLl)
    public void scrollControlToBottom()
    {
        // Forwards the wish-look tap so the host scrolls to the bottom; it is a no-op without a
        // FragmentHost.
        if (fragmentHost != null)
            fragmentHost.scrollToBottom();
    }

    public void setShowWishLook(boolean show)
    {
        // Only stores the flag.
        showWishLook = show;
    }

    public static interface ContentListener
    {
        /**
         * Hosts that implement this interface are captured as listener in onAttach.
         */
        void onContentReady();
    }
}
