/*
 * Receives MM purchase SDK callbacks and turns them into game outcomes: billing codes 102, 104 and
 * 1001 count as success and call MMpay.onPaySuccess, and any other code calls MMpay.onPayFailed.
 * Each finished billing, query or unsubscribe closes the MMpay wait dialog, and only init results
 * are posted to the IAPHandler as a message. Result texts are built from the SDK's reason strings
 * and optional fields and printed to standard output.
 */
package com.brilevan.mmpay;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
  private final String TAG = "IAPListener";
  private IAPHandler iapHandler;

  /**
   * The context is accepted but not kept; only the handler is stored.
   */
  public IAPListener(Context context, IAPHandler iapHandler) {
    this.iapHandler = iapHandler;
  }

  @Override
  public void onAfterApply() {

  }

  @Override
  public void onAfterDownload() {

  }

  @Override
  public void onBeforeApply() {
  }

  @Override
  public void onBeforeDownload() {
  }

  /**
   * On success, the text gains each of LeftDay, OrderId, Paycode, TradeID and OrderType only when
   * that value is present and not blank; e.g. code 1001 with only OrderId set appends just the
   * OrderID part. onPaySuccess or onPayFailed runs before the dismiss, so the native result and
   * the game's own wait dialog are handled first.
   */
  @Override
  public void onBillingFinish(int code, HashMap arg1) {
    Log.d(TAG, "billing finish, status code = " + code);

    String result = "订购结果：订购成功";

    iapHandler.obtainMessage(10001);

    switch (code) {
    case 102:
    case 104:
    case 1001:
      

      if (arg1 != null) {

        String leftday = (String) arg1.get("LeftDay");
        if (leftday != null && leftday.trim().length() != 0) {
          result = result + ",剩余时间 ： " + leftday;
        }
        String orderid = (String) arg1.get("OrderId");
        if (orderid != null && orderid.trim().length() != 0) {
          result = result + ",OrderID ： " + orderid;
        }
        String paycode = (String) arg1.get("Paycode");
        if (paycode != null && paycode.trim().length() != 0) {
          result = result + ",Paycode:" + paycode;
        }
        String tradeId = (String) arg1.get("TradeID");
        if (tradeId != null && tradeId.trim().length() != 0) {
          result = result + ",tradeID:" + tradeId;
        }
        
        String ordertype = (String) arg1.get("OrderType");
        if (ordertype != null && ordertype.trim().length() != 0) {
          result = result + ",ORDERTYPE:" + ordertype;
        }
        

      }
      MMpay.onPaySuccess();
      break;
    default:
      result = "订购结果：" + Purchase.getReason(code);
      MMpay.onPayFailed();
      break;
    }
    MMpay.dismissProgressDialog();
    System.out.println(result);
  }

  @Override
  public void onInitFinish(int code) {
    Log.d(TAG, "Init finish, status code = " + code);
    // The reason text travels in message.obj, and sendToTarget delivers it to iapHandler.
    Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
    String result = "初始化结果：" + Purchase.getReason(code);
    message.obj = result;
    message.sendToTarget();
  }

  @Override
  public void onQueryFinish(int code, HashMap arg1) {
    Log.d(TAG, "license finish, status code = " + code);
    iapHandler.obtainMessage(10002);
    String result = "查询成功,该商品已购买";
    // Only code 101 counts as already owned and appends the order fields; any other code reports
    // Purchase.getReason(code) instead.
    if(code == 101 ){
            String leftday = (String) arg1.get("LeftDay");
            if (leftday != null && leftday.trim().length() != 0) {
              result = result + ",剩余时间 ： " + leftday;
            }
            String orderid = (String) arg1.get("OrderId");
            if (orderid != null && orderid.trim().length() != 0) {
              result = result + ",OrderID ： " + orderid;
            }
            String paycode = (String) arg1.get("Paycode");
            if (paycode != null && paycode.trim().length() != 0) {
              result = result + ",Paycode:" + paycode;
            }
     
        } else {
                result = "查询结果：" + Purchase.getReason(code);
            }
      

    System.out.println(result);
    MMpay.dismissProgressDialog();
  }

  @Override
   public void onUnsubscribeFinish(int code) {
    String result = "退订结果：" + Purchase.getReason(code);
    System.out.println(result);
    MMpay.dismissProgressDialog();
  }
}
