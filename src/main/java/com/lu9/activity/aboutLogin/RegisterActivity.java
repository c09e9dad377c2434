/*
 * Registers a new account. The user types a phone number, two passwords, an invite code and an SMS
 * code, and picks a province and city on two wheels fed by BaseCascadeActivity's cascade data.
 * sendVerfyCode posts the phone number to request the SMS code. attemptRegister validates every
 * field, shows a progress dialog, hashes the password and posts a RegistBean, and
 * RegisterResultCallback takes the reply. Wheel changes flow from province to city to the region
 * text; the region field accepts no typing, so the wheels are its only source.
 */
package com.lu9.activity.aboutLogin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.activity.ServiceActivity;
import com.lu9.activity.cascade.BaseCascadeActivity;
import com.lu9.bean.aboutLogin.RegistBean;
import com.lu9.address.AddressDb;
import com.lu9.manager.ThreadManager;
import com.lu9.utils.LogUtils;
import com.lu9.utils.MD5Utils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.TimeButton;
import com.lu9.widget.view.MyTitleBar;
import com.lu9.widget.wheel.OnWheelChangedListener;
import com.lu9.widget.wheel.WheelView;
import com.lu9.widget.wheel.adapters.ArrayWheelAdapter;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseCascadeActivity implements View.OnClickListener, View.OnTouchListener, OnWheelChangedListener {

    @ViewInject(R.id.et_phone)
    private EditText phoneInput;

    @ViewInject(R.id.et_pwd)
    EditText passwordInput;

    @ViewInject(R.id.et_confirm_pwd)
    EditText confirmPasswordInput;

    @ViewInject(R.id.et_inviteCode)
    private EditText inviteCodeInput;

    @ViewInject(R.id.et_region)
    private EditText regionInput;

    @ViewInject(R.id.wheelContainer)
    LinearLayout wheelContainer;

    @ViewInject(R.id.wheel_province)
    private WheelView provinceWheel;
    @ViewInject(R.id.wheel_city)
    private WheelView cityWheel;

    @ViewInject(2131427615)
    TextView passwordRuleText;

    @ViewInject(2131427392)
    private RelativeLayout rootLayout3;
    @ViewInject(2131427614)
    private EditText verifyCodeInput;
    @ViewInject(R.id.tb_verifycode)
    TimeButton sendCodeButton;
    @ViewInject(R.id.bt_submit)
    private Button registerButton;
    @ViewInject(R.id.tv_regist_applyInviteCode)
    private TextView applyInviteCodeText;
    @ViewInject(R.id.tv_privacy_policy)
    private TextView privacyPolicyText;

    @ViewInject(2131427394)
    private RelativeLayout backLayout;

    /**
     * Opened in initListeners and closed in onDestroy.
     */
    private AddressDb cascadeDataStore;

    String phone;
    String password;
    private String inviteCode;
    private String region;
    private String verifyCode;
    private String confirmPassword;
    /**
     * The region id that attemptRegister sends; the picked region text is only checked for
     * emptiness.
     */
    String defaultRegionId = "107";
    ProgressDialog progressDialog;
    String selectedRegion = "";
    /**
     * Set when a register request starts; no method in this class clears it.
     */
    boolean submitting;


    Handler handler = new RegisterHandler(this);

    /**
     * Scans the whole array and keeps the last match, so for ["A","B","A"] and "A" it returns 2;
     * it returns -1 when the item is absent.
     */
    private int indexOfItem(String item, String[] items) {
        int result = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)) {
                result = i;
            }
        }
        return result;
    }

    /**
     * Hands a CreateAccountTask carrying the account and password to ThreadManager's single pool
     * instead of running it on the caller's thread.
     */
    void runLoginTask(final String account, final String pwd) {
        ThreadManager.getSinglePool().execute(
                new CreateAccountTask(this, account, pwd));
    }

    @Override
    protected void handleBundle(Bundle savedInstanceState) {
        // Injection must come before the listener setup below, which uses the injected views;
        // sendCodeButton also receives savedInstanceState.
        super.handleBundle(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        ViewUtils.inject(this);
        setStatusBarVisible(false);
        rootLayout3.setOnTouchListener(this);
        sendCodeButton.onCreate(savedInstanceState);
        initListeners();
        initWheelListeners();
    }

    private void initListeners() {
        backLayout.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        applyInviteCodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        applyInviteCodeText.getPaint().setAntiAlias(true);//抗锯齿
        applyInviteCodeText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        cascadeDataStore = new AddressDb();
        //设置地址栏不能手动输入
        regionInput.setInputType(InputType.TYPE_NULL);
        regionInput.setOnFocusChangeListener(new RegionFocusListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordInput.addTextChangedListener(new RegisterPasswordWatcher(this));
        confirmPasswordInput.addTextChangedListener(new RegisterConfirmPasswordWatcher(this));
    }

    private void attemptRegister() {
        if (validateInput()) {
            submitting = true;
            progressDialog = new ProgressDialog(RegisterActivity.this);
            // Outside touches do not dismiss the dialog; a cancel, for example by back, goes to
            // RegisterCancelListener.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new RegisterCancelListener(this));
            progressDialog.setMessage("注册中...");
            progressDialog.show();
            // 对密码进行加密
            password = MD5Utils.encode(password);
            RegistBean accountBean = new RegistBean(phone, password,
                    verifyCode, inviteCode, defaultRegionId);
            setLoadingVisible(true);
            NetUtils.postJson("https://services.app.example/api/user/register", accountBean,
                    new RegisterResultCallback(this));
        }
    }

    /**
     * Checks run in a fixed order: invite code, region, SMS code, phone presence and format, both
     * passwords, then the rule and the match. The first failure's toast ends the check. A password
     * that fails the rule or differs from the confirmation returns false with no toast from this
     * method.
     */
    private boolean validateInput() {
        boolean pass = false;
        phone = phoneInput.getText().toString().trim();
        inviteCode = inviteCodeInput.getText().toString().trim();
        verifyCode = verifyCodeInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        confirmPassword = confirmPasswordInput.getText().toString().trim();
        region = regionInput.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            UIUtils.showToastSafe("邀请码不能为空");
        } else if (TextUtils.isEmpty(region)) {
            UIUtils.showToastSafe("省市不能为空");
        } else if (TextUtils.isEmpty(verifyCode)) {
            UIUtils.showToastSafe("验证码不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            UIUtils.showToastSafe("手机号码不能为空");
        } else if (!StringUtils.isMobilePhoneNum(phone)) {
            UIUtils.showToastSafe("手机号码格式不正确");
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            UIUtils.showToastSafe("密码不能为空");
        } else if (StringUtils.isConformPswRegulation(password)) {
            if (password.equals(confirmPassword)) {
                pass = true;
            }
        }
        return pass;
    }

    final void updateUiOnMainThread() {
        // Posts ShowLoginPromptRunnable through UIUtils.runInMainThread, so callers off the main
        // thread may use it.
        UIUtils.runInMainThread(new ShowLoginPromptRunnable(this));
    }

    private void initWheelListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
    }

    final void initRegionWheels() {
        // Calls the base class's initViews before provinceNames and the city maps are used.
        initViews();
        LogUtils.e("初始化省市的数据");
        ArrayWheelAdapter<String> provinceAdapter = new ArrayWheelAdapter<String>(this, provinceNames);
        provinceWheel.setViewAdapter(provinceAdapter);
        // Starts the province wheel on 上海市 found by indexOfItem, shows 7 rows per wheel, and then
        // fills the city wheel for that province.
        int initProvince = indexOfItem("上海市", provinceNames);
        provinceWheel.setCurrentItem(initProvince);
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        updateCityWheel();
    }

    /**
     * Takes the city at the city wheel's index in the current province's list and writes
     * "province,city" into the region field; for example, 上海市 with its first city gives "上海市,"
     * followed by that city.
     */
    private void updateRegionText() {
        String[] districtNames = null;
        int selectedCityIndex = cityWheel.getCurrentItem();
        cityName = cityNamesByProvince.get(provinceName)[selectedCityIndex];
        districtNames = districtNamesByCity.get(cityName);
        if (districtNames == null) {
            districtNames = new String[]{""};
        }
        regionInput.setText(provinceName + "," + cityName);
    }

    /**
     * Runs on every province change: it reads the new province, rebuilds the city adapter, resets
     * the city wheel to row 0 and refreshes the region text, so row 0 always belongs to the
     * current province. A missing city list becomes a single empty entry in the adapter.
     */
    private void updateCityWheel() {
        int selectedProvinceIndex = provinceWheel.getCurrentItem();
        provinceName = provinceNames[selectedProvinceIndex];
        String[] cityNames = cityNamesByProvince.get(provinceName);
        if (cityNames == null) {
            cityNames = new String[]{""};
        }
        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(this, cityNames);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
        updateRegionText();
    }

    /**
     * Layout setup lives in handleBundle, so this hook does nothing.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void loadingFailer() {
    }

    @Override
    public void loadingSuccess() {
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province move cascades through updateCityWheel; a city move only refreshes the text.
        if (wheel == provinceWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            updateRegionText();
        }
    }

    @Override
    protected void setupTitleBar(MyTitleBar titlebar, boolean isLeft, boolean isRight) {
        // Passes false for both flags, whatever the caller gives.
        super.setupTitleBar(titlebar, false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // The send-code button's label is reset to "发送验证码" before registering or leaving.
                sendCodeButton.setText("发送验证码");
                attemptRegister();
                break;
            case 2131427394:
                sendCodeButton.setText("发送验证码");
                finish();
                break;
            case R.id.tv_regist_applyInviteCode:
                startActivity(new Intent(RegisterActivity.this, ApplyInviteCodeActivity.class));
                break;
            case R.id.tv_privacy_policy:
                Intent intent = new Intent(RegisterActivity.this, ServiceActivity.class);
                intent.putExtra("classify_name", "privacy");
                startActivity(intent);
            default:
                break;
        }

    }

    @OnClick({R.id.tb_verifycode})
    public void sendVerfyCode(View v) {
        LogUtils.e("--点击了注册发送验证码按钮");
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToastSafe("手机号码不能为空");
        }
        if (!StringUtils.isMobilePhoneNum(phone)) {
            UIUtils.showToastSafe("手机号码格式不正确");
        } else {
            setLoadingVisible(true);
            NetUtils.postJson("https://services.app.example/api/user/register_smscode", "{\"phone\":\"" + phone + "\"}",
                    new RegisterNetResult(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the AddressDb opened in initListeners.
        cascadeDataStore.close();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtils.e("--onTouch:");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        // Any touch on the root also hides the wheel picker; returning false lets the touch
        // continue to other handlers.
        wheelContainer.setVisibility(View.GONE);
        return false;
    }

}
