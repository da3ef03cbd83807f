/*
 * Shows a single-button alert built from string and drawable resource ids. The two shorter
 * overloads pass small as false and extensionMessage as null to the full one.
 */
package com.selmerio.agcgroup.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.selmerio.agcgroup.R;

public class WarningDialog {
	
	
	public static void  show(Context context, int buttonLabel,int title, int message,int icon) {
		show(context, buttonLabel,title, message,icon, false);
	}
	
	public static void  show(Context context, int buttonLabel,int title, int message,int icon, boolean small) {
		show(context, buttonLabel,title, message,icon, small, null);
	}
	
	public static void  show(Context context, int buttonLabel,int title, int message,int icon, boolean small, String extensionMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The only button just dismisses the dialog.
		builder.setPositiveButton(context.getString(buttonLabel), new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int id) {
						
						dialog.dismiss();
							
					}
				});
		
		// Create the AlertDialog
		AlertDialog dialog = builder.create();
		// A non-null extensionMessage is shown as given, in place of the message resource.
		if(extensionMessage !=null )
			dialog.setMessage(extensionMessage);
		else
			dialog.setMessage(context.getString(message));
		dialog.setTitle(context.getString(title));
		dialog.setIcon(icon);
		// Set on the window before show() so the style's animations apply when the dialog appears.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.show();
		// The message view is looked up only after show(), once the dialog content exists; 15 is
		// in scaled pixels.
		if(small)
			((TextView)dialog.findViewById(android.R.id.message)).setTextSize(15);
		
	}

}
