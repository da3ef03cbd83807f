/*
 * Exercises the Donate screen, KaridhiActivity, opened from the Facts menu. With the billing
 * service bound, both plan buttons are enabled and a plan click starts a buy flow whose unpaid
 * answer shows an error. A paid answer thanks the user and sets the donation flag. Without the
 * service or a network, the screen warns and starts nothing.
 */
package com.selmerio.facts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.selmerio.facts.karidhi.KaridhiActivity;
import com.selmerio.facts.main.Facts;
import com.selmerio.facts.main.global.CGlobal;
import com.selmerio.facts.pojo.MenuFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;

import stubs.billing.BillingStandIn;

public class DonateTest extends AppTestBase {

	/** Opens Donate from the menu of a started Facts, with or without the billing service. */
	private static ActivityController<KaridhiActivity> openDonate(boolean billingService) {
		Application app = RuntimeEnvironment.getApplication();
		if (billingService) {
			// Registering the component before Facts starts means that any bind to the store's
			// billing component during the run gets BillingStandIn.
			shadowOf(app).setComponentNameAndServiceForBindService(
					new ComponentName("com.android.vending", "InAppBillingService"),
					new BillingStandIn(app));
		}
		Facts facts = startFacts();
		clickMenuRow(facts, R.string.menu_donate);
		// The Donate row starts an activity instead of switching a fragment, so its intent is
		// taken from the started-activity queue and built in a controller of its own.
		Intent donate = shadowOf(facts).getNextStartedActivity();
		ActivityController<KaridhiActivity> controller = Robolectric
				.buildActivity(KaridhiActivity.class, donate).setup();
		idle();
		return controller;
	}

	@Test
	public void donateEnablesItsPlansAndAPurchaseAtTheStoreEndsUnpaid() {
		KaridhiActivity donate = openDonate(true).get();
		View plan1 = donate.findViewById(R.id.pro_user_button_plan1);
		assertTrue(plan1.isEnabled());
		assertTrue(donate.findViewById(R.id.pro_user_button_plan2).isEnabled());

		plan1.performClick();
		IntentSenderRequest buy = shadowOf(donate).getLastIntentSenderRequest();
		// Request code 1 matches the code that KaridhiUtil.purchaseItem passes to
		// startIntentSenderForResult.
		assertEquals(1, buy.requestCode);
		Intent storeScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The store screen opened by the pending intent is created so that its result code and
		// intent can be fed back to onActivityResult by hand.
		Activity store = Robolectric.buildActivity(BillingStandIn.PurchaseScreen.class, storeScreen)
				.create().get();
		shadowOf(donate).callOnActivityResult(buy.requestCode, shadowOf(store).getResultCode(),
				shadowOf(store).getResultIntent());
		assertEquals(donate.getString(R.string.connection_error_unknown), latestDialogMessage());
		assertFalse(CGlobal.getKaridhi());
	}

	@Test
	public void aPaidAnswerThanksAndEndsTheDonateRow() {
		KaridhiActivity donate = openDonate(true).get();
		// A RESULT_OK answer carrying purchase data for a donation product is enough to count as
		// paid.
		shadowOf(donate).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(
				"INAPP_PURCHASE_DATA", "{\"productId\":\"sheldon_says_donation_2\"}"));
		assertEquals(donate.getString(R.string.purchase_done), latestDialogMessage());
		assertTrue(CGlobal.getKaridhi());
		// Five rows remain out of the six that FactsTest counts, because the Donate row is dropped
		// once the donation flag is set.
		assertEquals(5, MenuFactory.getMenuItems().size());
	}

	@Test
	public void withoutTheServiceOrANetworkDonateWarns() {
		KaridhiActivity donate = openDonate(false).get();
		assertEquals(donate.getString(R.string.connection_error_unknown_1), latestDialogMessage());
		assertFalse(donate.findViewById(R.id.pro_user_button_plan1).isEnabled());

		// This second open has the service, so the warning must come from the missing network,
		// which the plan click checks before any buy intent is sent.
		ActivityController<KaridhiActivity> controller = openDonate(true);
		donate = controller.get();
		shadowOf((ConnectivityManager) donate.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		donate.findViewById(R.id.pro_user_button_plan2).performClick();
		assertEquals(donate.getString(R.string.connection_error_message), latestDialogMessage());
		assertNull(shadowOf(donate).getLastIntentSenderRequest());

		// Destroying the second screen must release its billing connection, and exactly one
		// unbound connection is expected.
		controller.destroy();
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
				.getUnboundServiceConnections().size());
	}
}
