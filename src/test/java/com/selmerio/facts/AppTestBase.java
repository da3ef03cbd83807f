/*
 * Gives every app test the same starting state and the same helpers. Before each test, resetApp
 * starts NumbersServer, makes AsyncTasks run on the calling thread, and clears CGlobal's fetched
 * cards, counter and donation flag. The static helpers start Facts, drain the main looper, click a
 * menu row by its label, list the visible fact cards and read the message of the latest dialog.
 */
package com.selmerio.facts;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmerio.facts.main.Facts;
import com.selmerio.facts.main.global.CGlobal;
import com.selmerio.facts.views.facts.FactsView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.numbers.NumbersServer;

/**
 * Starts the app as its users do: Facts launched in Robolectric, fetches against the numbers
 * service stand-in, each fetch run to its end before the test goes on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void resetApp() throws Exception {
		NumbersServer.start();
		// Runnable::run executes each background task at once, so by the time the main looper is
		// idled its result is already posted.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// CGlobal is static and outlives a single test, so without this reset the cards, the fetch
		// count and the donation flag would carry over into the next test.
		CGlobal.fetchedObj.clear();
		CGlobal.count = 0;
		CGlobal.resetKaridhi();
	}

	static Facts startFacts() {
		Facts facts = Robolectric.buildActivity(Facts.class).setup().get();
		idle();
		return facts;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void clickMenuRow(Facts facts, int label) {
		ViewGroup rows = (ViewGroup) facts.findViewById(R.id.menu_parent);
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			TextView text = row.findViewById(R.id.menuItemText);
			// Every row whose label matches is clicked, not only the first, and the click goes to
			// the row's first child view.
			if (text.getText().toString().equals(facts.getString(label))) {
				row.getChildAt(0).performClick();
			}
		}
		idle();
	}

	/** The fact cards in the shown screen's container, top first. */
	static List<FactsView> cards(Facts facts) {
		ViewGroup container = (ViewGroup) facts.findViewById(R.id.factsContainer);
		List<FactsView> cards = new ArrayList<FactsView>();
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			// Only visible FactsView children count, so ad cards and hidden cards are left out.
			if (child instanceof FactsView && child.getVisibility() == View.VISIBLE) {
				cards.add((FactsView) child);
			}
		}
		return cards;
	}

	static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// This is null when no dialog has been shown yet.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}
}
