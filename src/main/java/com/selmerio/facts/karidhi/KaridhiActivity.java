/*
 * Shows two purchase buttons, each bound to a product SKU, and runs the purchase through a
 * KaridhiUtil helper. Both buttons start disabled and are enabled only when mServiceCreated
 * reports success. A click checks connectivity first, then calls purchaseItem. The result comes
 * back in onActivityResult: a recognized SKU shows a confirmation and sets the flag in CGlobal,
 * which MenuFactory reads to drop the donate entry.
 */
package com.selmerio.facts.karidhi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.selmerio.agcgroup.dialogs.WarningDialog;
import com.selmerio.facts.R;
import com.selmerio.facts.main.global.CGlobal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Create Koridhi Activity
 * </p>
 */

public class KaridhiActivity extends SherlockFragmentActivity implements IKaridhiCallback {

	/**
	 * Created in onCreate after the click listeners are attached, and released in onDestroy.
	 */
	private KaridhiUtil karidhi;
	LinearLayout pro_user_button_plan1, pro_user_button_plan2;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.actionbarsherlock.app.SherlockFragmentActivity#onCreate(android.os.Bundle)
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		
		setContentView(R.layout.activity_user_pro);
		
		pro_user_button_plan1 = (LinearLayout) findViewById(R.id.pro_user_button_plan1);
		pro_user_button_plan2 = (LinearLayout) findViewById(R.id.pro_user_button_plan2);

		// The buttons stay disabled until mServiceCreated(true) enables them, so no purchase can
		// start before the helper reports success.
		pro_user_button_plan1.setEnabled(false);
		pro_user_button_plan2.setEnabled(false);
		
		handleClicks(pro_user_button_plan1, "sheldon_says_donation_1");
		
		handleClicks(pro_user_button_plan2, "sheldon_says_donation_2");

		// The listeners read karidhi only when clicked, so creating it after handleClicks is fine
		// while the buttons are still disabled.
		karidhi = new KaridhiUtil();
		karidhi.init(KaridhiActivity.this, KaridhiActivity.this);

	}

	/**
	 * Handle clicks of a donation plan button
	 * 
	 * @param pro_user_button_plan
	 * @param sku
	 */
	private void handleClicks(LinearLayout pro_user_button_plan, final String sku) {
		pro_user_button_plan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no active network, purchaseItem is never called and a warning dialog is
				// shown instead.
				if(!isNetworkAvailable()) {
					WarningDialog.show(KaridhiActivity.this, R.string.OK,
							R.string.connection_error_title,
							R.string.connection_error_message,
							R.drawable.ic_warning);
				} else {
					karidhi.purchaseItem(sku);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Releases the helper before the superclass teardown runs.
		if (karidhi != null)
			karidhi.destroy();
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.FragmentActivity#onActivityResult(int,
	 * int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled; results for any other request are ignored.
		if (requestCode == 1) {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			if (resultCode == RESULT_OK) {
				boolean returnValue = false;
				try {
					// The purchase data is JSON and its productId decides the outcome. A malformed
					// string lands in the catch, where it is only logged, so no dialog appears and
					// the flag is not set.
					JSONObject jo = new JSONObject(purchaseData);
					String sku = jo.getString("productId");
					if(sku == null) {
						sku = "";
					}
					if(sku.equals("sheldon_says_donation_1")) {
						returnValue = true;
					}
					if(sku.equals("sheldon_says_donation_2")) {
						returnValue = true;
					}
					// Either known SKU shows the confirmation and sets the flag. Any other
					// productId leaves everything unchanged and shows nothing.
					if(returnValue) {
						WarningDialog.show(KaridhiActivity.this, R.string.OK,
								R.string.app_name,
								R.string.purchase_done,
								R.drawable.ic_action_pro);
						// The flag is kept only in the static field in CGlobal.
						CGlobal.setKaridhi();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Any result code other than RESULT_OK, including a user cancel, shows the generic
				// error dialog.
				WarningDialog.show(KaridhiActivity.this, R.string.OK,
						R.string.connection_error_title,
						R.string.connection_error_unknown,
						R.drawable.ic_warning);
			}
		}

	}

	@Override
	public void mServiceCreated(boolean isServiceCreated) {
		// On success both buttons are enabled. On failure they stay disabled and a warning is
		// shown.
		if(isServiceCreated) {
			pro_user_button_plan1.setEnabled(true);
			pro_user_button_plan2.setEnabled(true);
		} else {
			WarningDialog.show(KaridhiActivity.this, R.string.OK,
					R.string.connection_error_title,
					R.string.connection_error_unknown_1,
					R.drawable.ic_warning);
		}
		
	}
	
	/**
	 * Only checks that an active network exists, not whether it is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

}
