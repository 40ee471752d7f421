/*
 * Game activity that connects the native Cocos2d-x game to Android services. It loads the native
 * library and, in onCreate, sets up the MM billing wrapper, a second billing SDK, the AoiSDK push
 * client and Umeng analytics. It also exposes static entry points, most of which post messages to
 * a handler built on the thread that ran onCreate, so dialog and purchase work happens there. A
 * purchase stores its shop index in nShopIndex, shows a wait dialog and orders the matching IAPID
 * entry; MMpay later reports the result with that same index and closes the dialog. onCreate must
 * run before any static method, because they all rely on instance or handler.
 */
package com.brilevan.hsod0421;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cmcc.aoe.sdk.AoiSDK;
import com.brilevan.mmpay.MMpay;
import com.tgwork.app.lib.local.FeeCoreManager;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class HighSchoolOfTheDead extends Cocos2dxActivity{
	
	
	/**
	 * Set in onCreate; the static methods use it as the Context for dialogs and analytics, so it
	 * refers to the most recently created activity.
	 */
	private static HighSchoolOfTheDead instance;
	
	private static final int ACTIONID_UMENG_PLAYER_DIED = 0;
	private static final int ACTIONID_UMENG_EXTERNAL_SHOPPING = 1;
	private static final int ACTIONID_UMENG_GAME_SHOPPING = 2;
	
	private static final int CHARING_WAY_NONE = 0;
	private static final int CHARING_WAY_GOOGLE_AD = 1;
	private static final int CHARING_WAY_MOFENG = 2;
	private static final int CHARING_WAY = CHARING_WAY_MOFENG;
	
	private static final int LANGUAGE_WAY_NONE = 0;
	private static final int LANGUAGE_WAY_CHINESE = 1;
	private static final int LANGUAGE_WAY_ENGLISH = 2;
	private static final int LANGUAGE_WAY = LANGUAGE_WAY_CHINESE;
	
	private static final int HANDLER_SHOW_GAMINGDIALOG = 0;
	private static final int HANDLER_CLOSE_GAMINGDIALOG = 1;
	private static final int HANDLER_SHOW_CIRCLEDIALOG = 2;
	private static final int HANDLER_CLOSE_CIRCLEDIALOG = 3;
	private static final int HANDLER_IAPREQUST = 4;
	
	/**
	 * Created in onCreate with the no-argument Handler constructor, so it is bound to that
	 * thread's Looper; posting through it moves dialog and billing work onto that thread.
	 */
	private static MyHandler handler;
	static{
		// Loaded when the class is initialized, so the native methods declared in NativeUtils can
		// bind to this library from then on.
		System.loadLibrary("game");
	}
		
	public static final boolean BUMENG=true;
	/**
	 * Pay codes indexed by shop index minus one: shop index 1 orders the first entry and 17 the
	 * last; any other index fails the array lookup in the handler.
	 */
	public static final String[] IAPID = {"30000844913407","30000844913408","30000844913410","30000844913403","30000844913402","30000844913411","30000844913412","30000844913413","30000844913414","30000844913415","30000844913416","30000844913417","30000844913401","30000844913406","30000844913409","30000844913404","30000844913405"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		instance = this;
		handler = new MyHandler();
		
		
		MMpay.init(this,APPID,APPKEY); //初始化
		FeeCoreManager.getSDKFeeToolsInstance().doMainSDK(this); //第二计费初始化
		
		cb = new ThreeCallback();
		cb.setContext(this);
		aoi = new AoiSDK();
		aoi.init(this, cb);
		
		
	}
	private static int transformShopIndexToBillingIndex(int shopIndex){
		return shopIndex -1;
	}
	/**
	 * Records the index before posting, because the payment result callbacks read it back from
	 * nShopIndex to tell the native side which item finished; a second request before the first
	 * result overwrites it.
	 */
	public static void iapRequest(int shopIndex){
		
		nShopIndex = shopIndex;
		Message me = handler.obtainMessage();
		me.what = HANDLER_IAPREQUST;
		me.arg1 = shopIndex;
		handler.sendMessage(me);
	}
	/**
	 * Last requested one-based shop index, read by MMpay.onPaySuccess and onPayFailed.
	 */
	public static int nShopIndex = 0;
	
	public static void sendMobBuy(String first, final int second, final double third) {
		
	}
	
	public static void sendMobUse(String first, int second, double third) {
	}
	
	
	
	 /**
	  * 关键卡点事件
	 */
	public static void sendMobStartLevel(int difID, int bigID, int smallID) {
	
	}
	
	public static void sendMobFailLevel(int difID, int bigID, int smallID) {
	
	}
	/**
	 * Maps a few completed stages to Umeng event names, which read as the zero-based bigID and
	 * smallID plus one; difficulty only matters for bigID 5 and smallID 7, e.g. difID 1 there logs
	 * CF_hard_pass, while difID 3 logs nothing.
	 */
	public static void sendCompleteLevel(int difID, int bigID, int smallID) {
		
		
		if(bigID == 0 && smallID == 2){
			MobclickAgent.onEvent(instance, "CF_1_3");
		}
		if(bigID == 1 && smallID == 3){
			MobclickAgent.onEvent(instance, "CF_2_4");
		}
		if(bigID == 2 && smallID == 4){
			MobclickAgent.onEvent(instance, "CF_3_5");
		}
		if(bigID == 3 && smallID == 4){
			MobclickAgent.onEvent(instance, "CF_4_5");
		}
		if(bigID == 4 && smallID == 5){
			MobclickAgent.onEvent(instance, "CF_5_6");
		}
		if(difID == 0 && bigID == 5 && smallID == 7){
			MobclickAgent.onEvent(instance, "CF_nor_pass");
		}
		if(difID == 1 && bigID == 5 && smallID == 7){
			MobclickAgent.onEvent(instance, "CF_hard_pass");
		}
		if(difID == 2 && bigID == 5 && smallID == 7){
			MobclickAgent.onEvent(instance, "CF_hell_pass");
		}
		
		
		}

	public static void sendMobFinishLevel(int difID, int bigID, int smallID) {
	}
	public static void sendMobClickAsIapSuccess(int shopIndex){
		
	
	}
	
	/**
	 * The circle-dialog messages share enterGameProgressDialog with showProgressDialogM, so
	 * closing the circle also closes a purchase wait dialog.
	 */
	public static void showProgressDialog_Circle(){
		handler.sendEmptyMessage(HANDLER_SHOW_CIRCLEDIALOG);
	}
	public static void closeProgressDialog_Circle(){
		handler.sendEmptyMessage(HANDLER_CLOSE_CIRCLEDIALOG);
	}
	public static void doActionFromCJJ(int actionID){
	}
	
	private static GamingProgressDialog gamingProgressDialog;
	
	/**
	 * Each show message builds a new GamingProgressDialog; the close message dereferences the
	 * field without a null check and then clears it, so every close must follow a show.
	 */
	public static void showProgressDialog(){
		handler.sendEmptyMessage(HANDLER_SHOW_GAMINGDIALOG);
	}
	public static void closeProgressDialog(){
		handler.sendEmptyMessage(HANDLER_CLOSE_GAMINGDIALOG);
	}
	
	
		
	class MyHandler extends Handler{
		
		public MyHandler(){
			
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case HANDLER_SHOW_CIRCLEDIALOG:
				// Built lazily and reused; the isShowing check keeps repeated show requests from
				// calling show again on a visible dialog.
				if (enterGameProgressDialog == null) {
					enterGameProgressDialog = new ProgressDialog(instance);
					enterGameProgressDialog.setIndeterminate(true);
					enterGameProgressDialog.setCancelable(false);
					enterGameProgressDialog.setCanceledOnTouchOutside(false);
					enterGameProgressDialog.setMessage("请稍候...");
				}
				if(!enterGameProgressDialog.isShowing()){
					enterGameProgressDialog.show();
				}
			 break;
			case HANDLER_CLOSE_CIRCLEDIALOG:
				if (enterGameProgressDialog != null && enterGameProgressDialog.isShowing()) {
					enterGameProgressDialog.dismiss();
					// Cleared after dismissal so the next show builds a fresh dialog for the
					// current instance.
					enterGameProgressDialog = null;
				}
			 break;
			case HANDLER_SHOW_GAMINGDIALOG:
				
				gamingProgressDialog = new GamingProgressDialog(instance, R.style.dialog);
				gamingProgressDialog.show();
				
			 break;
			case HANDLER_CLOSE_GAMINGDIALOG:
				
				gamingProgressDialog.dismiss();
				gamingProgressDialog = null;
			 break;

			// arg1 holds the one-based shop index from iapRequest; an out-of-range index throws
			// inside the try and is only printed, leaving the wait dialog already shown.
			case HANDLER_IAPREQUST:
				try{
					showProgressDialogM();
					MMpay.buy(IAPID[msg.arg1 - 1]);
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
	private static ProgressDialog enterGameProgressDialog;
	private static ProgressDialog mProgressDialog;
	/**
	 * Same lazy show logic as the circle-dialog message but called directly, so it must run on the
	 * handler's thread, as it does from HANDLER_IAPREQUST.
	 */
	private static void showProgressDialogM(){
		if (enterGameProgressDialog == null) {
			enterGameProgressDialog = new ProgressDialog(instance);
			enterGameProgressDialog.setIndeterminate(true);
			enterGameProgressDialog.setCancelable(false);
			enterGameProgressDialog.setCanceledOnTouchOutside(false);
			enterGameProgressDialog.setMessage("请稍候...");
		}
		if(!enterGameProgressDialog.isShowing()){
			enterGameProgressDialog.show();
		}
	}
	/**
	 * Called by MMpay when a payment succeeds or fails; when no dialog is showing it does nothing,
	 * so a second call has no effect.
	 */
	public static void dismissProgressDialogM(){
		if (enterGameProgressDialog != null &&  enterGameProgressDialog.isShowing()) {
				enterGameProgressDialog.dismiss();
				enterGameProgressDialog = null;
		}
	}
	
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	
	public ThreeCallback cb;
    private AoiSDK aoi;
    
    /**
     * Builds a JSON string with the MAC address and a device ID chosen by fallback: telephony
     * device ID, else the MAC, else ANDROID_ID; TextUtils.isEmpty treats null and empty alike. Any
     * exception, such as a null system service, is printed and null is returned.
     */
    public static String getDeviceInfo(Context context) {
        try {
          JSONObject json = new JSONObject();
          TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
          
          String device_id = tm.getDeviceId();
          WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
          
          String mac = wifi.getConnectionInfo().getMacAddress();
          json.put("mac", mac);
          
          if( TextUtils.isEmpty(device_id) ){
            device_id = mac;
          }
          
          if( TextUtils.isEmpty(device_id) ){
            device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
          }
          
          json.put("device_id", device_id);
          
          return json.toString();
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
    }
    
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // aoi is null only if onCreate did not reach the AoiSDK setup, in which case the report is
        // skipped.
        if (aoi != null) {
            aoi.dataReport("02", null);
        }
    }
	@Override
	public void onResume() { 
		super.onResume();
		// Umeng session tracking expects each onResume to be paired with an onPause on the same
		// activity.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	
}
