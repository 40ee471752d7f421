/*
 * Callback handed to AoiSDK.init by the game activity. Besides the constructor's log line, only
 * onNotifyData produces output: it decodes the pushed bytes with the platform default charset and
 * logs them with the result code. setContext stores a context that none of this class's methods
 * read.
 */
package com.brilevan.hsod0421;

import android.content.Context;
import android.util.Log;

import com.cmcc.aoe.sdk.AoiCallback;

public class ThreeCallback extends AoiCallback {
  private final static String TAG = "AoeDemo3";
  private Context mContext;

  public ThreeCallback() {
    Log.d(TAG, "ThreeCallback !");
  }

  @Override
  public void onUnregister(int result) {
  }

  @Override
  public void onInit(int result, String reason) {
    
  }
  
  @Override
  public void onNotifyData(int result, byte[] data) {
    String str = new String(data);
    Log.d(TAG, "onNotifyData result-->" + result + " data=" + str);
  }

  @Override
  public void onPostData(int result, byte[] data) {
    String str = new String(data);
  }
  
  public void setContext(Context context){
    mContext = context;
  }
}
