package com.obrilio.searchstorage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.common.core.filter.FilterData;
import com.app.common.core.filter.FilterParams;
import com.braledex.network.net.URL;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.android.app.helper.UserSession;
import com.braledex.network.tools.ResponseListener;
import com.android.volley.VolleyError;
import com.android.lib.base.BaseActivity;
import com.android.lib.annotation.ViewField;
import com.android.lib.dialog.CommonDialog;
import com.android.lib.toast.ToastUtils;
import com.android.lib.util.PhoneValidator;
import com.android.lib.util.TextFormatter;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.RectSeletedView;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.data.SearchCache;
import com.obrilio.searchstorage.data.bean.SearchSaveBean;
import com.obrilio.searchstorage.data.bean.SearchSaveOptions;
import com.obrilio.searchstorage.dialog.WaitDialog;
import com.obrilio.searchstorage.dialog.MessageDialog;
import com.obrilio.searchstorage.widget.MessageDialogView;
import com.obrilio.searchstorage.fragment.FilterFragment;
import com.obrilio.searchstorage.fragment.FilterValueParser;
import com.obrilio.searchstorage.request.SaveSearchRequest;
import com.obrilio.searchstorage.helper.SearchCacheHelper;

import org.greenrobot.eventbus.EventBus;

public class SSEditActivity extends BaseActivity implements
        View.OnClickListener
{

    @ViewField
    NavigateBar navigateBar;

    @ViewField
    FrameLayout filterContainer;
    FilterFragment mFilterFragment;
    private SearchSaveBean itemBean;
    private int index = 0;
    TextView tvSearchSaveDelete;
    TextView tvSearchSaveSave;

    @ViewField
    EditTextExtend tvTitle;

    @ViewField
    EditTextExtend tvEmail;
    @ViewField
    com.android.lib.view.RectSeletedView receiveRatio;

    private WaitDialog vWaitDial;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_edit);
        findAllViewByRId(R.id.class);
        navigateBar.setOnIconClickListener(new NavigateBar.OnIconClickListener() {
            @Override public void OnIconClick(View v) {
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
            if(tempTitle.length()>8){
                title= tempTitle.substring(0,8);
                title =title+"";
            }else{
                title= tempTitle;
            }
            navigateBar.setCenterTitle(title);

            String num =  UserSession.getEmail();
            if (!TextUtils.isEmpty(num))
            {
                // a known account email is shown read-only
                tvEmail.setText(num);
                tvEmail.getEditText().setFocusable(false);
                tvEmail.setClickable(false);
                tvEmail.getEditText().setFocusableInTouchMode(false);

            }

            SearchCache.getFilterData();
            FilterData.Range price = SearchCache.getFilterData().getPrice();
            String total_price = itemBean.getOptions().getTotal_price();
            String total_prices[] = total_price.split("\\|");
            if (total_prices.length == 2)
            {
                if (!total_prices[0].equals("-1"))
                {
                    price.setStart(TextFormatter.toInt(total_prices[0]));
                }
                if (!total_prices[1].equals("-1"))
                {
                    price.setEnd(TextFormatter.toInt(total_prices[1]));
                }
            }
            SearchCache.getFilterData().setPrice(price);

            FilterData.Range area_size = SearchCache.getFilterData().getAreaSize();
            String total_area = itemBean.getOptions().getTotal_area();
            String total_areas[] = total_area.split("\\|");
            if (total_areas.length == 2)
            {
                if (!total_areas[0].equals("-1"))
                {
                    area_size.setStart(TextFormatter.toInt(total_areas[0]));
                }
                if (!total_areas[1].equals("-1"))
                {
                    area_size.setEnd(TextFormatter.toInt(total_areas[1]));
                }
            }
            SearchCache.getFilterData().setAreaSize(area_size);

            int room = TextFormatter.toInt(itemBean.getOptions().getBedroom_num().split("\\|")[0]);
            int parlor = TextFormatter.toInt(itemBean.getOptions().getParlor_num().split("\\|")[0]);
            int toilet = TextFormatter.toInt(itemBean.getOptions().getToilet_num().split("\\|")[0]);


            SearchCache.getFilterData().getRooms().setParlor(parlor);
            SearchCache.getFilterData().getRooms().setRoom(room);
            SearchCache.getFilterData().getRooms().setToilet(toilet);

            SearchCache.getFilterData().setFloor(FilterValueParser.parseValue("floor",itemBean.getOptions().getFloor_num()));

            SearchCache.getFilterData().setAge(FilterValueParser.parseValue("age",itemBean.getOptions().getBuilding_age()));

            SearchCache.getFilterData().setPtime(FilterValueParser.parseValue("time",itemBean.getOptions().getRelease_time()));

            if (TextUtils.isEmpty(itemBean.getOptions().getUse_type()))
            {
                SearchCache.getFilterData().setProperty(0);
            }
            else
            {
                SearchCache.getFilterData().setProperty(TextFormatter.toInt(itemBean.getOptions().getUse_type().split("\\|")[0]) + 1);
            }
            if (TextUtils.isEmpty(itemBean.getOptions().getLoop_line()))
            {
                SearchCache.getFilterData().setLoopLine(0);
            }
            else
            {
                SearchCache.getFilterData().setLoopLine(TextFormatter.toInt(itemBean.getOptions().getLoop_line().split("\\|")[0]));
            }
        }
        tvSearchSaveDelete = (TextView) findViewById(R.id.tvSearchSaveDelete);
        tvSearchSaveSave = (TextView) findViewById(R.id.tvSearchSaveSave);

        tvSearchSaveDelete.setOnClickListener(this);
        tvSearchSaveSave.setOnClickListener(this);

        receiveRatio.setSelectedListener(new RectSeletedView.OnSelectedListener()
        {
            @Override
            public void onSeletedPosition(ViewGroup parent, View view, int position)
            {
                index = position;
            }
        });
        for (int i = 0; i < SearchCacheHelper.FREQUECY.length; i++)
        {
            if (SearchCacheHelper.FREQUECY[i] == itemBean.getFrequency())
            {
                receiveRatio.setSelected(i);
                index = i;
            }
        }

        mFilterFragment = new FilterFragment();
        mFilterFragment.setBottomVisible(View.GONE);
        getSupportFragmentManager().a().b(R.id.filterContainer, mFilterFragment, "filter").h();
    }


    @Override
    public void onClick(View v)
    {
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

        if (SearchCacheHelper.FREQUECY[index] != itemBean.getFrequency())
        {
            return true;
        }

        if (!itemBean.getOptions().getTotal_price().equals(FilterParams.getSeekBarSortByData(SearchCache.getFilterData().getPrice())))
        {
            return true;
        }
        if (!itemBean.getOptions().getTotal_area()
                .equals(FilterParams.getSeekBarSortByData(SearchCache.getFilterData().getAreaSize())))
        {
            return true;
        }
        if (!itemBean.getOptions().getParlor_num()
                .equals(FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getParlor())))
        {
            return true;
        }
        if (!itemBean.getOptions().getBedroom_num()
                .equals(FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getRoom())))
        {
            return true;
        }
        if (!itemBean.getOptions().getToilet_num()
                .equals(FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getToilet())))
        {
            return true;
        }
        if (!itemBean.getOptions().getFloor_num()
                .equals(FilterParams.floorParams[SearchCache.getFilterData().getFloor()]))
        {
            return true;
        }
        if (!itemBean.getOptions().getBuilding_age()
                .equals(FilterParams.ageParams[SearchCache.getFilterData().getAge()]))
        {
            return true;
        }
        if (!itemBean.getOptions().getRelease_time()
                .equals(FilterParams.timeParams[SearchCache.getFilterData().getPtime()]))
        {
            return true;
        }

        String useType = SearchCache.getFilterData().getProperty() == 0 ? "" : SearchCache.getFilterData().getProperty() - 1 + "";
        String loop_line = SearchCache.getFilterData().getLoopLine() == 0 ? "" : SearchCache.getFilterData().getLoopLine() + "";
        String faseBeanUseType = TextUtils.isEmpty(itemBean.getOptions().getUse_type()) ? "" : itemBean.getOptions().getUse_type();
        String faseBeanLoopline =
                TextUtils.isEmpty(itemBean.getOptions().getLoop_line()) ? "" : itemBean.getOptions().getLoop_line();
        if (!useType.equals("" + faseBeanUseType) || !loop_line.equals("" + faseBeanLoopline))
        {
            return true;
        }
        return false;
    }

    private void showConfirmDial(final SearchSaveBean bean)
    {
        final CommonDialog commonDialog = new CommonDialog();
        commonDialog.setMessage(null, String.format ("\u662f\u5426\u5220\u9664\u672c\u6761\u5b9a\u5236\u641c\u7d22\n\uff08%s\uff09\uff1f)", bean.getName()));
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

    public void deleteSearchSaveBean(final SearchSaveBean bean)
    {
        vWaitDial = new WaitDialog();
        vWaitDial.setCancelable(false);
        vWaitDial.show(getSupportFragmentManager(), "wait");

        HttpClient.sendUrlRequest(URL.POST_SEARCH_DEL.toString() + "" + bean.getId(),
                JsonObject.class, new ResponseListener<JsonObject>()
        {
            @Override
            public void onSuccessResponse(JsonObject response)
            {
                vWaitDial.dismissAllowingStateLoss();
                ToastUtils.show("");
                EventBus.getDefault().post("refresh_list_search_save");
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                vWaitDial.dismissAllowingStateLoss();
                String js = ErrorParser.parseMessage(error.networkResponse);
                ToastUtils.show(TextUtils.isEmpty(js) ? "" : js);
            }
        });
    }

    private void submitInfo()
    {
        TCAgent.onEvent(this, "");
        if (TextUtils.isEmpty(tvTitle.getText().toString()))
        {
            ToastUtils.show("");
            return;
        }
        String email = tvEmail.getText().toString();
        if (TextUtils.isEmpty(email))
        {
            ToastUtils.show("");
            return;
        }
        else if (!PhoneValidator.isValidEmail(email))
        {
            ToastUtils.show("");
            return;
        }
        Bundle bundle = new Bundle();
        SearchSaveOptions mSearchSaveOptions=itemBean.getOptions();

        bundle.putString("lon", mSearchSaveOptions.getWe());
        bundle.putString("lat", mSearchSaveOptions.getVe());
        bundle.putString("lonR", mSearchSaveOptions.getWe());
        bundle.putString("latR", mSearchSaveOptions.getQe());
        bundle.putString("coordinates", mSearchSaveOptions.getLandmark_lat() + "," + mSearchSaveOptions.getLandmark_lon());
        bundle.putString("mapLevel", mSearchSaveOptions.getMap_level());

        bundle.putString("totalPrice", FilterParams.getSeekBarSortByData(SearchCache.getFilterData().getPrice()));
        bundle.putString("totalArea", FilterParams.getSeekBarSortByData(SearchCache.getFilterData().getAreaSize()));
        bundle.putString("parlorNum", FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getParlor()));
        bundle.putString("bedroomNum", FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getRoom()));
        bundle.putString("toiletNum", FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getToilet()));
        bundle.putString("floorNum", FilterParams.floorParams[SearchCache.getFilterData().getFloor()]);
        bundle.putString("buildingAge", FilterParams.ageParams[SearchCache.getFilterData().getAge()]);
        bundle.putString("releaseTime", FilterParams.timeParams[SearchCache.getFilterData().getPtime()]);

        bundle.putString("useType", SearchCache.getFilterData().getProperty() == 0 ? "-1" : SearchCache.getFilterData().getProperty() - 1 + "");
        bundle.putString("loopLine", SearchCache.getFilterData().getLoopLine() == 0 ? "-1" : SearchCache.getFilterData().getLoopLine() + "");

        bundle.putString("saveEmail", tvEmail.getText().toString());
        bundle.putInt("saveFrequency", SearchCacheHelper.FREQUECY[index]);
        bundle.putString("saveTitle", tvTitle.getText().toString());

        SaveSearchRequest mRequest = new SaveSearchRequest();
        mRequest.initWithBundle(bundle);
        mRequest.setId(itemBean.getId());
        final WaitDialog vWaitDial = new WaitDialog();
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

                if (result == 1)
                {
                    final MessageDialog successDial = new MessageDialog();
                    MessageDialogView successView = new MessageDialogView(SSEditActivity.this);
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
                    final MessageDialog dial = new MessageDialog();
                    MessageDialogView dialView = new MessageDialogView(SSEditActivity.this);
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
                ToastUtils.show(TextUtils.isEmpty(js) ? "" : js);
            }
        });
    }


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

    private void clearCache() {
        SearchCache.setFilterData(null);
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
