/*
 * Central catalogue of the app's server endpoints, H5 page routes, JSON file paths and blog
 * article ids, each stored as one enum constant that wraps a relative string. A constant only
 * holds the relative piece. Its absolute form comes from a call: toString and getDfyHostUrl
 * prepend host prefixes read from the URLSManager singleton, toH5 and getDfyH5Url prepend H5
 * prefixes, and toQiNiu prepends a fixed download host. Strings containing %s are templates, so
 * the absolute string then has to go through String.format with one argument per placeholder, in
 * order. Blog id constants are not paths; idToH5Blog turns one into a full blog page URL by
 * formatting it into H5_BLOG_PATH.
 */
package com.braledex.network.net;

import com.zenmetor.ui.net.domain.URLSManager;

/**
 * Constants are created in declaration order during class initialization. This matters for the few
 * constants whose string is built from an earlier constant's getHardCode(), because the earlier
 * one must already exist when the later one is constructed.
 */
public enum URL {
    //验证码
    VCODE_GENERATE_CLIENT_KEY("/api/vcode?clientKey=%s"),        //生成clientKey值下次传给服务器
    /**
     * Only the username is a placeholder; the c=c parameter is fixed, so formatting fills exactly
     * one slot.
     */
    VCODE_PICTURE("/vcode?c=c&username=%s"),     //获取图片验证码
    REGISTER_PHONE("/reg/submit"),            //注册
    LOGIN_WX_ACCOUNT("/wechat/app/code/login"),  //登录
    LOGIN_TOKEN_REFRESH("/wechat/app/token/refresh"), //RefreshToken
    LOGIN_H5_MYACCOUNT("/api/login"),//h5登录
    MODIFY_MYACCOUNT("/api/v3/user/account/save"),//修改账户类或保存账户类信息
    ACCOUNT_CHECK("/reg/check/account"),//检查账户名是否已经注册
    CHECK_SUPPER_PERMISSION("/api/v3/house/transaction/price/check_permission"),
    EMAIL_VERIFY("/sendemail"),

    //概况:获取点，附近点，点内房源，房源列表搜索部分
    SEARCH_MAP("/api/v3/search/map_points"),//概况部分
    FIRST_HAND_SEARCH_MAP("/api/v3/loupan/search/map_points"),
    SEARCH_LIST("/api/v3/search/map_houses"),//列表部分
    FIRST_HAND_SEARCH_LIST("/api/v3/loupan/search/map_houses"),
    AUTO_COMPLETE("/api/v3/landmark/search"),//搜索输入框自动补全
    HOUSE_TREND_PRICE("/api/v3/basic_data/pricetrend"),  //房源趋势价格
    /**
     * Worked example: String.format(NEIGHBOR_DETAIL.toString(), "123") gives the host prefix
     * followed by "/api/v3/neighborhood/detail_data?id=123".
     */
    NEIGHBOR_DETAIL("/api/v3/neighborhood/detail_data?id=%s"),       //小区详情
    HOUSE_ORDER_ID_CHANGE("/api/v3/housechange?orderId=%s"), //房源下架标记
    GET_ADVISER_SELF_SHARED_RECORD("/api/v3/adviser/share/bonus/record"), //分销记录
    GET_ADVISER_SHARE_BONUS("/api/v3/adviser/share/bonus/aggregate"), //分享收益
    GET_LOCK_ADVISER("/api/v3/user/adviser/lock"),//私人管家锁定
    GET_UNLOCK_ADVISER("/api/v3/user/adviser/unlock"),//私人管家解锁
    POST_ZS_WORKER("/api/v3/user/zs_worker"),
    HOUSE_SHARE_RECORD("/collector/user/action/share_record"), //房源分享数据收集

    //用户中心：收藏部分
    HOUSE_FAVORITE_OFFLINE_DELETE_ALL("/api/v3/user/favorite/house/clear_offline"),//收藏房源：删除所有已下架的房子

    //一手楼盘 - 二手房详情
    RENT_DETAIL("/api/v3/rent/house/order/detail"),
    SELL_DETAIL("/api/v3/house/order/detail_data"),
    SELL_HOUSE_BOOKING_STATE("/api/v3/house/order/user_booking_status"),//该房子的预约状态
    SELL_HOUSE_EDIT_DETAIL("/api/v3/user/house/info_v1"),
    AREA_FAVOURITE_LIST("/api/v3/user/favorite/neighborhood/list"),  //获取小区收藏列表
    AREA_FACILITY_LIST("/api/v3/neighborhood/pf/list"),
    RESERVE_PAUSE_TIMES("/api/v3/pause_service_record"), //查询服务暂停的次数
    USER_FAVOURITE_ADD("/api/v3/user/favorite/add"),//添加收藏
    USER_FAVOURITE_REMOVE("/api/v3/user/favorite/remove"),//取消收藏

    //登录后的微信绑定
    USER_WECHAT_CHECK("/wechat/mp/bind/check"), //检查是否微信已绑定
    USER_WECHAT_PHONE_CHECK("/wechat/mp/bind/mobile/check"), //检查手机号码
    USER_WECHAT_BIND_PHONE("/wechat/account/bind_new"), //绑定手机号码
    /**
     * The path ends with '/' and has no placeholder, so anything a caller appends lands directly
     * as the next path segment.
     */
    USER_WECHAT_FORCE_BIND_PHONE("/wechat/account/force/bind/"),           //强制绑定情况下的微信绑定接口
    CHECK_PUBLIC_WX_BIND("/api/v3/register/user/wx/Offical"),            //检查公众号是否绑定接口


    //预约看房部分
    ADD_INSPECT("/api/v3/user/inspect/add"),//添加预约
    ADD_INSPECT_3PARTY("/api/v3/user/hdp/add"),//添加3方预约
    INSPECT_COUNT("/api/v3/user/inspect/notice"),//看房服务数量信息更新提示

    //支付相关
    RESERVE_FAILURE_COMPENSATION("/api/v3/user/take/surplus"), //预约失败赔付
    CHARGE_BUY_ORDER("/api/v3/mall/buy"), //支付流程-用户购买订单
    CHARGE_PAY_ORDER("/api/v3/mall/pay"), //支付流程-手机支付宝支付
    CHARGE_CHECK_ORDER("/api/v3/mall/check"), //支付流程-查询后台处理结果
    CHARGE_GIFT("/api/v3/activity/xhb"), //购买指定的产品获得虚拟币

    //个人中心模块
    BROWSER_HISTORY("/api/v3/user/browse_history/list"), //浏览历史记录
    VIP_INFO("/api/v3/user/vip_level"),//获取会员分级信息

    //app运行日志统计模块
    LOGS_UPLOAD("/api/v3/app/operation/log"), //应用操作日志上传

    //录盘逻辑
    PUBLISH("/house/publish"),//发布录盘
    PUBLISH_PHOTOGRAPHER_AREA_CHECK("/api/v3/worker/photographer/task/pho/term?type=2&name=%s"), //检测/网络键检测摄影师
    PUBLISH_SELL_EXIST_CHECK("/api/v3/house/publish/check"), //重复发布的检测
    RENT_PUBLISH_EXIST_CHECK("/api/v3/rent/user/publish/check"), //重复发布的检测
    PUBLISH_GET_TIME_LINE("/api/v3/user/house/visit/list_v1?houseOrderId=%s"),               //发布成功后获取房源的看房抢单情况
    /**
     * The path already carries a query string, so any extra parameter has to be joined with '&'
     * rather than '?'. The same holds for the other entries that end in attrKeys=... or
     * isApp=true.
     */
    PUBLISH_EDIT_DESCRIPTION("/api/v3/user/house/update?attrKeys=description"),            //修改房源的其它描述
    PUBLISH_EDIT_LOOK_TIME("/api/v3/user/house/update?attrKeys=look_time_note"),
    /**
     * The attrKeys value is a fixed comma-separated list inside the path with no placeholder, so
     * the same list goes out unchanged whichever fields the caller actually edits.
     */
    PUBLISH_EDIT("/api/v3/order/verify/modify_order?attrKeys=look_time,look_time_note,total_price,feature,use_type,description,buyInPrice,buyInDate,isAutoUpdatePrice,owner_phone2"),                       //修改房源
    PUBLISH_EDIT_CHANGED("/user/house/changeBusinessType"),          //出售改自售/自售改出售
    PUBLISH_NO_PHOTO_INFO("/api/v3/house/publish/register"),
    PUBLISH_EDIT_ADD("/api/v3/photo/upload"),                        //修改房源，添加图片
    PUBLISH_DELETES("/api/v3/photo/delete"),                       //删除房源图片
    PHOTO_SORT("/api/v3/photo/sort"),                                //图片排序
    QI_NIU_TOKEN("/api/v3/photo/qiniu"),                            //获取七牛token
    QI_NIU_SENSITIVE_TOKEN("/api/v3/user/sensitive/data/token"),    //获取七牛的toke
    MESSAGE_BOARD("/messageboard/content/list"),                //获取留言板留言列表
    ADD_MESSAGE("/messageboard/add"),                           //继续留言
    DEL_MESSAGE("/messageboard/del"),                           //删除留言
    /**
     * Here %s fills a path segment rather than a query value, so the formatted id becomes part of
     * the path itself.
     */
    RECOMMEND_HOUSES("/api/v1/shouses/%s"),     //是否有可租可卖的房子可推荐

    //录盘逻辑优化
    PUBLISH_HOUSE_DESCRIPTION("/api/v3/house/publish/assemble_description"),//发布录盘
    PUBLISH_PHOTOGRAPHER_STEP3("/api/v3/house/publish/before_shoot_task/assemble_description"),//录盘摄影分配步骤（步骤3）
    PUBLISH_PHOTOGRAPHER_STEP4("/api/v3/house/publish/before_shoot_task/house_order_temp"),//提交并生成房源订单（步骤4）
    PUBLISH_IMPROVED_HOUSE_INFO("/api/v3/house/publish/before_shoot_task/house_order_temp/info"),//再次编辑房源信息（摄影师分配失败后）

    //发布录盘新版本v3
    ACCOUNT_INFO_V3("/api/v3/user/info"),//新的我的账户V3

    //支付宝信用支付
    CHARGE_ALI_CREDIT_CHECK("/api/v3/alipay_credit_order/check_condition"), //检查是否能用信用付
    CHARGET_ALI_CREDIT_ORDER_INFO("/api/v3/alipay_credit_order/create"), //拿订单号和code值
    CHARGET_ALI_CREDIT_RESULT("/api/v3/alipay_credit_order/receive_result"), //最终轮询的结果

    //房源上下架
    SELL_HOUSE_OFFLINE_APPLY("/api/v3/user/house/offline_apply"),//申请下架的入口
    RENT_HOUSE_OFFLINE("/api/v3/rent/house/order/offline"),
    SELL_HOUSE_OFFLINE_CHECK("/api/v3/user/house/offline_check"),//自售房源的说辞匹配
    SELL_HOUSE_EDIT_PRICE_VERIFY("/api/v3/order/verify/sell_price"), //修改价格的提交
    OFFLINE_WANT("/api/v3/user/house/offline_wanted"),//下架原因-继续下架

    SELL_HOUSE_RE_ONLINE("/api/v3/user/house/online"),//重新上架接口
    RENT_HOUSE_RE_ONLINE("/api/v3/rent/house/order/online"),
    FILTER_DATA("/api/v3/landmark/by_search_options"),

    CHECK_UPDATE("/api/v2/app/ver"), //检查是否有版本升级
    INCREASE_PATCH("/api/v3/app/version/android/device"), //全量更新
    CHECK_PATCH("/api/v3/app/version/android/device/info"), //检查是否需要更新(增量更新)
    DELETE_HOUSE("/api/v3/user/house/del_temp"),
    DELETE_RENT_HOUSE("/api/v3/rent/house/order/del_temp"),
    GET_WEATHER_INFO("/api/v3/weather?name=%s"),

    //贷款计算
    GET_LOAN("/bd/dict/get?groups=house_loan"),
    POST_HISTORY_TAX_INFO("/api/v3/house/loan/info"), //信息
    ADD_HISTORY_TAX_INFO("/api/v3/house/loan/add"), //添加

    //计算税费
    HOUSE_TAX_XIN_YU("/api/v3/tax/calculation/jiangxi/xinyu"),
    HOUSE_TAX_ZHANG_JIA_GANG("/api/v3/tax/calculation/jiangsu/zhangjiagang"),
    HOUSE_TAX_JIANG_MEN("/api/v3/tax/calculation/guangdong/jiangmen"),

    //发布页面获取房源特色
    GET_FEATURE_PUBLISH("/api/v3/bd/dict?groups=feature"),
    //预约时间
    POST_APPOINTMENT_TIMES("/api/v3/appointment_time/type/list"),
    //房屋变更记录(精致)
    GET_HISTORY("/api/v3/house/hmf/list"),
    //小区走访史
    GET_AREA_HISTORY("/api/v3/neighborhood/nbhmf/list"),
    //同小区顾问
    GET_NEIGBHOR_ADVISERS("/api/v3/neighborhood/adviser_list"),
    //房屋历史详情
    GET_HISTORY_DETAIL("/api/v3/house/hmf/child_list"),
    //补充描述中的看房说明
    GET_LOOK_NOTE("/bd/dict/get?groups=look_note"),
    GET_USE_TYPE("/bd/dict/get?groups=use_type"),
    GET_SATELLITE_STATUS("/bd/dict/get?groups=map_satellite"),
    // app-内容搜索的意见反馈（搜索不到的反馈）
    COMMIT_SUGGESTION("/api/suggestion"),
    // 我的余粮表 我发布的房子

    POST_PUBLISHED_HOUSE_LIST("/api/v3/user_center/wdfz"),
    /**
     * Uppercase %S makes String.format upper-case its argument. With args ("42", "sell") the URL
     * ends in houseId=42&type=SELL, while the first slot keeps its case.
     */
    GET_USER_HOUSE_VISITING_INFO("/api/v3/house/user/statistics?houseId=%s&type=%S"),

    //分享赚取看房活动
    GET_TASK("/api/v3/activity/info?id=WECHAT_SHARE"),
    /**
     * Unlike GET_TASK just above, this entry carries a placeholder for the house order id, while
     * the activity id WECHAT_SHARE stays fixed in the string.
     */
    GET_WEIXIN_CONTENT("/api/v3/activity/accept?id=WECHAT_SHARE&houseOrderId=%s"),
    /**
     * Needs three arguments in the order id, logData, entityId. String.format throws
     * MissingFormatArgumentException when given too few, and silently ignores extras.
     * SUBMIT_WEIXIN_SHARE2 is the same endpoint without the entityId slot.
     */
    SUBMIT_WEIXIN_SHARE("/api/v3/activity/finish?id=%s&logData=%s&entityId=%s"),
    SUBMIT_WEIXIN_SHARE2("/api/v3/activity/finish?id=%s&logData=%s"),
    POST_USER_OCCUPIED_TIMELIST("/api/v3/user/inspect/occupiedTimeList"),
    POST_RENT_USER_OCCUPIED_TIMELIST("/api/v3/rent/user/inspect_task/occupied_time_list"),
    DELETE_HOUSE_ORDER("/api/v3/user/inspect/del"),
    DELETE_RENT_HOUSE_ORDER("/api/v3/rent/user/inspect_task/del"),
    SHARE_CONFIRM("/api/v3/activity/finish/two"),
    NEIGHBOR_MULTI_LOCATION("/api/v3/neighborhood/ex_address?id=%s"),
    NBH_AVERAGE_PRICE("/api/v3/neighborhood/card_info?id=%s"),
    POST_SEARCH_COUNT("/api/v3/user/search/count"),
    POST_SEARCH_DEL("/api/v3/user/search/del"),
    POST_SEARCH_EDIT("/api/v3/user/search/edit"),
    POST_SEARCH_LIST("/api/v3/user/search/list?isApp=true"),
    POST_SEARCH_LIST_CLICK_READ("/api/v3/user/search/click"),
    GET_INVITE_CHECK("/api/v3/activity/older/introduce/allow_check"),
    GET_INVITE_INFO("/api/v3/activity/older/introduce/info"),
    GET_ISOCHRONOUS_CYCLE("/api/v3/idatatlas/isochrone"),
    GET_EVALUATE_AUTO_ENTITY("/auto/evaluate/entry"),
    /**
     * Only x and y are placeholders, and radius stays 500 whatever the caller passes. Example:
     * arguments "121.4" and "31.2" give ...nearby_neighborhoods?x=121.4&y=31.2&radius=500.
     */
    LOCATION_NEIGHBOR_NEARBY("/api/v3/neighborhood/nearby_neighborhoods?x=%s&y=%s&radius=500"),
    POST_MAINTAINER_ADVISER_LIST("/api/v3/user/house/maintainer/optional_list"),
    GET_HOUSE_OWNER_CONTACT("/api/v3/user/house/maintainer/owner_phone"),
    POST_USER_HOUSE_WANT("/api/v3/user/require/house/save"),
    RENT_POST_USER_BOOK_STATE("/api/v3/rent/user/inspect_task/interaction_record"),
    RENT_CHANGE_ONLINE_PERIOD("/api/v3/rent/house/order/change_auto_online_date"),


    //文件返回的根路径
    QINIU_BANNER_ALWAYS("/app_extension/banner/tab_order/banner_always_v1.json"),
    QINIU_BANNER_PUBLISH_HOUSE("/app_extension/banner/tab_publish/banner_publish_house_v1.json"),
    QINIU_FIVE_STAR_ADVISER_IDS("/five_stars_adviser.json"),
    BANNER_LIST_ADVISER("/api/v3/advert/infos"),//管家详情页
    BANNER_SUMMARY_ADVISER("/api/v3/search/advert_list"),//管家首页Bar
    QINIU_WE_CHAT_IMGS("/app_extension/we_chat_imgs_v2.json"),//微信图片配置

    //h5链接
    H5_PUBLISH("/app5/user/#/set_address"),                 //发布页
    /**
     * Everything after '#' is a URL fragment, so values formatted into these H5 routes, such as
     * the adviser id here, are not sent in the HTTP request. They stay on the client for the
     * loaded page to read.
     */
    H5_ADVISER_DETAIL("/app5/user/#/adviser_info/%s"),      //管家介绍详情页 1adviserId
    H5_ADVISER_LOGGED_SELF_PAGE("/app5/user/#/my_adviser_info"), // 签约后的下级管家自己的h5首页，用于显示身份证审核状态
    H5_ADVISER_MAINTAINER_PAGES("/app5/adviser/#/adviser/glist"), // 合伙人获取同步管理订单的入口
    WEB_ADVISER_USED_FILES("/app5/adviser/#/task/filemanager"), // 管家认证资料列表
    H5_NOTIFY_DETAIL("/app5/user/#/app_notice?id=%s"),      //滚动通知详情页   1noticeId
    USER_PRIVATE_PROTOCOL("/app5/static/zy.html"),      //用户协议的检查
    DFY_SERVICE_PROTOCOL("/app5/static/fwxy.html"),     //服务用户协议
    DFY_ADVISER_QR_CODE("/wechat/mp/tempqrcode/ticket"), //形象照二维码
    BLOG("/app5/user/#/blog"),            //blog详情页       1+文章id
    H5_NEIGHBOR_SHARE("/app5/user/#/neighborhood/%s"),//小区页面    1+小区id
    H5_ADVISER_DESCRIPTION_VIDEO("/app5/user/#/adviser_desc?source=app"),//管家介绍视频
    H5_HOUSE_VISIT_LIST("/app5/user/#/notice_order_record/%s"), //录盘里面点击密码弹出的界面，房源的抢单状况
    H5_PROTOCOL_CASH_PAY_CREDIT("/app5/static/tz.html"), // 支付宝押金免押金协议
    H5_ADVISER_LIST("/app5/adviser/#/adviser/list/waiting"), // 正在服务的管家列表
    H5_APP_DOWNLOAD("/app5/static/download.html"), // app下载页
    /**
     * String.format does no URL encoding. Free text placed in content or phoneNum must therefore
     * be encoded by the caller first, or a '&' or '#' in it would split the query.
     */
    H5_REPORT_NEIGHBOR("/app5/user/#/report_nbh?phoneNum=%s&content=%s"), // 报告小区数据纠错
    H5_RENT_PUBLISH_REPORT("/app5/user/#/report_rent?id=%s&type=1&tel=%s"),  // 报告当前出租信息
    /**
     * The route ends with a bare '?' and has no placeholder, so a caller appends key=value pairs
     * straight after it without adding another '?'.
     */
    H5_SELL_REPORT("/app5/user/#/report_sell?"),

    H5_EVALUATE("/app5/user/#/evaluate/%s"), //二手房评估
    H5_DETAIL_FIRST_HAND("/app5/user/#/new/house/%s"),//一手房详情
    H5_CALCULATOR_TAX("/app5/user/#/calculator_tax"), //税费计算器
    H5_CALCULATOR_TAX_XINYU("/app5/user/#/calculator_tax_xinyu"), //新余税费计算
    H5_CALCULATOR_TAX_JIANG_MEN("/app5/user/#/calculator_tax_jiangmen"),
    H5_CALCULATOR_TAX_ZHANG_JIA_GANG("/app5/user/#/calculator_tax_zhangjiagang"), //张家港税费计算
    H5_CALCULATOR_DECORATE("/app5/user/#/calculator_decorate"), //装修费用计算器
    H5_CALCULATOR_LOAN("/app5/user/#/calculator_loan_shanghai"), //贷款计算器
    H5_CALCULATOR_LOAN_XINYU("/app5/user/#/calculator_loan_xinyu_new"), //贷款计算器
    H5_CALCULATOR_LOAN_JIANG_MEN("/app5/user/#/calculator_loan_jiangmen"), //贷款计算器
    H5_CALCULATOR_LOAN_ZHNAG_JIA_GANG("/app5/user/#/calculator_loan_zhangjiagang"), //贷款计算器
    H5_HOUSE_DETAIL("/app5/user/#/sell/house/%s"),//二手房详情
    H5_HOUSE_DETAIL_RENT("/app5/user/#/rent/house/%s"),//二手房详情
    H5_SERVICE_DESCRIPTION("/app5/user/#/service_desc"),//服务介绍
    H5_SERVICE_DESCRIPTION_XINYU("/app5/user/#/service_desc_xinyu"),//新余服务介绍
    /**
     * The string is built from the raw, unprefixed form of H5_SERVICE_DESCRIPTION and resolves to
     * "/app5/user/#/service_desc?tab=%s". It stays valid only while that constant is declared
     * above this one.
     */
    H5_SERVICE_DESCRIPTION_WITH_TAB(H5_SERVICE_DESCRIPTION.getHardCode() + "?tab=%s"),//服务介绍,带tab参数
    H5_CONNECT_OWNER("/app5/user/#/contact_owner"), //找业主
    H5_ADVISER_TASK_DETAIL("/app5/adviser/#/adviser/detail/detail-waiting?taskType=%s&id=%s"), //管家招募
    H5_USER_REPORT("/app5/user/#/report_bug"), //用户问题反馈
    H5_ADVISER_REPORT("/app5/user/#/report_adviser"), //管家问题反馈
    /**
     * Resolves to "/app5/user/#/blog_search". The suffix is glued on with no separator, so this is
     * a separate route rather than a child path of the blog page.
     */
    H5_BLOG_SEARCH_PAGE(BLOG.getHardCode() + "_search"), //h5 搜索页面
    H5_BLOG_DEPOSIT_RULE("/app5/user/#/order_deposit"), // 租房，购房押金交易规则
    H5_SELL_EVALUATE("/app5/user/#/sell_st_evaluate/%s"), // 售房评估
    H5_RENT_EVALUATE("/app5/user/#/rent_st_evaluate/%s"), // 租房评估
    H5_LOAN_PRE_APPROVAL("/app5/user/#/loan_pre_approval"), //贷款预审页面
    /**
     * Resolves to "/app5/user/#/blog/%s". idToH5Blog formats a blog id into the H5-prefixed form
     * of this entry, so BLOG must remain declared earlier.
     */
    H5_BLOG_PATH(BLOG.getHardCode() + "/%s"),//Blog显示路径，1blogId
    H5_POSTER("/app5/user#/poster?id=%s&type=%s"),
    H5_ADVISER_EXAM("/app5/adviser/#/exam/exam-list"), //管家变革培训考试 总路径
    //blog id
    H5_BLOG_ID_DECORATE_COMPANIES("hf2QKe0eR36W7aM_FDQP0A"), //装修公司
    H5_BLOG_ID_DECORATE_DESCRIPTION("UPzs-F-QSkGkpu5S7b18cQ"), //装修服务介绍
    H5_BLOG_ID_DFY_SAFETY("hfpenZLUS2-3uHMcl1pCkA"), //平台保障
    H5_BLOG_ID_WX_BIND_DESCRIPTION("P6D_feeLRQqIcA45tc_OAw"), //微信解除绑定帮助
    H5_BLOG_ID_NO_RESIDENTIAL_TRADE_TAX_RULE("UgML0ycCSOiIACR-Oe19hA"), //非普通住点购房缴税政策（根据房产用途）
    H5_BLOG_ID_H5_TROUBLE_WITH_AGENT("uyaR5_QGQoqr3TSRlPm7RA"), //中介遭遇
    H5_BLOG_ID_HOUSE_RAIDERS("esPfSWtgRnqEfe-Qe6pEXw"),//坑爹的中介
    H5_BLOG_ID_HOUSE_RAIDERS_SELL("LlYThR6yQvq8qa80hqxcGQ"),//中介卖房遭遇
    H5_BLOG_ID_HOUSE_RAIDERS_RENT("Hl4pCKyOQwO01iRFlagy4w"),//中介租房遭遇
    H5_BLOG_ID_HOUSE_RAIDERS_TRADE("K4RllozcSLikxUhkq4lh7Q"),//中介买房遭遇
    H5_BLOG_ID_WHY_CHARGE("qEMOelwiThymQGo-C8x4LA"), //为什么要收服务费
    H5_BLOG_ID_ADVISER_DESCRIPTION("OrbVWex_QE2mSRfXdevA_g"), //管家介绍
    H5_BLOG_ID_FEED_BACK("Dv-CsxNsSt6fylS_rZ1Jrw"), //意见反馈
    H5_BLOG_ID_WHY_DFY_IS_NOT_AGENCY("vznzkIjmSjqmDMjI9dWRBg"), //平台不是中介
    H5_BLOG_ID_DISPATCH_ORDER_RULE_HOW_TO_WORK("fMBjX6MHRMKlKaJvsjBfFA"), //管家如何接单
    H5_BLOG_ID_DISPATCH_ORDER_RULE_ALGORITHM("SNRn9oy7SRSYaJ7JV5I59A"), //接单算法
    H5_BLOG_ID_ATTENTION_PROTECT_OWN_LEGITIMATE_RIGHTS("ts6g5LIaRTiRF1MPOHZI2A"), //变革提醒注意自己的正当权益
    H5_BLOG_ID_LOAN_SERVICE_DESCRIPTION("l0rjYaB4SsKQappcytoOoA"), //贷款服务说明
    H5_BLOG_ID_POLICY_COMMERCIAL_LOAN_PROVIDENT_FUND("CBnufeoQSMutFF-X6LMM2g"), // 上海政策
    H5_BLOG_ID_USING_HOUSE_TRADE_DESCRIPTION("us2qz6K8S-6eRPwl8ZWQmw"), // 以房易房
    H5_BLOG_ID_SH_SECOND_HAND_TAX_RULE("dBbx5oO5RN6kTmzAVxhzfg"), // 上海二手房缴税政策
    H5_BLOG_ID_ABOUT_MAINTAINER("rPYEr0HRQDyQh9WacrqJ-Q"), // 服务协议
    H5_BLOG_ID_ADVISER_AS_PARTNER("8ikMTAVMRi6viIki73E4MQ"), // 管家变合伙人说明
    H5_BLOG_ID_DRAW_APART("cSeiW20SQOCdkTU2_7bQkA"), // 家庭债务化解规则
    H5_BLOG_ID_QUICK_SELL("seu4OMZ5RaWdPnPjy6nxXg"), // 快速卖房
    H5_BLOG_ID_ADVISER_SHARED_REWARDS("JTHjeSPKTVOS0i6sKmTd5w"), // 管家分销奖励说明
    H5_INVITE_TO_JOINS("NpoWJSmKRLKcWt4BALJrtA"), // 邀请有礼
    H5_BLOG_ID_FORECLOSURE("9pKNL7r0SqSmiRW85XJ2Gg"), // 售房人房子被法拍
    //旧版网络层(com.braledex.net.comment)的接口
    AREA_FAVOURITE_INFO("/api/v3/favorite/check/neighborhoods?neighborhoodIds=%s"), //小区收藏状态 1小区id
    GET_FAVORITE_SORT("/api/v3/user/favorite/neighborhood/sort?id=%s"), //收藏小区置顶 1小区id
    GET_FEATURE("/bd/dict/get?groups=feature"), //房源特色
    GET_HOUSE_ORDER("/api/v3/user/inspect/list"), //我的看房预约
    RESERVE_TASK_LIST("/api/v3/user/inspect/task_list"), //看房任务列表
    HOUSE_DETIAL_V3("/api/v3/house/detail?id=%s"), //房源详情 1房源id
    HOUSE_FAVOURITE_LIST("/api/v3/user/favorite/house_collection"), //收藏房源列表
    HOUSE_NOTE("/api/v3/user/house_note/info?id=%s"), //房源笔记 1房源id
    HOUSE_NOTE_ADD("/api/v3/user/house_note/save?id=%s"), //保存房源笔记 1房源id
    HOUSE_NOTE_DEL("/api/v3/user/house_note/del?id=%s"), //删除房源笔记 1房源id
    STATUS("/api/v3/user/status"), //房源/小区的用户状态(收藏等)
    NOTICE_CLEAR("/user/notice/countclear"), //消息清零
    NUM_MESSAGE("/api/v3/user/notice/un_read_count"), //未读消息数
    UNREAD_MESSAGE_LIST("/api/v3/user/notice/list_v1"), //消息列表
    MODIFY_PHONE("/savephone"), //修改手机号
    MODIFY_PHONE_SEND_VCODE("/sendphone"), //修改手机号的验证码
    MODIFY_LOGIN_PWD("/api/v3/user/account/update_password"), //修改登录密码
    PHONE_FIND_PWD("/api/v3/user/account/find_password"), //手机找回密码
    VCODE_SEND("/api/v3/reg/phone/captcha/get"), //发送验证码
    POST_SEARCH_SAVE("/api/v3/user/search/add"), //保存搜索条件
    POST_SEARCH_HISTORY("/api/v3/user/search/glst"), //搜索条件历史
    POST_HOUSE_INSPEC_TIMELINE("/api/v3/user/house/visit/list"), //房源带看记录
    PUBLISH_ING("/api/v3/user/house/count"), //发布中的房源数
    PUBLISH_GET_AREA("/api/v3/neighborhood/search"), //录盘搜索小区
    PUBLISH_GET_AREA_DETAIL("/api/v3/neighborhood/detail"), //录盘小区详情
    PUBLISH_HOUSE_STEP1("/api/v3/house/publish/step1"), //录盘第一步
    PUBLISH_HOUSE_STEP2("/api/v3/house/publish/step2"), //录盘第二步
    PUBLISH_HOUSE_STEP3("/api/v3/house/publish/step3"), //录盘第三步
    PUBLISH_HOUSE_STEP4("/api/v3/house/publish/step4"), //录盘第四步
    PUBLISH_HOUSE_PHOTO_STEP("/api/v3/house/publish/photograph_time"), //预约拍照时间
    PUBLISH_EDIT_ADJUST_PRICE("/api/v3/user/house/update?attrKeys=isAutoUpdatePrice"), //自动调价
    PUBLISH_TRANSFER("/api/v3/photo/house/layout/transfer"), //户型图转存
    PUBLISH_EDIT_LAYOUT_ADD("/api/v3/photo/house/layout/add"), //添加户型图
    PUBLISH_DELETES_APART_LAYOUT("/api/v3/photo/house/layout/delete"), //删除户型图
    PHOTO_APART_SORT("/api/v3/photo/house/layout/sort"), //户型图排序
    GET_EVALUATE("/app5/user/#/order_evaluate/%s"), //看房评价 1预约id
    WEB_BANNER_ADVISER_STORIES("/app5/user/#/adviser_stories"), //管家故事

    END("");

    /**
     * Set once by the constructor and never reassigned in this enum. Every accessor below reads it
     * at call time.
     */
    private String url;

    /**
     * Enum constructors are implicitly private and run exactly once per constant during class
     * initialization. The string is stored as given, with no validation or prefix.
     */
    URL(String url) {
        this.url = url;
    }

    /**
     * The prefix is fetched from URLSManager on every call and nothing is cached. A change in what
     * getH5Config returns therefore shows up in the next URL built.
     */
    public String getDfyH5Url() { // h5的地址
        return URLSManager.INSTANCE.getH5Config() + url;
    }

    /**
     * Same shape as toString, but it reads getHostConfig instead of getHostUrl. The same constant
     * can thus resolve to two different absolute URLs depending on which of the two methods the
     * caller picks.
     */
    public String getDfyHostUrl() {
        return URLSManager.INSTANCE.getHostConfig() + url;
    }

    public String getHardCode() {
        return url;
    }

    /**
     * Example: H5_BLOG_ID_FEED_BACK.idToH5Blog() first takes H5_BLOG_PATH.toH5(), which is the H5
     * prefix plus "/app5/user/#/blog/%s". It then formats this constant's id into the %s, giving
     * the H5 prefix plus "/app5/user/#/blog/" plus that id.
     */
    public String idToH5Blog() {
        return String.format(H5_BLOG_PATH.toH5(), url);
    }

    /**
     * Because toString is overridden, string concatenation and String.valueOf on a constant yield
     * the full host URL, not the constant's name. name() still returns the name, and
     * valueOf(String) still looks constants up by name.
     */
    @Override
    public String toString() {
        return URLSManager.INSTANCE.getHostUrl() + url;
    }

    public String toH5() {
        return URLSManager.INSTANCE.getH5Url() + url;
    }

    /**
     * The host here is a fixed literal, so unlike the other accessors this result does not follow
     * the URLSManager configuration.
     */
    public String toQiNiu() {
        return "http://download.example" + url;
    }
}
