package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the billing SDK's listener: the callbacks that Purchase answers.
 */
public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(int code, HashMap extras);

	void onInitFinish(int code);

	void onQueryFinish(int code, HashMap extras);

	void onUnsubscribeFinish(int code);
}
