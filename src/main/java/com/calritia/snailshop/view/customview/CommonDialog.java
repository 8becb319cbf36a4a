/*
 * Wraps a MaterialDialog.Builder so callers configure a confirm or input dialog fluently and
 * receive results through CommonDialogCallBack, which always gets mTag back. Most setters write
 * into the builder; setTitle, setTitleAndTag and setContent also update a dialog that already
 * exists, while button text, gravity, input settings and mode only matter before the first show.
 * showDialog builds the dialog once: in INPUT_MODE it adds a text field whose input type is chosen
 * from keywords in the tag, otherwise it wires the positive and negative buttons to the two
 * callbacks. Later calls show that same dialog again.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Title：CommonDialog<br>
 * Description：通用Dialog，可设置标题、内容、左右按钮文字<br>
 * 支持普通、输入、消息提示等模式<br>
 */
public class CommonDialog {
  private final Context mContext;
  // 默认展示模式
  public static final int NORMAL_MODE = 1;
  // 输入模式
  public static final int INPUT_MODE = 2;
  /**
   * showDialog has no branch for this value, so it gets the same button wiring as NORMAL_MODE.
   */
  public static final int LONG_MODE = 3;
  // 消息提示
  public static final int REMIND_MODE = 4;
  /**
   * Returned to every callback and matched by setInputRestriction; it can differ from the
   * builder's own tag after setTitleAndTag.
   */
  private String mTag;
  /**
   * Zero or below means showDialog applies no length range of its own.
   */
  private int mInputLength;
  private int mDialogModel = NORMAL_MODE;
  private CommonDialogCallBack dialogCallBack;

  // 对话框构造器
  private final MaterialDialog.Builder mDialogBuilder;
  /**
   * Null until the first showDialog; once set, later builder changes are not applied to it.
   */
  private MaterialDialog mDialog;

  private CharSequence inputHint;
  private CharSequence inputText;

  /**
   * 构造函数
   * @param context context
   * @param title   标签
   */
  public CommonDialog(Context context, String title) {
    mContext = context;
    // The title argument becomes only the tag; the visible title stays "温馨提示" until setTitle is
    // called.
    mTag = title;
    mDialogBuilder = new MaterialDialog.Builder(mContext)
        .tag(title)
        .title("温馨提示")
        .negativeText("取消")
        .positiveText("确定");

    // Empty rather than null so the input field starts blank with no hint.
    inputHint = "";
    inputText = "";
  }

  public CommonDialog(Context context) {
    this(context, "");
  }

  public CommonDialog setDialogMode(int dialogMode) {
    mDialogModel = dialogMode;

    return this;
  }

  /**
   * 设置标题
   *
   * @param title 标题
   * @return Builder
   */
  public CommonDialog setTitle(String title) {
    if (null != mDialogBuilder) mDialogBuilder.title(title);
    if (null != mDialog) mDialog.setTitle(title);
    return this;
  }

  /**
   * Unlike setTitle, this also changes mTag, which callbacks receive and input restrictions match
   * on.
   */
  public CommonDialog setTitleAndTag(String title) {
    mTag = title;

    if (null != mDialogBuilder) mDialogBuilder.title(title);
    if (null != mDialog) mDialog.setTitle(title);
    return this;
  }

  /**
   * 设置右边按钮文字
   *
   * @param text 文字
   * @return Builder
   */
  public CommonDialog setRightButtonText(String text) {
    // 必须在Dialog未展示时调用
    if (null != mDialogBuilder) mDialogBuilder.positiveText(text);
    return this;
  }

  /**
   * 设置左边按钮文字
   *
   * @param text 文字
   * @return Builder
   */
  public CommonDialog setLeftButtonText(String text) {
    // 必须在Dialog未展示时调用
    if (null != mDialogBuilder) mDialogBuilder.negativeText(text);
    return this;
  }

  /**
   * 不做任何处理
   *
   * @return Builder
   */
  public CommonDialog setRightButton(int textRes, int colorRes) {
    return this;
  }

  /**
   * 不做任何处理
   *
   * @return Builder
   */
  public CommonDialog setLeftButton(int textRes, int colorRes) {
    return this;
  }

  /**
   * 设置展示内容
   *
   * @param content 内容
   * @return Builder
   */
  public CommonDialog setContent(String content) {
    if (null != mDialogBuilder) mDialogBuilder.content(content);
    if (null != mDialog) mDialog.setContent(content);
    return this;
  }

  /**
   * Used only in INPUT_MODE, as the text the field starts with.
   */
  public CommonDialog setInputText(String text) {
    inputText = text;

    return this;
  }

  public CommonDialog setInputHint(String hint) {
    inputHint = hint;

    return this;
  }

  /**
   * When above zero, showDialog applies inputRange(0, length) after setInputRestriction, so it
   * replaces any range set there; a "奖品数" tag with length 20 allows up to 20 characters, not 8.
   */
  public CommonDialog setInputLength(int length) {
    mInputLength = length;

    return this;
  }

  /**
   * 设置Dialog文字对齐方式
   * @param gravity   对齐方式
   * @return          Builder
   */
  public CommonDialog setContentGravity(int gravity) {
    // Any value other than CENTER, START or END, Gravity.LEFT for example, leaves the builder's
    // gravity unchanged.
    if (mDialogBuilder != null) {
      if (gravity == Gravity.CENTER) {
        mDialogBuilder.contentGravity(GravityEnum.CENTER);
      } else if (gravity == Gravity.START) {
        mDialogBuilder.contentGravity(GravityEnum.START);
      } else if (gravity == Gravity.END) {
        mDialogBuilder.contentGravity(GravityEnum.END);
      }
    }

    return this;
  }


  // 设置回调监听
  public CommonDialog setDialogCallBack(CommonDialogCallBack callBack) {
    dialogCallBack = callBack;
    return this;
  }

  /**
   * 是否正在展示
   *
   * @return boolean
   */
  public boolean isShowing() {
    // False before the first showDialog, since mDialog is still null.
    return null != mDialog && mDialog.isShowing();
  }

  /**
   * 展示Dialog
   */
  public void show() {
    this.showDialog();
  }

  public void dismiss() {
    hideDialog();
  }

  /**
   * 展示Dialog
   */
  public CommonDialog showDialog() {
    // Prevents a second show while the dialog is visible.
    if (isShowing()) return this;

    // An existing dialog is reshown exactly as first built.
    if (null != mDialog) mDialog.show();
    else {
      if (mDialogModel == INPUT_MODE) {
        setInputRestriction();
        if (mInputLength > 0) mDialogBuilder.inputRange(0, mInputLength);
        // No onNegative handler is set in this branch, so input dialogs never call cancelCallBack;
        // a null input is reported as an empty string.
        mDialogBuilder.input(inputHint, inputText, (dialog, input) -> {
          if (null == dialogCallBack) return;
          if (input != null) {
            dialogCallBack.entryCallBack(mTag, input.toString());
          } else dialogCallBack.entryCallBack(mTag, "");
        });
      } else {
        mDialogBuilder.onPositive((dialog, which) -> {
          if (null == dialogCallBack) return;
          dialogCallBack.entryCallBack(mTag, "");
        }).onNegative((dialog, action) -> {
          if (null == dialogCallBack) return;
          dialogCallBack.cancelCallBack(mTag, "");
        });
      }

      // Empty negative and neutral texts leave only the positive button in remind mode; this runs
      // after the handlers are set and before the build.
      if (mDialogModel == REMIND_MODE) mDialogBuilder.negativeText("").neutralText("");

      mDialog = mDialogBuilder.show();
    }
    return this;
  }

  /**
   * 隐藏Dialog
   */
  public void hideDialog() {
    if (null != mDialog) mDialog.dismiss();
  }

  /**
   * Checks run top to bottom and the first matching keyword wins, so a tag containing both "价" and
   * "折扣" gets the phone keypad, not decimal input.
   */
  private void setInputRestriction() {
    if (mTag.contains("价格") || mTag.contains("价") ||
        mTag.contains("库存") || mTag.contains("数量") ||
        mTag.contains("电话") || mTag.contains("保质期")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_PHONE);
    } else if (mTag.contains("奖品数")) {
      // Prize counts take whole numbers of at most 8 characters; discounts below allow decimals up
      // to 6 characters.
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
          .inputRange(0, 8);
    } else if (mTag.contains("折扣")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
          .inputRange(0, 6);
    } else if (mTag.contains("提成")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else if (mTag.contains("退货")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else if (mTag.contains("提成金额")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else if (mTag.contains("提成比例")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else if (mTag.contains("充值")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else if (mTag.contains("商品类")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else if (mTag.contains("服务类")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else if (mTag.contains("赠送")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else if (mTag.contains("成本")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else if (mTag.contains("入库数量")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER);
    } else if (mTag.contains("商品数量")) {
      mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER);
    }
  }
  /**
   * title receives the dialog's mTag; text is the entered input, or "" for button presses and
   * remind dialogs.
   */
  public interface CommonDialogCallBack {
    void entryCallBack(String title, String text);
    void cancelCallBack(String title, String text);
  }
}
