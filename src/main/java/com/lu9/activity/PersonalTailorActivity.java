/*
 * Shows a recommended product bundle identified by the "recommendKey" Intent extra, and hands it
 * to the order-confirmation screen. requestTailorData posts the key as JSON, and
 * TailorResultCallback receives this activity. loadingSuccess reads tailorData, so tailorData must
 * be assigned before it runs; it shows the totals and binds a new adapter. On confirm, the
 * products are grouped by shop into StoreData entries and placed on the application object.
 * ConfirmOrderActivity is then started with the product ids and the encryption string, and this
 * screen finishes.
 */
package com.lu9.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.order.ConfirmOrderActivity;
import com.lu9.base.BaseActivity;
import com.lu9.bean.PersonalTailorBean;
import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名称：PersonalTailorActivity 类描述：展示个人定制的商品列表
 */
public class PersonalTailorActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.personal_tailor_total_price)
	private TextView totalText;// 个人定制总价格
	@ViewInject(R.id.total_back_price)
	private TextView backCashText;// 个人定制总返现金额
	@ViewInject(R.id.definite_push)
	private Button confirmButton;// 确认按钮
	@ViewInject(R.id.personal_tailor_list)
	private ListView listView;// 显示ListView所有的选中项
	/**
	 * Built in loadingSuccess only after tailorList has been replaced with the server list.
	 */
	private PersonalTailorAdapter adapter;// ListView对应的适配器

	/**
	 * Sent as the "encryptionStr" value of the request body.
	 */
	private String recommendKey;
	/**
	 * Starts empty so it is non-null before the data arrives; loadingSuccess reassigns it.
	 */
	List<PersonalTailorBean.Data.TailorList> tailorList = new ArrayList<PersonalTailorBean.Data.TailorList>();
	/**
	 * Stays null until the data arrives; both loadingSuccess and onClick dereference it.
	 */
	PersonalTailorBean.Data tailorData;

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean leftVisible,
			boolean rightNavigateVisible) {
		// Ignores the passed flags and always shows both the left and right title-bar items.
		super.setupTitleBar(titleBar, true, true);
		this.titleBar.setCenterText(getString(R.string.title_personalized_tailor));
	}

	@Override
	protected void initView() {
		setContentView(R.layout.fragment_personalized_tailor);
		ViewUtils.inject(this);
		confirmButton.setOnClickListener(this);
		// If the extra is absent this is null, and string concatenation then sends the text null
		// as the key.
		recommendKey = getIntent().getStringExtra("recommendKey");
		LogUtils.e("传入的私人定制的key:" + recommendKey);
		// The request runs during setup; its result arrives later through the callback.
		requestTailorData();
	}

	@Override
	public void loadingSuccess() {
		totalText.setText(tailorData.total);
		// This is an exact string comparison, so only the text "0.00" hides the cashback; "0"
		// would still be shown.
		if (!tailorData.backCash.equals("0.00")) {
			backCashText.setVisibility(View.VISIBLE);
			backCashText.setText(tailorData.backCash);
		} else {
			backCashText.setVisibility(View.GONE);
		}
		// Reassigned before the adapter is built so the adapter sees the loaded items.
		tailorList = tailorData.list;
		adapter = new PersonalTailorAdapter(this);
		listView.setAdapter(adapter);
		// The loading indicator is hidden only after every view is filled.
		setLoadingVisible(false);
	}

	@Override
	public void loadingFailer() {
	}

	private void requestTailorData() {
		// A key "abc" produces the body {"encryptionStr":"abc"}.
		String productKey = "{\"encryptionStr\":\""
				+ recommendKey
				+ "\"}";

		NetUtils.postJson(
				"http://services.example/api/business/personalTailor",
				productKey, new TailorResultCallback(this));
	}
	/**
	 * 
	 * 方法描述 将"个人定制"的商品数据按商铺进行分组
	 */
	private List<StoreData> groupByStore(
			List<PersonalTailorBean.Data.TailorList> tailorList) {
		// Shops keep the order of their first appearance, and products keep input order within a
		// shop; items from shops A, B, A give [A:{1st,3rd}, B:{2nd}].
		List<StoreData> storeList = new ArrayList<StoreData>();
		for (int i = 0; i < tailorList.size(); i++) {
			PersonalTailorBean.Data.TailorList details = tailorList.get(i);
			// The first item skips the search; findStoreIndex on an empty list would return -1
			// anyway.
			if (storeList.size() == 0) {
				storeList.add(createStore(details));
			} else {
				int index = findStoreIndex(details, storeList);
				if (index != -1) {// 找到了相同的商铺，就把商品加到这个商铺
					ProData pro = createProduct(details);
					addProductToStore(pro, storeList, index);
				} else {// 没有找到商铺，就新加一个商铺
					storeList.add(createStore(details));
				}
			}
		}
		LogUtils.e("推荐商品的组合列表:" + storeList.toString());
		return storeList;
	}

	private StoreData createStore(PersonalTailorBean.Data.TailorList details) {
		StoreData store = new StoreData();
		store.shopId = details.shopid;
		store.shopName = details.shopName;
		store.proList = new ArrayList<ProData>();
		ProData pro = createProduct(details);
		store.proList.add(pro);
		return store;
	}

	private int findStoreIndex(PersonalTailorBean.Data.TailorList details,
			List<StoreData> list) {
		for (int i = 0; i < list.size(); i++) {
			// Shops match by string equality of the shop id, and the first match wins.
			if (list.get(i).shopId.equals(details.shopid)) {
				return i;
			}
		}
		return -1;
	}

	private void addProductToStore(ProData pro, List<StoreData> list,
			int storeIndex) {
		list.get(storeIndex).proList.add(pro);
	}

	@NonNull
	private ProData createProduct(PersonalTailorBean.Data.TailorList details) {
		ProData pro = new ProData();
		// Concatenating with "" turns the numeric quantity into the text form ProData stores.
		pro.number = details.quantity + "";// 商品件数
		pro.Name = details.title;// 名称
		pro.proDetail = details.sku;// 详情
		pro.remark = details.remark;
		pro.proImg = details.image;
		pro.proPrice = StringUtils.getDecimal(details.shopPrice);// 单价
		// The line total is quantity times unit price before formatting; for example, 3 × 12.5
		// gives 37.5.
		pro.pNumPrice = StringUtils.getDecimal(details.quantity
				* details.shopPrice);
		pro.proId = details.pid;
		return pro;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.definite_push: // 确认
			// Confirm depends on tailorData having loaded.
			Intent intent1 = new Intent(this, ConfirmOrderActivity.class);
			intent1.putExtra("from", 5);
			intent1.putExtra("pids", tailorData.pids);
			// The grouped cart goes through the application object, not the Intent. It is built
			// from tailorData.list rather than the tailorList field.
			application.setmCartBeanList(groupByStore(tailorData.list));
			intent1.putExtra("key", tailorData.EncryptionStr);
			startActivity(intent1);
			// Finishing means Back from the order screen does not return here.
			finish();
			break;
		}
	}

}
