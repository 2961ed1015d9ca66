package com.android.app.activity.publish;

/**
 * 延迟认证接口
 */

public interface IDelayPublishCheck {
}
