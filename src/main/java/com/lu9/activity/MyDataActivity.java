/*
 * Shows the user's own profile and a VIP row. initView inflates and injects the views, reads the
 * user type from the intent, and sets up the VIP row according to the application's isSimpleUser.
 * It then posts the uid as JSON to the user-data endpoint. The response goes to
 * MyDataResultCallback, which receives this activity, while MyDataHandler is kept for async
 * results. Tapping the VIP row opens UpdateUserInput, but only for simple users.
 */
package com.lu9.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.makeramen.roundedimageview.RoundedImageView;
import com.lu9.widget.view.MyTitleBar;

public class MyDataActivity extends BaseActivity implements
        View.OnClickListener {

    /** 基础信息栏 */
    @ViewInject(R.id.tv_gender)    TextView tvGender;
    @ViewInject(R.id.tv_nickname)    public TextView mNickName;
    @ViewInject(R.id.tv_birthday)    TextView tvBirthday;
    @ViewInject(R.id.tv_address)    TextView tvAddress;
    @ViewInject(R.id.iv_user_avatar)    RoundedImageView avatarView;
    @ViewInject(R.id.tv_userId)    TextView tvUserId;
    @ViewInject(R.id.tv_balance)    TextView tvBalance;

    /** 尊享会员栏 */
    @ViewInject(R.id.tv_level)    TextView tvLevel;
    @ViewInject(R.id.iv_vip_badge)    private ImageView vipBadge;
    @ViewInject(R.id.tv_vip_text)    private TextView tvVipText;
    @ViewInject(R.id.vip_layout)    private RelativeLayout vipLayout;
    @ViewInject(R.id.iv_vip_arrow)    ImageView vipArrow;

    /**
     * Set from the "userType" extra, 1 when the extra is missing.
     */
    int userType;

    /**
     * 处理异步请求的结果
     */
    Handler handler = new MyDataHandler(this);

    /**
     * 初始化活动布局中的视图
     */
    private void initViews() {
        //尊享会员的特权信息栏
        if (((BaseApplication)getApplication()).isSimpleUser()) { //用户等级显示更多
            // Only simple users get a click listener here, so only for them does tapping the row
            // reach onClick; the text is shown and the arrow is hidden.
            vipLayout.setOnClickListener(this);
            vipBadge.setBackground(UIUtils.getDrawable(R.drawable.avatar_bg));
            tvVipText.setVisibility(View.VISIBLE);
            vipArrow.setVisibility(View.GONE);
        } else {
            // For VIP users no click listener is set, so the row does not respond to taps.
            tvVipText.setVisibility(View.GONE); //VIP等级时候, 影藏此标志
            vipBadge.setBackground(UIUtils.getDrawable(R.drawable.vip_badge));
            vipArrow.setVisibility(View.VISIBLE);
            LogUtils.e("尊享会员>>");
        }
    }

    /**
     * Post请求我的信息
     */
    final void loadUserData(){
        LogUtils.i("--data_uId:" + uid);
        // The body is built by string concatenation; for example, uid 42 gives {"uId":"42"}.
        String body = "{\"uId\":\"" + uid + "\"}";

        setLoadingVisible(true);
        final String url = "http://services.shop.example/api/user/userdata";

        // The result goes to MyDataResultCallback, which is given this activity.
        NetUtils.postJson(url,body,new MyDataResultCallback(this));
    }


    /**
     * BaseActivity 设置标题栏的总入口
     * @param titleBar
     * @param hide
     * @param visible
     */
    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean hide, boolean visible) {
        // Always passes true, true up to the base class, whatever the arguments are.
        super.setupTitleBar(titleBar, true, true);
        this.titleBar.setCenterText(getString(R.string.personal_MyInfo));
    }

    /**
     * 初始化活动
     */
    @Override
    protected void initView() {
        setContentView(R.layout.l_mydataactivity);
        ViewUtils.inject(this);

        //intent 传递过来 用户类型
        userType = getIntent().getIntExtra("userType",1);
        // initViews needs the injected views, so it has to follow ViewUtils.inject; the load
        // starts after the VIP row is set up.
        initViews();
        loadUserData();
    }

    @Override
    public void loadingSuccess() {

    }

    @Override
    public void loadingFailer() {

    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // vip_layout is the only id handled, and this listener is attached only in the simple-user
        // branch of initViews.
        switch (v.getId()) {
            case R.id.vip_layout:
                startActivity(new Intent(this, UpdateUserInput.class));
                break;

        }
    }

}
