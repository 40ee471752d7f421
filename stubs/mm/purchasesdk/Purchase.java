package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the billing SDK. No billing service is reached and nothing is charged: every order
 * answers unpaid, unless a test's own call setPaid(true) has set it. The answer is posted to the
 * main looper, never given inside order().
 */
public class Purchase {
	private static final int INIT_OK = 100;
	private static final int ORDER_OK = 102;
	private static final int NOT_PAID = 401;
	private static final Purchase instance = new Purchase();

	private boolean paid = false;
	private int orders = 0;

	public static Purchase getInstance() {
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case NOT_PAID:
			return "未付费";
		default:
			return "未知结果 " + code;
		}
	}

	/** For tests only: answers the next orders as paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void setAppInfo(String appid, String appkey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		order(context, paycode, 1, listener);
	}

	public void order(Context context, final String paycode, int num, final OnPurchaseListener listener) {
		Log.d("Purchase", "order " + paycode + " x" + num);
		final int order = ++orders;
		final boolean answerPaid = paid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!answerPaid) {
					listener.onBillingFinish(NOT_PAID, null);
					return;
				}
				HashMap<String, String> extras = new HashMap<String, String>();
				extras.put("OrderId", "order-" + order);
				extras.put("Paycode", paycode);
				extras.put("TradeID", "trade-" + order);
				listener.onBillingFinish(ORDER_OK, extras);
			}
		});
	}
}
