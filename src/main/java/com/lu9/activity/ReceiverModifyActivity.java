/*
 * A form that adds an address (mPageType 0) or edits one (mPageType 1), with three cascading
 * wheels for province, city and county. The wheels are built from inherited name tables read after
 * initViews. A province change rebuilds the city wheel, and each city update rebuilds the county
 * wheel. Every county update rewrites the region text and looks regionId up in districtIds. Submit
 * validates the fields, fills the uid according to login state and posts a ModifyReceiverBean.
 * onStart needs titleText, which setupTitleBar captures.
 */
package com.lu9.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.activity.cascade.BaseCascadeActivity;
import com.lu9.address.AddressDb;
import com.lu9.base.BaseApplication;
import com.lu9.bean.ModifyReceiverBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.view.MyTitleBar;
import com.lu9.widget.wheel.OnWheelChangedListener;
import com.lu9.widget.wheel.WheelView;
import com.lu9.widget.wheel.adapters.ArrayWheelAdapter;

/**
 * 
 * 类名称：ReceiverModifyActivity 类描述：新增/修改收货地址
 */
public class ReceiverModifyActivity extends BaseCascadeActivity implements
		OnWheelChangedListener {

	/**
	 * Released in onDestroy.
	 */
	private AddressDb regionHelper = new AddressDb();
	private TextView titleText;
	@ViewInject(R.id.dl_main_layout)
	LinearLayout contentLayout;
	private String consignee;// 收货人姓名
	@ViewInject(R.id.rm_region)
	private EditText regionEdit;
	@ViewInject(R.id.rm_address)
	private EditText addressEdit;
	@ViewInject(R.id.rm_phone)
	private EditText phoneEdit;
	private String address;// 详细收货地址
	private String mobile;// 手机号码
	@ViewInject(R.id.id_province)
	private WheelView provinceWheel;
	@ViewInject(R.id.id_city)
	private WheelView cityWheel;
	@ViewInject(R.id.id_region)
	private WheelView countyWheel;
	/**
	 * Set from the Intent when editing, otherwise from districtIds after each county update.
	 */
	private String regionId = "";// 对应省级对应市级的id
	@ViewInject(R.id.rm_consignee)
	private EditText consigneeEdit;
	/**
	 * If the extra is missing this is -1; neither branch runs, so the ids and region names stay
	 * null.
	 */
	int pageType;
	private String receiverId;
	private String isDefault;// 是否的默认地址
	private String said;// 服务器端对应的id

	/**
	 * These three fields are used only to preselect the wheels.
	 */
	String provinceName2;// 修改/新增对应的省份
	String cityName2;// 修改/新增对应的城市
	String countyName;// 修改/新增对应的区县

	/**
	 * Returns the last matching index, or -1 if nothing matches; "b" in [a, b, b] gives 2.
	 */
	private int indexOf(String str, String[] array) {
		int position = -1;
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(str)) {
				position = i;
			}
		}
		return position;
	}

	private void submitReceiver(ModifyReceiverBean model) {
		setLoadingVisible(true);
		// The uid is chosen here from the login state, overriding whatever the caller put in the
		// bean.
		if (!((BaseApplication) getApplication()).getUserLoginState()) {
			model.uId = "125";
		} else {
			model.uId = uid;
		}

		NetUtils.postJson("http://services.example/api/business/editReceiver",
				model, new ReceiverEditResultCallback(this));
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_receiver_modify);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		pageType = intent.getIntExtra("mPageType", -1);
		switch (pageType) {
		case 0:
			// A new address starts with fixed ids "0", a non-default flag, a preset
			// province/city/county and its regionId.
			receiverId = "0";
			said = "0";
			isDefault = "0";
			provinceName2 = "上海市";
			cityName2 = "上海市";
			countyName = "闵行区";
			regionId = "1102";
			LogUtils.e("新增地址");

			break;
		case 1:

			// 修改的话，就要填入原来的数据
			receiverId = "1";
			isDefault = intent.getStringExtra("isdefault");
			LogUtils.e("修改收货地址");
			consigneeEdit.setText(intent.getStringExtra("person_name"));
			addressEdit.setText(intent.getStringExtra("receiver_address"));
			phoneEdit.setText(intent.getStringExtra("receiver_phone"));
			regionId = intent.getStringExtra("regionId");
			said = intent.getStringExtra("said");
			provinceName2 = intent.getStringExtra("provinceName");
			cityName2 = intent.getStringExtra("cityName");
			countyName = intent.getStringExtra("countyName");
			break;
		}
		// The listeners are attached before the edit-mode preselection below.
		addWheelListeners();
		if (pageType == 1)
			setRegion(provinceName2, cityName2, countyName);
		// TYPE_NULL keeps the soft keyboard away, so the region is picked only through the wheels.
		regionEdit.setInputType(InputType.TYPE_NULL);// 不可输入，只能选择
		regionEdit.setOnFocusChangeListener(new ReceiverModifyFocusListener(
				this));

	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtils.e("mPageType:" + pageType);
		// Any pageType other than 0 or 1 leaves the title unchanged.
		if (pageType == 0) {
			titleText.setText(getString(R.string.title_receiver_add));
		} else if (pageType == 1) {
			titleText.setText(getString(R.string.title_receiver_modify));
		}
	}

	/**
	 * Checks the name, then the address, then the phone, and toasts only the first failure. The
	 * phone passes if either the mobile or the landline check accepts it. The trimmed values are
	 * kept in fields for enterModify.
	 */
	private boolean validateInput() {
		consignee = consigneeEdit.getText().toString().trim();
		address = addressEdit.getText().toString().trim();
		mobile = phoneEdit.getText().toString().trim();
		boolean isOk = false;
		if (TextUtils.isEmpty(consignee)) {
			UIUtils.showToastSafe("收货人姓名不能为空!");
		} else if (TextUtils.isEmpty(address)) {
			UIUtils.showToastSafe("详细地址不可为空!");
		} else if (TextUtils.isEmpty(mobile)) {
			UIUtils.showToastSafe("号码不可为空!");
		} else {
			LogUtils.e("StringUtils.isTelePhoneNum(mNum):"
					+ StringUtils.isTelePhoneNum(mobile));
			if (StringUtils.isMobilePhoneNum(mobile)
					|| StringUtils.isTelePhoneNum(mobile)) {
				isOk = true;
			} else {
				UIUtils.showToastSafe("手机号码格式不正确,请重新输入!");
			}
		}
		return isOk;
	}

	@OnClick(R.id.rm_submit)
	public void enterModify(View v) {
		boolean valid = validateInput();
		LogUtils.e("校验结果:" + valid);
		if (valid) {
			// Uses the fields that validateInput just assigned, so validation must run first.
			submitReceiver(new ModifyReceiverBean(uid, consignee, mobile,
					address, isDefault, receiverId, said,
					regionId));
		}
	}

	@Override
	public void loadingSuccess() {
	}

	@Override
	public void loadingFailer() {
	}

	@Override
	public void back(View view) {
		closeActivity();
	}

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean leftVisible,
			boolean rightNavigateVisible) {
		super.setupTitleBar(titleBar, true, true);
		titleText = this.titleBar.getTvCenter();
		setLoadingVisible(false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		closeActivity();
	}

	/**
	 * 方法描述 关闭当前Activity{closeActivity}
	 */
	final void closeActivity() {
		finish();
	}

	/**
	 * 方法描述 添加滑轮滚动监听{addWheelListeners}
	 */
	private void addWheelListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		countyWheel.addChangingListener(this);
	}

	/**
	 * 方法描述 更新地址省市地区{setRegion}
	 */
	void setRegion(String province, String city, String county) {// 按照省市县的顺序设置
		// initViews runs before the inherited name tables are read.
		initViews();// 进行数据的获取
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,
				provinceNames));
		int index = indexOf(province, provinceNames);
		provinceWheel.setCurrentItem(index);
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		countyWheel.setVisibleItems(7);
		// Passing the county on lets updateCityWheel preselect it once the city list is rebuilt.
		updateCityWheel(city, county);
		updateCountyWheel(county, 0);
	}

	/**
	 * 方法描述 更新地址填选框区和其列表{updateCountyWheel}
	 */
	private void updateCountyWheel(String region, int index) {
		// The city name is taken from the province's list at the city wheel's index, and the
		// inherited cityName is overwritten.
		int pCurrent = cityWheel.getCurrentItem();
		cityName = cityNamesByProvince.get(provinceName)[pCurrent];
		String[] areas = districtNamesByCity.get(cityName);

		// A missing or empty district list becomes a single empty entry, so the wheel always has
		// an item.
		if (areas == null || areas.length == 0) {
			areas = new String[] { "" };
		}
		countyWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		// A named county is preselected by lookup. Otherwise the given index is used, and
		// districtName changes only when that index is within the list.
		if (!TextUtils.isEmpty(region)) {
			int position = indexOf(region, areas);
			countyWheel.setCurrentItem(position);
			districtName = region;
		} else {
			countyWheel.setCurrentItem(index);
			if (areas.length > index) {
				districtName = areas[index];
			}
		}

		// Produces text such as "上海市,上海市,闵行区".
		regionEdit.setText(provinceName + "," + cityName + "," + districtName);
		// Becomes null when districtName is not a key in districtIds.
		regionId = districtIds.get(districtName);

		LogUtils.e("获取省市的id >>" + regionId);
	}

	/**
	 * 方法描述 级联监听，判断选择
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change resets the city and county to their first entries, and a city change
		// resets the county. A county change keeps the city and selects newValue.
		if (wheel == provinceWheel) {
			updateCityWheel("", "");
		} else if (wheel == cityWheel) {
			updateCountyWheel("", 0);
		} else if (wheel == countyWheel) {
			updateCountyWheel("", newValue);
		}
	}

	/**
	 * 方法描述 更新地址城市滚轮{updateCityWheel}
	 */
	private void updateCityWheel(String city, String region) {
		int pCurrent = provinceWheel.getCurrentItem();
		// Overwrites the inherited provinceName used by updateCountyWheel.
		provinceName = provinceNames[pCurrent];
		String[] cities = cityNamesByProvince.get(provinceName);
		// Only a missing city list is replaced; unlike the county list, an empty array is kept.
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		if (!TextUtils.isEmpty(city)) {
			int index = indexOf(city, cities);
			cityWheel.setCurrentItem(index);
			updateCountyWheel(region, 0);
		} else {
			cityWheel.setCurrentItem(0);
			updateCountyWheel("", 0);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the address database helper created with this activity.
		regionHelper.close();
	}
}
