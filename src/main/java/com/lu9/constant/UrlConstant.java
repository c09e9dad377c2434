/*
 * Collects the server endpoints and web page addresses the app calls, each built by joining a host
 * string, an area prefix and a path segment. API constants join BASE_URL with one of three area
 * prefixes for user, business or exchange calls, while page constants hang off STATIC_IP. Every
 * value is a compile-time constant, so a change here only reaches other classes after they are
 * recompiled.
 */
package com.lu9.constant;

public class UrlConstant {
    /**
     * Ends with a slash so the area prefixes below can append without one of their own; dropping
     * it would glue host and path together.
     */
    private static final String BASE_URL = "http://services.shop.example/";
    private static final String PORT = "";
    /**
     * Base for the static web pages exposed below. It is separate from BASE_URL, so the two can
     * point at different hosts.
     */
    private static final String STATIC_IP = "http://app.shop.example/";
    /**
     * Area prefixes also end in a slash, so LOGIN resolves to BASE_URL followed by api/user/login.
     */
    private static final String ABOUT_USER = BASE_URL + "api/user/";
    private static final String ABOUT_BUSINESS = BASE_URL + "api/business/";
    /**
     * The segment is written Exchange with a capital E and is kept exactly as written; the
     * constants are plain strings, so any change of case changes the request URL.
     */
    private static final String ABOUT_EXCHANGE = BASE_URL + "api/Exchange/";
    public static final String ABOUT_LU9 = STATIC_IP + "about.html"; // 关于我们
    public static final String PRIVACY = STATIC_IP + "privacy.html"; // 隐私协议
    public static final String SERVICE = STATIC_IP + "service.html"; // 服务协议
    /**
     * Absolute address with its own host and port, not derived from BASE_URL or STATIC_IP, so
     * moving those leaves logging where it is.
     */
    public static final String LOG_SERVER = "http://203.0.113.10:9200/android/logevent/"; // 日志服务
    public static final String HOME_H5 = STATIC_IP + "index.html";                              //首页
    public static final String NEWS_SECKILL = STATIC_IP + "newseckill.html";                    //特价专区
    public static final String SECKILL_HISTORY = STATIC_IP + "seckillhistory.html";             //秒杀历史
    public static final String EXCHANGE = STATIC_IP + "exchange.html";                          //积分兑换

    // 基本路径
    private static final String STATIC_URL = "http://www.static.example/H5/";
    /**
     * 首页
     */
    public static final String HOME = ABOUT_BUSINESS + "home";//首页
    /**
     * 注册信息
     */
    public static final String REGIST = ABOUT_USER + "register";//注册
    public static final String REQUEST_CODE = ABOUT_USER + "askForRequestCode";//获取请求码
    /**
     * The prefix is chosen per endpoint, not per group: VERIFY_CODE sits among user calls but uses
     * ABOUT_BUSINESS, so check which area a new endpoint belongs to before copying a neighbour.
     */
    public static final String VERIFY_CODE = ABOUT_BUSINESS + "security";//获取验证码(验证是否可注册).
    public static final String SEND_CODE = ABOUT_USER + "register_smscode";//获取验证码(注册时发手机号).
    public static final String LOGIN = ABOUT_USER + "login";//登录.
    public static final String USERDATA = ABOUT_USER + "userdata";//个人信息
    public static final String SET_NICKNAME = ABOUT_BUSINESS + "user_nickName";// 设置昵称
    public static final String USER_STEWARD = ABOUT_USER + "userSteward";//蜂审核管理员登记

    /**
     * 品牌达人.
     */
    public static final String FASHION_ANCHOR = ABOUT_BUSINESS + "fashionAnchor";//品牌达人

    /**
     * 个人中心.
     */
    public static final String PERSONAL_CENTERHOME = ABOUT_USER + "personalCenterHome";//个人中心首页.
    public static final String PERSONAL_ORDER_LIST = ABOUT_USER + "personalOrderList";//个人中心订单列表.
    public static final String PERSONAL_COLLECT = ABOUT_USER + "personalCollect";//个人中心收藏列表.
    public static final String PERSONAL_FOLLOW = ABOUT_USER + "personalFollow";//我的关注列表.
    public static final String COUPONLIST = ABOUT_USER + "couponList";//我的优惠券列表.

    /**
     * A business-area call in a block of user-area ones; the two order-list constants that follow
     * go back to ABOUT_USER.
     */
    public static final String PERSONAL_TAILOR = ABOUT_BUSINESS + "personalTailor";//私人定制订单.

    public static final String PERSONAL_TAILOR_ORDER_LIST = ABOUT_USER + "personalOrderListLoad";
    public static final String PERSONAL_TAILOR_ORDER_DETAIL = ABOUT_USER + "orderDetailLoad";

    /**
     * Segments keep mixed spelling as written, such as RefundList next to orderDetail and
     * is_SecurityCode, so a new constant must copy its segment character for character.
     */
    public static final String REFUND_ORDER_LIST = ABOUT_USER + "RefundList";                   //申请退货列表
    public static final String CANCEL_ORDER = ABOUT_USER + "CancelOrder";                       //取消订单
    public static final String ENTER_PRODUCT = ABOUT_USER + "TakeDelivery";                     //确认订单
    public static final String ALL_USER_LIST = ABOUT_USER + "AllUserList";                      //我的团队 ：返回所以下级

    public static final String IS_SETTING_SECURITY_CODE = ABOUT_USER + "is_SecurityCode";       //字段IsSecurityCode是否设置安全码
    public static final String SET_SAFETY = ABOUT_USER + "setSafety";                           //设置安全码
    public static final String SAFETY_SMSCODE = ABOUT_USER + "safety_smscode";                  //获取安全码验证码
    public static final String EDIT_SAFETY = ABOUT_USER + "EditSafety";                         //验证安全码
    public static final String USER_SMSCODE_FINDPWD = ABOUT_USER + "user_smscode_findpwd";      //发送手机短信
    public static final String SIGN_RECOVERY = ABOUT_USER + "sign_recovery";                    //验证验证码
    public static final String SIGN_RESET = ABOUT_USER + "sign_reset";                          //修改密码
    public static final String ORDER_DETAIL = ABOUT_USER + "orderDetail";
    public static final String SUBORDINATELIST = ABOUT_USER + "subordinatelist";
    public static final String DELETE_USER = ABOUT_USER + "DelUser";


    /**
     * 品牌
     */
    public static final String STOREDETAIL = ABOUT_BUSINESS + "storeDetail"; // 品牌详情
    public static final String STORE_PRODUCTS = ABOUT_BUSINESS + "storeProducts"; // 品牌官网商品列表
    public static final String CATEGORY_LIST = ABOUT_BUSINESS + "CategoryList";
    public static final String STORE_NEWS = ABOUT_BUSINESS + "StoreNews"; // 品牌资讯列表
    public static final String NEWS_DETAIL = ABOUT_BUSINESS + "StoreNewsDetail"; // 品牌资讯详情
    public static final String IM_USER = ABOUT_BUSINESS + "Im_user"; // IM用户
    public static final String IM_LIST = ABOUT_BUSINESS + "Im_list"; // IM用户列表

    /**
     * 购物车
     */
    public static final String CART_DETAIL = ABOUT_BUSINESS + "cartDeatail"; // 购物车列表
    /**
     * Cart add, edit and delete all share the business prefix; ADD4CART and DEL4CART capitalise
     * the segment while EDIT4CART does not.
     */
    public static final String ADD4CART = ABOUT_BUSINESS + "AddForCart"; // 购物车添加数量
    public static final String EDIT4CART = ABOUT_BUSINESS + "editForCart"; // 购物车编辑规格
    public static final String DEL4CART = ABOUT_BUSINESS + "DelForCart"; // 购物车删除商品

    /**
     * 清仓特卖.
     */
    public static final String EXPRESS_DETAIL = ABOUT_BUSINESS + "expressDetail"; // 新闻详情

    /**
     * 搜索页面.
     */
    public static final String SEARCH = ABOUT_BUSINESS + "Search";
    /**
     * Listed under the search heading but independent of SEARCH, since each constant is a separate
     * full URL.
     */
    public static final String PRODUCT_DETAIL = ABOUT_BUSINESS + "productDetail"; // 商品详情

    /**
     * 版本
     */
    public static final String LOAD_VERSION = ABOUT_BUSINESS + "loadVersion"; // 版本升级

    /**
     * 充值
     */
    public static final String PAY_CHARGE = ABOUT_BUSINESS + "Eycharges"; // 充值
    /**
     * The balance lookup uses the user area, although the recharge call above it uses the business
     * area.
     */
    public static final String ACCOUNT_BALANCE = ABOUT_USER + "accountBalance"; // 账户余额

    /**
     * 地址
     */
    public static final String RECEIVER_LIST = ABOUT_BUSINESS + "receiverList"; // 收货地址列表
    public static final String EDIT_RECEIVER = ABOUT_BUSINESS + "editReceiver"; // 编辑或添加收货地址

    /**
     * 绑定邀请码
     */
    public static final String INVITE_CODE = ABOUT_USER + "inviteCode"; // 绑定邀请码功能

    /**
     * 品牌.
     */
    public static final String BRAND_HOME = ABOUT_BUSINESS + "brandHome";
    public static final String BRAND_NEWS_LIST = ABOUT_BUSINESS + "brandNewsList";  //品牌热点列表
    public static final String BRAND_NEWS_DETAIL = ABOUT_BUSINESS + "brandNewsDetail"; // PC品牌资讯详情
    public static final String BRAND_LIST_WORD = ABOUT_BUSINESS + "brandListWord";
    public static final String BRAND_PRODUCT_LIST = ABOUT_BUSINESS + "brandProductList";

    // 评论
    public static final String BRANDBBSSENDTOPIC = ABOUT_BUSINESS + "brandBBSSendTopic";
    public static final String BRANDBBSLIST = ABOUT_BUSINESS + "brandBBSList";

    /**
     * 积分兑换
     */
    public static final String GET_EXCHANGE_ADV = ABOUT_EXCHANGE + "GetExchangeAdv";           //获取轮播
    /**
     * Exchange-area calls: each is ABOUT_EXCHANGE plus the segment, so GET_POINT ends in
     * api/Exchange/GetPoint.
     */
    public static final String GET_POINT = ABOUT_EXCHANGE + "GetPoint";                         //获取我的积分
    public static final String GET_EXCHANGE_PRO_LIST = ABOUT_EXCHANGE + "GetExchangeProdList";  //获取兑换商品
    public static final String EXCHANGE_ORDER_LIST = ABOUT_EXCHANGE + "ExchangeOrderList";      //兑换记录
    public static final String GET_EXCHANGE_CATE = ABOUT_EXCHANGE + "GetExchangeCate";  //获取兑换分类

    /**已消费现金流水*/
    public static final String GET_BACKCASH_BY_OSN = ABOUT_BUSINESS + "HqOrderByON";

    /**快讯*/
    public static final String NEWS = ABOUT_BUSINESS + "News";

    /**
     * From here the URLs are complete literals rather than ABOUT_BUSINESS plus a segment, so a
     * change to BASE_URL does not reach them and each must be edited by hand.
     */
    public static final String DEFAULT_ADDRESS = "http://services.shop.example/api/business/defaultAddressOrderInfo";
    /**
     * Holds the same string as DEFAULT_ADDRESS, so both names send requests to one endpoint.
     */
    public static final String DEFAULT_ADDRESS_ORDER = "http://services.shop.example/api/business/defaultAddressOrderInfo";
    public static final String MODIFY_ADDRESS_ORDER = "http://services.shop.example/api/business/modifyAddressOrderInfo";
    public static final String CANUSE_COUPON = "http://services.shop.example/api/business/ValidCouponList";
    public static final String SUBMIT_ORDER = "http://services.shop.example/api/business/SubmitOrder";
    public static final String PUSH_MESSAGE = "http://services.shop.example/api/business/PushMessage";

    /**
     * Also a full literal under the business area.
     */
    public static final String THIRD_MENU = "http://services.shop.example/api/business/thirdMenu";
}
