/*
 * Signs a user in with a typed account and password. attemptLogin checks the network and both
 * fields, hashes the password with MD5 and posts it, and LoginNetResult receives the reply.
 * saveLoginResult copies the returned user data into PrefUtils and then logs into the chat server
 * through EMChatManager with HxLoginCallback. enterMainActivity sets the isAutoLogin and
 * userHasLogin flags, which WelcomeActivity reads on the next start. The other taps open
 * registration, face login, password recovery or guest checkout.
 */
package com.lu9.activity.aboutLogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.activity.aboutLogin.faceLogin.CameraPreviewActivity;
import com.lu9.activity.manager.applib.controller.HXSDKHelper;
import com.lu9.activity.manager.chatui.ChatUIHelper;
import com.lu9.activity.manager.chatui.db.UserDao;
import com.lu9.activity.manager.chatui.domain.User;
import com.lu9.activity.manager.chatui.utils.NetworkUtils;
import com.lu9.activity.order.ConfirmOrderActivity;
import com.lu9.bean.aboutLogin.LoginBean;
import com.lu9.bean.aboutLogin.LoginResultBean;
import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.MD5Utils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录操作
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    @ViewInject(R.id.loginLayout_username)
    private EditText usernameInput;
    @ViewInject(R.id.loginLayout_password)
    EditText passwordInput;
    @ViewInject(R.id.bt_login)
    private Button loginButton;
    @ViewInject(R.id.bt_login_signUp)
    private TextView registerText;
    @ViewInject(R.id.tv_login_forgot)
    private TextView forgotPasswordText;
    @ViewInject(R.id.bt_login_guestBuy)
    private Button guestBuyButton;
    @ViewInject(R.id.tabIndicator)
    private ImageView faceLoginImage;

    /**
     * Username passed in the "username" extra; it is null when the extra is absent, and the
     * username field then shows empty.
     */
    private String presetUsername;
    private String currentUsername;
    /**
     * Holds the trimmed typed password until attemptLogin replaces it with its MD5 hash, so every
     * later read, including the chat login, gets the hash.
     */
    private String currentPassword;
    ProgressDialog progressDialog;
    @ViewInject(R.id.loadingPage)
    Lu9LoadingPage loadingPage;
    /**
     * Set when a login request is sent; no method in this class clears it, and onBackPressed
     * leaves it unchanged.
     */
    boolean loginPending;

    Handler handler = new LoginHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        ViewUtils.inject(this);
        presetUsername = getIntent().getStringExtra("username");
        Intent intent = getIntent();
        usernameInput.setText(presetUsername);
        loadingPage.setVisibility(View.GONE);

        faceLoginImage.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        forgotPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        forgotPasswordText.getPaint().setAntiAlias(true);// 抗锯齿
        //游客购买
        guestBuyButton.setOnClickListener(this);
        if (TextUtils.isEmpty(intent.getStringExtra("from"))) {
            guestBuyButton.setVisibility(View.GONE);
        }else{
            guestBuyButton.setVisibility(View.GONE);
        }
        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        usernameInput.addTextChangedListener(new UsernameWatcher(this));
    }

    /**
     * The password given here is currentPassword at call time, which is the MD5 hash and not the
     * typed text; HxLoginCallback receives the activity and both values.
     */
    private void loginEasemob(final String account, final String password) {
        // 调用sdk登陆方法登陆聊天服务器
        EMChatManager.getInstance().login(account, password, new HxLoginCallback(this, account, password));
    }

    /**
     * 进入主页面
     */
    final void enterMainActivity() {
        // isAutoLogin lets WelcomeActivity skip straight to MainActivity on the next launch;
        // finish removes the login screen from the back stack.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        PrefUtils.putBoolean("isAutoLogin", true);
        PrefUtils.putBoolean("userHasLogin", true);
        finish();
    }

    /**
     * 初始化联系人管理
     */
    final void initContacts() {
        // Builds three fixed entries keyed by their username strings (new friends, group chat,
        // robot chat), with nicknames from string resources; the group and robot entries get an
        // empty header. The same map goes into the chat helper's in-memory contact list and is
        // then written through UserDao.
        Map<String, User> userlist = new HashMap<String, User>();
        // 添加新朋友条目
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        newFriends.setNick(getResources().getString(R.string.title_new_friends));
        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        User robotUser = new User();
        String strRobot = getResources().getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userlist.put("item_robots", robotUser);
        // 存入内存
        ((ChatUIHelper) HXSDKHelper.getInstance()).setContactList(userlist);
        // 存入db
        UserDao dao = new UserDao(this);
        List<User> users = new ArrayList<User>(userlist.values());
        LogUtils.e("");
        dao.saveContactList(users);
    }

    /**
     * 登录服务器
     */
    public void attemptLogin() {
        // Checks run in the order network, username, password; the first failure shows a toast and
        // returns before anything is sent.
        KeyBoardUtils.closeKeybord(passwordInput, this);

        if (!NetworkUtils.isNetworkConnected(this)) {
            UIUtils.showToastSafe(R.string.toast_checkNetWork);
            return;
        }

        currentUsername = usernameInput.getText().toString().trim();
        currentPassword = passwordInput.getText().toString().trim();
        LogUtils.e("手动登录的情况!");

        if (TextUtils.isEmpty(currentUsername)) {
            UIUtils.showToastSafe(R.string.input_name_null);
            return;
        }

        if (TextUtils.isEmpty(currentPassword)) {
            UIUtils.showToastSafe(R.string.input_password_null);
            return;
        }
        // Example: typed " abc " is trimmed to "abc", then replaced by MD5Utils.encode("abc"), and
        // that hash is what LoginBean carries.
        currentPassword = MD5Utils.encode(currentPassword);
        LoginBean login = new LoginBean(currentUsername, currentPassword);
        // The loading page stays visible while the request is out; a back press hides it without
        // leaving the screen.
        loginPending = true;
        loadingPage.setVisibility(View.VISIBLE);
        NetUtils.postJson("https://services.app.example/api/user/login", login, new LoginNetResult(this));
    }

    /**
     * 保存用户的信息
     *
     * @param jsonResult
     */
    protected void saveLoginResult(LoginResultBean jsonResult) {
        // Stores each field of jsonResult.data under a fixed preference key: uid, avatar,
        // accountName and userName as strings, utype as an int.
        LoginResultBean.Data data = jsonResult.data;
        LogUtils.e("用户的信息保存成功!");
        PrefUtils.putString("uid", data.UserID);
        PrefUtils.putString("avatar", data.avatar);
        PrefUtils.putInt("utype", data.UserType);
        LogUtils.e("--userType_login__________:" + data.UserType);
        PrefUtils.putString("accountName", data.AccountName);
        PrefUtils.putString("userName", data.userName);
        // UserLevel 0 is stored as true, and any other value, such as 1, is stored as false.
        PrefUtils.putBoolean("UserLevel", data.UserLevel == 0 ? true : false);
        // The chat login reuses the account name and hashed password from the server login.
        loginEasemob(currentUsername, currentPassword);
        LogUtils.e("currentUsername:" + currentUsername);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // While the loading page is up, the first back press only hides it and the activity stays;
        // the next press leaves normally.
        if (loadingPage.getVisibility() == View.VISIBLE) {
            loadingPage.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; tabIndicator is the face-login image.
        switch (v.getId()) {
            case R.id.bt_login_signUp:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.bt_login:
                LogUtils.e("--userType_login");
                attemptLogin();
                break;
            case R.id.tabIndicator:
                Intent intent2 = new Intent(this, CameraPreviewActivity.class);
                intent2.putExtra("isLogin", true);
                startActivity(intent2);
                break;
            case R.id.tv_login_forgot:
                startActivity(new Intent(this, FindPswActivity.class));
                break;
            case R.id.bt_login_guestBuy:
                LogUtils.e("游客购买");
                // Guest checkout forwards the pids extra this activity received, adds from=1, and
                // finishes the login screen.
                String pids = getIntent().getStringExtra("pids");
                Intent intent = new Intent(LoginActivity.this, ConfirmOrderActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("pids", pids);
                startActivity(intent);
                finish();
            default:
                break;
        }
    }

}
