/*
 * Builds and shows the app's modal dialogs as static helpers: hint dialogs with one or two
 * buttons, numeric and free-text input, a plain list, single- and multi-choice pickers, an update
 * prompt and an APK download progress dialog. Most custom-layout dialogs follow the same sequence:
 * inflate a layout into a Dialog styled with DialogExitStyle, fill or hide the title, wire the
 * buttons, install a back-key handler, pass the view to the inherited setDialogAttributes, then
 * show. Results come back through DialogConfirmListener as a string or null, and the two pickers
 * also report their cancel button through DialogCancelListener. ChooseOnClickListener carries the
 * tapped index of the single-choice picker from the list to the confirm button.
 */
package com.sellevan.leying.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornerio.frame.module.CommonModule;
import com.tornerio.frame.module.FrameDialogManager;
import com.tornerio.frame.module.http.HttpModule;
import com.tornerio.frame.util.AndroidUtil;
import com.sellevan.leying.R;
import com.sellevan.leying.utils.FileUtil;
import com.sellevan.leying.utils.StringUtils;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 通用对话框
 */
public class DialogManager extends FrameDialogManager {

    /**
     * @param context
     * @param contentText     提示信息
     * @param confirmListener
     */
    public static void showDialogWithTwoButton(Context context, String contentText,
            final DialogConfirmListener confirmListener) {
        // Passing a null title makes the four-argument overload hide the title view, so this
        // variant always shows a dialog without a header.
        showDialogWithTwoButton(context, null, contentText, confirmListener);
    }

    /**
     * @param context
     * @param title           标题
     * @param contentText     提示信息
     * @param confirmListener
     */
    public static void showDialogWithTwoButton(Context context, String title, String contentText,
            final DialogConfirmListener confirmListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogExitStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_view_hint_two_button,
                null);
        // When the title is empty, the title view is set to GONE rather than left blank, so the
        // message moves up to the top of the dialog.
        if (!isEmpty(title)) {
            TextView tvTitle = (TextView) findView(contentView, R.id.tv_title);
            tvTitle.setText(title);
        } else {
            findView(contentView, R.id.tv_title).setVisibility(View.GONE);
        }
        TextView tvMsg = (TextView) findView(contentView, R.id.tv_content);
        tvMsg.setText(contentText);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and then the listener is notified; the listener
                // receives null because this dialog collects no input.
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmBtnClick(null);
                }
            }
        });
        // The back-key handler and the dialog attributes are both applied before show(), so they
        // are in place from the first frame.
        setOnKeyListener(dialog);
        setDialogAttributes(contentView, dialog);
        dialog.show();
    }

    /**
     * Same flow as the titled two-button dialog, but the layout has a single confirm button;
     * pressing back dismisses it through setOnKeyListener without calling the listener.
     */
    public static void showInfoDialog(Context context, String title, String contentText,
            final DialogConfirmListener confirmListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogExitStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_view_hint,
                null);
        if (!isEmpty(title)) {
            TextView tvTitle = (TextView) findView(contentView, R.id.tv_title);
            tvTitle.setText(title);
        } else {
            findView(contentView, R.id.tv_title).setVisibility(View.GONE);
        }
        TextView tvMsg = (TextView) findView(contentView, R.id.tv_content);
        tvMsg.setText(contentText);
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmBtnClick(null);
                }
            }
        });
        setOnKeyListener(dialog);
        setDialogAttributes(contentView, dialog);
        dialog.show();
    }

    /**
     * 返回键监听：
     *
     * @param dialog
     */
    private static void setOnKeyListener(final Dialog dialog) {
        // Installed on most of the custom dialogs here; a back press dismisses the dialog without
        // calling any confirm or cancel listener.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // The key action is not checked, so both the down and the up event of a back press
                // with repeat count 0 reach dismiss(). Returning true consumes them, so the
                // dialog's default back handling does not run as well, while long-press repeats
                // and other keys return false and pass through.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    dialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * @param context
     * @param title       标题
     * @param hint        hint
     * @param listener
     * @param maxCharNums 最大输入字数
     */
    public static void showDialogNumberEditText(final Context context, String title, String hint,
            final int maxCharNums, final DialogConfirmListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogExitStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text,
                null);
        if (!isEmpty(title)) {
            TextView tvTitle = (TextView) findView(contentView, R.id.tv_title);
            tvTitle.setText(title);
        } else {
            findView(contentView, R.id.tv_title).setVisibility(View.GONE);
        }
        final EditText et = (EditText) findView(contentView, R.id.et);
        // TYPE_CLASS_NUMBER switches the soft keyboard to digits, but the confirm handler still
        // parses the text before accepting it.
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (!isEmpty(hint)) {
            et.setHint(hint);
        }
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before dismissing, while the dialog's edit field still
                // holds focus.
                AndroidUtil.closeSoftKeyboard(context);
                dialog.dismiss();
            }
        });
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                AndroidUtil.closeSoftKeyboard(context);
                // Trimming first means whitespace-only input counts as empty, and surrounding
                // spaces neither count toward the limit nor reach the listener.
                String content = et.getText().toString().trim();
                try {
                    if (!CommonModule.isEmpty(content)) {
                        // Integer.valueOf is used only to validate the text and its value is
                        // discarded. Any text outside the int range throws as well, e.g.
                        // "3000000000" gets the digits-only toast although every character is a
                        // digit. Empty text skips the parse and falls through to the empty check
                        // below.
                        Integer.valueOf(content);
                    }
                } catch (Exception e) {
                    CommonModule.showToast(context, "只能输入数字");
                    return;
                }
                // Each failing branch shows a toast and leaves the dialog open so the user can
                // correct the input. Example: with maxCharNums 4, "12345" has length 5 > 4 and
                // shows "最多输入 4个字", while "1234" passes and the listener gets the string "1234",
                // not a number.
                if (CommonModule.isEmpty(content)) {
                    CommonModule.showToast(context, "请输入内容");
                } else if (content.length() > maxCharNums) {
                    CommonModule.showToast(context, "最多输入 " + maxCharNums
                            + "个字");
                } else {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirmBtnClick(content);
                    }
                }
            }
        });
        setOnKeyListener(dialog);
        setDialogAttributes(contentView, dialog);
        dialog.show();
    }

    /**
     * Free-text variant of the numeric dialog: the same layout, no input type change and no parse
     * check. The limit is compared with String.length(), so it counts UTF-16 chars of the trimmed
     * text.
     */
    public static void showDialogEditText(final Context context, String title, String hint,
            final int maxCharNums, final DialogConfirmListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogExitStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text,
                null);
        if (!isEmpty(title)) {
            TextView tvTitle = (TextView) findView(contentView, R.id.tv_title);
            tvTitle.setText(title);
        } else {
            findView(contentView, R.id.tv_title).setVisibility(View.GONE);
        }
        final EditText et = (EditText) findView(contentView, R.id.et);
        if (!isEmpty(hint)) {
            et.setHint(hint);
        }
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtil.closeSoftKeyboard(context);
                dialog.dismiss();
            }
        });
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Example: "  ab " is trimmed to "ab", length 2, and that trimmed value is what
                // the listener receives.
                String content = et.getText().toString().trim();
                if (CommonModule.isEmpty(content)) {
                    CommonModule.showToast(context, "请输入内容");
                } else if (content.length() > maxCharNums) {
                    CommonModule.showToast(context, "最多输入 " + maxCharNums
                            + "个字");
                } else {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirmBtnClick(content);
                    }
                }
            }
        });
        setOnKeyListener(dialog);
        setDialogAttributes(contentView, dialog);
        dialog.show();
    }

    /**
     * @param context
     * @param title           标题
     * @param hint            文本框内hint
     * @param defaultString   默认填入的字符
     * @param maxCharNums     最大输入的字数
     * @param confirmListener
     */
    public static void showDialogEditMultiLineText(final Context context, String title, String hint,
            String defaultString, final int maxCharNums, final DialogConfirmListener confirmListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogExitStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text_multi_line,
                null);
        if (!isEmpty(title)) {
            TextView tvTitle = (TextView) findView(contentView, R.id.tv_title);
            tvTitle.setText(title);
        } else {
            findView(contentView, R.id.tv_title).setVisibility(View.GONE);
        }
        final EditText et = (EditText) findView(contentView, R.id.et);
        // A default string pre-fills the field, and the hint is set only when no default is given.
        // The default is not checked against maxCharNums until the user confirms.
        if (!isEmpty(defaultString)) {
            et.setText(defaultString);
        } else {
            if (!isEmpty(hint)) {
                et.setHint(hint);
            }
        }
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtil.closeSoftKeyboard(context);
                dialog.dismiss();
            }
        });
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The validation here matches the single-line dialog: empty after trimming or
                // longer than maxCharNums keeps the dialog open with a toast.
                String content = et.getText().toString().trim();
                if (CommonModule.isEmpty(content)) {
                    CommonModule.showToast(context, "请输入内容");
                } else if (content.length() > maxCharNums) {
                    CommonModule.showToast(context, "最多输入 " + maxCharNums
                            + "个字");
                } else {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirmBtnClick(content);
                    }
                }
            }
        });
        setOnKeyListener(dialog);
        setDialogAttributes(contentView, dialog);
        dialog.show();

    }

    /**
     * 显示列表对话框
     *
     * @param mContext        上下文
     * @param items           内容
     * @param title           标题
     * @param confirmListener 确认按钮监听器
     */
    public static void showListDialog(Context mContext, final String[] items,
            String title, final DialogConfirmListener confirmListener) {
        // Uses the platform AlertDialog builder instead of a custom layout, so DialogExitStyle,
        // setDialogAttributes and the back-key handler do not apply here.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // TextUtils.isEmpty treats both null and "" as empty, so in either case the builder gets
        // no title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items,
                new DialogInterface.OnClickListener() {
                    // which is the tapped row's index into items, so the listener receives that
                    // item's text. No cancel callback is offered; closing by back or by touching
                    // outside reports nothing.
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            confirmListener.onConfirmBtnClick(items[which]);
                        }
                    }
                }
        );
        builder.show();

    }

    /**
     * 消息问题提示对话框
     *
     * @param context
     */
    public static void showMessageProblemDialog(Context context) {
        // Informational dialog with no result; the close icon and the back key are the handlers
        // wired here.
        final Dialog dialog = new Dialog(context, R.style.DialogExitStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_message_problem,
                null);
        ImageView closeBtn = (ImageView) contentView.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        setOnKeyListener(dialog);
        setDialogAttributes(contentView, dialog);
        dialog.show();
    }

    /**
     * @param mContext        上下文
     * @param items           内容
     * @param title           标题
     * @param confirmListener 确认按钮监听器
     * @param cancelListener  取消按钮监听器
     */
    public static void showSingleSubCategorySelectionDialog(
            Context mContext, final String[] items, String title,
            final DialogConfirmListener confirmListener,
            final DialogCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Shared between the list and the positive button: a list tap stores the index, and the
        // confirm button reads it.
        final ChooseOnClickListener chooseOnClickListener = new ChooseOnClickListener();

        // 调用按钮选择框
        builder.setSingleChoiceItems(items, 0, chooseOnClickListener);

        // 调用完成按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // A pipe is appended to the chosen text. Example: items {"A","B","C"} with "B"
                // tapped gives "B|"; confirming without any tap gives "A|", because the list
                // starts checked at 0 and ChooseOnClickListener also defaults to 0.
                String temp = items[chooseOnClickListener.getWhich()] + "|";
                if (confirmListener != null) {
                    confirmListener.onConfirmBtnClick(temp);
                }
            }
        });

        // The cancel listener runs only from this negative button; closing by back or by touching
        // outside does not call it.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelListener != null) {
                    cancelListener.onCancelBtnClick();
                }
            }
        });
        builder.show();
    }

    /**
     * @param mContext        上下文
     * @param title           标题
     * @param items           内容
     * @param selected        是否已选择item
     * @param listener        确认完成
     * @param cancelListener  取消监听器
     */
    public static void showSubCategorySelectionDialog(Context mContext,
            String title, final String[] items, final boolean[] selected,
            final DialogConfirmListener listener,
            final DialogCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Holds the chosen item texts; it is seeded from the preselection and then updated on
        // every tap until confirm.
        final List<String> selectString = new ArrayList<>();
        // A null selected array starts the selection empty. The loop stops at the shorter of the
        // two arrays, so a length mismatch never indexes past either one.
        if (selected != null) {
            for (int i = 0; i < items.length && i < selected.length; i++) {
                if (selected[i]) {
                    selectString.add(items[i]);
                }
            }
        }
        // Unlike the other pickers, the title is set without an empty check.
        builder.setTitle(title);
        builder.setMultiChoiceItems(items, selected,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which,
                            boolean isChecked) {
                        // Entries are added on check and removed by value on uncheck;
                        // remove(Object) drops only the first equal string, so items with
                        // identical text share entries. The order is the preselection in index
                        // order, then taps in tap order, e.g. preselected {"B"} then tapping "A"
                        // gives ["B","A"].
                        String temp = items[which];
                        if (isChecked) {
                            selectString.add(temp);
                        } else {
                            selectString.remove(temp);
                        }
                    }
                });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list is converted only when confirm is pressed; the text format is whatever
                // StringUtils.arrayToString produces.
                String temp = StringUtils.arrayToString(selectString);
                if (listener != null) {
                    listener.onConfirmBtnClick(temp);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelListener != null) {
                    cancelListener.onCancelBtnClick();
                }
            }
        });
        builder.show();
    }

    /**
     * 自定义单选按钮点击监听器.
     */
    public static class ChooseOnClickListener implements DialogInterface.OnClickListener {
        /**
         * Starts at 0 to agree with the initial checked index passed to setSingleChoiceItems, so
         * an untouched list still reports a valid index.
         */
        private int which = 0;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Keeps only the most recent tap; a single-choice tap does not close the dialog, so
            // the user may change the choice before confirming.
            this.which = which;
        }

        public int getWhich() {
            return which;
        }

    }

    /**
     * @param context
     * @param version           最新版本号
     * @param versionDes        版本描述
     * @param confirmListener
     * @param mustForceDownload 是否强制升级
     */
    public static void showUpdateDialog(Context context, String version,
            String versionDes, final DialogConfirmListener confirmListener,
            boolean mustForceDownload) {
        final Dialog dialog = new Dialog(context, R.style.DialogExitStyle);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_update, null);
        TextView tvVersion = (TextView) findView(contentView, R.id.tv_version);
        // The version string is shown after the fixed label "最新版本：".
        tvVersion.setText("最新版本：" + version);

        TextView tvDes = (TextView) findView(contentView, R.id.tv_des);
        tvDes.setText(versionDes);

        findView(contentView, R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm only dismisses and passes null to the listener; starting the download is left to
        // the caller.
        findView(contentView, R.id.btn_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmBtnClick(null);
                }
            }
        });
        // A forced update hides the cancel button and swallows the back key, and touching outside
        // is disabled below in both cases, leaving confirm as the exit. Without force no key
        // listener is installed, so back gets the dialog's default handling.
        if (mustForceDownload) {
            findView(contentView, R.id.btn_cancel).setVisibility(View.GONE);
            setBackKey(dialog);
        }
        // This dialog does not go through setDialogAttributes; it sets the content view and
        // wrap_content sizing on the window itself.
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 点返回按键不取消对话框
     */
    private static void setBackKey(Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returns true for back events with repeat count 0, consuming them so the dialog's
                // default back cancel does not run; nothing is dismissed. Other keys and repeats
                // return false and get default handling.
                return i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
            }
        });
    }

    /**
     * 更新apk下载对话框
     *
     * @param context 上下文
     * @param apkUrl  apk的url
     */
    public static void downloadDialog(final Context context, final String apkUrl) {
        final Dialog dialog = new Dialog(context, R.style.DialogExitStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_view_download,
                null);
        // Back dismisses the progress dialog through setOnKeyListener; the request callbacks below
        // still refer to this dialog and its views.
        setOnKeyListener(dialog);
        setDialogAttributes(contentView, dialog);

        final ProgressBar progressBar = (ProgressBar) findView(contentView, R.id.seekbar);
        final TextView tvProgress = (TextView) findView(contentView, R.id.tv_progress);
        // The directory from FileUtil.getExternalAppDir is handed to FileAsyncHttpResponseHandler
        // as its download target.
        File tempFile = FileUtil.getExternalAppDir();
        HttpModule.get(apkUrl, new FileAsyncHttpResponseHandler(tempFile) {
            @Override
            public void onSuccess(int statusCode, Header[] header, File file) {
                // The downloaded file is passed to the installer first, and the progress dialog is
                // closed afterwards.
                AndroidUtil.installApk(context, file);
                dialog.dismiss();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // The guard skips updates when the total size is unknown (0 or negative), avoiding
                // division by zero. The multiply happens in long before the int cast, so large
                // files do not overflow: 1,536,000 of 6,144,000 bytes gives 153,600,000 /
                // 6,144,000 = 25, shown as "25 %".
                if (totalSize > 0) {
                    int progress = (int) (bytesWritten * 100 / totalSize);
                    progressBar.setProgress(progress);
                    tvProgress.setText(progress + " %");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // On failure a toast is shown and the dialog closes; no retry is attempted here.
                CommonModule.showToast(context, "下载失败");
                dialog.dismiss();
            }
        });
        // show() runs after the request has been started; the progress and result arrive later
        // through the handler callbacks.
        dialog.show();
    }

    /**
     * 取消按钮回调函数
     */
    public interface DialogCancelListener {
        /**
         * Called by the negative buttons of the two picker dialogs.
         */
        public void onCancelBtnClick();
    }

    /**
     * Carries each dialog's result: null for hint and update dialogs, the trimmed text for input
     * dialogs, the item text for lists, "item|" for the single-choice picker and the converted
     * list for the multi-choice picker.
     */
    public interface DialogConfirmListener {
        /**
         * @param result 回传值：当无返回值回传时，result为null
         */
        public void onConfirmBtnClick(String result);
    }
}
