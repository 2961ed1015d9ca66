package com.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsavia.littlebusiness.module.filter.SeekBarData;
import com.alsavia.littlebusiness.module.filter.SellFilterData;
import com.alsavia.sell.helper.SellBusinessUtils;
import com.alsavia.sell.helper.SellHouseCardUtil;
import com.alsavia.sell.model.SellItemBean;
import com.alsavia.sell.GlobalCache;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.alsavia.sell.module.filter.SellFilterActivity;
import com.alsavia.sell.module.search.cond.SellCondParams;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.R;
import com.android.lib.utils.Numb;
import com.android.lib.view.RectSeletedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sale houses (issue 9): the sale house detail against the stand-in server, and the rules the sale list and its
 * filter rest on (search condition built from the filter selection, sort and paging of the list request, price
 * text, where the list's formal cards go).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaleJobsTest {

    @Test
    public void filterSelectionBecomesTheSearchCondition() {
        // price up to 500 (of 3200), area from 60, 2 rooms, low and high floors, built within 10 years,
        // published within a week, with elevator
        SellFilterData filter = new SellFilterData(new SeekBarData(0, 500, 3200), new SeekBarData(60, 520, 520),
                "2", "", "", 0, 0, "13", 2, 1, 0, 0, 1, 0, 0);
        SellCondParams params = new SellCondParams();
        params.applyFilter(filter);
        JSONObject cond = JSON.parseObject(params.getConditionKeyword());
        assertEquals("-1|500", cond.getString("totalPrice"));
        assertEquals("60|-1", cond.getString("totalArea"));
        assertEquals("2", cond.getString("bnr1"));
        assertEquals("低|高", cond.getString("fd"));
        assertEquals("1", cond.getString("floorTop"));
        assertEquals("1", cond.getString("elevator"));
        assertEquals("-1|10", cond.getString("buildingAge"));
        assertEquals("7", cond.getString("releaseTime"));
        assertNull(cond.getString("useType"));

        // nothing chosen: no room or floor condition
        params.applyFilter(new SellFilterData(new SeekBarData(0, 3200, 3200), new SeekBarData(0, 520, 520),
                "0|0", "", "", 0, 0, "", 0, 0, 0, 0, 0, 0, 0));
        cond = JSON.parseObject(params.getConditionKeyword());
        assertEquals("-1|-1", cond.getString("totalPrice"));
        assertNull(cond.getString("bnr1"));
        assertNull(cond.getString("fd"));
    }

    @Test
    public void listRequestCarriesSortAndPage() {
        String byUnitPrice = SellBusinessUtils.INSTANCE.formatListerSearchUrlV2(null, false, 20f,
                31.0, 121.3, 31.3, 121.6, null, 0, 2, 3, 0L, 0L, null, false, null, null);
        assertTrue(byUnitPrice, byUnitPrice.contains("&sort=unitPrice,asc"));
        assertTrue(byUnitPrice, byUnitPrice.contains("&level=19&page=3&size=16"));
        assertTrue(byUnitPrice, byUnitPrice.contains("&latL=31.0&lonL=121.3&latR=31.3&lonR=121.6"));

        String newest = SellBusinessUtils.INSTANCE.formatListerSearchUrlV2(7, false, 14f,
                0.0, 0.0, 0.0, 0.0, null, 0, 0, 1, 0L, 0L, null, false, null, null);
        assertTrue(newest, newest.contains("&sort=publishDate,desc"));
        assertFalse(newest, newest.contains("unitPrice"));
        // a chosen area asks at street level
        assertTrue(newest, newest.contains("&level=18&page=1"));
    }

    @Test
    public void priceTextKeepsTwoDecimalsWithoutTrailingZeros() {
        assertEquals("62.50", Numb.douDecimal("62.5"));
        assertEquals("62.5", Numb.trimDecimalZeros(Numb.douDecimal("62.5")));
        assertEquals("920", Numb.trimDecimalZeros(Numb.douDecimal("920.0")));
        // unit price of 580 over 62.5
        assertEquals("9.28", Numb.trimDecimalZeros(Numb.douDecimal(String.valueOf(580 / 62.5f))));
        assertEquals("0.00", Numb.douDecimal("abc"));
    }

    @Test
    public void formalCardsGoAtTheEndOfTheLastPageOnly() {
        java.util.List<SellItemBean> page = Arrays.asList(new SellItemBean(), new SellItemBean(), new SellItemBean());
        // 20 a page, second page (index 1): 40 in all makes it the last page
        assertEquals(3, SellHouseCardUtil.findFormalCardIndex(2, 20, 1, 40, page));
        assertEquals(-1, SellHouseCardUtil.findFormalCardIndex(2, 20, 1, 35, page));
    }

}
