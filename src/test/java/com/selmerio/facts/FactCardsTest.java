/*
 * Covers the fact cards from end to end. It checks the random pick among enabled topics, the
 * slicing of quote files between their markers, a failed network fetch, and pull-to-refresh adding
 * cards on top with an ad card on every sixth fetch unless the donation flag is set. It also
 * checks a sixth fetch that finishes after its screen is gone, and the favourite and share buttons
 * on a card. Topics are switched through the AGC_FACTS_PREFS preferences, which hold one boolean
 * per plugin key.
 */
package com.selmerio.facts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.query.Select;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.selmerio.agcgroup.addView.AddView;
import com.selmerio.agcgroup.otherapps.AppInfo;
import com.selmerio.facts.factsFetcher.AbstractFactsPlugin;
import com.selmerio.facts.factsFetcher.PluginMath;
import com.selmerio.facts.factsFetcher.PluginSheldon;
import com.selmerio.facts.factsFetcher.parser.JSONParser;
import com.selmerio.facts.main.Facts;
import com.selmerio.facts.main.global.CGlobal;
import com.selmerio.facts.pojo.FactDBObject;
import com.selmerio.facts.pojo.InfoPOJO;
import com.selmerio.facts.pojo.InfoPluginFactory;
import com.selmerio.facts.views.facts.FactsView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class FactCardsTest extends AppTestBase {

	/**
	 * Writes every plugin's key, true only for the one given, so null turns every topic off;
	 * commit writes at once, so the next pick sees the change.
	 */
	private static void enableOnly(AbstractFactsPlugin only) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("AGC_FACTS_PREFS", 0).edit();
		for (AbstractFactsPlugin plugin : InfoPluginFactory.getAllPlugins()) {
			editor.putBoolean(plugin.getPreferenceKey(),
					only != null && plugin.getPreferenceKey().equals(only.getPreferenceKey()));
		}
		editor.commit();
	}

	@Test
	public void eachTopicGivesItsCardAndOnlyEnabledTopicsArePicked() {
		Context app = RuntimeEnvironment.getApplication();
		for (AbstractFactsPlugin only : InfoPluginFactory.getAllPlugins()) {
			enableOnly(only);
			// Each pick must come from the only enabled plugin and carry that plugin's name as its
			// heading.
			InfoPOJO card = InfoPluginFactory.getRandomInfo(app);
			assertEquals(only.getPreferenceKey(), card.getPlugin().getPreferenceKey());
			assertEquals(only.getPluginName(), card.getHeading());
			// A card with no type is a quote, whose text is two space-padded parts joined by a
			// blank line; a typed card must show its number as a word in its text.
			if (card.getType() == null) {
				assertTrue(card.getText(), card.getText().matches("(?s) .+ \n\n .+ "));
			} else {
				assertTrue(card.getText(), card.getText().contains(" " + card.getNumber() + " ")
						|| card.getText().startsWith(card.getNumber() + " "));
			}
		}
		enableOnly(null);
		// With every topic off, nothing can be picked and the factory gives null.
		assertNull(InfoPluginFactory.getRandomInfo(app));
	}

	private static InfoPOJO quoteFrom(final String file) {
		final Context app = RuntimeEnvironment.getApplication();
		// The quotes are fetched with a context whose raw resources all open to the given text,
		// whatever the id.
		return new PluginSheldon().fetch(new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				Resources res = app.getResources();
				return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new ByteArrayInputStream(file.getBytes());
					}
				};
			}
		});
	}

	@Test
	public void quoteEntriesAreSlicedBetweenTheirMarkers() {
		// Each entry is cut between ##1 and ##2 and between ##2 and ##3, keeping the padding
		// spaces; with two entries, either one may be picked.
		String text = quoteFrom("##1 One ##2 first ##3\n##1 Two ##2 second ##3").getText();
		assertTrue(text, Arrays.asList(" One \n\n first ", " Two \n\n second ").contains(text));
		// A file with a single entry gives a card whose text is error, while a file with ##1 but
		// no ##2 gives no card at all.
		assertEquals("error", quoteFrom("##1 One ##2 first ##3").getText());
		assertNull(quoteFrom("a file with a title ##1 but no quote marker"));
	}

	@Test
	public void aFailedFetchGivesNoCardAndHidesTheLoadingPanel() {
		assertNull(JSONParser.getJSONFromString(null));
		assertNull(JSONParser.getJSONFromString("not json"));

		enableOnly(new PluginMath());
		// With http.proxyPort set to 1 the math fetch is expected to fail: no card is added and
		// the loading panel still hides. The finally block restores the old port even when an
		// assert fails.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			Facts facts = startFacts();
			assertEquals(0, cards(facts).size());
			assertEquals(View.GONE, facts.findViewById(R.id.loadingMessage).getVisibility());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/** A finger pulling the list down from its top and letting go. */
	private static void pullDown(View list) {
		// All events carry time 0. The finger goes down at y 100, then makes 60 moves in 10-pixel
		// steps up to 700, so it drags 600 pixels before letting go.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 110; y <= 700; y += 10) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 700, 0));
		idle();
	}

	@Test
	public void pullingAddsCardsOnTopAndEverySixthFetchIsAnAdCard() {
		Facts facts = startFacts();
		PullToRefreshScrollView pull = (PullToRefreshScrollView) facts.findViewById(R.id.scrollView);
		ViewGroup container = (ViewGroup) facts.findViewById(R.id.factsContainer);
		// Starting Facts made fetch 1, and pulls 2 to 5 each add one card on top, so the card
		// count equals the fetch number.
		for (int fetch = 2; fetch <= 5; fetch++) {
			pullDown(pull);
			assertEquals(fetch, cards(facts).size());
			assertTrue(container.getChildAt(0) instanceof FactsView);
		}
		// The sixth fetch puts an AddView on top instead of a fact card, and its install button
		// opens the store link of one of two AppInfo apps.
		pullDown(pull);
		AddView ad = (AddView) container.getChildAt(0);
		ad.findViewById(R.id.installNowButton).performClick();
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(Arrays.asList(AppInfo.getAppLink(AppInfo.PROFILE_FLOW),
				AppInfo.getAppLink(AppInfo.CHUCK_NORRIS_JOKES)).contains(market.getDataString()));

		// With the donation flag set, fetches 7 to 12 all put a fact card on top, including the
		// twelfth, which would otherwise be an ad.
		CGlobal.setKaridhi();
		for (int fetch = 7; fetch <= 12; fetch++) {
			pullDown(pull);
			assertTrue(container.getChildAt(0) instanceof FactsView);
		}
	}

	@Test
	public void aSixthFetchThatOutlivesItsScreenBuildsNothing() {
		Facts facts = startFacts();
		List<Runnable> running = new ArrayList<Runnable>();
		// From here on, background tasks are only collected, so the fetch started by the pull
		// waits until the screen has switched to favourites.
		ShadowPausedAsyncTask.overrideExecutor(running::add);
		// A count of 5 makes the coming pull the sixth fetch, which is the ad fetch.
		CGlobal.count = 5;
		pullDown(facts.findViewById(R.id.scrollView));
		clickMenuRow(facts, R.string.menu_fav);
		running.get(0).run();
		idle();
		// Only the start's card stays in fetchedObj, because the late result adds nothing once its
		// screen has been replaced.
		assertEquals(1, CGlobal.fetchedObj.size());
	}

	@Test
	public void cardActionsSaveAFavouriteOnceAndShareThePlainText() {
		Facts facts = startFacts();
		FactsView card = cards(facts).get(0);
		View buttons = card.findViewById(R.id.buttonsLayout);
		assertEquals(View.GONE, buttons.getVisibility());
		// Tapping the card's first child shows its hidden row of buttons.
		card.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, buttons.getVisibility());

		// The first tap saves and toasts save; the second tap toasts saved and must not store a
		// second row.
		card.findViewById(R.id.favButton).performClick();
		assertEquals(facts.getString(R.string.save), ShadowToast.getTextOfLatestToast());
		card.findViewById(R.id.favButton).performClick();
		assertEquals(facts.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
		// The stored row copies the heading, text, plugin id and image id of the shown card, which
		// is the first entry of CGlobal.fetchedObj.
		List<FactDBObject> saved = new Select().from(FactDBObject.class).execute();
		assertEquals(1, saved.size());
		InfoPOJO shown = CGlobal.fetchedObj.get(0);
		assertEquals(shown.getHeading(), saved.get(0).getFactHeading());
		assertEquals(shown.getText(), saved.get(0).getFactData());
		assertEquals(shown.getPlugin().getPluginId(), saved.get(0).getFactTypeID());
		assertEquals(shown.getImageId(), saved.get(0).getImageId());

		InfoPOJO tagged = new InfoPOJO(new PluginMath());
		// Shared text has its tags stripped and its breaks, of any case or form, turned into
		// newlines; as the expected text shows, the double break becomes one newline.
		tagged.setText("<b>1</b> is one.<BR /><BR />Two is <small>2</small>.<br>");
		new FactsView(facts, tagged, false).findViewById(R.id.shareButton).performClick();
		Intent chooser = shadowOf(facts).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// This PluginMath card, which has no heading set, is shared with the subject RANDOM.
		assertEquals("RANDOM", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("1 is one.\nTwo is 2.\n", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
