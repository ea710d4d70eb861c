/*
 * Defines the in-app product catalog and stores the paid-version flag. Each entry pairs a product
 * ID with a display-name string resource, a resource ID and a file name. The static CATALOG array
 * lists the paid-app entry plus four android.test entries. SavePaidApp records whether the paid
 * version is active in the app's private settings preferences.
 */
package belletra.android.simplecal.InAppBilling;

import android.content.Context;
import android.content.SharedPreferences;

import belletra.android.simplecal.R;

/**
 * Appリスト
 */
public class CatalogEntry {
	/** アプリID(プロダクトID) */
	public String productId;
	/** アプリ表示名リソースID */
	public int nameId;
	/** リソースID(ない場合は -1) */
	public int resId;
	/** ファイル名 */
	public String fileName;
	/** 有料アプリフラグ(アプリID) */
	public static final String PAID_APP_ID = "paid_app";
	/** 有料アプリフラグ(OFF:無料版) */
	public static final boolean PAID_APP_OFF = false;
	/** 有料アプリフラグ(ON:有料版) */
	public static final boolean PAID_APP_ON = true;
	/** カタログリスト */
	public static final CatalogEntry[] CATALOG = {
		new CatalogEntry(CatalogEntry.PAID_APP_ID,
				R.string.paid_app_name,
				1, null),
		new CatalogEntry("android.test.purchased",
				R.string.android_test_purchased,
				-1, null),
		new CatalogEntry("android.test.canceled",
				R.string.android_test_canceled,
				-1, null),
		new CatalogEntry("android.test.refunded",
				R.string.android_test_refunded,
				-1, null),
		new CatalogEntry("android.test.item_unavailable",
				R.string.android_test_item_unavailable,
				-1, null),
	};

	/**
	 * コンストラクタの定義
	 * @param productId 商品ID(アプリID)
	 * @param nameId アプリ表示名
	 * @param resId リソースID(ない場合は -1)
	 * @param fileName ファイル名
	 */
	public CatalogEntry(String productId, int nameId, int resId, String fileName) {
		// Values are stored as passed with no checks; in CATALOG only the paid-app entry has resId
		// 1, the others use -1 for none, and every fileName is null.
		this.productId = productId;
		this.nameId = nameId;
		this.resId = resId;
		this.fileName = fileName;
	}
	
	/**
	 * 有料アプリフラグの書き込み
	 * @param c コンテキスト
	 * @param flg True:有料, False:無料
	 */
	public static final void SavePaidApp(Context c, Boolean flg) {
		// プリファレンスの設定
	    SharedPreferences preferences = c.getSharedPreferences("belletra.android.simplecal.settings", Context.MODE_PRIVATE);

		// データの保存
		SharedPreferences.Editor editor = preferences.edit();
		// The preference key is PAID_APP_ID, so the same string names both the product and the
		// stored flag; a null flg throws here when it is unboxed.
		editor.putBoolean(CatalogEntry.PAID_APP_ID, flg);
		// commit writes synchronously and returns a success flag, which is not checked.
		editor.commit();
	}
}
