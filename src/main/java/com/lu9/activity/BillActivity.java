/*
 * Lets the user pick an invoice type and hands it back to the calling screen through setResult.
 * The types are personal (1), company (2) or none (3). initView reads the starting type and any
 * prefilled values from the launching intent, shows the matching layouts and radio button, and
 * then listens for radio changes that update billTypeSelected and which layouts are visible. The
 * confirm button checks the fields for the chosen type and finishes with RESULT_OK only if they
 * pass. Both back paths go through returnResult, which sends the current type without checking
 * anything. The trimmed field strings are shared by the validator, fillIntentExtras and both
 * result paths.
 */
package com.lu9.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.view.MyTitleBar;

//发票类
public class BillActivity extends BaseActivity {

	@ViewInject(R.id.personal_radio) private RadioButton personalRadio;// 个人
	@ViewInject(R.id.company_radio) private RadioButton companyRadio;// 单位
	@ViewInject(R.id.no_invoice_radio) private RadioButton noInvoiceRadio;// 不开发票
	@ViewInject(R.id.billType_rg) private RadioGroup billTypeGroup;// 发票开单类型
	@ViewInject(R.id.layout_company) LinearLayout companyLayout;// 个人发票抬头
	@ViewInject(R.id.layout_personal) LinearLayout personalLayout;// 单位有关信息
	@ViewInject(R.id.layout_bill_head) RelativeLayout billHeadLayout;// 发票抬头布局
	@ViewInject(R.id.et_bill_head)private EditText billHeadEdit;//发票抬头
	private String billHead;
	@ViewInject(R.id.et_unit_name)private EditText companyNameEdit;// 单位名称
	private String companyName;
	@ViewInject(R.id.et_code)private EditText taxCodeEdit;// 纳税人识别码
	private String taxCode;
	@ViewInject(R.id.et_register_address)private EditText registerAddressEdit;// 注册地址
	private String registerAddress;
	@ViewInject(R.id.et_register_phone)private EditText registerPhoneEdit;// 注册电话
	private String registerPhone;
	@ViewInject(R.id.et_bank_name)private EditText bankNameEdit;// 开户银行
	private String bankName;
	@ViewInject(R.id.et_bank_account)private EditText bankAccountEdit;// 银行账户
	private String bankAccount;
	/**
	 * Set from the intent extra in initView, and -1 when the caller passed none; after that it is
	 * only logged, while billTypeSelected follows the user's choice.
	 */
	int billType;// 发票类型,个人，单位，不开发票
	/**
	 * Stays 0 until initView finds type 1, 2 or 3 in the intent or the user checks a radio button.
	 */
	private int billTypeSelected;// 发票，1-个人，2-单位，3-不开发票
	/**
	 * 把公司的信息填充到intent当中
	 * @param intent 意图
	 */
	private void fillIntentExtras(Intent intent){
		// These keys must match the ones initView reads for type 2, so a result sent back into
		// this screen prefills the company form. The values are whatever initViews last read, and
		// the tax id travels under "code".
		intent.putExtra("companyName", companyName);
		intent.putExtra("code", taxCode);
		intent.putExtra("registerAddress", registerAddress);
		intent.putExtra("registerPhone", registerPhone);
		intent.putExtra("bankName", bankName);
		intent.putExtra("bankAccount", bankAccount);
	}

	/**
	 * 初始化
	 * @return true-充填充了相关内容,false-用户未正确填写
	 */
	private boolean initViews() {
		// All seven fields are read, but only the company fields are checked below; billHead is
		// refreshed here as a side effect.
		billHead = billHeadEdit.getText().toString().trim();// 发票抬头
		companyName = companyNameEdit.getText().toString().trim();// 公司名称
		taxCode = taxCodeEdit.getText().toString().trim();// 纳税人识别码
		registerAddress = registerAddressEdit.getText().toString().trim();// 注册地址
		registerPhone = registerPhoneEdit.getText().toString().trim();// 注册电话
		bankName = bankNameEdit.getText().toString().trim();// 开户银行名称
		bankAccount = bankAccountEdit.getText().toString().trim();// 公司账号
		// The checks run in a fixed order, and only the first failing field gets a toast. For
		// example, if both the tax code and the bank name are empty, only the tax code message is
		// shown. A company name of 31 characters fails the length check, and one of 30 passes.
		if (TextUtils.isEmpty(companyName)){										//点击单位的时候
			UIUtils.showToastSafe("单位名称不能为空");
		} else if(companyName.length() > 30) {								//点击单位的时候
			UIUtils.showToastSafe("单位名称不能超过30个字符");
		} else if (TextUtils.isEmpty(taxCode)) {							//点击单位的时候
			UIUtils.showToastSafe("纳税人识别码不能为空");
		} else if (TextUtils.isEmpty(registerAddress)) {					//点击单位的时候
			UIUtils.showToastSafe("注册地址不能为空");
		} else if (TextUtils.isEmpty(bankName)) {							//点击单位的时候
			UIUtils.showToastSafe("开户银行不能为空");
		} else if (TextUtils.isEmpty(bankAccount)) {						//点击单位的时候
			UIUtils.showToastSafe("银行账户不能为空");
		} else if (TextUtils.isEmpty(registerPhone)) {						//点击单位的时候
			UIUtils.showToastSafe("注册电话不能为空");
		} else {															//点击单位的时候
			return true;
		}
		return false;
	}

	
	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean isShowLeft,
			boolean isShowRight) {
		super.setupTitleBar(titleBar, true, true);
		this.titleBar.setCenterText(getString(R.string.bill_info));
		setLoadingVisible(false);
	}
	
	/**
	 * 返回方法
	 */
	@Override
	public void back(View view) {
		// The title bar back button returns the same result as the hardware back key.
		returnResult();
	}
	
	/**
	 * 发票信息返回更新列表
	 */
	private void returnResult() {
		// If no type has been set yet (billTypeSelected still 0), none of these branches runs, so
		// the screen neither sets a result nor finishes.
		if (billTypeSelected == 3) {
			LogUtils.i("--return_3");
			Intent intent = new Intent();
			intent.putExtra("billType", billTypeSelected);
			setResult(RESULT_OK, intent);
			finish();
		} else if (billTypeSelected == 1) {
			LogUtils.i("--return_1");
			Intent intent = new Intent();
			intent.putExtra("billType", billTypeSelected);
			// billHead is the value last trimmed in initView, onClickSure or initViews; the edit
			// box is not read again here.
			intent.putExtra("billHead", billHead);
			setResult(RESULT_OK, intent);
			finish();
		} else if (billTypeSelected == 2) {
			LogUtils.i("--return_2");
			Intent intent = new Intent();
			intent.putExtra("billType", billTypeSelected);
			fillIntentExtras(intent);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	@Override
	protected void initView() {
		setContentView(R.layout.activity_bill);
		ViewUtils.inject(this);
		Intent getIntent = getIntent();
		// A missing extra gives -1, which matches no branch: no radio is checked and
		// billTypeSelected stays 0.
		billType = getIntent.getIntExtra("billType", -1);
		LogUtils.i("--billType_bill:"+billType);
		if (billType == 1) {// 个人
			billTypeSelected = 1;
			// For type 1, companyLayout is shown and personalLayout hidden; type 2 below reverses
			// them, and type 3 hides both along with the heading row.
			companyLayout.setVisibility(View.VISIBLE);
			personalLayout.setVisibility(View.GONE);
			billHeadLayout.setVisibility(View.VISIBLE);
			personalRadio.setChecked(true);
			//没有传入抬头时默认为"个人"
			String billHeadStr=getIntent.getStringExtra("billHead");
			if(TextUtils.isEmpty(billHeadStr)){
				billHeadEdit.setText("个人");
			}else{
				billHeadEdit.setText(getIntent.getStringExtra("billHead"));
			}
			// Moves the cursor to the end of the prefilled heading.
			billHeadEdit.setSelection(billHeadEdit.getText().length());
			// Saved so that the radio listener can restore an emptied heading box, and so that
			// returnResult has a value without validation.
			billHead = billHeadEdit.getText().toString().trim();
		} else if (billType == 2) {// 单位
			billTypeSelected = 2;
			companyLayout.setVisibility(View.GONE);
			personalLayout.setVisibility(View.VISIBLE);
			billHeadLayout.setVisibility(View.VISIBLE);
			companyRadio.setChecked(true);
			//给单位页面赋值上
			companyNameEdit.setText(getIntent.getStringExtra("companyName"));
			taxCodeEdit.setText(getIntent.getStringExtra("code"));
			registerAddressEdit.setText(getIntent.getStringExtra("registerAddress"));
			registerPhoneEdit.setText(getIntent.getStringExtra("registerPhone"));
			bankNameEdit.setText(getIntent.getStringExtra("bankName"));;
			bankAccountEdit.setText(getIntent.getStringExtra("bankAccount"));
		} else if (billType == 3) {// 不开发票
			billTypeSelected = 3;
			companyLayout.setVisibility(View.GONE);
			personalLayout.setVisibility(View.GONE);
			billHeadLayout.setVisibility(View.GONE);
			noInvoiceRadio.setChecked(true);
		}
		// Attached after the initial setChecked calls, so the prefill done above does not trigger
		// this listener.
		billTypeGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {// 发票类型
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.personal_radio:
							// The saved heading is written back only when the previous selection
							// was also personal and the box is empty.
							if(billTypeSelected==1){
								if (TextUtils.isEmpty(billHeadEdit.getText().toString())) {
									billHeadEdit.setText(billHead);
								}
							}
							billTypeSelected = 1;
							companyLayout.setVisibility(View.VISIBLE);
							personalLayout.setVisibility(View.GONE);
							billHeadLayout.setVisibility(View.VISIBLE);
							break;
						case R.id.company_radio:
							billTypeSelected = 2;
							companyLayout.setVisibility(View.GONE);
							personalLayout.setVisibility(View.VISIBLE);
							billHeadLayout.setVisibility(View.VISIBLE);
							break;
						case R.id.no_invoice_radio:
							billTypeSelected = 3;
							companyLayout.setVisibility(View.GONE);
							personalLayout.setVisibility(View.GONE);
							billHeadLayout.setVisibility(View.GONE);
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	public void loadingSuccess() {

	}
	@Override
	public void loadingFailer() {
	}
	@Override
	public void onBackPressed() {
		returnResult();
	}
	// 点击确定按钮,把相关内容充填入意图当中
	@OnClick({R.id.btn_sure})
	public void onClickSure(View view) {
		Intent intent = new Intent();
		LogUtils.e("点击了,确定按钮:billType"+billType);
		// The type is put in first, so every branch that finishes, including type 3, returns it.
		intent.putExtra("billType", billTypeSelected);//的intent中放billType
		if (billTypeSelected == 1) {// 个人
			LogUtils.i("--sure_1");
			billTypeSelected = 1;
			billHead = billHeadEdit.getText().toString().trim();
			// The heading is trimmed first, so input of only spaces counts as empty and keeps the
			// screen open.
			if(TextUtils.isEmpty(billHead)) {
				UIUtils.showToastSafe("发票抬头不能为空");
			} else {
				intent.putExtra("billHead", billHead);
				setResult(RESULT_OK, intent);
				finish();
			}
		} else if (billTypeSelected == 2) {// 单位
			// initViews shows a toast for the first missing or invalid company field and returns
			// false, which leaves the screen open.
			if (initViews()) {// 用户正确填写
				billTypeSelected = 2;
				LogUtils.i("--sure_2");
				fillIntentExtras(intent);//放入单位信息
				setResult(RESULT_OK, intent);
				finish();
			}
		} else if (billTypeSelected == 3) {// 不开发票
			// For no invoice, the result carries only billType.
			setResult(RESULT_OK, intent);
			finish();
		}
	}

}
