/*
 * Shows the user's steward contact card and a brand list. initView inflates and injects the views,
 * makes the phone number clickable, scrolls to the top and starts the steward request, and
 * initViews then adds a long-click on the number. The request posts the stored uid as JSON, and
 * ManagerResultCallback receives the response. The data, adapter and stewards fields are
 * package-visible, so the handler and callback classes, which receive this activity, can use them.
 */
package com.lu9.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.MyManagerBean;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.BrandListView;
import com.lu9.widget.makeramen.roundedimageview.RoundedImageView;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyManagerActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_tip)    TextView tvTip;
    @ViewInject(R.id.avatar_view)    RoundedImageView avatarView;
    @ViewInject(R.id.tv_name)    TextView tvName;
    @ViewInject(R.id.tv_phone)    TextView tvPhone;
    @ViewInject(R.id.iv_avatar_badge)    ImageView ivAvatarBadge;
    @ViewInject(R.id.brand_list)    BrandListView brandList;
    @ViewInject(R.id.mScrollView)    private ScrollView scrollView;

    /**
     * Read once, when the activity object is created, with "" when no uid is saved; note that the
     * body key in loadStewards is "uid", not "uId".
     */
    String uid2 = PrefUtils.getString("uid", "");
    MyManagerBean.Data data;
    PropListAdapter headerAdapter;
    /**
     * Starts as an empty list, so it is never null before the response arrives.
     */
    List<MyManagerBean.Data.UserStewardList> stewards = new ArrayList<>();
    StewardListAdapter stewardAdapter;

    /**
     * 处理异步请求的结果
     */
    Handler handler = new MyManagerHandler(this);

    /**
     * 电话号码的长按事件
     */
    private void initViews() {
        // Long clicks go to PhoneLongClickListener, and plain clicks go to onClick.
        tvPhone.setOnLongClickListener(new PhoneLongClickListener(this));
    }

    /**
     * 获取管家列表的网络请求 -> 回调其中数据
     */
    final void loadStewards() {
        setLoadingVisible(true);
        String body = "{\"uid\":\"" + uid2 + "\"}";
        // For example, uid2 "42" sends {"uid":"42"}; ManagerResultCallback receives the result.
        NetUtils.postJson("http://services.shop.example/api/user/userSteward", body, new ManagerResultCallback(this));
    }

    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean hide, boolean visible) {
        super.setupTitleBar(titleBar, true, true);
        this.titleBar.setCenterText(getString(R.string.personal_MyManger));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.l_mymanageractivity);
        ViewUtils.inject(this);

        //注册监听者, scrollView 滚动到顶部
        tvPhone.setOnClickListener(this);
        // Scrolls back to the top each time the screen is set up.
        scrollView.smoothScrollTo(0,0);

        // Runs after ViewUtils.inject, so the views the response fills are already bound.
        loadStewards();
        initViews();

    }

    @Override
    public void loadingSuccess() {

    }

    @Override
    public void loadingFailer() {

    }


    /**
     * 点击事件拨打电话
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                // Dashes are stripped before dialing; for example, "400-123-4567" becomes
                // "4001234567".
                String phone = tvPhone.getText().toString().replaceAll("-", "");
                // ACTION_CALL places the call directly, without the dialer's confirm step, and
                // needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
        }
    }
}
