/*
 * Shows one product's details and lets the user buy it, snap-buy it or redeem it with points.
 * initView reads the pid and page type from the intent, wires the drawer and web view, and then
 * initViews posts a productDetail request. loadingSuccess renders detail.data through bindProduct,
 * picks the button layouts from isSimpleTag, and lets updateBuyButton override the result. The
 * main button's text doubles as state: addToCart decides what to do by matching it, while
 * handlerOther, updateSaleState and toggleBuyMode change it. Picking a SKU option reloads the
 * whole page for that option's pid, and the reloading flag stops the image dots from being
 * recreated.
 */
package com.lu9.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.order.ConfirmOrderActivity;
import com.lu9.base.BaseActivity;
import com.lu9.bean.GoodDetailData;
import com.lu9.bean.GoodDetailData.Data.SkuInfoArray;
import com.lu9.bean.GoodDetailData.Data.SkuInfoArray.Value;
import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;
import com.lu9.constant.AppConstant;
import com.lu9.utils.DateUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.TeachMaskUtils;
import com.lu9.utils.UIUtils;
import com.lu9.utils.WebViewUtils;
import com.lu9.widget.FlowLayout;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailsNewSkuActivity extends BaseActivity implements ViewPager.OnPageChangeListener, 
											SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerScrollListener {

	/**
	 * Holds the same text that updateSaleState writes into statusText, so the current sale state
	 * is also available as a string.
	 */
	String statusLabel;
	/**
	 * 当前商品的pid
	 */
	String productId;
	@ViewInject(R.id.img_poster_1)
	private ViewPager imagePager;
	@ViewInject(R.id.ll_dot_container)
	private LinearLayout dotContainer;
	@ViewInject(R.id.iv_brand_float)
	private ImageView brandFloat;
	@ViewInject(R.id.btn_bottom_brand)
	private ImageButton bottomBrandButton;
	@ViewInject(R.id.drawer)
	SlidingDrawer drawer;
	/**
	 * Rebuilt on every successful load, because setupPager creates a new adapter each time the
	 * image list is non-empty.
	 */
	private ImagePagerAdapter pagerAdapter;
	/**
	 * Index of the dot that is currently enabled; onPageSelected disables this dot before enabling
	 * the new one.
	 */
	private int currentPage;
	//是否重新刷新UI界面
	private boolean reloading; 
	/**
	 * Filled in by setupTitleBar with the title bar's centre view, and later given the brand name
	 * by bindProduct.
	 */
	private TextView titleText;
	
	@ViewInject(R.id.tv_product_name)
	private TextView productName;
	@ViewInject(R.id.tv_price)
	private TextView priceText;
 
	 
	String skuInfo = ""; 
	Handler handler = new Handler();

	/**
	 * Starts as an empty bean; every render, order and navigation method reads detail.data, so
	 * they all assume a product load has already filled it.
	 */
	GoodDetailData detail = new GoodDetailData();
	 
	// 规格布局
	@ViewInject(R.id.ll_text_first_level_num_attr)
	private LinearLayout skuContainer;
	
	//规格选择区域
	@ViewInject(R.id.ll_text_batch)
	private View skuSection;
	
	@ViewInject(R.id.tv_business_detail_brand)
	private TextView marketPriceTop;
	//市场价
	@ViewInject(R.id.tv_business_detail_brand_price)
	private TextView marketPriceDetail;
	//库存
	@ViewInject(R.id.tv_stock_top)
	private TextView stockText;
	@ViewInject(R.id.tv_stock_detail)
	private TextView stockDetailText;
	//详情页购买
 	@ViewInject(R.id.tv_add_to_cart)
	Button mainButton;
	//商品详情的商品宣传
	@ViewInject(R.id.wv_show_content)
	private WebView detailWebView;
	@ViewInject(R.id.ll_bottom_bar)
	private LinearLayout closedBar;
	@ViewInject(R.id.ll_opened_bar)
	private LinearLayout openedBar;
	@ViewInject(R.id.rl_panel)
	private RelativeLayout drawerPanel;
	//下拉关闭侦听器
	@ViewInject(R.id.sv_root_scroll_view)
	private ScrollView scrollView;
	/**
	 * Intent extra "type": 0 opens the normal buy and exchange layout and 1 opens the snap layout,
	 * both for isSimpleTag 3 products; any other value leaves exchangeMode at its default.
	 */
	private int pageType;
	/**
	 * 库存标签布局
	 */
	@ViewInject(R.id.rl_business_detail_stock)
	private RelativeLayout stockLayout;
	/**
	 * 展开的折叠栏布局,没有规格
	 */
	@ViewInject(R.id.tv_pop_detail_name)
	private TextView nameDetailText;
	@ViewInject(R.id.tv_pop_detail_price)
	private TextView priceDetailText;
	@ViewInject(R.id.tv_preferential)
	private TextView discountText;
	/**
	 * 商品状态标签
	 */
	@ViewInject(R.id.tv_top_status)
	TextView statusText;
	@ViewInject(R.id.rl_top_normal_buy)
	private RelativeLayout normalBuyLayout;
	@ViewInject(R.id.rl_top_normal_exchange)
	private RelativeLayout normalExchangeLayout;
	@ViewInject(R.id.rl_top_snap_buy)
	private RelativeLayout snapBuyLayout;
	@ViewInject(R.id.rl_top_snap_exchange)
	private RelativeLayout snapExchangeLayout;
	@ViewInject(R.id.tv_exchange_preferential)
	private TextView exchangeTop;
	@ViewInject(R.id.tv_exchange_detail_mode)
	private TextView exchangeBottom;
	@ViewInject(R.id.tv_exchange_top)
	private TextView integralText;
	@ViewInject(R.id.tv_exchange_detail_mode1)
	private TextView integralDetailText;
	
	/**
	 * 兑换积分购买方式
	 */
	private boolean exchangeMode = false;
	/**
	 * 0-未开始,1-进行中 2-已抢光
	 */
	int saleState = 0;
	/**
	 * 剩余毫秒数
	 */
	long remainingTime = 0;
	/**
	 * 是否执行倒计时任务
	 */
	boolean countdownRunning = false;
	
	/**
	 * 倒计时任务
	 */
	Runnable countdownTask = new SkuCountdownTask(this);
	
	/**
	 * 初始化导航小点
	 */
	private void createDots(int size) {
		// A SKU reload keeps the pager's existing dots, so dots are only added on the first load;
		// without this check, each option switch would append another full set.
		if (!reloading) {
			for (int i = 0; i < size; i++) {
				View view = new View(this);
				view.setBackgroundResource(R.drawable.selector_vp_circle);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						AppConstant.HOME_ADV_POINT_SIZE,
						AppConstant.HOME_ADV_POINT_SIZE);
				
				// Every dot gets the same bottom margin, and every dot except the first also gets
				// a left gap, so the gaps fall only between neighbouring dots.
				params.bottomMargin = UIUtils.dip2px(40);
				if (i != 0) {
					params.leftMargin = AppConstant.HOME_ADV_POINT_LEFT;
				}
				view.setLayoutParams(params);				
				// Only the first dot starts enabled, which matches the pager opening on page 0 and
				// the initial currentPage of 0.
				if (i == 0) {// 把第一个选中
					view.setEnabled(true);
				} else {
					view.setEnabled(false);
				}
				
				dotContainer.addView(view);
			}
			LogUtils.i("创建了详情的导航点了");
		}
	}
	
	
	/**
	 * 切换购买方式
	 */
	private void toggleBuyMode(View v) {
		LogUtils.e("点击了切换购买方式按钮:" + ((TextView)v).getText().toString());
		String label ;
		// The flag is read before it is flipped: true means the snap and exchange layouts are
		// about to be shown. Example: pageType 0 sets exchangeMode to true, so the first tap shows
		// the snap layouts with the exchange label and leaves the flag false.
		if (exchangeMode) {
			exchangeTop.setText(getString(R.string.label_snap_exchange));
			exchangeBottom.setText(getString(R.string.label_snap_exchange));
			label = getString(R.string.goods_detail_btn_exchange_with_integral);
			
			snapExchangeLayout.setVisibility(View.VISIBLE);
			snapBuyLayout.setVisibility(View.VISIBLE);
			
			normalExchangeLayout.setVisibility(View.GONE);
			normalBuyLayout.setVisibility(View.GONE);
			
		}else  {
			exchangeTop.setText(getString(R.string.label_integral_exchange));
			exchangeBottom.setText(getString(R.string.label_integral_exchange));
			label = getString(R.string.goods_detail_add_cart);
			
			snapExchangeLayout.setVisibility(View.GONE);
			snapBuyLayout.setVisibility(View.GONE);
			
			normalBuyLayout.setVisibility(View.VISIBLE);
			normalExchangeLayout.setVisibility(View.VISIBLE);
			
		}
		mainButton.setText(label);
		// The flip comes last, so the next tap takes the other branch and the two views alternate.
		exchangeMode=!exchangeMode;
		
	}

	/**
	 * 规格选择监听
	 */
	void selectSku(View tv, FlowLayout layout, String pid) {
		// Stops the countdown queued for the previous pid before the reload, because
		// loadingSuccess may post a new one for the newly chosen product.
		countdownRunning = false;
		mHandler.removeCallbacks(countdownTask);
		
		// The pid is written both into the loaded bean and into productId, because initViews
		// requests with productId while buildStoreData and buildSkuInfo compare against it.
		detail.data.Pid = pid;
		productId = pid;
		// Tells createDots to skip adding dots when the reload finishes.
		reloading = true; 
		initViews();
	}

	//更新商品的销售状态
	void updateSaleState(GoodDetailData.Data data) {
		// All three times pass through DateUtils.getLu9TimeStr and are parsed as longs, so they
		// can be compared as plain numbers; a non-numeric result throws NumberFormatException.
		long overTime = Long.parseLong(DateUtils.getLu9TimeStr(data.Overtime));
		long nowTime = Long.parseLong(DateUtils.getLu9TimeStr(data.Datetimenow));
		long startTime = Long.parseLong(DateUtils.getLu9TimeStr(data.startTime));
		
		LogUtils.e("startTime:" + startTime);
		LogUtils.e("nowTime:" + nowTime);
		LogUtils.e("overTime:" + overTime);
		
		// snTime is positive before the start and onTime is positive before the end. Example:
		// start 1000, now 400 and over 5000 give snTime 600 and onTime 4600, which takes the
		// not-started branch with remainingTime 600.
		long snTime = startTime - nowTime;
		long onTime = overTime - nowTime;
		
		LogUtils.e("snTime:" + snTime);
		LogUtils.e("onTime:" + onTime);
		
		// A zero difference, or a start still ahead while the end has already passed, matches none
		// of the branches, and the status and button then stay as they were.
		if (snTime > 0 && onTime > 0) {// 还没有开始
			LogUtils.e("活动还没有开始!");
			statusLabel = getString(R.string.label_commodity_not_start);
			statusText.setText(getString(R.string.label_commodity_not_start));
			
			mainButton.setText(getString(R.string.goods_detail_btn_unclick));
			mainButton.setBackgroundColor(Color.GRAY);
			mainButton.setClickable(false);
			saleState = 0;
			
			// Before the start, the countdown runs toward startTime and the button stays grey and
			// unclickable.
			remainingTime = startTime - nowTime;
			countdownRunning = true;
			mHandler.postDelayed(countdownTask, 0);
			
		} else if (snTime < 0 && onTime > 0) { //开始了还没有结束
			// While the sale is running, the button is labelled from home_market_btn_buy and made
			// clickable, and the countdown runs toward overTime.
			statusText.setText(getString(R.string.label_commodity_start));
			statusLabel = getString(R.string.label_commodity_start);
			mainButton.setText(getString(R.string.home_market_btn_buy));
			mainButton.setBackgroundColor(Color.BLACK);
			mainButton.setClickable(true);
			
			saleState = 1;
			remainingTime = overTime - nowTime;
			LogUtils.e("活动进行中:" + remainingTime);
			countdownRunning = true;
			mHandler.postDelayed(countdownTask, 0);
			
		} else if (snTime < 0 && onTime < 0) { // 已抢光
			// After both times have passed, no countdown is posted and the button is disabled with
			// the ended label.
			LogUtils.e("该商品已抢光");
			saleState = 2;
			statusText.setText(getString(R.string.label_commodity_end));
			statusLabel = getString(R.string.label_commodity_end);
			mainButton.setBackgroundColor(Color.GRAY);
			mainButton.setText(getString(R.string.label_commodity_end));
			mainButton.setClickable(false);
		}	
	}

	/**
	 * 兑换积分信息
	 */
	private void exchangeIntegral(Double exIntegral) {
		LogUtils.e("点击了立即兑换");
		setLoadingVisible(true);

		// Sends only the user id; the amount to redeem travels inside JiFenResultListener instead
		// of in the request body.
		String url = "http://services.shop.example/api/Exchange/GetPoint";
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("uId", String.valueOf(uid));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String param = jsonParam.toString();
		NetUtils.postJson(url, param, new JiFenResultListener(
				GoodsDetailsNewSkuActivity.this,exIntegral));
	}

	/**
	 * 显示商品详情的网页信息
	 */
	private void loadDetailHtml(String data) {

		detailWebView.loadData(WebViewUtils.getHtmlData(data),
				"text/html; charset=UTF-8", "utf-8");
		LogUtils.e("处理了商品详情的信息!");
	}

	/**
	 * 传入分类 id请求服务器加入到购物车
	 */
	private void postAddToCart(String productId,String uid,String num) {
		LogUtils.e("pid:" + productId + " uid:" + uid + " num:" + num);
		JSONObject jsonData = new JSONObject();
		// Guests have their uid replaced before the JSON is built, so the request always carries a
		// uid field.
		if (!application.getUserLoginState()) {
			//游客使用默认id
			uid = "125";
		}
		
		try {
			// All three values are sent as strings; number is the count passed in by the caller,
			// and addToCart always passes "1".
			jsonData.accumulate("pid", productId);
			jsonData.accumulate("uid", uid);
			jsonData.accumulate("number", num);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String data = jsonData.toString();
		LogUtils.e("post json:" + data);
		// The result is handed to CartAddResultListener, and handlerOther acts on messages with
		// what 3 or 4.
		NetUtils.postJson("http://services.shop.example/api/business/AddForCart", data, new CartAddResultListener(this));
	}

	/**
	 * 设置商品图片轮播
	 */
	private void setupPager(List<String> imgs, String headUrl) {
		// An empty image list leaves the previous adapter and dots in place; only a non-empty list
		// rebuilds the pager.
		if (imgs.size() > 0) {
			createDots(imgs.size()); //创建导航
			pagerAdapter = new ImagePagerAdapter(this, imgs);

			imagePager.setAdapter(pagerAdapter);
			// Registers the activity itself, so onPageSelected keeps the dot indicator in step
			// with the page.
			imagePager.setOnPageChangeListener(this);

			LogUtils.i("数据适配器设置成功");
		} else {
			LogUtils.e("没有介绍图片,使用默认的图片");
		}
	}

	/**
	 * 商品信息,规格,参数
	 */
	private void bindProduct(final GoodDetailData.Data data) {
		// Brand and product names are trimmed before display, and a null value here would throw.
		titleText.setText(data.BrandName.trim());
		productName.setText(data.Name.trim());
		priceText.setText("¥ " + StringUtils.getDecimal(Double.valueOf(data.ShopPrice)));
		
		integralText.setText(StringUtils.getDecimal(Double.valueOf(data.ExIntegral)));
				
		integralDetailText.setText(StringUtils.getDecimal(Double.valueOf(data.ExIntegral)));
		
		// A pDes of 0 hides the discount line; any other value is shown between the two resource
		// strings.
		if (data.pDes == 0) {
			discountText.setVisibility(View.GONE);
		}else {
			discountText.setVisibility(View.VISIBLE);
			discountText.setText(getString(R.string.preferential) + StringUtils.getDecimal(data.pDes) + getString(R.string.preferential_ajust));
		}
		
		marketPriceTop.setVisibility(View.VISIBLE);
		marketPriceDetail.setVisibility(View.VISIBLE);
		marketPriceTop.setText("¥ " + StringUtils.getDecimal((Double.valueOf(data.MarketPrice))));
		//给市场价格添加中划线
		marketPriceTop.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
		marketPriceDetail.setText("¥ " + StringUtils.getDecimal((Double.valueOf(data.MarketPrice))));
		//给市场价格添加中划线
		marketPriceDetail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
		
		// Turns on anti-aliasing on the same paint that has the strike-through flag, so the
		// crossed-out market price draws smoothly.
		marketPriceTop.getPaint().setAntiAlias(true);//抗锯齿
		marketPriceDetail.getPaint().setAntiAlias(true);//抗锯齿
		
		stockLayout.setVisibility(View.VISIBLE);
		// Ten or fewer items use the "only N left" form. Example: 7 becomes "库存 仅剩7件" and 25
		// becomes "库存 25件"; the same text is shown in both the closed and the opened drawer.
		String stock = data.StockNum <= 10 ? "仅剩" + data.StockNum + "件" : data.StockNum + "件";
		stockText.setText("库存 " + stock);
		//drawer开了的情况
		nameDetailText.setText(data.Name.trim());//pop name
		priceDetailText.setText("¥ " + StringUtils.getDecimal(Double.valueOf(data.ShopPrice)));
		stockDetailText.setText("库存 " + stock);
		
		//图片列表中的轮播
		setupPager(data.img.ImageArray, data.img.showimg);
		
		//sku信息,规格表
		bindSkuOptions(data.SkuInfoArray, String.valueOf(data.Pid));
	
		//商品详细介绍
		loadDetailHtml(data.Description);
	}

	/**
	 * 规格
	 */
	private void bindSkuOptions(List<SkuInfoArray> skuInfoTotal, String pid) {
        	
		//没有规格时隐藏规格区域
		if (skuInfoTotal.size() == 0) {
			// The whole specification section is hidden when there are no SKU groups; otherwise
			// the rows are rebuilt from scratch after the old ones are cleared.
			skuSection.setVisibility(View.GONE);	
		}else {
			skuSection.setVisibility(View.VISIBLE);
		}
		
		//删除原来的skuView信息
		if (null != skuContainer)
			skuContainer.removeAllViews();
		
		LayoutInflater inflater = LayoutInflater.from(this);
		//一行代表一个规格
		
		for (int left = 0; left < skuInfoTotal.size(); left++) {
			//获取一个规格信息
			SkuInfoArray item = skuInfoTotal.get(left);
			//获取一个规格里面的颜色列表,进行遍历
			List<Value> values = item.value;
			//sku规格信息
			View view = View.inflate(GoodsDetailsNewSkuActivity.this, R.layout.item_single_attr_text, null);
			// Each group becomes one inflated row whose title is item.key and whose FlowLayout
			// holds one chip per value.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Only rows after the first get vertical margins, so the first row sits flush at the
			// top.
			if (left != 0) {
				//从第二行开始上下会有边距
				lp.topMargin = UIUtils.dip2px(11);
				lp.bottomMargin = UIUtils.dip2px(11);
			}
			view.setLayoutParams(lp);
			TextView typeName = (TextView) view.findViewById(R.id.tv_first_level_attr_name);
			typeName.setText(item.key);
			
			final FlowLayout layout = (FlowLayout) view.findViewById(R.id.ll_single_attr_parent_layout);
			
			for (int i = 0; i < values.size(); i++) {
				
				Value value = values.get(i);
				View tv = null;
				// Values with AttrShowType 0 or 1 are both inflated as text chips, with AttrValue
				// as the chip label.
				if (value.AttrShowType == 0 || value.AttrShowType == 1) {
					//文字的sku信息
					LogUtils.e("文字的sku信息'");
					tv = inflater.inflate(R.layout.item_text_attr_type, layout, false);
					((TextView)tv).setText(value.AttrValue);
				}
				
				// The chip whose PId equals the pid being shown is pre-selected, so the selection
				// always reflects the loaded product and not the last tap.
				if (value.PId.equals(pid)) {
					tv.setSelected(true);
					if (value.AttrShowType == 1) {
						LogUtils.e("有图片的默认选中值");
					}else {
						LogUtils.e("有文字的默认选中值");
					}
				}else {
					tv.setSelected(false);
				}
				//处理点击后切换颜色
				if (tv.isEnabled()) {					
					// Each listener captures the option's Value and its row's FlowLayout, so a tap
					// knows which pid was chosen and which row it belongs to.
					tv.setOnClickListener(new SkuClickListener(this, pid, value, layout));
				}
				layout.addView(tv);
			}
			skuContainer.addView(view);
		}
	}

	/**
	 * 构建确认订单的商家列表信息
	 */
	List<StoreData> buildStoreData(int fromType) {

		// Builds the single-store, single-product list that ConfirmOrderActivity reads from the
		// application object; the quantity is fixed at "1".
		List<StoreData> datas = new ArrayList<StoreData>();
		StoreData data = new StoreData(); // 商家信息
		data.shopId = detail.data.ShopId;
		data.shopName = detail.data.shopName;
		data.proList = new ArrayList<ProData>();

		ProData pd = new ProData();
		pd.Name = detail.data.Name;
		pd.number = "1"; // 数量
		pd.proImg = detail.data.img.showimg;
		pd.proDetail = buildSkuInfo();
		
		// A fromType of 6 prices the line in points (ExIntegral), and every other value uses
		// ShopPrice. Example: addToCart passes 3, so the snap order is priced at ShopPrice.
		if (fromType == 6) {
			//判断是不是积分兑换的,如果是,那么改变价格
			pd.proPrice = StringUtils.getDecimal(detail.data.ExIntegral);
			pd.pNumPrice = StringUtils.getDecimal(detail.data.ExIntegral);
		}else {
			pd.proPrice = StringUtils.getDecimal(detail.data.ShopPrice);
			pd.pNumPrice = StringUtils.getDecimal(detail.data.ShopPrice);
		}
		
		// Uses productId, which selectSku keeps in step with the chosen SKU, rather than a pid
		// stored when the page first opened.
		pd.proId = productId; // pid
		data.proList.add(pd);
		datas.add(data);
		LogUtils.e("确认订单的商品数据:" + data.toString());
		return datas;
	}

	/**
	 * 拼接规格信息
	 */
	private String buildSkuInfo() {
		// Walks every group and keeps the AttrValue of each option whose PId equals productId,
		// joined with "/". Example: colour row "红" and size row "L" give "红/L".
		List<SkuInfoArray> skuInfoTotal = detail.data.SkuInfoArray;
		String skuInfo = "";
		//获取了一个类型的商品,比如颜色
		for (int left = 0; left < skuInfoTotal.size(); left++) {
			SkuInfoArray item = skuInfoTotal.get(left);
			List<Value> values = item.value;
			
			for (int i = 0; i < values.size(); i++) {
				
				Value value = values.get(i);
				if (value.PId.equals(productId)) {

					// Whether a "/" is added depends on the row index, so a match in the first row
					// is never prefixed.
					if (left == 0) {
						skuInfo = skuInfo + value.AttrValue;
					} else {
						skuInfo = skuInfo + "/" + value.AttrValue;	
					}
				}
			}
		}
		LogUtils.e("拼接的sku信息:" + skuInfo);
		return skuInfo;
	}
	
	/**
	 * 展开抽屉等监听
	 */
	private void bindDrawerListeners() {
		
		// The activity itself handles open, close and scroll events, which toggle the two bottom
		// bars and the exchange label.
		drawer.setOnDrawerOpenListener(this);
		drawer.setOnDrawerCloseListener(this);
		drawer.setOnDrawerScrollListener(this);
		
		// Touches on the inner scroll view are routed to PullDownCloseListener, which receives
		// this activity.
		scrollView.setOnTouchListener(new PullDownCloseListener(this));
	}
	
	/**
	 * 更新购买状态
	 */
	private void updateBuyButton() {
		//如果库存为0,
		if (detail.data.StockNum == 0) {
			// Stock is checked first, so a sold-out product shows the out-of-stock label even if
			// its State is also 1. Neither branch runs otherwise, and the label set by
			// loadingSuccess is kept.
			LogUtils.e("商品状态判断:>售罄商品");
			mainButton.setText(R.string.goods_detail_add_cart_out_of_stock);
			mainButton.setClickable(false);
			mainButton.setBackgroundColor(Color.GRAY);
		} else if (detail.data.State == 1) {
			LogUtils.e("商品状态判断:>失效商品");
			mainButton.setText(R.string.goods_detail_add_cart_out_of_work);
			mainButton.setClickable(false);
			mainButton.setBackgroundColor(Color.GRAY);
		} 
	}
	
	/**
	 * 初始化标题栏
	 */
	@Override
	protected void setupTitleBar(MyTitleBar bar,boolean visible, boolean backVisible) {
		// The visibility arguments from the caller are ignored; the bar and its back button are
		// always shown.
		super.setupTitleBar(bar, true, true);
		titleText = titleBar.getTvCenter();
	}

	/**
	 * 添加到购物车
	 */
	@OnClick(R.id.tv_add_to_cart)
	public void addToCart(View v) {
		LogUtils.e("点击了添加到购物车了");
		// The action is chosen by the button's current text, so only these exact literals lead
		// anywhere. Any other label, such as the grey sold-out or not-started text, does nothing
		// on tap.
		String buyBtnLabel = mainButton.getText().toString();
		LogUtils.e("购物车按钮文字:" + buyBtnLabel);
		//点击了添加到购物车,在这里进行购买操作
		if ("+添加到购物车".equals(buyBtnLabel)) {
			// Logged-in users add one item right away, while guests are sent to the login screen
			// and nothing is posted.
			if (application.getUserLoginState()) {
				LogUtils.e("用户添加购物车");
				String pid = productId;
				String userId = uid;
				String count = "1";
				 postAddToCart(pid, userId, count);

			} else {
				LogUtils.e("游客添加购物车");
				startActivity(new Intent(this, LoginActivity.class));
			}
		} else {
			// This label is only set by handlerOther after a successful add. Tapping it opens the
			// cart and resets the label, so the next tap adds again.
			if ("去结算".equals(buyBtnLabel)) {
				
				openCart();
				mainButton.setText("+添加到购物车");				

			} 
			
			if ("立即抢购".equals(buyBtnLabel)) {
				
				LogUtils.e("点击了立即抢购");
				// The order list is stored on the application before the confirm screen starts,
				// and the screen also gets pids and from 3.
				Intent confirmIntent = new Intent(this,ConfirmOrderActivity.class);
				confirmIntent.putExtra("pids", productId);
				confirmIntent.putExtra("from", 3);
				application.setmCartBeanList(buildStoreData(3));
				startActivity(confirmIntent);
			} 
			
			//积分兑换
			if ("立即兑换".equals(buyBtnLabel)) {
				// Redeeming starts with a points query that carries the product's ExIntegral.
				exchangeIntegral(detail.data.ExIntegral);
			}
		}
	}
	
	/**
	 * 返回
	 */
	@Override
	@OnClick(R.id.iv_back)
	public void back(View v) {
		finish();
	}
	
	/**
	 * 返回主页
	 */
	@OnClick(R.id.btn_show_detail_home)
	public void backHome(View v) {
		// homeTag 0 is passed to MainActivity, and this screen then closes.
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("homeTag", 0);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 打开品牌
	 */
	@OnClick(R.id.iv_brand_float)
	public void brand(View v) {
		LogUtils.i("点击了悬浮的品牌");
		openBrand();
	}

	/**
	 * 请求商品详情
	 */
	protected void initViews() {

		// Used both for the first load and for every SKU switch; the spinner stays up until
		// loadingSuccess clears it.
		setLoadingVisible(true);
		JSONObject jsonObject = new JSONObject();
		try {
			// The detail request only carries the pid, so whatever pid selectSku stored decides
			// which variant is shown.
			jsonObject.put("pId", String.valueOf(productId));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String JsonParam = jsonObject.toString();
		NetUtils.postJson("http://services.shop.example/api/business/productDetail", JsonParam, new GoodDetailResultListener(this));
	}

	/**
	 * 打开购物车
	 */
	@OnClick(R.id.iv_brand_car)
	public void cart(View v) {
		LogUtils.i("点击了悬浮的购物车");
		openCart();
	}
	
	/**
	 * 顶部积分价格兑换
	 */
	@OnClick(R.id.tv_exchange_preferential)
	public void clikExchange(View v){
		LogUtils.e("点击顶部切换按钮");
		// The top and bottom exchange labels share one toggle, so tapping either one switches both
		// labels and the layouts.
		toggleBuyMode(v);
	}
/**
 * 底部
 * @param v
 */
	@OnClick(R.id.tv_exchange_detail_mode)
	public void clikExchange2(View v){

		toggleBuyMode(v);
	}

	public void openCart() {
		startActivity(new Intent(this,CartActivity.class));
	}
	
	/**
	 * 底部返回
	 */
	@OnClick(R.id.btn_bottom_back)
	public void dBack(View v) {
		LogUtils.i("点击了底部的返回");
		finish();
	}

	/**
	 * 底部品牌
	 */
	@OnClick(R.id.btn_bottom_brand)
	public void dBrand(View v) {
		LogUtils.i("点击了底部的品牌");
		openBrand();
	}
	
	/**
	 * 底部购物车
	 */
	@OnClick(R.id.btn_bottom_cart)
	public void dCart(View v) {
		LogUtils.i("点击了底部的购物车");
		openCart();
	}

	/**
	 * 底部店铺
	 */
	@OnClick(R.id.btn_bottom_shop)
	public void dShop(View v) {
		LogUtils.i("点击了底部的商店");
		openBrandStore();
	}

	@Override
	public void handlerOther(Message msg) {
		
		// A message with what 3 means a successful add to cart: the button changes to "去结算", which
		// addToCart then treats as a request to open the cart. A message with what 4 is only
		// logged.
		switch (msg.what) {
			case 3:
				String model = (String) msg.obj;
				mainButton.setText("去结算");
				LogUtils.e("添加购物车成功:" + "result" + model);
				break;
			
			case 4:
				LogUtils.e("添加购物车失败");
				break;
			
			default:
				break;
		}
	}

	@Override
	protected void initView() {

		setContentView(R.layout.activity_business_detail);

		// Injection must come after setContentView and before any injected view is used, including
		// the drawer listeners set up just below.
		ViewUtils.inject(this);

		Intent in = getIntent();

		productId = in.getStringExtra("pid");
		pageType = in.getIntExtra("type", 0);
		
		// pageType 0 starts exchangeMode as true and 1 starts it as false; toggleBuyMode reads
		// this flag on the first tap.
		if (pageType == 0) {
			//显示普通的商品
			exchangeMode = true;
		}else if (pageType == 1) {
			//显示立即抢购的商品
			exchangeMode = false;
		}
		
		LogUtils.e("商品详情传递过来的pid:" + productId);

		bindDrawerListeners();
		WebViewUtils.initWebViewNoLink(this,
				detailWebView, false);
		
		// This is a first load, so createDots adds the dot indicator once the data arrives.
		reloading = false;
		initViews();
	}
	
	/**
	 * 加载失败
	 */
	@Override
	public  void loadingFailer() {
		LogUtils.e("详情加载失败,请重试!");
		// The error page gets a listener that holds this activity, for retry handling.
		loadingPage.showErroePage(new GoodsDetailsClickListener(this));
	};

	/**
	 * 加载成功
	 */
	@Override
	public void loadingSuccess() {

		// Product fields are bound first, and the button and layouts are then decided from
		// isSimpleTag.
		bindProduct(detail.data);//详情数据展示
		
		// The floating brand icon and the bottom brand button are always hidden here, regardless
		// of product type.
		brandFloat.setVisibility(View.GONE);
		bottomBrandButton.setVisibility(View.GONE);
		
		// Resets the clickability that a previous sale state or sold-out check may have turned off
		// before this reload.
		mainButton.setClickable(true);
		String btnLabel = null;
		
		// isSimpleTag 1 is a plain product, 0 is a snap sale, 2 can only be redeemed, and 3 can be
		// bought or redeemed, with pageType choosing the starting layout.
		if (detail.data.isSimpleTag == 1) {
			LogUtils.e("普通商品!");
			btnLabel = getString(R.string.goods_detail_add_cart);
			statusText.setVisibility(View.GONE);
			
		} else if (detail.data.isSimpleTag == 0) {
			
			LogUtils.e("抢购商品");   //获取状态/抢购开始时间等倒计时
			// The status label is hidden when the drawer is open, matching onDrawerOpened.
			if (drawer.isOpened()) {
				statusText.setVisibility(View.GONE);
			}else {
				statusText.setVisibility(View.VISIBLE);
			}
			updateSaleState(detail.data);
			// For snap sales the label is whatever updateSaleState just wrote, so it is read back
			// and then set again below.
			btnLabel = mainButton.getText().toString();
			
		} else if (detail.data.isSimpleTag == 2) {
			
			LogUtils.e("只可兑换,商品");
			//只能兑换,只有两个按钮
			snapBuyLayout.setVisibility(View.VISIBLE);
			snapExchangeLayout.setVisibility(View.VISIBLE);
			
			normalBuyLayout.setVisibility(View.GONE);
			normalExchangeLayout.setVisibility(View.GONE);
			
			btnLabel = getString(R.string.goods_detail_btn_exchange_with_integral);
			
			exchangeTop.setVisibility(View.GONE);
			exchangeBottom.setVisibility(View.GONE);
			
			discountText.setVisibility(View.GONE);
		} else if (detail.data.isSimpleTag == 3) {
			LogUtils.e("可购买,可兑换按钮");
			// pageType decides which of the two layouts is shown first; toggleBuyMode later flips
			// between them.
			if (pageType == 0) {//选中的商品是普通商品
				LogUtils.e("默认显示普通商品");

				snapBuyLayout.setVisibility(View.GONE);
				snapExchangeLayout.setVisibility(View.GONE);
				
				normalBuyLayout.setVisibility(View.VISIBLE);
				normalExchangeLayout.setVisibility(View.VISIBLE);
				
				btnLabel = getString(R.string.goods_detail_add_cart);
				exchangeBottom.setVisibility(View.VISIBLE);
				exchangeTop.setVisibility(View.VISIBLE);
				
				exchangeTop.setText(getString(R.string.goods_detail_btn_exchange_with_integral));
				exchangeBottom.setText(getString(R.string.goods_detail_btn_exchange_with_integral));
				exchangeTop.requestFocus();
				
			} else if (pageType == 1) {//选中的商品是立即抢购商品
				LogUtils.e("默认显示抢购商品");
				
				snapBuyLayout.setVisibility(View.VISIBLE);
				snapExchangeLayout.setVisibility(View.VISIBLE);
				
				normalBuyLayout.setVisibility(View.GONE);
				normalExchangeLayout.setVisibility(View.GONE);
				
				btnLabel = getString(R.string.goods_detail_btn_exchange_with_integral);
				exchangeBottom.setVisibility(View.VISIBLE);
				exchangeTop.setVisibility(View.VISIBLE);
				
				exchangeTop.setText(getString(R.string.label_snap_exchange));
				exchangeBottom.setText(getString(R.string.label_snap_exchange));
				exchangeTop.requestFocus();
			}
			
		}
		
		// updateBuyButton runs after the label is set, so sold-out or invalid products always end
		// up with the grey, unclickable label.
		mainButton.setText(btnLabel);
		updateBuyButton();
		//数据加载完成
		setLoadingVisible(false);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any countdown that updateSaleState posted, so the task is not left queued on
		// mHandler after the activity is destroyed.
		countdownRunning = false;
		mHandler.removeCallbacks(countdownTask);
	}

	/**
	 * 抽屉完全关闭了
	 */
	@Override
	public void onDrawerClosed() {
		
		// Closing undoes onDrawerOpened: the closed bar, title bar and main content come back, and
		// the panel goes away.
		drawerPanel.setVisibility(View.GONE);
		LogUtils.i("抽屉完全的关闭了");
		closedBar.setVisibility(View.VISIBLE);
		openedBar.setVisibility(View.GONE);
		
		setStatusBarColor(-1);
		setTitleBarVisible(true);
		findViewById(R.id.vs_main_content).setVisibility(View.VISIBLE);
		
		// The top exchange label comes back only for products that can be both bought and
		// redeemed, because only those show it.
		if (detail.data.isSimpleTag == 3) {
			//是可购买和可兑换的商品
			exchangeTop.setVisibility(View.VISIBLE);
		}
		
		// Snap-sale products show their status label again once the drawer is closed.
		if (detail.data.isSimpleTag == 0) {
			statusText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 抽屉完全打开了
	 */
	@Override
	public void onDrawerOpened() {
		// Opening the drawer hides the title bar and main content, so the panel takes over the
		// screen.
		drawerPanel.setVisibility(View.VISIBLE);
		openedBar.setVisibility(View.VISIBLE);
		closedBar.setVisibility(View.GONE);
		
		setStatusBarColor(R.color.status_bar_color);
		setTitleBarVisible(false);
		findViewById(R.id.vs_main_content).setVisibility(View.GONE);
		
		LogUtils.e("抽屉完全的打开了");
		//需要把滚动条返回首位
        scrollView.smoothScrollTo(0, 5);
        
        // The top exchange label is hidden while the drawer is open, and onScrollEnded keeps it
        // hidden as long as the drawer stays open.
        exchangeTop.setVisibility(View.GONE);
        
        if (detail.data.isSimpleTag == 0) {
			statusText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The page index is reduced modulo 5 before it is used as a dot index. Example: page 7
		// enables dot 2. An index with no dot is skipped by the null checks.
		int pos = position % 5;
		//切换前的
		View oldDot = dotContainer.getChildAt(currentPage);
		if (null != oldDot) {
			oldDot.setEnabled(false);
		}
		
		View dot = dotContainer.getChildAt(pos);
		if (null != dot) {
			dot.setEnabled(true);
		}
		
		// Stores the reduced index, so the next page change disables the correct dot.
		currentPage = pos; //切换后
	}

	/**
	 * 结束滑动
	 */
	@Override
	public void onScrollEnded() {
		LogUtils.e("结束滑动");
		// Dragging hides the top exchange label. It comes back after the drag only if the drawer
		// ended up closed and the product is isSimpleTag 3.
		if (drawer.isOpened() == false && detail.data.isSimpleTag == 3) {
			//是可购买和可兑换的商品,并且抽屉是关闭状态
			LogUtils.e("是打开状态");
			 exchangeTop.setVisibility(View.VISIBLE);
		}
	}	
	
	/**
	 * handler开始滑动
	 */
	@Override
	public void onScrollStarted() {
		LogUtils.e("开始滑动,隐藏积分兑换按钮!");
		exchangeTop.setVisibility(View.GONE);
	}

	 @Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the teaching overlay request repeats whenever the screen returns
		// to the foreground.
		showTeachMask();
	}

	@OnClick(R.id.iv_brand_shop)
	public void shop(View v) {
		LogUtils.i("点击了悬浮的店铺");
		openBrandStore();
	}

	public void openBrandStore() {
		// The store id is sent as a string, while openBrand passes BrandId unchanged.
		Intent intent = new Intent(this, BrandStoreDetailsActivity.class);
		intent.putExtra("storeId", String.valueOf(detail.data.ShopId));
		startActivity(intent);
	}

	public void openBrand() {

		Intent intent = new Intent(this, BrandDetailsActivity.class);
		intent.putExtra("brandId", detail.data.BrandId);
		startActivity(intent);
	}
	/**
	 * 显示教学蒙版
	 */
	private void showTeachMask() {
		// TEACH_GOODS_DETAIL selects this screen's overlay.
		TeachMaskUtils.showTeachViewByTag(this, TeachMaskUtils.TEACH_GOODS_DETAIL, null);
	}	
}
