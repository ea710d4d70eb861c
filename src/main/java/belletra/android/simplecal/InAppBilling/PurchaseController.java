/*
 * Holds a single static purchase-complete callback: regist replaces any earlier one, unregist
 * clears it, and purchaseComplete forwards to it.
 */
package belletra.android.simplecal.InAppBilling;

/**
 * IAB:購入完了に対するコールバック起動クラス
 */
public class PurchaseController {
    //購入完了に対するコールバック定義
	private static PurchaseCallback sPurchaseCallback;
	
	/**
	 * 購入完了に対するコールバック定義の登録
	 * @param callback
	 */
    public static void regist(PurchaseCallback callback) {
        sPurchaseCallback = callback;
    }
    
    /**
     * 購入完了に対するコールバック定義の解除
     * @param callback
     */
    public static void unregist(PurchaseCallback callback) {
    	// Clears whatever is registered; the argument is not compared.
    	sPurchaseCallback = null;
    }
    
    /**
     * 購入完了時に呼び出すメソッド
     */
    public static void purchaseComplete() {
    	// Does nothing when no callback is registered.
    	if (sPurchaseCallback != null) sPurchaseCallback.onPurchaseComplete();
    }
}
