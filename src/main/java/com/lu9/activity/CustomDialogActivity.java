/*
 * Displays a message box as an activity from a serialized DialogBean passed as "dialogBean": a
 * title, a message and up to two buttons. Clicks are handled by CustomDialogConfirmListener and
 * CustomDialogCancelListener. The back key is swallowed. startTargetActivity turns a JSON string
 * into the next screen to open.
 */
package com.lu9.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.activity.manager.need.ChatActivity;
import com.lu9.bean.DialogBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomDialogActivity extends Activity {

    DialogBean dialogBean;

    private LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custom_dialog);

        // The extra is required, because bindDialog reads dialogBean's fields directly.
        dialogBean = ((DialogBean) getIntent().getSerializableExtra("dialogBean"));

        bindDialog();
    }

    private void bindDialog() {
        TextView titleView = (TextView) findViewById(R.id.tv_custom_dialog_title);
        TextView msgContent = (TextView) findViewById(R.id.tv_custom_dialog_content);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        titleView.setText(dialogBean.title);
        msgContent.setText(dialogBean.msg);

        Button rightButton = (Button) findViewById(R.id.right_menu);
        Button leftButton = (Button) findViewById(R.id.left_menu);

        // With no left text the left button is hidden; with no right text the right button keeps
        // its layout label.
        if (!TextUtils.isEmpty(dialogBean.leftMenuText)) {
            leftButton.setText(dialogBean.leftMenuText);
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dialogBean.rightMenuText)) {
            rightButton.setText(dialogBean.rightMenuText);
        }

        rightButton.setOnClickListener(new CustomDialogConfirmListener(this));

        leftButton.setOnClickListener(new CustomDialogCancelListener(this));

    }

    /**
     * Empty body, so the back key cannot dismiss this dialog.
     */
    @Override
    public void onBackPressed() {
    }




    final void startTargetActivity(Activity activity, String str){
        Intent intent = null;
        try {
            // Keys are checked in the order url, brandID, account, and the first one present wins.
            // Example: {"brandID":"7","account":"u1"} opens the brand store with storeId "7".
            JSONObject json = new JSONObject(str);
            if (json.has("url")) {
                //跳转到H5页面
                String url = json.getString("url");
                intent = new Intent(activity, H5Activity.class);
                intent.putExtra("url", url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if (json.has("brandID")) {
                //进入品牌店首页
                String brandID = json.getString("brandID");
                intent = new Intent(activity, BrandStoreDetailsActivity.class);
                intent.putExtra("storeId", brandID);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if(json.has("account")){
                //进入私信界面
                intent = new Intent(activity, ChatActivity.class);
                String userId = json.getString("account");
                intent.putExtra("userId", userId);
            }
            // 没有可识别的跳转目标时不跳转
            if (intent != null) {
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            // Malformed JSON is printed and nothing is started.
            e.printStackTrace();
        }

    }
}
