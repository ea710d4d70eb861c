/*
 * Abstract hook that PurchaseController invokes when a purchase completes.
 */
package belletra.android.simplecal.InAppBilling;

/**
 * IAB:購入完了に対するコールバック定義
 */
public abstract class PurchaseCallback {
    public abstract void onPurchaseComplete();
}
