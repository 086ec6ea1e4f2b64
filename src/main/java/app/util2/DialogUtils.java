/*
 * Builds and shows Android dialogs pinned to the bottom of the screen, with a transparent
 * background and R.style.local_dialog_anim. The confirm helpers chain down to showNoticeDialog,
 * which starts from createTransparentDialog and replaces the window content with
 * R.layout.dlg_notice. showBottomDialog builds its own AlertDialog around
 * R.layout.bottom_alertdialog_layout. Each button closes the dialog, and the dialog is returned so
 * callers can close it later with dismissDialog or dismissIfShowing.
 */
package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weltatra.www.baselibrary.R;

/***
 * 常见dialog的快速展示工具类
 */
public class DialogUtils {

    ///摧毁dialog
    public static void dismissDialog(Dialog dialog) {
        // dismissIfShowing repeats the null check, so this simply delegates.
        if (dialog != null) {
            dismissIfShowing(dialog);
        }
    }

    /**
     * dialog正在显示时关闭它
     */
    public static void dismissIfShowing(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    public static Dialog createTransparentDialog(Context context) {
        // The dialog is shown before its window is styled, so the returned dialog is already
        // visible.
        Dialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        alertDialog.getWindow().setWindowAnimations(R.style.local_dialog_anim);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return alertDialog;
    }

    /**
     * An empty first or second text hides that option, while an empty cancel text keeps the
     * layout's own label. Window attributes are set before show(), making the dialog full width at
     * the bottom.
     */
    public static Dialog showBottomDialog(Context ctx,String fposton,String sposton,String Cancel,final OptionListener optionlistener,final OptionListener soptionlistener ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        View view = View.inflate(ctx, R.layout.bottom_alertdialog_layout, null);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.local_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);






        TextView firstoption = view.findViewById(R.id.btn_first_option);
        TextView secondoption = view.findViewById(R.id.btn_second_option);
        TextView cancelview = view.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(fposton)) {
            firstoption.setText(fposton);
        } else {
            firstoption.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(sposton)) {
            secondoption.setText(sposton);
        } else {
            secondoption.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(Cancel)) {
            cancelview.setText(Cancel);
        }


        firstoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the listener runs first and the dialog closes afterwards;
                // showNoticeDialog's buttons close first and then call their listener.
                if(optionlistener!=null)
                optionlistener.onOptionClick();
                if(dialog!=null) {
                    dialog.dismiss();
                }
            }
        });
        secondoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(soptionlistener!=null)
                soptionlistener.onOptionClick();

                if(dialog!=null) {
                    dialog.dismiss();
                }
            }
        });
        cancelview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        return dialog;
    }


    public interface OptionListener {
        void onOptionClick();
    }


    /**
     * 默认的dialog
     *
     */
    public static Dialog showDefaultDialog(Context context, View.OnClickListener listener) {
        // The empty message hides the title, so only the default second confirm button and cancel
        // show.
        return showConfirmDialog(context, "", context.getString(R.string.sure), context.getString(R.string.cancel), listener);
    }

    /**
     * 带消息的提示窗口，默认为确定和取消
     */
    public static Dialog showMessageDialog(Context context, String message, View.OnClickListener confirmListener) {
        return showConfirmDialog(context, message, context.getString(R.string.sure), context.getString(R.string.cancel), confirmListener);
    }

    /**
     * 带确定取消和监听事件
     */
    public static Dialog showConfirmDialog(Context context, String message,
                                           String sureStr, String cancelStr, View.OnClickListener sureListener) {
        // The message goes into the title slot, and the empty first label hides the first confirm
        // button, so the dialog shows the message, one confirm button labelled sureStr and cancel.
        return showNoticeDialog(context, message, "", sureStr, cancelStr, null, sureListener);
    }

    /**
     * @param context            上下文
     * @param title              标题内容
     * @param sureString1        确认字符串1
     * @param sureString2        确认字符串2
     * @param cancelString       取消字符串
     * @param sureListener1      确认监听器1
     * @param sureSecondListener 确认监听器2
     */
    public static Dialog showNoticeDialog(Context context,
                                          String title,
                                          String sureString1, String sureString2, String cancelString,
                                          final View.OnClickListener sureListener1,
                                          final View.OnClickListener sureSecondListener) {
        // The dialog comes back already visible from createTransparentDialog. Its window content
        // is then replaced by the notice layout, sized full width and pinned to the bottom.
        final Dialog dialog = createTransparentDialog(context);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        View dlgView = View.inflate(context, R.layout.dlg_notice, null);
        dialogWindow.setContentView(dlgView);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        TextView dlgTitle = (TextView) dlgView.findViewById(R.id.dlg_title_tv);
        View lin1 = dlgView.findViewById(R.id.lin1);
        Button sureBtn1 = (Button) dlgView.findViewById(R.id.dlg_sure_btn1);
        View lin2 = dlgView.findViewById(R.id.lin2);
        Button sureBtn2 = (Button) dlgView.findViewById(R.id.dlg_sure_btn2);
        Button cancelBtn = (Button) dlgView.findViewById(R.id.dlg_cancel_btn);

        // An empty title hides both the title view and lin1.
        if (TextUtils.isEmpty(title)) {
            dlgTitle.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
        } else {
            dlgTitle.setText(title);
        }

        // An empty sureString1 hides this button and lin2; otherwise a click closes the dialog
        // before sureListener1 runs.
        if (TextUtils.isEmpty(sureString1)) {
            sureBtn1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
        } else {
            sureBtn1.setText(sureString1);
            sureBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissIfShowing(dialog);
                    if (sureListener1 != null) {
                        sureListener1.onClick(v);
                    }
                }
            });
        }

        // The second confirm button and the cancel button always show, falling back to
        // R.string.sure and R.string.cancel when their text is empty.
        sureBtn2.setText(TextUtils.isEmpty(sureString2) ? context.getString(R.string.sure) : sureString2);
        sureBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing(dialog);
                if (sureSecondListener != null) {
                    sureSecondListener.onClick(v);
                }
            }
        });
        cancelBtn.setText(TextUtils.isEmpty(cancelString) ? context.getString(R.string.cancel) : cancelString);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing(dialog);
            }
        });

        // The back button and touches outside the dialog also close it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

}
