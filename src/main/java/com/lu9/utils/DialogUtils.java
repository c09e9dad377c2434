/*
 * Static helpers that each build a fresh AlertDialog from an inflated layout, attach click and
 * dismiss listeners that report back through DialogCommand, and then show it. The class keeps no
 * fields, so the only state shared between a dialog and its caller is the AlertDialog passed into
 * each callback, which callers can use to dismiss it, plus the EditText that the two input dialogs
 * return. Two build orders appear. One calls show() and then replaces the window content with the
 * inflated root. The other calls setView() before show(). Window size, padding and keyboard calls
 * are made after show().
 */
package com.lu9.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.activity.ForgetSafeCodeActivity;

public class DialogUtils {
    /**
     * Callback for every dialog here. Each dialog decides which view triggers enter and which
     * triggers cancel. The data argument carries typed input, the dialog message or a fixed
     * string, depending on the dialog.
     */
    public interface DialogCommand {
        void enter(AlertDialog custormDialog, String data);
        void cancel(AlertDialog custormDialog, String data);
    }
    /**
     * The enter_confirm_dialog view reports enter and the del_enter view reports cancel, each with
     * "". Both then dismiss. With no dismiss listener, an outside tap closes the dialog without
     * any callback.
     */
    public static void ConfirmOrderSetSafeCodeDialog(Activity activity, final DialogCommand command){
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View root = View.inflate(activity, R.layout.dialog_confirm_order_safe, null);
        TextView close = (TextView) root.findViewById(R.id.enter_confirm_dialog);
        TextView getsafeNum = (TextView) root.findViewById(R.id.del_enter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(command!=null){
                    command.enter(dialog,"");
                }
                dialog.dismiss();
            }
        });
        getsafeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(command!=null){
                    command.cancel(dialog,"");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The content is replaced after show(), once the dialog has built its own default frame,
        // so root takes over the whole window.
        dialog.getWindow().setContentView(root);
        dialog.setCanceledOnTouchOutside(true);//点击屏幕关闭，如果不想关闭的话就设置为false
        //修改自定义样式
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());//把弹出框设置为透明
    }
    /**
     * 输入安全密码
     *
     * @param activity
     * @param command
     */
    public static EditText inputSafeCode(final Activity activity, final DialogCommand command) {
        // Returns the EditText so the caller can read or clear the code while the dialog stays
        // open.
        View root = View.inflate(activity, R.layout.dialog_safecode_input, null);
        final EditText password = (EditText) root.findViewById(R.id.input_pwd_et);
        TextView forgetSafeCode = (TextView) root.findViewById(R.id.tv_forgetSafe);
        RelativeLayout frame_layout = (RelativeLayout) root.findViewById(R.id.frame_layout);
        Button yesBtn=(Button) root.findViewById(R.id.yes_btn);
        Button cancelBtn=(Button) root.findViewById(R.id.cancel_btn);
        // Wrapping the activity in the common_dialog theme styles the dialog without changing the
        // activity's own theme.
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.common_dialog)).create();
        //监听输入的内容
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enter fires the moment the text reaches exactly six characters, with no button
                // press and no trimming. For example, typing the sixth digit of "123456" calls
                // enter(dialog, "123456").
                if(command!=null&&s.toString().length()==6){
                    command.enter(dialog,s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        forgetSafeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before opening ForgetSafeCodeActivity. The dialog is left
                // open behind it.
                KeyBoardUtils.closeKeybord(password,activity);
                Intent intent=new Intent(activity, ForgetSafeCodeActivity.class);
                activity.startActivity(intent);
            }
        });
        // A tap on frame_layout reports cancel with "" and then dismisses. The dismiss listener
        // then reports cancel a second time with "对话框消失了".
        frame_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(password,activity);
                if(command!=null){
                    command.cancel(dialog,"");
                }
                dialog.dismiss();
            }
        });
        // The cancel_btn view checks the trimmed input. Fewer than six characters shows a toast,
        // exactly six calls enter, and more than six does nothing. It never dismisses, so the
        // callback must do that. Nothing happens at all when command is null.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(command!=null){
                    String inputPass = password.getText().toString().trim();
                    if(inputPass.length()<6){
                        UIUtils.showToastSafe("安全码位数必须六位");
                    }else if(inputPass.length()==6){
                        command.enter(dialog,inputPass);
                    }
                }
            }
        });
        // Runs on every dismissal, including a dialog.dismiss() made from inside an enter
        // callback, so a successful entry that closes the dialog is followed by a cancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(command!=null){
                    command.cancel(dialog, "对话框消失了");
                }
            }
        });
        // With cancelable false, neither the back key nor an outside tap closes the dialog. Only
        // frame_layout or a callback calling dismiss can close it.
        dialog.setCancelable(false);//不可取消
        // Zero spacing places root in the dialog's custom view area with no extra padding.
        dialog.setView(root, 0, 0, 0, 0);
        dialog.show();
        // The keyboard is opened only after show(), when the EditText is attached to a window.
        KeyBoardUtils.openKeybord(password,activity);
        return password;
    }

    /**
     * The yes_btn view (held as close) hides the keyboard, reports cancel and dismisses. The
     * cancel_btn view (held as no) sends the trimmed input to enter with no length check, so an
     * empty string can arrive, and it does not dismiss.
     */
    public static EditText showCySendDialog(final Activity activity, final DialogCommand command) {
        View root = View.inflate(activity, R.layout.dialog_cy_send, null);
        final EditText password = (EditText) root.findViewById(R.id.input_pwd_et);
        TextView close = (TextView) root.findViewById(R.id.yes_btn);
        TextView no = (TextView) root.findViewById(R.id.cancel_btn);
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.common_dialog)).create();
        //对话框消失的时候,取消当前任务
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Because the close button also reports cancel before dismissing, that path delivers
            // cancel twice: first with "" and then with "对话框消失了".
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtils.e("对话框dismiss掉了");
                KeyBoardUtils.closeKeybord(password,activity);
                if(command!=null){
                    command.cancel(dialog,"对话框消失了");
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(password,activity);
                if(command!=null){
                    command.cancel(dialog,"");
                }
                LogUtils.e("点击了取消,隐藏对话框");
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(command!=null){
                    //输入的密码
                    String inputPass = password.getText().toString().trim();
                    command.enter(dialog,inputPass);
                }
            }
        });
        dialog.setCancelable(false);//不可取消
        dialog.setView(root, 0, 0, 0, 0);
        // Gravity is set before show() so the dialog first appears anchored to the bottom edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        Display display = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is the full display width in pixels. For example, a 1080-pixel-wide display gives
        // a 1080-pixel dialog.
        p.width = display.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p); // 设置生效
        //打开键盘
        KeyBoardUtils.openKeybord(password,activity);
        return password;
    }
    /**
     * The message is shown in gray and the buttons are relabelled 是 and 否. Enter returns the
     * message itself and cancel returns "". Both dismiss. An outside tap closes the dialog with no
     * callback, because no dismiss listener is set.
     */
    public static void showEnterCancelDiaLog(final String message, Activity activity, final DialogCommand command) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View root = UIUtils.inflate(R.layout.dialog_of_enter_cancel);
        RelativeLayout rlInflate = (RelativeLayout) root.findViewById(R.id.rl_enter_cancel);
        final TextView enter = (TextView) root.findViewById(R.id.tv_enter);
        enter.setText("是");
        final TextView cancel = (TextView) root.findViewById(R.id.tv_cancel);
        cancel.setText("否");
        TextView messageTxt = (TextView) root.findViewById(R.id.message);
        messageTxt.setText(message);
        messageTxt.setTextColor(Color.GRAY);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (command != null) {
                    command.enter(dialog, message);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(command!=null){
                    command.cancel(dialog,"");
                }
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // The root comes from UIUtils.inflate rather than the activity, and it replaces the window
        // content after show().
        dialog.getWindow().setContentView(root);
        dialog.setCanceledOnTouchOutside(true);//点击屏幕关闭，如果不想关闭的话就设置为false
        // The padding of 20 left, 20 right and 20 bottom is in raw pixels, not dp, so the visible
        // gap varies with screen density.
        dialog.getWindow().getDecorView().setPadding(20, 0, 20, 20);
        // Set after the content swap, this stretches the dialog to the full width and wraps its
        // height to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
    /**
     * Single-button notice that returns the message through enter and then dismisses. With outside
     * taps and the back key both disabled, the button is the only way to close it.
     */
    public static void showEnterDialog(Activity activity,final String message, final DialogCommand command){
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View root = View.inflate(activity, R.layout.dialog_only_enter, null);
        TextView infoText = (TextView) root.findViewById(R.id.message_first);
        infoText.setText(message);
        TextView iKnowBtn = (TextView) root.findViewById(R.id.know_enter);
        iKnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(command!=null){
                    command.enter(dialog,message);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        dialog.getWindow().setContentView(root);
        dialog.setCanceledOnTouchOutside(false);//点击屏幕关闭，如果不想关闭的话就设置为false
        dialog.setCancelable(false);//按下返回键不返回
        //修改自定义样式
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());//把弹出框设置为透明

    }
    /**
     * 设置安全码的消息对话框
     * @param activity
     * @param command
     */
    public static void showSetSafeCodeMessage(Activity activity, final DialogCommand command) {
        // The button reports enter with "" and then dismisses, which fires the dismiss listener.
        // One button press therefore yields enter followed by cancel with "界面消失了", while an
        // outside tap yields only the cancel.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View infoView = View.inflate(activity, R.layout.dialog_set_safe_message, null);
        TextView iKnowBtn = (TextView) infoView.findViewById(R.id.know_enter);
        iKnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(command!=null){
                    command.enter(dialog,"");
                }
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(command!=null){
                    command.cancel(dialog,"界面消失了");
                }
            }
        });
        dialog.show();
        dialog.getWindow().setContentView(infoView);
        dialog.setCanceledOnTouchOutside(true);//点击屏幕关闭，如果不想关闭的话就设置为false
        //修改自定义样式
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());//把弹出框设置为透明
    }

    /**
     * Null or empty button strings keep the layout's own text. The back key stays active and
     * closes without a callback.
     */
    public static void showToastDiaLog(Activity context, final String message, String enterString, String cancelString,final DialogCommand command) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View root = UIUtils.inflate(R.layout.dialog_of_toast);
        TextView tvContent = (TextView) root.findViewById(R.id.dialog_toast_text);//内容
        tvContent.setText(message);
        TextView tvEnter = (TextView) root.findViewById(R.id.del_enter);
        // TextUtils.isEmpty is true for both null and "", so either value keeps the label from the
        // layout.
        if(!TextUtils.isEmpty(enterString)){
            tvEnter.setText(enterString);
        }
        TextView tvCancel = (TextView) root.findViewById(R.id.tv_dialog_cancel);//取消
        if(!TextUtils.isEmpty(cancelString)){
            tvCancel.setText(cancelString);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (command != null) {
                    command.cancel(dialog, "");
                }
                dialog.dismiss();
            }
        });
        // Enter hands back the original message rather than any button text.
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (command != null) {
                    command.enter(dialog, message);
                }
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        dialog.getWindow().setContentView(root);
        // Only outside taps are disabled here. Cancelable stays at its default, so the back key
        // still closes the dialog.
        dialog.setCanceledOnTouchOutside(false);//点击屏幕关闭，如果不想关闭的话就设置为false
        //修改自定义样式
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());//把弹出框设置为透明
    }

    /**
     * The left button (yes_btn, labelled leftStr) reports cancel with "取消了" and the right button
     * (cancel_btn, labelled rightStr) reports enter with "确定". Both dismiss. When hideOk is true,
     * the left button is hidden, leaving the right one as the only exit.
     */
    public static void showUpdateDiaLog(String title, String content,
                                        String leftStr, String rightStr, Activity activity, boolean hideOk, final DialogCommand command) {
        View root = View.inflate(activity, R.layout.dialog_confirm_order, null);
        TextView Title = (TextView) root.findViewById(R.id.tv_dialog_title);
        Title.setText(title);
        TextView Content = (TextView) root.findViewById(R.id.tv_dialog_content);
        Content.setText(content);

        Button yesBtn = (Button) root.findViewById(R.id.yes_btn);
        Button noBtn = (Button) root.findViewById(R.id.cancel_btn);
        yesBtn.setText(leftStr);
        if(hideOk){
            yesBtn.setVisibility(View.GONE);
        }
        noBtn.setText(rightStr);
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.common_dialog)).create();
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (command != null) {
                    command.cancel(dialog, "取消了");
                }
                dialog.dismiss();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (command != null) {
                    command.enter(dialog, "确定");
                }
                dialog.dismiss();
            }
        });
        // Cancelable false blocks the back key, but a later setCanceledOnTouchOutside(true) also
        // turns cancelable back on. With hideOk false, both an outside tap and the back key then
        // close the dialog with no callback.
        dialog.setCancelable(false);
        dialog.setView(root, 0, 0, 0, 0);
        dialog.show();
        dialog.setCanceledOnTouchOutside(!hideOk);
        // Width is UIUtils.dip2px(330) pixels and height wraps the content. It is applied after
        // show() so it replaces the window's default size.
        dialog.getWindow().setLayout(UIUtils.dip2px(330), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
