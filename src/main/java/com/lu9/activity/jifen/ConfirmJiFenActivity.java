/*
 * Confirms an order paid with points: it loads order info for the product ids passed in, lets the
 * user switch receiver address, and submits after a safe-code check. initView reads the intent
 * extras and takes the cart store list from the application. initData posts uid, pIds and type,
 * and loadingSuccess reads orderData, which must be set before it runs; it fills the address,
 * totals and store list and records per-store weights. Choosing another address posts those
 * weights with the new address id, and returned ship fees are written into orderData.expensesList
 * before a redraw. Submitting asks whether a safe code is set, shows a set-or-enter dialog, checks
 * the code's MD5, then posts the order; handlerOther reacts to the submit and address-change
 * message codes.
 */
package com.lu9.activity.jifen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.activity.ReceiverListActivity;
import com.lu9.activity.order.PaySuccessActivity;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.bean.ConfirmOrderBean;
import com.lu9.bean.ConfirmOrderData;
import com.lu9.bean.ConfirmOrderResult;
import com.lu9.bean.ModifyAddressOrderPost;
import com.lu9.bean.ModifyOrderResult;
import com.lu9.bean.ReceiverAddressBean;
import com.lu9.bean.SubmitOrderPost;
import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.MD5Utils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.AllExpandableListView;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmJiFenActivity extends BaseActivity {

	/**
	 * Read once when the activity is constructed; initData, updateReceiverAddress and submitOrder
	 * copy it into a local and swap in a fixed id when the user isn't logged in.
	 */
	private String uid5 = PrefUtils.getString("uid", "");

	@ViewInject(R.id.ll_address_info)
	private LinearLayout addressLayout;

	@ViewInject(R.id.tv_address_address)
	private TextView addressText;

	@ViewInject(R.id.tv_address_consignee)
	private TextView consigneeText;

	@ViewInject(R.id.tv_address_phone)
	private TextView phoneText;

	/**
	 * Visible means no receiver address is known; confirmOrder refuses to submit while it is
	 * shown.
	 */
	@ViewInject(R.id.tv_need_set_default)
	private TextView noAddressHint;
	
	@ViewInject(R.id.lv_goods)
	private AllExpandableListView storeListView;

	@ViewInject(R.id.tv_goods_sum)
	private TextView goodsTotalText;

	@ViewInject(R.id.tv_futures_freight_sum)
	private TextView freightText;

	@ViewInject(R.id.tv_back_jifen_sum)
	private TextView integralText;

    @ViewInject(R.id.tv_integral_sum)
    private TextView payTotalText;
	
	@ViewInject(R.id.btn_confirm_submit)
	private Button confirmButton;

	private Intent intent;

	/**
	 * Cart stores taken from the application in initView; they drive the goods total, item counts
	 * and the per-store remarks sent on submit.
	 */
	List<StoreData> stores;
	/**
	 * Reused request body: buildStoreWeights fills its store weights after each load, and
	 * updateReceiverAddress sets the uid and address id before posting it.
	 */
	private ModifyAddressOrderPost modifyAddressPost = new ModifyAddressOrderPost();

	private ConfirmJiFenAdapter storeAdapter;

	ProgressDialog progressDialog;

	AlertDialog safeCodeDialog;

	ConfirmOrderBean orderBean = new ConfirmOrderBean();

	boolean isSubmitting;

	private EditText safeCodeInput;

	private ReceiverAddressBean.Data receiverAddress;

	private int fromType;

    /**
     * When true the points-back line is hidden, and the flag is forwarded to the success page.
     */
    private boolean onlyExchange;

    private String productIds;//前一个页面的数据传递过来的。

    ConfirmOrderData.Data orderData;

    /**
     * Becomes true once an address comes back from the address list; loadingSuccess then shows
     * receiverAddress instead of the default receiver in orderData.
     */
    boolean isAddressSelected;

    /**
     * Id of the address the order ships to; set in loadingSuccess or applyShipFees, and submission
     * stops while it is empty.
     */
    private String addressId;

	@OnClick(R.id.btn_confirm_submit)
	public void confirmOrder(View v) {

	    // This check runs before the progress dialog is created, so the early return leaves
	    // nothing to dismiss.
	    if (noAddressHint.getVisibility() == View.VISIBLE){
	        UIUtils.showToastSafe("您还没有设置收货地址!");
            return;
        }
		isSubmitting = true;
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new DialogCancelListener(this));
		progressDialog.setMessage("提交订单中");
		progressDialog.show();
		
		// Unlike the hint check above, this path has already shown the progress dialog and must
		// dismiss it before returning.
		if(TextUtils.isEmpty(addressId)){
		    UIUtils.showToastSafe("收货地址不能为空!");
		    LogUtils.e("收货地址不能为空");
		    progressDialog.dismiss();
		    return;
		}
		
		// Submission continues through the safe-code query callback; no order is posted here.
		checkSafeCodeSet();
	}

	/**
	 * 查询安全码是否设置
	 */
	private void checkSafeCodeSet() {
		NetUtils.postJson("http://services.mall.example/api/user/is_SecurityCode", "{\"uId\":\"" + uid5 + "\"}", new SafeCodeQueryCallback(this));
    }
	
	/**
	 * Handler消息码
	 */
	private static final int SUBMIT_SUCCESS = 4;
	private static final int SUBMIT_FAILER = 5;
	/**
	 * Codes 6 and 7 report the outcome of an address change; 4 and 5 report order submission.
	 */
	private static final int GET_ADDRESS_SUCCESS = 0x06;
	private static final int GET_ADDRESS_FAILER = 0x07;
	
	
	@Override
	protected void initData() {
		// Loading stays visible and the submit button stays unclickable until loadingSuccess runs.
		setLoadingVisible(true);
		confirmButton.setClickable(false);
		String uid5 = this.uid5;
		if(!application.getUserLoginState()){
			uid5 = "125";
			LogUtils.e("游客添加购物车");
		}
		JSONObject jsonObject = new JSONObject();
		try {
			// A JSONException here is only printed, and the request is still sent with whatever
			// keys were added.
			jsonObject.accumulate("uId", uid5);
			jsonObject.accumulate("pIds",productIds);
			jsonObject.accumulate("type", fromType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetUtils.postJson("http://services.mall.example/api/business/defaultAddressOrderInfo",jsonObject.toString(), new ConfirmOrderCallback(this));
		
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_confirm_jifen);
		ViewUtils.inject(this);
		
		stores = application.getmCartBeanList();
		LogUtils.i("ConfirmOrderActivity的传递过来的数据: "+stores+"__________________-\n");
		
		 intent = getIntent();
		 // Defaults to -1 when absent; it is sent as the order type, and the value 6 makes
		 // submitOrder add a points amount.
		 fromType = intent.getIntExtra("from", -1);
		 productIds = intent.getStringExtra("pids");
		 onlyExchange = intent.getBooleanExtra("onlyExchange",false);
	}


	/**
	 * 点击选择其他地址
	 */
	@OnClick(R.id.rl_address_goto)
	public void jump2Address(View view){
		Intent intent = new Intent(this, ReceiverListActivity.class);
		intent.putExtra("canSelecte",true);
		// Request code 1 pairs with the check in onActivityResult, which also requires result code
		// 101.
		startActivityForResult(intent,1);
	}

	@Override
	public void loadingFailer() {
		loadingPage.showErroePage(new RetryClickListener(this));
		UIUtils.showToastSafe("提交订单失败!");
	}

	@Override
	public void loadingSuccess() {
		confirmButton.setClickable(true);
		// With no address chosen yet, the default receiver from orderData is shown and its numeric
		// said becomes addressId as a string; after a choice, receiverAddress is shown instead.
		if (!isAddressSelected){
            LogUtils.e("不是维护地址! 是默认的地址信息!");
			addressText.setText( orderData.receiverInfo.ProvinceName +"," + orderData.receiverInfo.CityName +"," + orderData.receiverInfo.CountyName +"," +
					orderData.receiverInfo.Address);
			consigneeText.setText("收货人:" + orderData.receiverInfo.Consignee);
			phoneText.setText("电话:" + orderData.receiverInfo.Mobile);
            addressId = orderData.receiverInfo.said+"";
        }else {
            LogUtils.e("维护了地址的信息!");
            if (receiverAddress != null ) {
                addressText.setText(receiverAddress.ProvinceName + "," + receiverAddress.CityName + "," + receiverAddress.CountyName + "," +
                        receiverAddress.Address);
                consigneeText.setText("收货人: " + receiverAddress.Consignee);
                phoneText.setText("  电话: " + receiverAddress.Mobile);
                addressId = receiverAddress.said;
            }
        }



		if (onlyExchange){
			integralText.setVisibility(View.GONE);
		}else{
			integralText.setVisibility(View.VISIBLE);
		}
		integralText.setText("送积分:" + StringUtils.getDecimal(orderData.Cashback));

		storeAdapter = new ConfirmJiFenAdapter(this);
		storeListView.setAdapter(storeAdapter);
//		获取所有店铺的数量
		int groupCount = storeAdapter.getGroupCount();
		// Every store group is expanded up front so all goods are listed without tapping.
		for (int i = 0; i < groupCount; i++) {
			storeListView.expandGroup(i);
		}

		storeListView.setOnGroupClickListener(new IntegralGroupClickListener(this));

		// Goods total sums each product's pNumPrice over all stores; e.g. one store with items
		// 10.5 and 20 and another with 5 gives 35.50.
		goodsTotalText.setText(String.format("%.2f",getGoodsTotal()));
		// Amount to pay in points is goods total plus freight, formatted through
		// StringUtils.getDecimal.
		payTotalText.setText(StringUtils.getDecimal(getTotalIntegral()));
		freightText.setText(String.format("%.2f",getFreight()));
        // A said of 0 means there is no default address unless the user has picked one; the hint
        // then replaces the address block, which stops confirmOrder.
        if (orderData.receiverInfo.said == 0 && !isAddressSelected) {
            LogUtils.e("没有默认的收货人信息!");
            noAddressHint.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.INVISIBLE);
        }else{
            LogUtils.e("有默认的收货人信息!");
            noAddressHint.setVisibility(View.INVISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
        }
		// Weights are rebuilt on every load so a later address change sends the current expense
		// list.
		buildStoreWeights();
		setLoadingVisible(false);

	}

	private double getFreight() {
        return 0;
	}

	/**
	 * Any pNumPrice that isn't a number makes Double.parseDouble throw, since there is no
	 * fallback.
	 */
	private double getGoodsTotal() {
        double sum = 0;
        for (int i = 0; i < stores.size(); i++) {
            StoreData store = stores.get(i);
            sum += getStoreTotal(store);
        }
        return sum;
    }
	
	public double getStoreTotal(StoreData store) {
        double sum=0;
        List<ProData> proList = store.proList;
        for (int i = 0; i < proList.size(); i++) {
            sum+= Double.parseDouble(proList.get(i).pNumPrice);
        }
        return sum;
    }

	/**
	 * 获取实付积分: 商品总额加运费
	 * @return
	 */
	private double getTotalIntegral() {
        double sum = getGoodsTotal() + getFreight();
        LogUtils.e("实付积分:" + sum);
		return sum;

    }
	/** 
	 * 获取指定店铺的数量
	 * @param store
	 * @return
	 */
	public  int getStoreCount(StoreData store){
		int count = 0;
		List<ProData> proList = store.proList;
		for (int i = 0; i < proList.size(); i++) {
			count +=Integer.parseInt(proList.get(i).number);
			
		}
		return count;
	}

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean isLeftBack,
			boolean isShowRightBtn) {
		super.setupTitleBar(titleBar, true, true);
		this.titleBar.setCenterText(getString(R.string.verify_order));
	}

	@Override
    public void back(View view) {
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // initViews runs after the default back handling so the safe-code flag is cleared on this
        // path too.
        initViews();
    }

	public void initViews(){
        LogUtils.e("执行了end方法!");
        BaseApplication.getApplication().isInputSafeCode = false;
        finish();
    }

	/**
	 * 当获取到地址修改的返回值,执行以后需要的染回值
	 * @param weightResult
     */
	private void applyShipFees(List<ModifyOrderResult.Data> weightResult) {
		// Each returned fee is matched to an expense by store id and its shopFee parsed as a
		// double; fees for store ids not in the list are skipped.
		List<ConfirmOrderData.Data.ExpensesList> expensesList = orderData.expensesList;
        for (int i = 0; i < weightResult.size(); i++) {
			ModifyOrderResult.Data fee = weightResult.get(i);
			ConfirmOrderData.Data.ExpensesList temp = findExpenseByShopId(expensesList, fee.storeid);
			if (temp != null)
				temp.ShipFee = Double.parseDouble(fee.shopFee);
		}

		//		把获取的地址和收货人信息放在当前页面上
		loadingSuccess();
		addressText.setText(receiverAddress.ProvinceName + "," + receiverAddress.CityName + "," + receiverAddress.CountyName + "," + receiverAddress.Address);
		consigneeText.setText("收货人: " + receiverAddress.Consignee);
		phoneText.setText("  电话: " + receiverAddress.Mobile);
		addressId = receiverAddress.said;
        noAddressHint.setVisibility(View.INVISIBLE);
		addressLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void handlerOther(Message msg) {
		super.handlerOther(msg);
		switch (msg.what) {
		case SUBMIT_FAILER:
			//返回Toast提示
			setLoadingVisible(false);
			UIUtils.showToastSafe(R.string.confirm_order_fail);
			LogUtils.e("提交订单信息失败!");
			break;
		case SUBMIT_SUCCESS:

			progressDialog.dismiss();
			ConfirmOrderResult.Data result = (ConfirmOrderResult.Data) msg.obj;
			// orderState 1 only shows a success toast; any other state opens the success page with
			// the order number, points-back amount and exchange flag; both paths then clear the
			// flag and finish.
			if (result.orderState == 1){
				UIUtils.showToastSafe(getString(R.string.confirm_order_succ));
			}else{
				//跳转到支付成功的页面
				Intent intent = new Intent(this, PaySuccessActivity.class);
				intent.putExtra("oNum",result.oNum);
                intent.putExtra("integral",orderData.Cashback);
				intent.putExtra("onlyExchange",onlyExchange);
				intent.putExtra("oType",onlyExchange);
				startActivity(intent);
			}
            initViews();
            break;
		//修正地址成功
		case GET_ADDRESS_SUCCESS:
			//请求的地址信息请求成功,现在需要对界面上的数据进行重绘工作.
			List<ModifyOrderResult.Data> weightResult = (List<ModifyOrderResult.Data>) msg.obj;
			applyShipFees(weightResult);
			break;
		case GET_ADDRESS_FAILER:

			UIUtils.showToastSafe("选择地址失败!");
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with result code 101 carries a selection; any other pair is ignored.
		if (resultCode == 101 && requestCode == 1){
			receiverAddress = (ReceiverAddressBean.Data) data.getSerializableExtra("aData");
			if (receiverAddress != null) {
                // The flag is set before the request so the redraw after the fee update shows
                // receiverAddress.
                isAddressSelected = true;
                updateReceiverAddress(receiverAddress);
            } else {
                LogUtils.e("用户没有选择新的地址,界面不做变化!");
            }
		}
	}

	/**
	 * Sends the new address id together with the store weights that buildStoreWeights stored, so
	 * it relies on an earlier loadingSuccess.
	 */
	private void updateReceiverAddress(ReceiverAddressBean.Data data) {
        String uid5 = this.uid5;
        boolean userLoginState = ((BaseApplication) getApplication()).getUserLoginState();
        if (!userLoginState){
            uid5 = "125";
        }
		modifyAddressPost.uId = uid5;
		modifyAddressPost.saId = data.said;
		NetUtils.postJson("http://services.mall.example/api/business/modifyAddressOrderInfo", modifyAddressPost, new ModifyOrderCallback(this));
	}

	/**
	 * One weight entry per expense, copying shopId and TotalWeight; the list is replaced on each
	 * call, not appended to.
	 */
	private void buildStoreWeights() {
		modifyAddressPost.StoreWeight = new ArrayList<>();
		ArrayList<ConfirmOrderData.Data.ExpensesList> temp = new ArrayList<>();
		List<ConfirmOrderData.Data.ExpensesList> expensesList = orderData.expensesList;
		for (int i = 0; i < expensesList.size(); i++) {
			ConfirmOrderData.Data.ExpensesList item = expensesList.get(i);
			ModifyAddressOrderPost.StoreWeight storeWeight = modifyAddressPost.new StoreWeight();
			storeWeight.storeid = item.shopId;
			storeWeight.weight = item.TotalWeight;
			modifyAddressPost.StoreWeight.add(storeWeight);
		}
	}

	/**
	 * 校验输入的安全码
	 * @param safeCode
     */
	void checkSafeCode(String safeCode) {
		// Only the MD5 of the code is sent; the plain code is handed to the callback along with
		// this activity.
		String safeCodeEncode = MD5Utils.encode(safeCode);
		NetUtils.postJson("https://services.mall.example/api/business/security", "{uId:" + uid5 + ",SafetyCode:\"" + safeCodeEncode + "\"}", new SafeCodeCheckCallback(this,safeCode));
	}

	/**
	 * 提交订单信息
	 * 
	 * @param safeCode
	 *            安全吗
	 */
	void submitOrder(String safeCode) {
		setLoadingVisible(true);
		// safeCodeInput is the field that showSafeCodeDialog(1) stored when it opened the input
		// dialog.
		KeyBoardUtils.closeKeybord(safeCodeInput, this);
		safeCodeDialog.dismiss();//关闭输入安全码提示

		SubmitOrderPost post = new SubmitOrderPost();

		String uid5 = this.uid5;
		if(!application.getUserLoginState()){
				uid5 = "125";
		}

		String addrId = addressId;
		post.uId = uid5;

		post.type = fromType;
		post.pIds = productIds;
		post.balance = "";

		post.saId = addrId;

		post.couponCode = "";
		post.remarks = new ArrayList<>();
		post.BuyCount = 1;

		// Adds one remark per store, in cart order, with the store's remark text and shop id.
		fillRemarks(post, post.remarks);
        // Only type 6 sends an integration amount, formatted from goods total plus freight.
        if (fromType == 6){
			post.integration = StringUtils.getDecimal(getTotalIntegral());
        }
		post.securityCode = MD5Utils.encode(safeCode);
		NetUtils.postJsonOnlyOnce("http://services.mall.example/api/business/SubmitOrder", post, new ConfirmOrderResultCallback(this));
	}

	private void fillRemarks(SubmitOrderPost post, List<SubmitOrderPost.Remark> remarks) {
		SubmitOrderPost.Remark remark;
		StoreData store;
		for (int i = 0; i < stores.size(); i++) {
			store = stores.get(i);
			remark = post.new Remark();
			remark.remarks = store.storeRemarks;
			remark.storeid = store.shopId;
			remarks.add(remark);
		}
	}

    /**
	 * 显示设置或输入安全码的提示
	 * 
	 * @param type
	 *            0为设置安全码the 1为输入安全码
	 */
	void showSafeCodeDialog(int type) {
		// 0 shows the set-code message, 1 opens the input dialog and keeps its EditText for
		// submitOrder; any other value is treated as a failed query and dismisses the progress
		// dialog.
		switch (type) {
		case 0:
			DialogUtils.showSetSafeCodeMessage(this, new SetSafeCodeDialogCommand(this));
			break;
		case 1:
			safeCodeInput = DialogUtils.inputSafeCode(this, new SafeCodeEnterCommand(this));
			break;
		default:
            UIUtils.showToastSafe(getString(R.string.request_safecode_fail));
            progressDialog.dismiss();
			break;
		}
	}

	/**
	 * Linear search returning the first expense whose shopId equals storeId, or null; storeId must
	 * be non-null.
	 */
	public ConfirmOrderData.Data.ExpensesList findExpense(String storeId, List<ConfirmOrderData.Data.ExpensesList> expenselist) {
        for (int i = 0; i < expenselist.size(); i++) {
            if (storeId.equals(expenselist.get(i).shopId)) {
                return expenselist.get(i);
            }
        }
        return null;
    }

	/**
	 * Same search with the comparison reversed, so each item's shopId must be non-null while id
	 * may be null.
	 */
	protected ConfirmOrderData.Data.ExpensesList findExpenseByShopId(List<ConfirmOrderData.Data.ExpensesList> temp, String id) {
		for (int i = 0; i < temp.size(); i++) {
			ConfirmOrderData.Data.ExpensesList item = temp.get(i);
			if (item.shopId.equals(id))
				return item;
		}
		return null;
	}
}
