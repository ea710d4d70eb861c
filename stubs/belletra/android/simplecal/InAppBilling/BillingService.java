/*
 * STAND-IN: Google Play in-app billing (a billing service, not rebuilt here). It answers unpaid:
 * requestPurchase returns false and restoreTransactions finds nothing. Only a test's own call to
 * setOwnedForTest makes it answer purchased; then a purchase or a restore of "paid_app" completes
 * as the app's billing would.
 */
package belletra.android.simplecal.InAppBilling;

import android.content.Context;

public class BillingService {

	private static boolean sOwned = false;
	private Context mContext;

	/** For tests only: whether the store answers that "paid_app" is bought. */
	public static void setOwnedForTest(boolean owned) {
		sOwned = owned;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	/** Returns false when the store does not take the request. */
	public boolean requestPurchase(String productId) {
		if (!sOwned || !CatalogEntry.PAID_APP_ID.equals(productId)) {
			return false;
		}
		complete();
		return true;
	}

	public void restoreTransactions() {
		if (sOwned) {
			complete();
		}
	}

	private void complete() {
		CatalogEntry.SavePaidApp(mContext, CatalogEntry.PAID_APP_ON);
		PurchaseController.purchaseComplete();
	}
}
