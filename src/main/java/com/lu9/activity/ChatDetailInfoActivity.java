/*
 * Shows the profile of a chat partner. initView reads the "username" extra. Each onResume parses
 * that extra with ChatUserIdHelper and posts the uid to the user-data service with a
 * ChatDetailResultCallback. showUserInfo takes the reply JSON from a Message's obj, fills the
 * profile fields and hides the loading page. Accounts with uType 2 get a fixed assistant avatar
 * and no action link.
 */
package com.lu9.activity;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.manager.chatui.utils.ChatUserIdHelper;
import com.lu9.base.BaseActivity;
import com.lu9.bean.MyDataBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.NetUtils;
import com.lu9.widget.view.MyTitleBar;

/**
 * 聊天对象的详细资料
 */
public class ChatDetailInfoActivity extends BaseActivity {

    String username;
    @ViewInject(R.id.iv_chat_head)
    private ImageView headImageView;
    @ViewInject(R.id.tv_chat_nickname)
    TextView nicknameView;
    @ViewInject(R.id.tv_chat_username)
    private TextView userNameView;
    @ViewInject(R.id.tv_chat_account)
    private TextView accountView;
    @ViewInject(R.id.tv_chat_gender)
    private TextView genderView;
    @ViewInject(R.id.tv_chat_birthday)
    private TextView birthdayView;
    @ViewInject(R.id.tv_chat_phone)
    private TextView phoneView;
    @ViewInject(R.id.tv_chat_location)
    private TextView locationView;
    @ViewInject(R.id.tv_chat_email)
    private TextView emailView;
    @ViewInject(R.id.tv_chat_click)
    private TextView actionTextView;

    Handler handler = new ChatDetailHandler(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chat_detail_info);
        ViewUtils.inject(this);

        // Underlines the action text so it reads as a link.
        actionTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        actionTextView.getPaint().setAntiAlias(true);// 抗锯齿

        // Read once here; initViews needs it on every resume.
        username = getIntent().getStringExtra("username");
    }

    @Override
    protected void setupTitleBar(MyTitleBar bar, boolean showLeft, boolean showRight) {
        super.setupTitleBar(bar, true, true);
        titleBar.setCenterText(getString(R.string.title_chat_details));
    }


    /**
     * 设置用户详细信息
     * @param message
     */
    void showUserInfo(Message message){
        // message.obj must be the raw JSON string, which is parsed into MyDataBean.
        MyDataBean myDataBean = GsonUtils.json2Obj(((String) message.obj), MyDataBean.class);
        MyDataBean.Data data = myDataBean.data;
        //头像
        if(myDataBean.data.uType == 2){
            headImageView.setImageResource(R.drawable.icon_appassistant);
        }else if(!data.uHeadImgUrl.isEmpty()){
            bitmapUtils.configDefaultLoadingImage(R.drawable.me_default);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.me_default);
            bitmapUtils.display(headImageView, data.uHeadImgUrl);
        }
        //昵称
        if(!TextUtils.isEmpty(data.uNickname)){
            nicknameView.setText(data.uNickname);
        }
        //用户名
        if(!TextUtils.isEmpty(data.userName)){
            userNameView.setText(data.userName);
        }
        //账号名
        if(!TextUtils.isEmpty(data.uAccountName)){
            accountView.setText(data.uAccountName);
        }
        //性别
        if(!TextUtils.isEmpty(data.uGenderTitle)){
            genderView.setText(data.uGenderTitle);
        }else {
            genderView.setText("-");
        }
        //生日
        if(!TextUtils.isEmpty(data.uBirthday)){
            birthdayView.setText(data.uBirthday);
        }else {
            birthdayView.setText("-");
        }
        //手机
        if(!TextUtils.isEmpty(data.uPhone)){
            phoneView.setText(data.uPhone);
        }else{
            phoneView.setText("-");
        }
        //位置
        if(!TextUtils.isEmpty(data.uCurrentLocation)){
            locationView.setText(data.uCurrentLocation);
        }else{
            locationView.setText("-");
        }
        //邮箱
        if(!TextUtils.isEmpty(data.email)){
            emailView.setText(data.email);
        }else{
            emailView.setText("-");
        }
        //操作
        actionTextView.setOnClickListener(new ChatRemarkClickListener(this));
        if(myDataBean.data.uType == 2){
            actionTextView.setVisibility(View.GONE);
        }else {
            actionTextView.setVisibility(View.VISIBLE);
        }
        setLoadingVisible(false);
    }

    final void initViews() {
        // 请求聊天对象的用户资料
        String json = "{\"uId\":\"" + ChatUserIdHelper.parse(username).getUid() + "\"}";
        // Body example: uid 42 gives {"uId":"42"}; the reply goes to ChatDetailResultCallback.
        NetUtils.postJson("http://services.mallapp.example/api/user/userdata", json, new ChatDetailResultCallback(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on each resume refreshes the profile whenever the screen comes back.
        initViews();
    }

    @Override
    public void loadingSuccess() {
        //数据的Bind在获取用户资料的回调中　
    }

    @Override
    public void loadingFailer() {
        //数据的Bind在获取用户资料的回调中
    }
}
