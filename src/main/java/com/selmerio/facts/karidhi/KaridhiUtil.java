/*
 * Wraps the store's billing service. init binds it, and once connected the callback hears whether
 * billing is supported; purchaseItem then asks the service for a buy intent and launches it;
 * destroy unbinds. mService is set only by onServiceConnected and cleared on disconnect, so
 * purchaseItem needs init called first and the connection made.
 */
package com.selmerio.facts.karidhi;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * <p>
 * Donations through the store's in-app billing service, version 3. The purchase answer comes back
 * to the activity's onActivityResult with request code 1.
 * </p>
 */
public class KaridhiUtil {

	private Activity activity;
	private IInAppBillingService mService;
	private ServiceConnection mServiceConn;

	/**
	 * Binds the billing service; the callback hears whether it is bound and supports billing.
	 */
	public void init(Activity activity, final IKaridhiCallback callback) {
		this.activity = activity;
		mServiceConn = new ServiceConnection() {

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
				callback.mServiceCreated(isBillingSupported());
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}
		};

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// If binding fails, the connection is dropped so that destroy skips unbinding, and the
		// callback hears false at once instead of waiting for onServiceConnected.
		if (!activity.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			mServiceConn = null;
			callback.mServiceCreated(false);
		}
	}

	private boolean isBillingSupported() {
		try {
			// A null service counts as unsupported; otherwise the service must answer with
			// response code 0.
			return mService != null
					&& mService.isBillingSupported(3, activity.getPackageName(), "inapp") == 0;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Starts the store's buy flow for the sku.
	 */
	public void purchaseItem(String sku) {
		try {
			// The empty last argument is the developer payload that the billing API carries with
			// the purchase.
			Bundle buyIntentBundle = mService.getBuyIntent(3, activity.getPackageName(), sku,
					"inapp", "");
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1, new Intent(),
					0, 0, 0);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	public void destroy() {
		if (mServiceConn != null) {
			activity.unbindService(mServiceConn);
		}
	}
}
