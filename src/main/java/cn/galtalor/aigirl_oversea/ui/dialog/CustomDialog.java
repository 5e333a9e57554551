/*
 * Shows centered popup dialogs built from data-binding layouts inside a CustomCenterSheet. Each
 * show variant inflates its layout, binds the texts, routes button clicks to the caller's
 * listeners, then creates a new sheet, stores it in mPopWindow and shows it. dismiss() closes
 * whatever sheet is stored in mPopWindow at that moment. Overloads that take string resource ids
 * resolve them through mContext and delegate to the String versions. Separately, the clipboard
 * helpers read the first clip item and copy it into an EditText only when it is a 9-digit number.
 */
package cn.galtalor.aigirl_oversea.ui.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.databinding.DialogCustomBinding;
import cn.galtalor.aigirl_oversea.databinding.DialogCustomDismissBinding;
import cn.galtalor.aigirl_oversea.databinding.DialogReatoreAccountBinding;
import cn.galtalor.aigirl_oversea.databinding.DialogSingleCustomBinding;
import cn.galtalor.aigirl_oversea.databinding.DialogSingleCustomNoCancleBinding;
import cn.galtalor.aigirl_oversea.helper.log.LogUtils;

import java.util.regex.Pattern;

public class CustomDialog {
    /**
     * Every show variant casts this to Activity, so showing a dialog throws ClassCastException
     * when the instance was built with any other Context.
     */
    private Context mContext;
    /**
     * Holds the sheet from the latest show call, and each call replaces it, so dismiss() only
     * reaches the most recent dialog; it stays null until the first show, so calling dismiss()
     * earlier throws NullPointerException.
     */
    private CustomCenterSheet mPopWindow;
    private boolean useVip = true;

    public CustomDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Neither button closes the sheet here; a listener that wants the dialog gone must call
     * dismiss() itself. A null or empty cancelText removes the cancel button, for example
     * show(text, "OK", "", l, null) gives a single-button dialog.
     */
    public void show(String content, String sureText, String cancelText, final View.OnClickListener listenerSure,
                     final View.OnClickListener listenerCancel) {

        final DialogCustomBinding bindingView = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_custom, null, false);

        if (TextUtils.isEmpty(cancelText)) {
            // GONE rather than INVISIBLE, so the layout no longer reserves room for the cancel
            // button.
            bindingView.btnDialogCancel.setVisibility(View.GONE);
        } else {
            bindingView.setCancel(cancelText);
        }
        bindingView.setContent(content);
        bindingView.setSure(sureText);
        bindingView.btnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerSure != null) {
                    // The listener gets the bound button view, which is the same view passed in as
                    // v.
                    listenerSure.onClick(bindingView.btnDialogSure);
                }
            }
        });
        // This handler is attached even when the button is hidden; a GONE view receives no clicks,
        // so it never fires in that case.
        bindingView.btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerCancel != null) {
                    listenerCancel.onClick(bindingView.btnDialogCancel);
                }
            }
        });

        // A fresh sheet is created on every call, and the previous one is not closed here.
        mPopWindow = CustomCenterSheet.getInstance((Activity) mContext, bindingView.getRoot(), bindingView.llDialog);
        mPopWindow.setFocusable(false);//弹起键盘的时候挤不到pop向上移动
        mPopWindow.setOutsideTouchable(false);//点击外部的时候不需要消失pop
        mPopWindow.show();
    }

    /**
     * 点击消失
     */
    public void showWithDismiss(String content, String sureText, String cancelText, final View.OnClickListener listenerSure,
                                final View.OnClickListener listenerCancel, final View.OnClickListener listenerDismiss) {

        // Same as show(), except that the buttons and the llDialog container dismiss the sheet
        // before calling their listener.
        final DialogCustomDismissBinding bindingView = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_custom_dismiss, null, false);

        if (TextUtils.isEmpty(cancelText)) {
            bindingView.btnDialogCancel.setVisibility(View.GONE);
        } else {
            bindingView.setCancel(cancelText);
        }
        bindingView.setContent(content);
        bindingView.setSure(sureText);
        bindingView.btnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs before the listener: if the listener opens another dialog through
                // this same instance, mPopWindow is already replaced, and a later dismiss() would
                // close the new dialog instead of this one.
                dismiss();
                if (listenerSure != null) {
                    listenerSure.onClick(bindingView.btnDialogSure);
                }
            }
        });
        bindingView.btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listenerCancel != null) {
                    listenerCancel.onClick(bindingView.btnDialogCancel);
                }
            }
        });
        // A tap on the llDialog container also closes the sheet; listenerDismiss receives the
        // container view.
        bindingView.llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listenerDismiss != null) {
                    listenerDismiss.onClick(v);
                }
            }
        });

        mPopWindow = CustomCenterSheet.getInstance((Activity) mContext, bindingView.getRoot(), bindingView.llDialog, true);
        mPopWindow.setFocusable(false);//弹起键盘的时候挤不到pop向上移动
        mPopWindow.setOutsideTouchable(false);//点击外部的时候不需要消失pop
        mPopWindow.show();
    }

    /**
     * 只有一个确认按钮的弹窗
     */
    public void showSingleDialog(String content, String sureText, final View.OnClickListener listenerSure) {

        // This variant has only a confirm button, and tapping it does not close the sheet.
        final DialogSingleCustomBinding bindingView = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_single_custom, null, false);

        bindingView.setContent(content);
        bindingView.setSure(sureText);
        bindingView.btnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerSure != null) {
                    listenerSure.onClick(bindingView.btnDialogSure);
                }
            }
        });

        mPopWindow = CustomCenterSheet.getInstance((Activity) mContext, bindingView.getRoot(), bindingView.llDialog);
        mPopWindow.setFocusable(false);//弹起键盘的时候挤不到pop向上移动
        mPopWindow.setOutsideTouchable(false);//点击外部的时候不需要消失pop
        mPopWindow.show();

    }

    /**
     * 只有一个确认按钮、不可取消的弹窗
     */
    public void showSingleDialogNoCancle(String content, String sureText, final View.OnClickListener listenerSure) {

        // The wiring is identical to showSingleDialog; only the inflated layout differs.
        final DialogSingleCustomNoCancleBinding bindingView = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_single_custom_no_cancle, null, false);

        bindingView.setContent(content);
        bindingView.setSure(sureText);
        bindingView.btnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerSure != null) {
                    listenerSure.onClick(bindingView.btnDialogSure);
                }
            }
        });

        mPopWindow = CustomCenterSheet.getInstance((Activity) mContext, bindingView.getRoot(), bindingView.llDialog);
        mPopWindow.setFocusable(false);//弹起键盘的时候挤不到pop向上移动
        mPopWindow.setOutsideTouchable(false);//点击外部的时候不需要消失pop
        mPopWindow.show();

    }

    public void showSingleDialog(int content, int sureText, final View.OnClickListener listener) {
        // Both ids are resolved with getString, which throws Resources.NotFoundException for an
        // unknown id.
        showSingleDialog(mContext.getString(content), mContext.getString(sureText), listener);
    }

    public void showSingleDialog(String content, int sureText, final View.OnClickListener listener) {
        showSingleDialog(content, mContext.getString(sureText), listener);
    }

    public void showRestoreAccountDialog(final View.OnClickListener listenerSure) {
        // No texts are bound here: the layout supplies its own content, and only the confirm click
        // is forwarded.
        final DialogReatoreAccountBinding bindingView = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_reatore_account, null, false);

        bindingView.dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerSure != null)
                    listenerSure.onClick(bindingView.dialogSure);
            }
        });
        mPopWindow = CustomCenterSheet.getInstance((Activity) mContext, bindingView.getRoot(), bindingView.llDialog);
        mPopWindow.setFocusable(false);//弹起键盘的时候挤不到pop向上移动
        mPopWindow.setOutsideTouchable(false);//点击外部的时候不需要消失pop
        mPopWindow.show();
    }

    /**
     * Fills et_reatore only when the trimmed clipboard text is exactly 9 digits. For example, "
     * 123456789 " passes the check, and the trimmed text is what gets set.
     */
    public void checkClipboardInfo(EditText et_reatore, Activity activity) {
        String clipboardContent = getClipeBoardContent(activity);
        // Logs the raw clipboard text, which may be null, before any check.
        LogUtils.e("clipboardContent=" + clipboardContent);
        // The length and digit checks both apply to the trimmed text: "123456789" passes,
        // "12345678a" fails isNumeric, and "1234567890" fails the length check.
        if (!TextUtils.isEmpty(clipboardContent) && isNumeric(clipboardContent.trim()) && clipboardContent.trim().length() == 9) {
            et_reatore.setText(clipboardContent.trim());
        }
    }

    /**
     * Returns true only if every character is an ASCII digit 0–9: "0042" is true, "-1", "1.5" and
     * "12 3" are false.
     */
    public boolean isNumeric(String str) {
        // Needed because "[0-9]*" would otherwise match the empty string and report it as numeric.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        // matches() tests the whole string, not a substring, so a single non-digit anywhere makes
        // the result false.
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the text of the first clip item, or null when the clipboard is empty or that item
     * carries no text (for example, a URI-only clip); on recent Android versions getPrimaryClip
     * can also return null while the app lacks input focus.
     */
    public String getClipeBoardContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null && item.getText() != null) {
                return item.getText().toString();
            }
        }
        return null;
    }

    public void show(int content, int sureText, final View.OnClickListener listenerSure) {
        // Passing "" for the cancel text hides the cancel button, and the null cancel listener is
        // never reached.
        this.show(mContext.getString(content), mContext.getString(sureText), "", listenerSure, null);
    }

    public void show(String content, String sureText, final View.OnClickListener listenerSure) {
        this.show(content, sureText, "", listenerSure, null);
    }


    public void show(int content, int sureText, int cancelText, final View.OnClickListener listenerSure,
                     final View.OnClickListener listenerCancel) {
        // All three ids are resolved before delegating, so a non-empty cancel string always shows
        // the cancel button.
        this.show(mContext.getString(content), mContext.getString(sureText), mContext.getString(cancelText), listenerSure, listenerCancel);
    }

    public void show(String content, int sureText, int cancelText, final View.OnClickListener listenerSure,
                     final View.OnClickListener listenerCancel) {
        this.show(content, mContext.getString(sureText), mContext.getString(cancelText), listenerSure, listenerCancel);
    }


    public void dismiss() {
        // Closes only the sheet from the most recent show call.
        mPopWindow.dismiss();
    }
}
