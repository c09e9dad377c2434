/*
 * Updates Yu_eActivity's views from balance and points results. Code 0 parses the text as
 * BalanceBean and code 2 as MyJiFenBean. Each number is split at its decimal point: balanceView
 * gets the integer part with the point and extraView gets the digits after it. Codes 1 and 3 show
 * the loading page's error page with a retry listener that repeats the balance load or the points
 * load.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lu9.bean.BalanceBean;
import com.lu9.bean.MyJiFenBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.StringUtils;

// 获取余额界面返回数据的handler
class YuEHandler extends Handler{
    final Yu_eActivity activity;

    YuEHandler(Yu_eActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 解析余额
               final String result_yue = (String) msg.obj;
                LogUtils.i("--result_Yu_e:" + result_yue);

                // 使用gson解析余额
                final BalanceBean.Data data1 = GsonUtils.json2Obj(result_yue,
                        BalanceBean.class).data;
                String balan = data1.balan;

                // 解析返点
                if (activity.classify!=0){
                    Double commission = data1.commission;
                    activity. rateView.setText(String.valueOf(StringUtils.getDecimal(commission.doubleValue())));
                }

                // 显示余额数
                activity.sumView.setText(balan);
                // Example: balan "12.50" gives extra "50" and point "12.". With no "." indexOf
                // returns -1, so extra is the whole string and point is "".
                String extra = balan.substring(balan.indexOf(".") + 1);
                String point = balan.substring(0, balan.indexOf(".")+1);// 余额的整数部分

                activity.balanceView.setText(point);// 显示余额的数据
                activity.extraView.setText(extra);

                // The loading indicator is hidden only after every text view has been filled.
                activity.setLoadingVisible(false);// 设置进度条不显示
                break;

            case 1:
                activity.loadingPage.showErroePage(new YuEBalanceRetryListener(this));
                break;

            case 2:
                // 解析积分
                String result_jifen = (String) msg.obj;

                // 解析gson
                MyJiFenBean jifenBean = GsonUtils.json2Obj(result_jifen,
                        MyJiFenBean.class);
                LogUtils.i("--jifenBean.data.point:" + jifenBean.data.point);

                if (!TextUtils.isEmpty(jifenBean.data.point + "")) {// 判断积分不为空

                    // 把积分转换成小数格式
                    String pointsWZ = StringUtils.getDecimal(jifenBean.data.point);
                    String extra1 = pointsWZ.substring(pointsWZ.indexOf(".") + 1);
                    String temp = pointsWZ.substring(0, pointsWZ.indexOf(".")+1);// 积分的整数部分
                    activity.balanceView.setText(temp);// 显示积分的数据
                    activity.extraView.setText(extra1);
                }
                activity.setLoadingVisible(false);

                break;
            case 3:
                // Codes 1 and 3 differ only in which retry listener the error page gets.
                activity.loadingPage.showErroePage(new YuEJifenRetryListener(this));
                break;
        }

    }
}
