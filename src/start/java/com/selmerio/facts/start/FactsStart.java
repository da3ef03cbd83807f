/*
 * Drives one launch from end to end. After setup it polls the main looper every 50 ms, for up to
 * 30 seconds, until the loading message is gone. It then prints the visible texts of the decor
 * view, renders that view to a PNG, clicks home and prints the texts in the menu frame.
 */
package com.selmerio.facts.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmerio.facts.R;
import com.selmerio.facts.main.Facts;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.billing.BillingStandIn;
import stubs.numbers.NumbersServer;

/**
 * The start (README): runs the app in Robolectric, its host. It starts the numbers service and
 * hands the billing service stand-in from stubs/ to Robolectric, launches Facts, lets the first
 * fetch finish, prints the texts on the screen, opens the left menu and prints its rows, and
 * writes target/facts-start.png. It is not a test: the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FactsStart {

	@Test
	public void start() throws Exception {
		NumbersServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// The app's bind to the store's billing component then receives BillingStandIn's binder.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), new BillingStandIn(app));
		Facts facts = Robolectric.buildActivity(Facts.class).setup().get();

		View loading = facts.findViewById(R.id.loadingMessage);
		// The deadline keeps a fetch that never completes from hanging the run; after 30 seconds
		// the screen is printed as it is.
		long end = System.currentTimeMillis() + 30000;
		while (loading.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			// Each idle runs the main-thread work that Robolectric's paused looper holds, such as
			// the delivery of a fetch result.
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = facts.getWindow().getDecorView();
		System.out.println("== Home screen");
		print(screen);

		// The bitmap matches the laid-out size of the decor view, and the NATIVE graphics mode
		// lets draw put real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/facts-start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== Screenshot: target/facts-start.png");

		shadowOf(facts).clickMenuItem(android.R.id.home);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== Left menu");
		print(facts.findViewById(R.id.menu_frame));
	}

	/**
	 * Walks the tree depth first and prints each shown TextView whose text is not empty, so hidden
	 * and blank labels are skipped.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
