/*
 * A settings screen: links to web pages, push and message-alert switches saved in preferences, the
 * app version, and logout. initView binds the click targets, shows the version name and restores
 * both switches before attaching their listeners. onClick opens H5Activity for the service,
 * privacy and about pages, or logs out to the login screen. Each time the screen resumes it posts
 * the stored uid to check the security code, and IsSetSafeCodeCallback receives the result.
 */
package com.lu9.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PackageUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.view.MyTitleBar;

public class PersonalSetActivity extends BaseActivity implements
        View.OnClickListener {


    int selectedIndex;
    @ViewInject(R.id.tv_cache_size)    TextView tvCacheSize;
    @ViewInject(R.id.toggle_push)    private ToggleButton togglePush;
    @ViewInject(R.id.toggle_msg_alert)    private ToggleButton toggleMsgAlert;
    @ViewInject(R.id.tv_version)    private TextView tvVersion;
    /**
     * Read once, when the activity object is created, with "" when no uid is saved.
     */
    protected String uid3 = PrefUtils.getString("uid", "");

    @ViewInject(R.id.layout_more)    LinearLayout layoutMore;

    /**
     * 处理异步请求的结果
     */
    Handler handler = new PersonalSetHandler(this);

    /**
     * layout 中所有点击事件可以执行
     */
    private void initViews() {
        // Each view is given this activity as its listener; onClick handles iv_back,
        // layout_service, layout_protocol, layout_about and btn_logout.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.layout_service).setOnClickListener(this);
        findViewById(R.id.layout_protocol).setOnClickListener(this);
        findViewById(R.id.layout_update).setOnClickListener(this);
        findViewById(R.id.layout_help).setOnClickListener(this);

        findViewById(R.id.layout_about).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);

        layoutMore.setOnClickListener(this);
        findViewById(R.id.layout_feedback).setOnClickListener(this);
    }

    /**
     * 检查是否设置安全码
     */
    private void checkSecurityCode(){
        setLoadingVisible(true);
        // For example, uid3 "42" gives the body {"uId":"42"}, and the indicator is shown before
        // the request starts.
        NetUtils.postJson("http://services.shop.example/api/user/is_SecurityCode",
                "{\"uId\":\"" + uid3 + "\"}", new IsSetSafeCodeCallback(this));
    }

    /**
     * 设置标题
     * @param titleBar
     * @param hide
     * @param visible
     */
    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean hide, boolean visible) {
        // Passes true, true up to the base class, whatever the arguments are.
        super.setupTitleBar(titleBar, true, true);

        this.titleBar.setCenterText(getString(R.string.personal_SetName));
    }

    /**
     * 返回上一层
     * @param v
     */
    @Override
    public void back(View v) {
        super.back(v);
    }

    /**
     * 初始化活动界面
     */
    @Override
    protected void initView() {

        setContentView(R.layout.l_personalsetactivity);
        ViewUtils.inject(this);

        initViews();

        //软件版本信息 设置推送开关信息
        tvVersion.setText(PackageUtils.getVersionName());

        // Both preferences default to true, so on first launch the two switches start on.
        boolean openPush = PrefUtils.getBoolean("openPush", true);
        // The saved values are applied before the listeners are attached below, so restoring them
        // does not fire the switch listeners.
        togglePush.setChecked(openPush);

        boolean openMsgAlert = PrefUtils.getBoolean("openMsgAlert", true);
        toggleMsgAlert.setChecked(openMsgAlert);

        //添加监听 默认推送通知 消息通知是打开的情况
        togglePush.setOnCheckedChangeListener(new PushSwitchListener(this));
        // Changes from here on go to the two listener classes, which receive this activity.
        toggleMsgAlert.setOnCheckedChangeListener(new MsgAlertSwitchListener(this));
    }

    @Override
    public void loadingSuccess() {

    }

    @Override
    public void loadingFailer() {

    }

    /**
     * 点击事件集合: 整体点击事件集合
     * @param v
     */
    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()) {
            //返回上一层
            case R.id.iv_back:
                finish();
                break;

            //客户服务
            case R.id.layout_service:
                // Service, privacy and about all open H5Activity with a page url and needRefresh
                // set to false.
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("url","http://app.shop.example/service.html");
                intent.putExtra("needRefresh",false);
                startActivity(intent);
                break;

            //隐私政策
            case R.id.layout_protocol:
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("url","http://app.shop.example/privacy.html");
                intent.putExtra("needRefresh",false);
                startActivity(intent);
                break;

            //关于
            case R.id.layout_about:
                intent = new Intent(this, H5Activity.class);
                intent.putExtra("url","http://app.shop.example/about.html");
                intent.putExtra("needRefresh",false);
                startActivity(intent);
                break;

            //点击登出, 界面退到登录界面
            case R.id.btn_logout:
                intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK clears the existing back stack, so Back from the login
                // screen cannot return to these screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ((BaseApplication)getApplication()).loginOut();
                // The application's loginOut runs before the login screen starts.
                startActivity(intent);
                finish(); //结束当前界面
                break;
        }
    }

    /**
     * 回到界面时, 刷新安全码的状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first display and each return from another screen,
        // so the security-code state is requested again every time, with the loading indicator
        // shown.
        checkSecurityCode();
    }
}
