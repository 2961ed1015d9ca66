/*
 * Edits one saved search passed in the launching intent under "bean". onCreate copies its stored
 * options into the shared filter state in FilterSaveGlobalCache, which the embedded FilterFragment
 * then shows and changes. On save, needSubmitInfo compares the title, email, frequency and every
 * stored option with the current state, and an edit request is sent only when something differs;
 * otherwise the screen just closes. Delete asks for confirmation and then posts a delete request.
 * Both successful requests post "refresh_list_search_save" on the EventBus before finishing, and
 * the icon, back and destroy paths all set the shared filter state to null.
 */
package com.obrilio.searchstorage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alsavia.littlebusiness.module.filter.FilterData;
import com.alsavia.littlebusiness.module.filter.SeekBarData;
import com.braledex.net.comment.modle.FilterDataUtil;
import com.braledex.network.net.URL;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.android.app.helper.UserSession;
import com.braledex.network.tools.ResponseListener;
import com.android.volley.VolleyError;
import com.android.lib.activity.BaseActivity;
import com.android.lib.annotation.Initialize;
import com.zenmetor.ui.widgets.dialog.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.Numb;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.RectSeletedView;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.obrilio.searchstorage.dialog.FilterConditionSaveDialog;
import com.obrilio.searchstorage.dialogView.CommonTipsView;
import com.obrilio.searchstorage.fragment.FilterFragment;
import com.obrilio.searchstorage.fragment.FilterSaveConstant;
import com.obrilio.searchstorage.net.SearchStorageEditService;
import com.obrilio.searchstorage.tools.Common;

import org.greenrobot.eventbus.EventBus;

public class SSEditActivity extends BaseActivity implements
        View.OnClickListener
{

    @Initialize
    NavigateBar navigateBar;

    @Initialize
    FrameLayout filterContainer;
    /**
     * Created in onCreate with its bottom bar hidden, and receives the activity results this
     * screen forwards for request code 201.
     */
    FilterFragment mFilterFragment;
    /**
     * The saved search being edited, read from the "bean" extra; when it is null no option is
     * loaded into the shared state and needSubmitInfo returns true at once.
     */
    private FilterSaveBean.SearchListItem itemBean;
    /**
     * Position in Common.FREQUECY of the chosen frequency; starts at 0, is set from the saved item
     * in onCreate and is updated by receiveRatio selections; submitInfo sends FREQUECY[index], not
     * the position.
     */
    private int index = 0;
    TextView tvSearchSaveDelete;
    TextView tvSearchSaveSave;

    @Initialize
    EditTextExtend tvTitle;

    @Initialize
    EditTextExtend tvEmail;
    @Initialize
    com.android.lib.view.RectSeletedView receiveRatio;

    /**
     * Wait dialog for the delete request only; submitInfo creates its own local dialog.
     */
    private NetWaitDialog vWaitDial;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_edit);
        // Must come after setContentView; the @Initialize fields such as navigateBar are used
        // right below and are not assigned anywhere else in this class.
        findAllViewByRId(R.id.class);
        navigateBar.setOnIconClickListener(new NavigateBar.OnIconClickListener() {
            @Override public void onIconClick(View v) {
                // Reset the shared filter state before leaving, just as back and onDestroy do.
                clearCache();
                finish();
            }
        });
        itemBean = getIntent().getParcelableExtra("bean");
        if(itemBean!=null)
        {
            String title="";
            String tempTitle = itemBean.getName();
            tvTitle.setText(tempTitle);
            // Names longer than 8 characters are cut to their first 8 for the navigation bar; the
            // full name stays in the editable title field.
            if(tempTitle.length()>8){
                title= tempTitle.substring(0,8);
                title =title+"";
            }else{
                title= tempTitle;
            }
            navigateBar.setCenterTitle(title);

            // Without a session email the field keeps its layout state and must be typed in, and
            // submitInfo then checks that it is non-empty and passes CheckUtil.isEmail.
            String num =  UserSession.getEmail();
            if (!TextUtils.isEmpty(num))
            {
                // a known account email is shown read-only
                tvEmail.setText(num);
                tvEmail.getEditText().setFocusable(false);
                tvEmail.setClickable(false);
                tvEmail.getEditText().setFocusableInTouchMode(false);

            }

            FilterSaveGlobalCache.INSTANCE.getFilterData();
            // Stored ranges are "start|end" strings with -1 marking an open side. For example,
            // "100|-1" sets start to 100 and leaves the end at the seek bar's current value. A
            // string that does not split into exactly two parts changes nothing.
            SeekBarData price = FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar();
            String total_price = itemBean.getOptions().getTotal_price();
            String total_prices[] = total_price.split("\\|");
            if (total_prices.length == 2)
            {
                if (!total_prices[0].equals("-1"))
                {
                    price.setStart(Numb.toInt(total_prices[0]));
                }
                if (!total_prices[1].equals("-1"))
                {
                    price.setEnd(Numb.toInt(total_prices[1]));
                }
            }
            FilterSaveGlobalCache.INSTANCE.getFilterData().setPriceSeekBar(price);

            // Area uses the same "start|end" format and -1 rule as price.
            SeekBarData area_size = FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar();
            String total_area = itemBean.getOptions().getTotal_area();
            String total_areas[] = total_area.split("\\|");
            if (total_areas.length == 2)
            {
                if (!total_areas[0].equals("-1"))
                {
                    area_size.setStart(Numb.toInt(total_areas[0]));
                }
                if (!total_areas[1].equals("-1"))
                {
                    area_size.setEnd(Numb.toInt(total_areas[1]));
                }
            }
            FilterSaveGlobalCache.INSTANCE.getFilterData().setAreaSeekBar(area_size);

            // Only the first "|"-separated value of each count is used, so "2|3" gives 2. Bedrooms
            // go to MinRoom, parlors to MaxRoom and toilets to RoomType. needSubmitInfo and
            // submitInfo read them back with the same mapping, so all three places must change
            // together.
            int room = Numb.toInt(itemBean.getOptions().getBedroom_num().split("\\|")[0]);
            int parlor = Numb.toInt(itemBean.getOptions().getParlor_num().split("\\|")[0]);
            int toilet = Numb.toInt(itemBean.getOptions().getToilet_num().split("\\|")[0]);


            FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().setMaxRoom(parlor);
            FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().setMinRoom(room);
            FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().setRoomType(toilet);

            // Floor count and building age are stored as raw strings in the price-range and
            // area-range slots, and needSubmitInfo compares them verbatim.
            FilterSaveGlobalCache.INSTANCE.getFilterData().setPriceRange(itemBean.getOptions().getFloor_num());

            FilterSaveGlobalCache.INSTANCE.getFilterData().setAreaRange(itemBean.getOptions().getBuilding_age());

            // Release time becomes a lease-type index via parseValue; needSubmitInfo and
            // submitInfo turn that index back into a string through FilterDataUtil.timeParams.
            FilterSaveGlobalCache.INSTANCE.getFilterData().setLeaseType(FilterSaveConstant.INSTANCE.parseValue("time",itemBean.getOptions().getRelease_time()));

            // Use type is shifted up by one so that 0 can mean unset. A stored "2" becomes
            // decoration type 3, and an empty value becomes 0. submitInfo undoes the shift.
            if (TextUtils.isEmpty(itemBean.getOptions().getUse_type()))
            {
                FilterSaveGlobalCache.INSTANCE.getFilterData().setDecorationType(0);
            }
            else
            {
                FilterSaveGlobalCache.INSTANCE.getFilterData().setDecorationType(Numb.toInt(itemBean.getOptions().getUse_type().split("\\|")[0]) + 1);
            }
            // Loop line is not shifted: an empty value becomes 0, and "4" stays 4.
            if (TextUtils.isEmpty(itemBean.getOptions().getLoop_line()))
            {
                FilterSaveGlobalCache.INSTANCE.getFilterData().setHouseType(0);
            }
            else
            {
                FilterSaveGlobalCache.INSTANCE.getFilterData().setHouseType(Numb.toInt(itemBean.getOptions().getLoop_line().split("\\|")[0]));
            }
        }
        tvSearchSaveDelete = (TextView) findViewById(R.id.tvSearchSaveDelete);
        tvSearchSaveSave = (TextView) findViewById(R.id.tvSearchSaveSave);

        tvSearchSaveDelete.setOnClickListener(this);
        tvSearchSaveSave.setOnClickListener(this);

        receiveRatio.setSelectedListener(new RectSeletedView.onSelectedListener()
        {
            @Override
            public void onSelected(ViewGroup parent, View view, int position)
            {
                index = position;
            }
        });
        // Selects the frequency option whose value equals the saved item's frequency. With no
        // match or no item, index stays 0 and receiveRatio.setSelected is never called.
        for (int i = 0; i < Common.INSTANCE.getFREQUECY().length; i++)
        {
            if (itemBean != null && Common.INSTANCE.getFREQUECY()[i] == itemBean.getFrequency())
            {
                receiveRatio.setSelected(i);
                index = i;
            }
        }

        // The fragment is added only after the shared state has been filled from itemBean. Its
        // bottom bar is hidden; saving and deleting go through this screen's own two buttons.
        mFilterFragment = new FilterFragment();
        mFilterFragment.setBottomVisible(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.filterContainer, mFilterFragment, "filter").commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v)
    {
        // Delete always asks for confirmation first. Save contacts the server only when
        // needSubmitInfo reports a change and otherwise just closes.
        if (R.id.tvSearchSaveDelete == v.getId())
        {
            showConfirmDial(itemBean);
        }
        else if (R.id.tvSearchSaveSave == v.getId())
        {
            if (needSubmitInfo())
            {
                submitInfo();
            }
            else
            {
                finish();
            }
        }
    }

    /**
     * Returns true at the first field that differs from the saved item, checking title, email and
     * frequency, then each filter option in the encoded form that submitInfo sends. An empty saved
     * name or empty session email skips that field's check.
     */
    private boolean needSubmitInfo()
    {
        if (itemBean == null)
        {
            return true;
        }
        if (!TextUtils.isEmpty(itemBean.getName()) && !itemBean.getName().equals(tvTitle.getText().toString()))
        {
            return true;
        }
        if (!TextUtils.isEmpty(UserSession.getEmail()) && !UserSession.getEmail().equals(tvEmail.getText().toString()))
        {
            return true;
        }

        // Compares frequency values, not positions in the option list.
        if (Common.INSTANCE.getFREQUECY()[index] != itemBean.getFrequency())
        {
            return true;
        }

        // Each range is re-encoded from its seek bar with the same helper submitInfo uses, then
        // compared as a string with the stored value.
        if (!itemBean.getOptions().getTotal_price().equals(FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar())))
        {
            return true;
        }
        if (!itemBean.getOptions().getTotal_area()
                .equals(FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar())))
        {
            return true;
        }
        if (!itemBean.getOptions().getParlor_num()
                .equals(FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMaxRoom())))
        {
            return true;
        }
        if (!itemBean.getOptions().getBedroom_num()
                .equals(FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMinRoom())))
        {
            return true;
        }
        if (!itemBean.getOptions().getToilet_num()
                .equals(FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getRoomType())))
        {
            return true;
        }
        if (!itemBean.getOptions().getFloor_num()
                .equals(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceRange()))
        {
            return true;
        }
        if (!itemBean.getOptions().getBuilding_age()
                .equals(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaRange()))
        {
            return true;
        }
        if (!itemBean.getOptions().getRelease_time()
                .equals(FilterDataUtil.timeParams[FilterSaveGlobalCache.INSTANCE.getFilterData().getLeaseType()]))
        {
            return true;
        }

        // Rebuilds use type and loop line in stored form. 0 becomes empty, and use type drops its
        // +1 shift, so decoration type 3 compares against "2".
        String useType = FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() == 0 ? "" : FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() - 1 + "";
        String loop_line = FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() == 0 ? "" : FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() + "";
        // TextUtils.isEmpty also catches null, so a missing stored value compares as empty.
        String faseBeanUseType = TextUtils.isEmpty(itemBean.getOptions().getUse_type()) ? "" : itemBean.getOptions().getUse_type();
        String faseBeanLoopline =
                TextUtils.isEmpty(itemBean.getOptions().getLoop_line()) ? "" : itemBean.getOptions().getLoop_line();
        if (!useType.equals("" + faseBeanUseType) || !loop_line.equals("" + faseBeanLoopline))
        {
            return true;
        }
        return false;
    }

    /**
     * Shows a dialog naming the item. The first button dismisses it and starts the delete; the
     * second only dismisses it.
     */
    private void showConfirmDial(final FilterSaveBean.SearchListItem bean)
    {
        final CommonDialog commonDialog = new CommonDialog();
        commonDialog.setTitleAndContent(null, String.format ("\u662f\u5426\u5220\u9664\u672c\u6761\u5b9a\u5236\u641c\u7d22\n\uff08%s\uff09\uff1f)", bean.getName()));
        commonDialog.setButtons("", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                commonDialog.dismissAllowingStateLoss();
                deleteSearchSaveBean(bean);
            }
        }, "", new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                commonDialog.dismissAllowingStateLoss();
            }
        });
        commonDialog.show(getSupportFragmentManager(), "confirm");
    }

    /**
     * Sends the delete for the bean's id, appended to the delete URL, behind a non-cancelable wait
     * dialog. On success it toasts, asks listeners to refresh the saved-search list and closes. On
     * error it toasts the parsed server message when one is found.
     */
    public void deleteSearchSaveBean(final FilterSaveBean.SearchListItem bean)
    {
        vWaitDial = new NetWaitDialog();
        vWaitDial.setCancelable(false);
        vWaitDial.show(getSupportFragmentManager(), "wait");

        HttpClient.sendUrlRequest(URL.POST_SEARCH_DEL.toString() + "" + bean.getId(),
                JsonObject.class, new ResponseListener<JsonObject>()
        {
            @Override
            public void onSuccessResponse(JsonObject response)
            {
                vWaitDial.dismissAllowingStateLoss();
                UI.showToast("");
                EventBus.getDefault().post("refresh_list_search_save");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                vWaitDial.dismissAllowingStateLoss();
                String js = ErrorParser.parseMessage(error.networkResponse);
                UI.showToast(TextUtils.isEmpty(js) ? "" : js);
            }
        });
    }

    /**
     * Checks that the title is non-empty and the email is non-empty and well-formed, then sends
     * the full option set for the item's id. Each failed check shows a toast and returns, leaving
     * the screen open.
     */
    private void submitInfo()
    {
        TCAgent.onEvent(this, "");
        if (TextUtils.isEmpty(tvTitle.getText().toString()))
        {
            UI.showToast("");
            return;
        }
        String email = tvEmail.getText().toString();
        if (TextUtils.isEmpty(email))
        {
            UI.showToast("");
            return;
        }
        else if (!CheckUtil.isEmail(email))
        {
            UI.showToast("");
            return;
        }
        Bundle bundle = new Bundle();
        // Location and map fields are copied unchanged from the saved item; only the filter
        // options, title, email and frequency come from the edited state.
        FilterSaveBean.OptionBean mSearchSaveOptions=itemBean.getOptions();

        bundle.putString("lon", mSearchSaveOptions.getWe());
        bundle.putString("lat", mSearchSaveOptions.getVe());
        bundle.putString("lonR", mSearchSaveOptions.getRe());
        bundle.putString("latR", mSearchSaveOptions.getQe());
        // Sent as latitude then longitude, joined by a comma.
        bundle.putString("coordinates", mSearchSaveOptions.getLandmark_lat() + "," + mSearchSaveOptions.getLandmark_lon());
        bundle.putString("mapLevel", mSearchSaveOptions.getMap_level());

        bundle.putString("totalPrice", FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar()));
        bundle.putString("totalArea", FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar()));
        bundle.putString("parlorNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMaxRoom()));
        bundle.putString("bedroomNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMinRoom()));
        bundle.putString("toiletNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getRoomType()));
        bundle.putString("floorNum", FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceRange());
        bundle.putString("buildingAge", FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaRange());
        bundle.putString("releaseTime", FilterDataUtil.timeParams[FilterSaveGlobalCache.INSTANCE.getFilterData().getLeaseType()]);

        // Unset (0) is sent as "-1". Use type drops its +1 shift, so decoration type 3 goes out as
        // "2".
        bundle.putString("useType", FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() == 0 ? "-1" : FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() - 1 + "");
        bundle.putString("loopLine", FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() == 0 ? "-1" : FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() + "");

        bundle.putString("saveEmail", tvEmail.getText().toString());
        bundle.putInt("saveFrequency", Common.INSTANCE.getFREQUECY()[index]);
        bundle.putString("saveTitle", tvTitle.getText().toString());

        SearchStorageEditService mRequest = new SearchStorageEditService();
        mRequest.initWithBundle(bundle);
        // setId ties the request to the saved item being edited.
        mRequest.setId(itemBean.getId());
        // A local dialog, separate from the vWaitDial field used by deletes.
        final NetWaitDialog vWaitDial = new NetWaitDialog();
        vWaitDial.show(getSupportFragmentManager(), "wait save");
        HttpClient.sendRequest(mRequest, JsonObject.class, new ResponseListener<JsonObject>()
        {
            @Override
            public void onSuccessResponse(JsonObject response)
            {
                vWaitDial.dismissAllowingStateLoss();
                int result = 0;
                try
                {
                    result = response.get("result").getAsInt();
                }
                catch (Exception e)
                {
                    // a missing or malformed result is treated as 0
                }

                // Only result 1 offers the way out: the success dialog's button posts the refresh
                // event and closes the screen. -3 shows a message dialog whose button only
                // dismisses it, so the screen stays open. Any other value only dismisses the wait
                // dialog.
                if (result == 1)
                {
                    final FilterConditionSaveDialog successDial = new FilterConditionSaveDialog();
                    CommonTipsView successView = new CommonTipsView(SSEditActivity.this);
                    successView.withMsg("");
                    successView.withBtListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            successDial.dismissAllowingStateLoss();
                            EventBus.getDefault().post("refresh_list_search_save");
                            finish();
                        }
                    });
                    successView.init();
                    successDial.setContentView(successView);
                    successDial.show(getSupportFragmentManager(), "alter success ");
                }
                else if (result == -3)
                {
                    final FilterConditionSaveDialog dial = new FilterConditionSaveDialog();
                    CommonTipsView dialView = new CommonTipsView(SSEditActivity.this);
                    dialView.withMsg("\u8be5\u90ae\u7bb1\u88ab\u5360\u7528\uff0c\u8bf7\u66f4\u6362\u5176\u4ed6\u90ae\u7bb1");
                    dialView.withBtListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dial.dismissAllowingStateLoss();
                        }
                    });
                    dialView.init();
                    dial.setContentView(dialView);
                    dial.show(getSupportFragmentManager(), "unavailable email");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                vWaitDial.dismissAllowingStateLoss();
                String js = ErrorParser.parseMessage(error.networkResponse);
                UI.showToast(TextUtils.isEmpty(js) ? "" : js);
            }
        });
    }


    /**
     * Only request code 201 with RESULT_OK is forwarded to the filter fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == Activity.RESULT_OK)
        {
            if (mFilterFragment != null)
            {
                mFilterFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Drops the shared filter state. The icon, back and destroy paths all call it, so it can run
     * more than once for one screen.
     */
    private void clearCache() {
        FilterSaveGlobalCache.INSTANCE.setFilterData(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCache();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        clearCache();
    }
}
