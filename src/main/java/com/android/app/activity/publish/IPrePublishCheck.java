package com.android.app.activity.publish;

/**
 * 预发布认证接口
 */

public interface IPrePublishCheck {
}
