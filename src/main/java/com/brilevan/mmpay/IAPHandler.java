package com.brilevan.mmpay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows IAPListener's init result (message 10000, text in obj) as a short Toast.
 */
public class IAPHandler extends Handler {
  static final int INIT_FINISH = 10000;
  private Context context;

  public IAPHandler(Context context) {
    this.context = context;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == INIT_FINISH) {
      Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
    }
  }
}
