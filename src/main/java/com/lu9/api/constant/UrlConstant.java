/*
 * Holds the network addresses the API code calls, each built once at class load by joining a base
 * address with a path. API paths are appended to ROOT and static pages to HOME_H5, while
 * DEFAULT_UPDATE_URL stands alone without either base. Every field is a static final String built
 * only from literals, so it is a compile-time constant that Java copies into the classes that use
 * it; those classes must be recompiled after any value here changes. DEFAULT_ADDRESS and
 * DEFAULT_ADDRESS_ORDER resolve to the same path.
 */
package com.lu9.api.constant;

/**
 * 请求的URL
 * 
 * 
 */
public class UrlConstant {
	/**
	 * Ends in a slash, so every path appended to it must start without one; for example LOGIN
	 * becomes this base followed directly by api/user/login, with exactly one slash between them.
	 * Being private, it is reached only through the finished constants below.
	 */
	private static final String ROOT = "http://203.0.113.10:9002/";
	
	/**
	 * Unlike ROOT it has no trailing slash and uses a different port, so the page constants at the
	 * end of the class append paths that begin with "/", such as "/about.html".
	 */
	public static final String HOME_H5 = "http://203.0.113.10:9005";

	// @版本號获取更新
	public static final String DEFAULT_UPDATE_URL = "http://www.updates.example/H5/UpdateInfo.xml";

	// @获取验证码的接口
	/**
	 * 用户注册：api/user/register_smscode 找回密码：
	 * api/user/user_smscode_findpwd 安全验证：
	 * api/user/safety_smscode
	 * */
	public static final String SEND_CODE = ROOT + "api/user/register_smscode";
	/**
	 * Of the three paths listed in the Javadoc above, only the registration one is stored in
	 * SEND_CODE; the safety-verification path gets its own constant here, and the find-password
	 * path is USER_SMSCODE_FINDPWD further down.
	 */
	public static final String SAFETY_SMSCODE = ROOT + "api/user/safety_smscode";
	public static final String REQUEST_CODE = ROOT + "api/user/askForRequestCode";
	/**
	 * Unlike the other verification-code endpoints beside it, this one sits under api/business
	 * instead of api/user, so it cannot be built by swapping the last segment of those paths.
	 */
	public static final String VERIFY_CODE = ROOT + "api/business/security";
	// 用户注册
	public static final String REGIST = ROOT + "api/user/register";

	// 登陆
	public static final String LOGIN = ROOT + "api/user/login";

	// 首页
	public static final String HOME = ROOT + "api/business/home";

	// 搜素
	public static final String SEARCH = ROOT + "api/business/Search";

	// 找回密码
	public static final String USER_SMSCODE_FINDPWD = ROOT
			+ "api/user/user_smscode_findpwd";

	// 修改安全密码
	public static final String EDIT_SAFETY = ROOT + "api/user/EditSafety";

	// 设置安全密码
	public static final String SET_SAFETY = ROOT + "api/user/setSafety";

	// 是否已设置安全密码
	public static final String IS_SETTING_SECURITY_CODE = ROOT
			+ "api/user/is_SecurityCode";

	// 重置安全密码
	public static final String SIGN_RESET = ROOT + "api/user/sign_reset";

	// 找回安全密码
	public static final String SIGN_RECOVERY = ROOT + "api/user/sign_recovery";

	// 用户资料
	public static final String USERDATA = ROOT + "api/user/userdata";

	// 我的店铺）
	public static final String STOREDETAIL = ROOT + "api/business/storeDetail";

	// 二级华丽分页
	public static final String CATEGORY_LIST = ROOT
			+ "api/business/CategoryList";

	// 时尚主播页
	public static final String FASHION_ANCHOR = ROOT
			+ "api/business/fashionAnchor";

	// 三级导航栏
	public static final String THIRD_MENU = ROOT + "api/business/thirdMenu";

	// 店铺前面产品信息展示
	public static final String STORE_PRODUCTS = ROOT
			+ "api/business/storeProducts";
	/**
	 * Has no label and sits among the store entries; it pairs with BRANDBBSLIST further down, and
	 * both sit under api/business beside the other brand endpoints.
	 */
	public static final String BRANDBBSSENDTOPIC = ROOT + "api/business/brandBBSSendTopic";
	// 店铺品牌列表接口
	public static final String BRAND_HOME = ROOT + "api/business/brandHome";

	// 店铺品牌首字母列表接口
	public static final String BRAND_LIST_WORD = ROOT
			+ "api/business/brandListWord";

	// 品牌产品分页列表
	public static final String BRAND_PRODUCT_LIST = ROOT
			+ "api/business/brandProductList";

	// 品牌最新动态分页列表
	public static final String BRAND_NEWS_LIST = ROOT
			+ "api/business/brandNewsList";

	// 品牌最新动态详细信息
	public static final String BRAND_NEWS_DETAIL = ROOT
			+ "api/business/brandNewsDetail";
	
	public static final String BRANDBBSLIST = ROOT + "api/business/brandBBSList";

	// 产品详情页
	public static final String PRODUCT_DETAIL = ROOT
			+ "api/business/productDetail";

	// 订单提交页
	public static final String SUBMIT_ORDER = ROOT
			+ "api/business/SubmitOrder";

	// 添加产品购物车仓库
	public static final String ADD4CART = ROOT + "api/business/AddForCart";

	// 删除购物车仓库产品
	public static final String DEL4CART = ROOT + "api/business/DelForCart";

	// 编辑购物车资料
	public static final String EDIT4CART = ROOT + "api/business/editForCart";

	// 购物车详情
	public static final String CART_DETAIL = ROOT + "api/business/cartDeatail";

	// 快递详情
	public static final String EXPRESS_DETAIL = ROOT
			+ "api/business/expressDetail";

	// 个人中心主页面的接口
	public static final String PERSONAL_CENTERHOME = ROOT
			+ "api/user/personalCenterHome";

	// 个人中心我的收藏
	public static final String PERSONAL_COLLECT = ROOT
			+ "api/user/personalCollect";

	// 个人中心我的关注
	public static final String PERSONAL_FOLLOW = ROOT
			+ "api/user/personalFollow";

	// 个人中心我的优惠的接口
	public static final String COUPONLIST = ROOT + "api/user/couponList";

	// 新闻
	public static final String NEWS = ROOT + "api/business/News";

	// 今日新闻分页列表
	public static final String STORE_NEWS = ROOT + "api/business/StoreNews";

	// 今日新闻详情
	public static final String NEWS_DETAIL = ROOT
			+ "api/business/StoreNewsDetail";

	// 收件仓完整地址
	public static final String RECEIVER_LIST = ROOT
			+ "api/business/receiverList";

	// 编辑收件仓库
	public static final String EDIT_RECEIVER = ROOT
			+ "api/business/editReceiver";

	// 我的佣金
	public static final String ACCOUNT_BALANCE = ROOT
			+ "api/user/accountBalance";

	// 个人中心的导购订单的条目信息
	public static final String PERSONAL_ORDER_LIST = ROOT
			+ "api/user/personalOrderList";

	// 个人定制订单条目列表
	public static final String PERSONAL_TAILOR_ORDER_LIST = ROOT
			+ "api/user/personalOrderListLoad";

	// 个人中心的导购订单的条目详情
	public static final String ORDER_DETAIL = ROOT + "api/user/orderDetail";

	// 个人定制订单的条目详情信息
	public static final String PERSONAL_TAILOR_ORDER_DETAIL = ROOT
			+ "api/user/orderDetailLoad";

	// 个人定制
	public static final String PERSONAL_TAILOR = ROOT
			+ "api/business/personalTailor";

	// 个人定制制定订单
	public static final String MODIFY_ADDRESS_ORDER = ROOT
			+ "api/business/modifyAddressOrderInfo";

	// 个人定制站点地址信息:定制下一步
	public static final String DEFAULT_ADDRESS_ORDER = ROOT
			+ "api/business/defaultAddressOrderInfo";

	/**
	 * Although it changes a user field, this path sits under api/business rather than api/user,
	 * where USERDATA and the other profile endpoints live.
	 */
	public static final String SET_NICKNAME = ROOT + "api/business/user_nickName";

	// 删除用户账号
	public static final String DELETE_USER = ROOT + "api/user/DelUser";

	// 获取返点金贝
	public static final String INVITE_CODE = ROOT + "api/user/inviteCode";

	// 三级列表
	public static final String SUBORDINATELIST = ROOT
			+ "api/user/subordinatelist";

	// 积分商城顶部图片广告接口
	public static final String GET_EXCHANGE_ADV = ROOT + "api/Exchange/GetExchangeAdv";

	/**
	 * The segment casing differs between groups here (Exchange, business, user) and is copied
	 * exactly as written, so new entries should match the server's spelling rather than follow a
	 * single style.
	 */
	public static final String GET_POINT = ROOT + "api/Exchange/GetPoint";

	// 积分产品接口
	public static final String GET_EXCHANGE_PRO_LIST = ROOT + "api/Exchange/GetExchangeProdList";

	// 积分确认收货接口
	public static final String ENTER_PRODUCT = ROOT + "api/user/TakeDelivery";

	// 可用优惠卷
	public static final String CANUSE_COUPON = ROOT + "api/business/GetValidCouponList";

	// 提取管家
	public static final String USER_STEWARD = ROOT + "api/user/userSteward";

	// 获取兑换产品分类
	public static final String GET_EXCHANGE_CATE = ROOT + "api/Exchange/GetExchangeCate";

	// 兑换产品订单列表
	public static final String EXCHANGE_ORDER_LIST = ROOT + "api/Exchange/ExchangeOrderList";

	// 取消订单
	public static final String CANCEL_ORDER = ROOT + "api/user/CancelOrder";

	// 即时聊天列表
	public static final String IM_LIST = ROOT + "api/business/Im_list";

	// 即时聊天获取用户列表接口
	public static final String IM_USER = ROOT + "api/business/Im_user";

	// 所有用户接口
	public static final String ALL_USER_LIST = ROOT + "api/user/AllUserList";

	// 默认收件仓地址
	public static final String DEFAULT_ADDRESS = ROOT
			+ "api/business/defaultAddressOrderInfo";

	// 关于页面
	public static final String ABOUT_LU9 = HOME_H5 + "/about.html";

	// 服务条款
	public static final String SERVICE = HOME_H5 + "/service.html";

	// 隐私政策
	public static final String PRIVACY = HOME_H5 + "/privacy.html";

	// 积分商城说明
	public static final String EXCHANGE = HOME_H5 + "/exchange.html";
}
