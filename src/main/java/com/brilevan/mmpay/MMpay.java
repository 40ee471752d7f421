/*
 * Static wrapper around one MMpay instance that holds the SDK Purchase object, its listener,
 * handler, context and wait dialog. init creates the instance and sets the app info only on the
 * first call, then rebinds everything to the given context through initContext; every other method
 * assumes init has already run. buy and buyNum start an order and show the dialog. IAPListener
 * later calls onPaySuccess or onPayFailed, which pass HighSchoolOfTheDead.nShopIndex to the native
 * game and close its wait dialog.
 */
package com.brilevan.mmpay;

import android.app.ProgressDialog;
import android.content.Context;

import com.brilevan.hsod0421.HighSchoolOfTheDead;
import com.brilevan.hsod0421.NativeUtils;

import mm.purchasesdk.Purchase;

public class MMpay {
  private static MMpay mmpay = null;
  private ProgressDialog mProgressDialog = null;
  private Context context = null;
  private Purchase purchase = null;
  private IAPHandler iapHandler = null;
  private IAPListener mListener = null;

  public static void init(Context context, String appid, String appkey) {
    if (mmpay == null) {
      mmpay = new MMpay();
      mmpay.purchase = Purchase.getInstance();
      mmpay.purchase.setAppInfo(appid, appkey);
    }
    // 每次调用都重新绑定当前的 context，使进度提示框在当前界面弹出
    initContext(context);
  }

  public static void initContext(Context context) {
    mmpay.context = context;
    mmpay.iapHandler = new IAPHandler(context);
    mmpay.mListener = new IAPListener(context, mmpay.iapHandler);

    // A new listener and handler are registered on each call, so callbacks report through the
    // newest context.
    mmpay.purchase.init(context, mmpay.mListener);

    mmpay.mProgressDialog = new ProgressDialog(context);
    mmpay.mProgressDialog.setIndeterminate(true);
    mmpay.mProgressDialog.setMessage("请稍候...");
  }

  public static void buy(String paycode) {
    mmpay.purchase.order(mmpay.context, paycode, mmpay.mListener);
    showProgressDialog();
  }

  public static void buyNum(String paycode, int num) {
    mmpay.purchase.order(mmpay.context, paycode, num, mmpay.mListener);
    showProgressDialog();
  }

  public static void showProgressDialog() {
    if (mmpay.mProgressDialog == null) {
      mmpay.mProgressDialog = new ProgressDialog(mmpay.context);
      mmpay.mProgressDialog.setIndeterminate(true);
      mmpay.mProgressDialog.setMessage("请稍候.....");
    }

    if (!mmpay.mProgressDialog.isShowing()) {
      mmpay.mProgressDialog.show();
    }
  }

  /**
   * The dialog is only dismissed, not cleared, so showProgressDialog reuses the same object.
   */
  public static void dismissProgressDialog() {
    if (mmpay.mProgressDialog != null && mmpay.mProgressDialog.isShowing()) {
      mmpay.mProgressDialog.dismiss();
    }
  }

  public static void onPaySuccess(){
	  NativeUtils.iapResultSuccess(HighSchoolOfTheDead.nShopIndex);
      HighSchoolOfTheDead.dismissProgressDialogM();
  }
  public static void onPayFailed(){
	  NativeUtils.iapResultFailed(HighSchoolOfTheDead.nShopIndex);
      HighSchoolOfTheDead.dismissProgressDialogM();
  }
}
