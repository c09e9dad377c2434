/*
 * Builds the personal center screen: a header with avatar, nickname and level badge, order-status
 * shortcuts with counts, and account entries whose visibility depends on the stored user type.
 * onResume reads the type and name from preferences, adjusts entry visibility, then calls
 * refreshData. That either requests the personal-center data or resets the header for a logged-out
 * user. The reply goes through PersonalNetCallback, and messageHandler holds a PersonalHandler;
 * bindPersonalData fills the header and counts from it. One onClick sends logged-out users to
 * login and otherwise opens the tapped entry's activity.
 */
package com.lu9.fragment.menu;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.AttentionActivity;
import com.lu9.activity.L_MyUserActivity;
import com.lu9.activity.MyCollectionActivity;
import com.lu9.activity.MyDataActivity;
import com.lu9.activity.MyInviteCodeActivity;
import com.lu9.activity.MyManagerActivity;
import com.lu9.activity.ReceiverListActivity;
import com.lu9.activity.UpdateUserLevelToast;
import com.lu9.activity.YouHuiQuanActivity;
import com.lu9.activity.Yu_eActivity;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.jifen.IntegralExchangeHistoryActivity;
import com.lu9.activity.order.OrderListActivity;
import com.lu9.base.BaseApplication;
import com.lu9.base.BaseFragment;
import com.lu9.bean.PersonalListBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.makeramen.roundedimageview.RoundedImageView;
import com.lu9.widget.view.MyTitleBar;
import com.squareup.picasso.Picasso;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseFragment implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener {

    @ViewInject(R.id.vip_divider_last)
    private View vipDividerLast;
    @ViewInject(R.id.manager_entry)
    private LinearLayout managerEntry;
    @ViewInject(R.id.my_data_entry)
    private LinearLayout myDataEntry;
    @ViewInject(R.id.receiver_entry)
    private LinearLayout receiverEntry;
    @ViewInject(R.id.sub_user_entry)
    private LinearLayout subUserEntry;
    @ViewInject(R.id.sub_user_divider)
    private View subUserDivider;
    @ViewInject(R.id.manager_divider)
    private View managerDivider;
    @ViewInject(R.id.user_manage_entry)
    private LinearLayout userManageEntry;
    @ViewInject(R.id.invite_entry)
    private LinearLayout inviteEntry;
    @ViewInject(R.id.level_badge)
    private ImageView levelBadge;
    @ViewInject(R.id.order_section)
    private LinearLayout orderSection;
    @ViewInject(R.id.retail_section)
    private LinearLayout retailSection;
    @ViewInject(R.id.btn_collection)
    private TextView collectionButton;
    @ViewInject(R.id.btn_attention)
    private TextView attentionButton;
    @ViewInject(R.id.tailor_order_entry)
    private LinearLayout tailorOrderEntry;
    @ViewInject(R.id.tailor_divider)
    private View tailorDivider;
    /**
     * User type from the "utype" preference, read on each onResume, or -1 when unset. It drives
     * entry visibility, the badge choice, and the extras passed to MyDataActivity,
     * L_MyUserActivity and Yu_eActivity.
     */
    private int userType;
    @ViewInject(R.id.personal_title_bar)
    private MyTitleBar titleBar;
    @ViewInject(R.id.account_person_icon)
    private RoundedImageView avatarView;
    @ViewInject(R.id.mine_textview_jifen)
    private TextView nickNameView;

    @ViewInject(R.id.personal_loading_page)
    Lu9LoadingPage loadingPage;
    @ViewInject(R.id.refresh_scroll_view)
    PullToRefreshScrollView refreshScrollView;

    @ViewInject(R.id.btn_waiting_pay)
    private RelativeLayout waitPayEntry;
    @ViewInject(R.id.btn_waiting_delivery)
    private RelativeLayout waitSendEntry;
    @ViewInject(R.id.btn_waiting_post)
    private RelativeLayout waitReceiveEntry;
    @ViewInject(R.id.btn_return_swap)
    private RelativeLayout returnSwapEntry;

    @ViewInject(R.id.ll_waiting_pay)
    private RelativeLayout waitPayContainer;
    @ViewInject(R.id.ll_waiting_delivery)
    private RelativeLayout waitSendContainer;
    @ViewInject(R.id.ll_waiting_post)
    private RelativeLayout waitReceiveContainer;
    @ViewInject(R.id.ll_return_swap)
    private RelativeLayout returnSwapContainer;

    @ViewInject(R.id.waiting_pay_count)
    private TextView waitPayCountView;
    @ViewInject(R.id.waiting_delivery_count)
    private TextView waitSendCountView;
    @ViewInject(R.id.waiting_post_count)
    private TextView waitReceiveCountView;
    @ViewInject(R.id.return_swap_count)
    private TextView returnSwapCountView;

    @ViewInject(R.id.order_all)
    private LinearLayout allOrdersEntry;
    @ViewInject(R.id.btn_coupon)
    private LinearLayout couponEntry;
    @ViewInject(R.id.balance_entry)
    private LinearLayout balanceEntry;
    @ViewInject(R.id.vip_balance_entry)
    private LinearLayout vipBalanceEntry;
    @ViewInject(R.id.vip_divider_top)
    private View vipDividerTop;
    @ViewInject(R.id.integer_entry)
    private LinearLayout integralEntry;

    // 根据用户类型显示或隐藏入口
    private void getScreenSize(int userTypes) {
        // Only types 1, 2 and 5 change anything; any other value, including -1 from an unset
        // preference, leaves the views as they are. Type 1 shows the retail section, manager and
        // tailor entries but leaves the sub-user and divider views alone. Types 2 and 5 show the
        // order section and hide the manager and tailor entries with their dividers. They differ
        // only in that 2 shows the sub-user entry.
        switch (userTypes) {
        case 1:
            retailSection.setVisibility(View.VISIBLE);
            orderSection.setVisibility(View.GONE);
            managerEntry.setVisibility(View.VISIBLE);
            tailorOrderEntry.setVisibility(View.VISIBLE);
            break;
        case 2:
            orderSection.setVisibility(View.VISIBLE);
            retailSection.setVisibility(View.GONE);
            managerEntry.setVisibility(View.GONE);
            managerDivider.setVisibility(View.GONE);
            subUserEntry.setVisibility(View.VISIBLE);
            subUserDivider.setVisibility(View.VISIBLE);
            tailorOrderEntry.setVisibility(View.GONE);
            tailorDivider.setVisibility(View.GONE);
            break;
        case 5:
            orderSection.setVisibility(View.VISIBLE);
            retailSection.setVisibility(View.GONE);
            subUserEntry.setVisibility(View.GONE);
            subUserDivider.setVisibility(View.GONE);
            managerEntry.setVisibility(View.GONE);
            managerDivider.setVisibility(View.GONE);
            tailorOrderEntry.setVisibility(View.GONE);
            tailorDivider.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    /**
     * Left empty: views are set up in createRootView and data is loaded from onResume.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected View createRootView() {
        View view = View.inflate(getActivity(), R.layout.fragment_personal,
                null);
        ViewUtils.inject(this, view);
        loadingPage.setVisibility(View.VISIBLE);
        // Only pull-down is enabled, and each pull calls onRefresh, which reloads the data.
        refreshScrollView.setMode(Mode.PULL_DOWN_TO_REFRESH);// 设置模式
        refreshScrollView.setOnRefreshListener(this);
        // 添加监听事件
        collectionButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        balanceEntry.setOnClickListener(this);
        couponEntry.setOnClickListener(this);
        allOrdersEntry.setOnClickListener(this);

        vipBalanceEntry.setOnClickListener(this);
        integralEntry.setOnClickListener(this);

        managerEntry.setOnClickListener(this);
        myDataEntry.setOnClickListener(this);
        receiverEntry.setOnClickListener(this);
        subUserEntry.setOnClickListener(this);
        userManageEntry.setOnClickListener(this);
        inviteEntry.setOnClickListener(this);

        tailorOrderEntry.setOnClickListener(this);
        loadingPage.setVisibility(View.VISIBLE);
        initTitleBar(titleBar);
        return view;
    }

    private void initTitleBar(MyTitleBar myTitleBar) {
        myTitleBar.setCenterText(getString(R.string.title_personal));
        myTitleBar.setRightImg(R.drawable.my_title_setting);
        myTitleBar.setLeftImg(R.drawable.my_title_jifen_mall);
        myTitleBar.setOnRightClickListener(new OpenSettingsClickListener(this));
        myTitleBar.setOnLeftClickListener(new OpenIntegralMallClickListener(this));
    }

    /**
     * In the logged-out branch, refresh ends here directly: the login prompt is shown, the badge
     * and loading page are hidden, and the pull indicator is completed. The logged-in branch
     * leaves that to the reply handling.
     */
    protected void refreshData() {
        LogUtils.e("获取个人中心数据!");
        if (isUserLoggedIn()) {
            requestPersonalData();
        } else {
            nickNameView.setText("登录/注册");
            levelBadge.setVisibility(View.GONE);
            loadingPage.setVisibility(View.GONE);
            refreshScrollView.onRefreshComplete();
        }
    }

    /**
     * Created with this fragment so the handler can reach it when results arrive.
     */
    Handler messageHandler = new PersonalHandler(this);

    /**
     * Expects msg.obj to be the JSON response string; it is parsed into PersonalListBean and every
     * value is read from its data part.
     */
    void bindPersonalData(Message msg) {
        String stateData = (String) msg.obj;
        PersonalListBean personalInfo = GsonUtils.json2Obj(stateData, PersonalListBean.class);
        PersonalListBean.Data personalData = personalInfo.data;

        // 设置头像
        if (!personalData.uHeadImgUrl.isEmpty()) {
            LogUtils.i("--uHeadImgUrl:" + personalData.uHeadImgUrl);
            Picasso.with(getActivity()).load(personalData.uHeadImgUrl)
                    .placeholder(R.drawable.mine_placeholder_pic_320)
                    .error(R.drawable.mine_placeholder_pic_320)
                    .into(avatarView);
            if (userType == 1) {
                levelBadge.setBackground(UIUtils
                        .getDrawable(R.drawable.lv_icon_vip));
            } else {
                levelBadge.setBackground(UIUtils
                        .getDrawable(R.drawable.about_badge));
            }
        } else {
            Picasso.with(getActivity()).load(R.drawable.mine_placeholder_pic_320)
                    .fit()
                    .into(avatarView);
            if (userType == 1) {
                levelBadge.setBackground(UIUtils
                        .getDrawable(R.drawable.lv_icon_vip));
            } else {
                levelBadge.setBackground(UIUtils
                        .getDrawable(R.drawable.about_badge));
            }
        }

        // Header text and badge follow the login state as read at bind time: the nickname and a
        // visible badge when logged in, or the login prompt with the badge hidden otherwise.
        if (isUserLoggedIn()) {
            nickNameView.setText(personalData.uNickName);
            LogUtils.i("--personalData.uNickName:" + personalData.uNickName);
            levelBadge.setVisibility(View.VISIBLE);// 设置等级图片

            // For type 1 the application's isSimpleUser decides the tier. Simple users keep the
            // plain badge. Others get the VIP badge, and the VIP balance and integral entries are
            // made visible with their dividers.
            if (userType == 1) {
                if (((BaseApplication) activity.getApplication()).isSimpleUser()) {
                    LogUtils.e("普通会员>>");
                    levelBadge.setBackground(UIUtils
                            .getDrawable(R.drawable.about_badge));
                } else {
                    levelBadge.setBackground(UIUtils
                            .getDrawable(R.drawable.lv_icon_vip));
                    LogUtils.e("尊享会员>>");
                    vipBalanceEntry.setVisibility(View.VISIBLE);
                    vipDividerTop.setVisibility(View.VISIBLE);
                    integralEntry.setVisibility(View.VISIBLE);
                    vipDividerLast.setVisibility(View.VISIBLE);
                }
            }
        } else {
            nickNameView.setText("登录/注册");
            levelBadge.setVisibility(View.GONE);
        }
        // 设置待付款数量等
        if (personalData.uWaitPayNum == 0) {
            waitPayContainer.setVisibility(View.GONE);
        } else {
            waitPayContainer.setVisibility(View.VISIBLE);
            waitPayCountView.setText("" + personalData.uWaitPayNum);
            waitPayEntry.setOnClickListener(this);
        }
        if (personalData.uWaitSendGoodsNum == 0) {
            waitSendContainer.setVisibility(View.GONE);
        } else {
            waitSendContainer.setVisibility(View.VISIBLE);
            waitSendCountView.setText("" + personalData.uWaitSendGoodsNum);
            waitSendEntry.setOnClickListener(this);
        }
        if (personalData.uWaitReceGoodsNum == 0) {
            waitReceiveContainer.setVisibility(View.GONE);
        } else {
            waitReceiveContainer.setVisibility(View.VISIBLE);
            waitReceiveCountView.setText("" + personalData.uWaitReceGoodsNum);
            waitReceiveEntry.setOnClickListener(this);
        }
        if (personalData.uReturnSwapGoodsNum == 0) {
            returnSwapContainer.setVisibility(View.GONE);
        } else {
            returnSwapContainer.setVisibility(View.VISIBLE);
            returnSwapCountView.setText("" + personalData.uReturnSwapGoodsNum);
            returnSwapEntry.setOnClickListener(this);
        }
        // The loading page and pull-to-refresh are ended only after every field has been bound.
        loadingPage.setVisibility(View.GONE);
        refreshScrollView.onRefreshComplete();
    }

    /**
     * Posts a JSON body of the form {"uId":"<uid>"} built from the stored "uid" preference, which
     * is empty if unset, and hands the reply to PersonalNetCallback. If the application reports no
     * login, only a log line is written and no request is made.
     */
    private void requestPersonalData() {
        String uid = PrefUtils.getString("uid", "");
        LogUtils.e("--Personal_uId:" + uid);
        if (!((BaseApplication) activity.getApplication())
                .getUserLoginState()) {
            LogUtils.e("用户没有登录");
        } else {
            NetUtils.postJson("http://services.mall.example/api/user/personalCenterHome",
                    "{\"uId\":\"" + uid + "\"}", new PersonalNetCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Any tap while logged out opens LoginActivity with extra "params" 1 instead of the tapped
        // entry.
        if (!isUserLoggedIn()) {// 如果用户没有登录,跳转到登录界面
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("params", 1);
            activity.startActivity(intent);
        } else {
            Intent intent = null;
            switch (v.getId()) {
            case R.id.account_person_icon:
                intent = new Intent(getActivity(), MyDataActivity.class);
                intent.putExtra("userType", userType);
                // MyDataActivity opens from both the avatar and the data entry, each passing
                // userType.
                break;
            case R.id.btn_coupon:
                intent = new Intent(getActivity(), YouHuiQuanActivity.class);
                break;
            case R.id.btn_collection:
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                break;
            case R.id.btn_attention:
                intent = new Intent(getActivity(), AttentionActivity.class);
                break;
            // oState values used here: 0 for all orders (also passed by the integral history and
            // tailor entries), 1 awaiting payment, 2 awaiting delivery, 3 awaiting receipt, 4
            // returns.
            case R.id.btn_waiting_pay:// 待付款
                intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("oState", 1);
                break;
            case R.id.btn_waiting_delivery:// 待发货
                intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("oState", 2);
                break;
            case R.id.btn_waiting_post:// 待收货
                intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("oState", 3);
                break;
            case R.id.btn_return_swap:// 退货
                intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("oState", 4);
                break;
            case R.id.order_all:// 全部订单
                intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("oState", 0);
                break;
            case R.id.integer_entry:// 积分记录
                intent = new Intent(getActivity(), IntegralExchangeHistoryActivity.class);
                intent.putExtra("oState", 0);
                break;
            case R.id.balance_entry:// 余额==跳转
                intent = new Intent(getActivity(), Yu_eActivity.class);
                // yueClassify follows the user type: 1 gives 0, 2 and 5 give 1, and other types
                // add no extra. The VIP balance entry below always passes 2.
                switch (userType) {
                case 1:
                    intent.putExtra("yueClassify", 0);
                    break;
                case 2:
                    intent.putExtra("yueClassify", 1);
                    break;
                case 5:
                    intent.putExtra("yueClassify", 1);
                    break;
                default:
                    break;
                }
                break;
            case R.id.vip_balance_entry:// 尊享余额
                intent = new Intent(getActivity(), Yu_eActivity.class);
                intent.putExtra("yueClassify", 2);
                break;
            case R.id.user_manage_entry:
                intent = new Intent(getActivity(), L_MyUserActivity.class);
                // Both user entries open the same activity and are told apart by user_manager: 0
                // for user management, which also passes userType, and 1 for sub-users.
                intent.putExtra("user_manager", 0);
                intent.putExtra("userType", userType);
                break;
            case R.id.sub_user_entry:
                intent = new Intent(getActivity(), L_MyUserActivity.class);
                intent.putExtra("user_manager", 1);
                break;
            case R.id.manager_entry:// 客户管理
                intent = new Intent();
                // Simple users are sent to UpdateUserLevelToast instead of customer management.
                if (((BaseApplication) activity.getApplication())
                        .isSimpleUser()) {
                    intent.setClass(getActivity(), UpdateUserLevelToast.class);
                } else {
                    intent.setClass(getActivity(), MyManagerActivity.class);
                }
                break;

            case R.id.receiver_entry:
                intent = new Intent(getActivity(), ReceiverListActivity.class);
                break;
            case R.id.my_data_entry:
                intent = new Intent(getActivity(), MyDataActivity.class);
                intent.putExtra("userType", userType);
                break;
            case R.id.invite_entry:
                intent = new Intent(getActivity(), MyInviteCodeActivity.class);
                break;
            case R.id.tailor_order_entry:// 定制单
                intent = new Intent(getActivity(), OrderListActivity.class);
                intent.putExtra("oState", 0);
                // isPersonalTailor marks the all-orders list as the tailor-order view.
                intent.putExtra("isPersonalTailor", true);
            default:
                break;
            }
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        LogUtils.i("--onRefresh刷新:");
        // Pull-down reuses the same refreshData that onResume calls.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("--onResume被调用");
        // Runs on every return to the screen, so type, visibility and name are read again each
        // time. The stored name shows at once and is replaced when fresh data binds.
        userType = PrefUtils.getInt("utype", -1);
        getScreenSize(userType);
        LogUtils.e("--userType:" + userType);
        String userName = PrefUtils.getString("userName", "");
        nickNameView.setText(userName);
        LogUtils.e("--userName:" + userName);
        refreshData();
    }

}
