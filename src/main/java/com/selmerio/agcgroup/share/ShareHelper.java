/*
 * Lets the user share a bitmap through a chosen app. share() stores the context and bitmap in
 * static fields, shows a transparent dialog with four icons, and each icon's listener calls
 * initiateShare with a target constant. initiateShare saves the bitmap to the media store and
 * sends it with ACTION_SEND, either to one package or through a chooser. Because the listeners
 * read the static fields, a second share() call changes what an already open dialog sends.
 */
package com.selmerio.agcgroup.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.selmerio.agcgroup.R;

public class ShareHelper {

	/**
	 * Shared by all four listeners and overwritten on each share() call.
	 */
	private static Context context;
	private static Bitmap bitMap;

	/**
	 * Share targets passed to initiateShare; each icon in the dialog maps to one of them.
	 */
	public final static int SHARE_IN_WHATS_APP = 0;
	public final static int SHARE_IN_OTHER = 1;
	public final static int SHARE_IN_G_PLUS = 2;
	public final static int SHARE_IN_FACEBOOK = 3;

	public static void share(Context con,final Bitmap bitmap) {
		context = con;
		bitMap = bitmap;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.share_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(context,
						R.style.TranslucentDialogShare)).setView(layout);
		AlertDialog alertDialog = builder.create();
		// Leaves only the dialog's own layout visible.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The dialog stays open after an icon is tapped, since no listener dismisses it.
		alertDialog.show();

		ImageView shareInFB = (ImageView) layout.findViewById(R.id.ic_share_fb);
		shareInFB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initiateShare(context, SHARE_IN_FACEBOOK, bitMap);

			}
		});
		ImageView shareInWhatsApp = (ImageView) layout
				.findViewById(R.id.ic_share_whatsapp);
		shareInWhatsApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				initiateShare(context, SHARE_IN_WHATS_APP, bitMap);

			}
		});
		ImageView shareInGplus = (ImageView) layout.findViewById(R.id.ic_share_gplus);
		
		shareInGplus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				initiateShare(context, SHARE_IN_G_PLUS, bitMap);

			}
		});
		ImageView shareInOther = (ImageView) layout.findViewById(R.id.ic_share_other);
		shareInOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				initiateShare(context, SHARE_IN_OTHER, bitMap);

			}
		});

	}

	private static void initiateShare(Context context, int shareIn,
			Bitmap bitMap) {
		// Every tap inserts a new copy of the bitmap into the media store under the title
		// "Refresh" and gets back its URI as a string.
		String pathofBmp = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitMap,
				"Refresh", null);

		Uri bmpUri = Uri.parse(pathofBmp);
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Lets the intent be started from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
		intent.setType("image/png");

		// A specific app is targeted by setting its package on the intent. An unknown shareIn
		// value falls through with no package set, and the system lets the user pick an app.
		switch (shareIn) {
		case SHARE_IN_WHATS_APP:
			intent.setPackage("com.whatsapp");
			break;
			
		case SHARE_IN_FACEBOOK:
			intent.setPackage("com.facebook.katana");
			break;
			
		case SHARE_IN_G_PLUS:
			intent.setPackage("com.google.android.apps.plus");
			break;
			
		// The chooser is started directly and returns early, so this path skips the try block
		// below.
		case SHARE_IN_OTHER:
			context.startActivity(Intent
					.createChooser(intent, context
							.getString(R.string.agcShare)));
			return;
			
		default:
			break;
		}

		// A targeted app that is not installed makes startActivity throw, and a toast is shown
		// instead.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "App not Installed", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
