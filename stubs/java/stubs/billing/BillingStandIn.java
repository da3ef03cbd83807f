package stubs.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

/**
 * Stand-in for the store's billing service (not rebuilt): billing is supported and every purchase
 * ends unpaid. The start command and the tests hand it to Robolectric as the service that binding
 * returns.
 */
public class BillingStandIn extends IInAppBillingService.Stub {

	private final Context context;

	public BillingStandIn(Context context) {
		this.context = context;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Reports 0 (supported) for every version and type, whatever the arguments.
		return 0;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle answer = new Bundle();
		// Every sku gets a buy intent; the store would answer an owned or unknown item with an
		// error code instead.
		answer.putInt("RESPONSE_CODE", 0);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
				new Intent(context, PurchaseScreen.class), PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}

	/**
	 * The store's purchase screen, not rebuilt: it answers RESULT_CANCELED with RESPONSE_CODE 1
	 * (user canceled) and no purchase data.
	 */
	public static class PurchaseScreen extends Activity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
			finish();
		}
	}
}
