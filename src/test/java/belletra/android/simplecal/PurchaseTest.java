/*
 * Robolectric tests of the ad-removal purchase flow. setUp registers a callback that counts
 * completed purchases, and tearDown resets the billing test flag and the controller.
 * BillingService.setOwnedForTest decides whether the product reads as owned. showsAd opens
 * NipponCal and reports whether the ad is visible, checking that its placeholder image has nonzero
 * height exactly when it is.
 */
package belletra.android.simplecal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belletra.android.simplecal.InAppBilling.BillingService;
import belletra.android.simplecal.InAppBilling.PurchaseCallback;
import belletra.android.simplecal.InAppBilling.PurchaseController;
import devicestub.contacts.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	private SharedPreferences prefs;
	private int completed;

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("belletra.android.simplecal.settings", Context.MODE_PRIVATE);
		PurchaseController.regist(new PurchaseCallback() {
			@Override
			public void onPurchaseComplete() {
				completed++;
			}
		});
	}

	@After
	public void tearDown() {
		BillingService.setOwnedForTest(false);
		PurchaseController.unregist(null);
	}

	private boolean showsAd() {
		NipponCal cal = Robolectric.buildActivity(NipponCal.class).setup().get();
		boolean shown = cal.findViewById(R.id.ad_main).getVisibility() == View.VISIBLE;
		assertEquals(shown, cal.findViewById(R.id.iv_main_ad_dummy).getLayoutParams().height != 0);
		return shown;
	}

	@Test
	public void buyUnpaidStaysUnpaid() {
		Setting s = Robolectric.buildActivity(Setting.class).setup().get();
		Button buy = (Button) s.findViewById(R.id.btn_preference_buy);
		assertEquals(s.getString(R.string.app_no_ad), buy.getText().toString());
		buy.performClick();
		// Buying while not owned only shows a toast: paid_app stays false and the callback is
		// never called.
		assertNotNull(ShadowToast.getLatestToast());
		assertFalse(prefs.getBoolean("paid_app", false));
		assertEquals(0, completed);
		assertTrue(showsAd());
	}

	@Test
	public void buyPurchasedHidesAdsAndShowsPremium() {
		// is_first false keeps the calendar's first-launch restore from running, so only the buy
		// button can set paid_app here.
		prefs.edit().putBoolean("is_first", false).commit();
		BillingService.setOwnedForTest(true);
		Setting s = Robolectric.buildActivity(Setting.class).setup().get();
		s.findViewById(R.id.btn_preference_buy).performClick();
		assertTrue(prefs.getBoolean("paid_app", false));
		assertEquals(1, completed);

		assertFalse(showsAd());
		s = Robolectric.buildActivity(Setting.class).setup().get();
		Button buy = (Button) s.findViewById(R.id.btn_preference_buy);
		// Once paid, the button reads app_premium and opens the app's store page with ACTION_VIEW.
		assertEquals(s.getString(R.string.app_premium), buy.getText().toString());
		buy.performClick();
		Intent store = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=belletra.android.simplecal", store.getDataString());
	}

	@Test
	public void restoreOnFirstLaunchOnly() {
		BillingService.setOwnedForTest(true);
		prefs.edit().putBoolean("is_first", false).commit();
		// Owned, but not on a first launch: nothing restores the purchase, so ads stay.
		assertTrue(showsAd());
		assertFalse(prefs.getBoolean("paid_app", false));

		// Removing is_first makes the next launch a first launch, which restores the owned
		// purchase, hides the ads and writes is_first as false.
		prefs.edit().remove("is_first").commit();
		assertFalse(showsAd());
		assertTrue(prefs.getBoolean("paid_app", false));
		assertFalse(prefs.getBoolean("is_first", true));
	}
}
