/*
 * Shows a form for applying for an invitation code and posts it as JSON. Six of its fields accept
 * no keyboard input and take their values from wheel pickers instead. One shared single wheel
 * serves the sex, salary, yearly-spending, position and attention lists, with pickerType choosing
 * the list. Three wheels build the birthday. onChanged copies each wheel's current item into the
 * matching selected* field and input text, and it rebuilds the day list when the month changes.
 * Submit trims and validates every field, then shows the loading view and posts an InvitationModel
 * whose reply goes to InviteCodeNetResult. Touching the root hides the keyboard and both pickers.
 */
package com.lu9.activity.aboutLogin;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.InvitationModel;
import com.lu9.constant.AppConstant;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.wheel.OnWheelChangedListener;
import com.lu9.widget.wheel.WheelView;
import com.lu9.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The activity registers itself as the click, touch and wheel-change listener, so one onClick, one
 * onTouch and one onChanged serve all of its buttons and wheels.
 */
public class ApplyInviteCodeActivity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener, OnWheelChangedListener {

    @ViewInject(R.id.btn_submit)
    private Button submitButton;
    @ViewInject(R.id.rl_back)
    private RelativeLayout backLayout;
    @ViewInject(R.id.et_name)
    private EditText nameInput;// 姓名
    @ViewInject(R.id.et_sex)
    private EditText sexInput;// 性别
    @ViewInject(R.id.et_phone)
    private EditText phoneInput;//手机号
    @ViewInject(R.id.et_email)
    private EditText emailInput;//邮箱
    @ViewInject(R.id.et_birthday)
    private EditText birthdayInput;// 生日
    @ViewInject(R.id.et_salary)
    private EditText salaryInput;// 薪资
    @ViewInject(R.id.et_year_consume)
    private EditText yearConsumeInput;// 年消费
    @ViewInject(R.id.et_position)
    private EditText positionInput;// 工作
    @ViewInject(R.id.et_attention)
    private EditText attentionInput;//关注类别
    @ViewInject(R.id.et_brand)
    private EditText brandInput;//品牌偏好

    @ViewInject(R.id.rl_root)
    private RelativeLayout rootLayout;// Activity 布局

    /**
     * These hold the trimmed field texts captured by validateForm. submitRequest builds the
     * InvitationModel from them only after validation has filled them.
     */
    private String nameValue;
    private String sexValue;
    private String phoneValue;
    private String emailValue;
    private String birthdayValue;
    private String salaryValue;
    private String yearConsumeValue;
    private String positionValue;
    private String attentionValue;
    private String brandValue;

    /**
     * onChanged decides which list this wheel currently shows by reading pickerType, not the
     * wheel.
     */
    @ViewInject(R.id.wheel)
    WheelView singleWheel;// 这是弹出来的单一滚轮布局，用于处理性别，薪资，年消费，工作，关注类别

    @ViewInject(R.id.picker_container)
    LinearLayout pickerContainer;// 滚轮布局

    @ViewInject(R.id.myPickerYear)
    WheelView yearWheel;// 生日年滚轮布局

    @ViewInject(R.id.myPickerMoth)
    WheelView monthWheel;// 生日月滚轮布局

    @ViewInject(R.id.myPickerDay)
    WheelView dayWheel;// 生日日滚轮布局

    /**
     * These are the pickers' current choices. initView sets the defaults, onChanged replaces them
     * with the item under each wheel, and the three date values are joined into the birthday text.
     */
    String selectedSex;
    String selectedSalary;
    String selectedYearConsume;
    String selectedPosition;
    String selectedAttention;
    String selectedYear;
    String selectedMonth;
    String selectedDay;

    /**
     * 选择器类型：1-性别；2-工资；3-年消费；4-职业；5-关注类型
     */
    int pickerType;

    /**
     * years is filled once in initView from yearList and backs the year wheel. onChanged indexes
     * it directly by wheel position.
     */
    String[] years = null;// 生日年数据
    String[] months = null;// 生日月
    String[] days = null;// 生日日

    /**
     * After initView this list holds 1900 through 2015, which is 116 entries. Year index i is
     * therefore year 1900 + i, so 1991 sits at index 91.
     */
    List<Integer> yearList = new ArrayList<Integer>();// 用于计算years
    List<String> yearStringList = new ArrayList<String>();

    Handler handler = new InviteCodeHandler(this);

    @Override
    protected void initView() {
        // setContentView must come before ViewUtils.inject, because injection looks up the
        // @ViewInject ids in the inflated layout. Every listener call below relies on those fields
        // being non-null.
        setContentView(R.layout.activity_apply_invitecode);
        ViewUtils.inject(this);
        setLoadingVisible(false);
        setStatusBarVisible(false);

        // 触屏隐藏事件监听器
        rootLayout.setOnTouchListener(this);
        submitButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // 初始化默认选择数据
        selectedSex = "男";// 性别默认选择"男"
        // These defaults are also passed to bindPickerFocus as each field's starting item. Each
        // one must therefore be an exact entry of its AppConstant array, or indexOf returns -1.
        selectedSalary = "10万以下";// 薪资默认选择
        selectedYearConsume = "5万以下";// 年消费默认选择
        selectedPosition = "董事长";// 工作默认选择
        selectedAttention = "时尚美妆";// 关注类别默认选择

        // 生日选择
        selectedYear = Integer.toString(1991);
        // The month and day are plain strings such as "2" and "16" with no zero padding.
        // setupDatePicker finds them by equals in AppConstant.MONTH and AppConstant.DATE, so the
        // formats must match.
        selectedMonth = Integer.toString(2);
        selectedDay = Integer.toString(16);

        // 获取日期数据
        Calendar calendar = Calendar.getInstance();
        // The loop adds the current year before advancing the calendar, so the list runs from 1900
        // and stops at 2015; 2016 itself is never added.
        calendar.set(Calendar.YEAR, 1900);
        while (calendar.get(Calendar.YEAR) < 2016) {
            int year = calendar.get(Calendar.YEAR);
            calendar.add(Calendar.YEAR, 1);
            yearList.add(year);
        }

        // 获取年份字符串数据
        years = toStringArray(yearList);
        // 选择器输入框不弹出键盘
        sexInput.setInputType(InputType.TYPE_NULL);
        salaryInput.setInputType(InputType.TYPE_NULL);
        yearConsumeInput.setInputType(InputType.TYPE_NULL);
        positionInput.setInputType(InputType.TYPE_NULL);
        attentionInput.setInputType(InputType.TYPE_NULL);
        birthdayInput.setInputType(InputType.TYPE_NULL);
        // Each field gets a type number from 1 to 5 that matches a case of the pickerType switch
        // in onChanged. The array passed here must be the same one onChanged indexes for that
        // number.
        bindPickerFocus(sexInput, selectedSex, AppConstant.SEX, 1);
        bindPickerFocus(salaryInput, selectedSalary, AppConstant.SALARY, 2);
        bindPickerFocus(yearConsumeInput, selectedYearConsume,
                AppConstant.YEAY_CONSUME, 3);
        bindPickerFocus(positionInput, selectedPosition, AppConstant.POSITION,
                4);
        bindPickerFocus(attentionInput, selectedAttention,
                AppConstant.ATTENTION_TYPE, 5);

        // 设置生日选择器
        birthdayInput.setOnFocusChangeListener(new BirthdayFocusListener(this));

        // All four wheels report to onChanged, which tells them apart by comparing references.
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        dayWheel.addChangingListener(this);
        singleWheel.addChangingListener(this);

    }

    /**
     * 获取指定元素在数组中的索引
     *
     * @param searchElement 数据
     * @param arr           查找区域数组
     * @return 最后一个匹配的索引，未找到返回-1
     */
    private int indexOf(String searchElement, String[] arr) {
        // The loop keeps scanning after a match, so with duplicates the last index wins; for
        // example, "b" in {"a","b","b"} gives 2. A null element in arr throws from equals.
        int index = -1;
        // 遍历数组
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(searchElement)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 配置滚轮选择器
     *
     * @param view       输入框
     * @param selectItem 选中项
     * @param str        数据数组
     */
    void setupWheelPicker(EditText view, String selectItem,
                                  String[] str) {

        // 获取索引
        int index = indexOf(selectItem, str);

        // A new adapter replaces whatever list singleWheel held before, which is how the one wheel
        // switches between the five lists.
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this,
                str);
        singleWheel.setViewAdapter(adapter);
        singleWheel.setCurrentItem(index);
        // The field shows the chosen item right away, before any wheel movement fires onChanged.
        view.setText(selectItem);
        // 设置滚轮可见条目
        singleWheel.setVisibleItems(7);
    }

    /**
     * This creates one InviteCodeFocusListener per field, holding the field, its starting item,
     * its list and its type number together.
     */
    private void bindPickerFocus(EditText view, String selectItem,
                                 String[] str, int type) {
        InviteCodeFocusListener listener = new InviteCodeFocusListener(
                this, type, view, selectItem, str);
        view.setOnFocusChangeListener(listener);
    }

    /**
     * 配置生日滚轮选择器
     */
    void setupDatePicker(String year, String month, String day) {

        // 创建滚轮适配器
        ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(
                this, years);
        ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(
                this, AppConstant.MONTH);
        ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(
                this, AppConstant.DATE);

        // 获取索引
        int yearIndex = indexOf(year, years);
        // The indexes come from string equality, so "1991" maps to 91 in years. The month and day
        // strings must appear verbatim in their constant arrays.
        int monthIndex = indexOf(month, AppConstant.MONTH);
        int dayIndex = indexOf(day, AppConstant.DATE);

        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
        // 设置初始值
        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex);

        // 给输入框赋值
        birthdayInput.setText(year + "-" + month + "-" + day);

        // 设置滚轮可见条目
        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);

    }

    /**
     * && binds tighter than ||, so this reads as (divisible by 4 and not by 100) or divisible by
     * 400. 1900 gives false and 2000 gives true. Integer.parseInt throws NumberFormatException on
     * a non-numeric year.
     */
    private boolean isLeapYear(String year) {
        boolean isLeapYear = false;
        int yearInt = Integer.parseInt(year);
        if (yearInt % 4 == 0 && yearInt % 100 != 0 || yearInt % 400 == 0) {
            isLeapYear = true;
        }
        return isLeapYear;
    }

    /**
     * The day list is made by trimming the tail of AppConstant.DATE. February drops 2 entries in
     * leap years and 3 otherwise, months 4, 6, 9 and 11 drop 1, and other months get DATE itself.
     * With a 31-entry DATE that gives 29, 28, 30 and 31 days. Every result is a prefix of DATE, so
     * its indexes are also valid in DATE.
     */
    private String[] getDaysForMonth(String year, String month) {

        int monthInt = Integer.parseInt(month);
        String[] result = null;
        switch (monthInt) {
            case 2:
                if (isLeapYear(year)) {
                    LogUtils.e("二月闰年");
                    result = Arrays.copyOfRange(AppConstant.DATE, 0,
                            AppConstant.DATE.length - 2);
                } else {
                    LogUtils.e("二月平年");
                    result = Arrays.copyOfRange(AppConstant.DATE, 0,
                            AppConstant.DATE.length - 3);
                }
                break;
            // Cases 4, 6 and 9 have no body and fall through to case 11, so all four months share
            // the one-entry trim.
            case 4:

            case 6:
            case 9:

            case 11:
                LogUtils.e("month:"
                        + month
                        + Arrays.toString(Arrays.copyOfRange(AppConstant.DATE,
                        0, AppConstant.DATE.length - 2)));
                result = Arrays.copyOfRange(AppConstant.DATE, 0,
                        AppConstant.DATE.length - 1);
                break;

            default:
                LogUtils.e("month:" + month + Arrays.toString(AppConstant.DATE));
                // No copy is made here, so the caller receives the shared constant array.
                result = AppConstant.DATE;
                break;
        }

        return result;
    }

    /**
     * 将int型集合转换成string型数组
     */
    private String[] toStringArray(List<Integer> list) {
        // The numbers are joined as "1900,1901,..." with no comma after the last one, then split
        // on commas. An empty list gives a one-element array holding an empty string, because
        // splitting "" returns [""].
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            int num = list.get(i);
            if (i != list.size() - 1) {
                stringBuilder.append(num + ",");
            } else {
                stringBuilder.append(num);
            }
        }

        // 结果：1,2,3,4
        return stringBuilder.toString().split(",");

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The position is read from the wheel itself rather than from oldValue or newValue.
        int pCurrent = wheel.getCurrentItem();
        LogUtils.e("pCurrent:" + pCurrent);
        if (wheel == singleWheel) {
            // pickerType chooses which constant array pCurrent indexes, so it must name the list
            // currently loaded into singleWheel. A value outside 1 to 5 matches no case and
            // changes nothing.
            switch (pickerType) {
                case 1:
                    selectedSex = AppConstant.SEX[pCurrent];
                    LogUtils.i("--mCurrentSex:" + selectedSex);
                    sexInput.setText(selectedSex);
                    break;
                case 2:
                    selectedSalary = AppConstant.SALARY[pCurrent];
                    LogUtils.i("--mCurrentSalary:" + selectedSalary);
                    salaryInput.setText(selectedSalary);
                    break;
                case 3:
                    selectedYearConsume = AppConstant.YEAY_CONSUME[pCurrent];
                    LogUtils.i("--mCurrentYearConsume:" + selectedYearConsume);
                    yearConsumeInput.setText(selectedYearConsume);
                    break;
                case 4:
                    selectedPosition = AppConstant.POSITION[pCurrent];
                    LogUtils.i("--mCurrentPosition:" + selectedPosition);
                    positionInput.setText(selectedPosition);
                    break;
                case 5:
                    selectedAttention = AppConstant.ATTENTION_TYPE[pCurrent];
                    LogUtils.i("--mCurrentAttentionType:" + selectedAttention);
                    attentionInput.setText(selectedAttention);
                    break;
            }

        } else {
            // Moving the year wheel only updates selectedYear. The day list is rebuilt only in the
            // month branch.
            if (wheel == yearWheel) {
                LogUtils.e("CurrentYear:" + pCurrent);
                selectedYear = years[pCurrent];
                LogUtils.i("--mCurrentYear>>:" + selectedYear);
            } else if (wheel == monthWheel) {
                selectedMonth = AppConstant.MONTH[pCurrent];
                LogUtils.e("CurrentMonth:" + pCurrent);
                // The month number is the wheel index plus one; for example, index 1 gives "2",
                // which is February. AppConstant.MONTH must therefore be ordered January to
                // December for the day count to fit.
                String[] monthDays = getDaysForMonth(selectedYear,
                        String.valueOf(wheel.getCurrentItem() + 1));
                ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(
                        this, monthDays);
                dayWheel.setViewAdapter(dayAdapter);
                // If the old day index falls past the new list, the wheel is clamped to the last
                // day. For example, index 30 with a 30-entry list moves to index 29, and
                // selectedDay becomes that list's last entry. Otherwise selectedDay keeps its
                // value.
                if (dayWheel.getCurrentItem() >= monthDays.length) {
                    dayWheel.setCurrentItem(monthDays.length - 1);
                    selectedDay = monthDays[monthDays.length - 1];
                }
                LogUtils.i("--mCurrentMonth>>:" + selectedMonth);

            } else if (wheel == dayWheel) {
                // Indexing DATE here works for a shortened day list too, because getDaysForMonth
                // always returns prefixes of DATE.
                selectedDay = AppConstant.DATE[pCurrent];

                LogUtils.e("CurrentDay:" + pCurrent);
                LogUtils.i("--mCurrentDay>>:" + selectedDay);

            }

            // 设置生日
            birthdayInput.setText(selectedYear + "-" + selectedMonth + "-"
                    + selectedDay);
        }
    }


    /**
     * 提交申请注册邀请码
     */
    private void submitRequest() {
        // validateForm must run first, because it is what fills nameValue and the other *Value
        // fields that the model is built from.
        if (validateForm()) {
            //构建提交对象
            InvitationModel applyInfo = new InvitationModel(nameValue, sexValue, phoneValue,
                    emailValue, birthdayValue, salaryValue, yearConsumeValue, positionValue,
                    attentionValue, brandValue);

            // Only a form that passed validation reaches the loading view and the POST. The reply
            // goes to an InviteCodeNetResult that is given this activity.
            setLoadingVisible(true);
            // 发送申请注册邀请码请求
            NetUtils.postJson("https://services.shop.example/api/user/askForRequestCode",applyInfo,new InviteCodeNetResult(this));

        }
    }

    /**
     * All fields are read and trimmed into the *Value fields first, then checked in a fixed order.
     * Only the first failing check shows its toast, and the method returns true only when every
     * check passes. Phone and email also get StringUtils format checks.
     */
    private boolean validateForm() {
        boolean validate = false;
        nameValue = nameInput.getText().toString().trim();
        sexValue = sexInput.getText().toString().trim();
        phoneValue = phoneInput.getText().toString().trim();
        birthdayValue = birthdayInput.getText().toString().trim();
        emailValue = emailInput.getText().toString().trim();
        brandValue = brandInput.getText().toString().trim();
        salaryValue = salaryInput.getText().toString().trim();
        yearConsumeValue=yearConsumeInput.getText().toString().trim();
        attentionValue=attentionInput.getText().toString().trim();
        positionValue=positionInput.getText().toString().trim();
        if (TextUtils.isEmpty(nameValue)){
            UIUtils.showToastSafe("姓名不能为空");
        }else if(TextUtils.isEmpty(sexValue)){
            UIUtils.showToastSafe("性别不能为空");
        }else if(TextUtils.isEmpty(phoneValue)){
            UIUtils.showToastSafe("手机号不能为空");
        }else if(!StringUtils.isMobilePhoneNum(phoneValue)){
            UIUtils.showToastSafe("手机号码格式不正确!");
        }else if(TextUtils.isEmpty(emailValue)){
            UIUtils.showToastSafe("邮箱不能为空");
        }else if(!StringUtils.checkEmail(emailValue)){
            UIUtils.showToastSafe("邮箱格式不正确!");
        }else if (TextUtils.isEmpty(salaryValue)){
            UIUtils.showToastSafe("薪资不能为空");
        }else if (TextUtils.isEmpty(birthdayValue)){
            UIUtils.showToastSafe("生日不能为空");
        }else if(TextUtils.isEmpty(positionValue)){
            UIUtils.showToastSafe("职业不能为空");
        }else if(TextUtils.isEmpty(brandValue)){
            UIUtils.showToastSafe("品牌喜好不能为空");
        }else if (TextUtils.isEmpty(attentionValue)){
            UIUtils.showToastSafe("关注类别不能为空");
        }else if(TextUtils.isEmpty(yearConsumeValue)){
            UIUtils.showToastSafe("年消费不能为空");
        }else{
            validate=true;
        }
        return validate;
    }

    //视图加载完成
    @Override
    public void loadingSuccess() {

    }

    //视图加载失败
    @Override
    public void loadingFailer() {

    }

    /**
     * Clicks are dispatched by view id for the two views registered in initView. Back simply
     * finishes the activity.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_submit:
                // 申请注册邀请码
                submitRequest();
                break;
            default:
                break;
        }
    }

    /**
     * A touch hides the soft keyboard of the focused view and collapses both the birthday picker
     * and the single wheel. Returning false leaves the event unconsumed, so normal touch handling
     * still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtils.e("--onTouch:");
        // 隐藏输入时弹出的键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and this check keeps getWindowToken
        // from being called on null.
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        pickerContainer.setVisibility(View.GONE);
        singleWheel.setVisibility(View.GONE);
        return false;
    }

    /**
     * 提示对话框
     */
    final void showTipDialog() {
        // The confirmation layout is inflated with no parent, and its go-to-login text is wired to
        // GoToLoginClickListener. The zero spacing in setView lets the custom layout fill the
        // AlertDialog frame.
        LayoutInflater inflater = getLayoutInflater();
        View submitView = inflater.inflate(R.layout.dialog_invite_confirm, null);
        TextView resendButton = (TextView) submitView.findViewById(R.id.btn_goto_login);
        resendButton.setOnClickListener(new GoToLoginClickListener(this));
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        AlertDialog emailDialog = dialog.create();
        emailDialog.setView(submitView, 0, 0, 0, 0);
        emailDialog.show();
    }
}
