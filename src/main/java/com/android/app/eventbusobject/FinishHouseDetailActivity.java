package com.android.app.eventbusobject;

/**
 * 结束详情页
 */
@Deprecated
public class FinishHouseDetailActivity {
}
