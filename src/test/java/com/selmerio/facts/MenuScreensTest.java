/*
 * Covers the screens behind the menu and the shared helpers. It checks the favourites list with
 * its topic filter and delete, and the topics checklist with its effect on picks. It also checks
 * About, the other-apps pager, the rate prompt's launch and day rules with its three buttons,
 * image sharing to each target, and the three forms of WarningDialog. Favourites are seeded
 * straight into the ActiveAndroid table before Facts starts.
 */
package com.selmerio.facts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.selmerio.agcgroup.dialogs.WarningDialog;
import com.selmerio.agcgroup.main.AGCGroup;
import com.selmerio.agcgroup.otherapps.AGCGroupOtherApps;
import com.selmerio.agcgroup.otherapps.AppInfo;
import com.selmerio.agcgroup.rating.AppRater;
import com.selmerio.agcgroup.share.ShareHelper;
import com.selmerio.facts.factsFetcher.AbstractFactsPlugin;
import com.selmerio.facts.main.Facts;
import com.selmerio.facts.pojo.FactDBObject;
import com.selmerio.facts.pojo.InfoPluginFactory;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuScreensTest extends AppTestBase {

	/**
	 * Stores one favourite row directly, with its text built from the heading so that rows can be
	 * told apart.
	 */
	private static void saveFact(int type, String heading) {
		FactDBObject fact = new FactDBObject();
		fact.setFactTypeID(type);
		fact.setFactHeading(heading);
		fact.setFactData(heading + " text");
		fact.setImageId(R.drawable.back_math);
		fact.save();
	}

	@Test
	public void favouritesListSavedCardsFilterThemByTopicAndDeleteThem() {
		saveFact(AbstractFactsPlugin.PLUGIN_ID_MATH, "math");
		saveFact(AbstractFactsPlugin.PLUGIN_ID_SHELDON_FACTS, "sheldon");
		Facts facts = startFacts();
		clickMenuRow(facts, R.string.menu_fav);
		// Both seeded rows show as cards before any filter is applied.
		assertEquals(2, cards(facts).size());

		Spinner topic = (Spinner) facts.findViewById(R.id.joke_type);
		// Spinner positions follow the plugin ids, and position 0 shows every topic; the
		// SHELDON_FACTS id keeps only the sheldon row, whose card heading reads SHELDON.
		topic.setSelection(AbstractFactsPlugin.PLUGIN_ID_SHELDON_FACTS);
		idle();
		assertEquals(1, cards(facts).size());
		assertEquals("SHELDON", ((TextView) cards(facts).get(0).findViewById(R.id.heading)).getText());
		// A topic with no saved rows leaves the list empty.
		topic.setSelection(AbstractFactsPlugin.PLUGIN_ID_TRIVAL);
		idle();
		assertEquals(0, cards(facts).size());
		topic.setSelection(0);
		idle();
		assertEquals(2, cards(facts).size());

		// On a favourites card the fav button deletes: it toasts del, drops the card and removes
		// the row from the table.
		cards(facts).get(0).findViewById(R.id.favButton).performClick();
		assertEquals(facts.getString(R.string.del), ShadowToast.getTextOfLatestToast());
		assertEquals(1, cards(facts).size());
		assertEquals(1, new Select().from(FactDBObject.class).execute().size());
	}

	@Test
	public void topicsKeepEachChoiceAndUncheckedTopicsAreNotFetched() {
		Facts facts = startFacts();
		clickMenuRow(facts, R.string.menu_topics);
		ListView list = (ListView) facts.findViewById(R.id.topicList);
		AbstractFactsPlugin[] plugins = InfoPluginFactory.getAllPlugins();
		assertEquals(plugins.length, list.getAdapter().getCount());
		SharedPreferences prefs = facts.getSharedPreferences("AGC_FACTS_PREFS", 0);
		// Every topic except the last is unchecked in turn, and each click writes false under its
		// plugin key at once.
		for (int i = 0; i < plugins.length - 1; i++) {
			CheckBox box = (CheckBox) list.getAdapter().getView(i, null, list)
					.findViewById(R.id.checkBox1);
			assertEquals(plugins[i].getPluginName(), box.getText());
			assertTrue(box.isChecked());
			box.performClick();
			assertFalse(prefs.getBoolean(plugins[i].getPreferenceKey(), true));
		}
		// All five picks come from the last plugin, the only one still enabled.
		for (int i = 0; i < 5; i++) {
			assertEquals(plugins[plugins.length - 1].getPluginName(),
					InfoPluginFactory.getRandomInfo(facts).getPlugin().getPluginName());
		}
		// Unchecking the last topic leaves none enabled, so a pick returns null.
		list.getAdapter().getView(plugins.length - 1, null, list).findViewById(R.id.checkBox1)
				.performClick();
		assertNull(InfoPluginFactory.getRandomInfo(facts));
	}

	@Test
	public void aboutShowsItsTitle() {
		Facts facts = startFacts();
		clickMenuRow(facts, R.string.menu_about);
		assertEquals(facts.getString(R.string.about_title),
				((TextView) facts.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void otherAppsShowAPagePerAppWhoseLogoAndPlayButtonOpenItsStoreLink() {
		Facts facts = startFacts();
		// showOurOtherApps starts AGCGroupOtherApps, which is then built from that same intent.
		AGCGroup.showOurOtherApps(facts);
		Intent intent = shadowOf(facts).getNextStartedActivity();
		assertEquals(AGCGroupOtherApps.class.getName(), intent.getComponent().getClassName());

		AGCGroupOtherApps apps = Robolectric.buildActivity(AGCGroupOtherApps.class, intent).setup().get();
		ViewPager pager = (ViewPager) apps.findViewById(R.id.pager);
		// The four pages, ids 0 to 3, come from the REFRESH + 1 count in AGCGroupOtherApps.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(AppInfo.CHUCK_NORRIS_JOKES);
		idle();
		// FragmentPagerAdapter tags each page as android:switcher: followed by the pager id, a
		// colon and the position, so the page is found by that tag.
		Fragment page = apps.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.pager + ":" + AppInfo.CHUCK_NORRIS_JOKES);
		assertEquals(apps.getString(R.string.about_cnj),
				((TextView) page.getView().findViewById(R.id.aboutText)).getText().toString());
		// Both the logo and the play button must open the same store link for the page's app.
		for (int button : new int[] { R.id.aboutAppLogo, R.id.playButton }) {
			page.getView().findViewById(button).performClick();
			Intent market = shadowOf(apps).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals(AppInfo.getAppLink(AppInfo.CHUCK_NORRIS_JOKES), market.getDataString());
		}
	}

	@Test
	public void ratePromptComesFromTheSeventhLaunchFiveDaysOnUntilTurnedOff() {
		// Starting Facts made launch 1 and six more calls bring the count to 7, but with the first
		// launch still today no prompt shows.
		Facts facts = startFacts();
		for (int launch = 2; launch <= 7; launch++) {
			AppRater.app_launched(facts, AppInfo.SHELDON_SAYS);
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		SharedPreferences prefs = facts.getSharedPreferences("apprater", 0);
		// Moving the first launch back by five days and one second puts it past the day limit, so
		// this eighth launch shows the prompt.
		prefs.edit().putLong("date_firstlaunch1", System.currentTimeMillis() - 5 * 86400000L - 1000)
				.commit();
		AppRater.app_launched(facts, AppInfo.SHELDON_SAYS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(facts.getString(R.string.rate_helpUsGrow), shadowOf(dialog).getTitle());
		// The positive button opens the store link for the app id passed to app_launched.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(AppInfo.getAppLink(AppInfo.SHELDON_SAYS),
				shadowOf(facts).getNextStartedActivity().getDataString());

		AppRater.app_launched(facts, AppInfo.SHELDON_SAYS);
		// Each later launch shows a new dialog, because neither the positive nor the neutral
		// button turns the prompt off. The assignment inside assertNotEquals runs after the old
		// dialog is read, so dialog then holds the new one.
		assertNotEquals(dialog, dialog = ShadowAlertDialog.getLatestAlertDialog());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		AppRater.app_launched(facts, AppInfo.SHELDON_SAYS);
		assertNotEquals(dialog, dialog = ShadowAlertDialog.getLatestAlertDialog());
		// The negative button sets dontshowagain1, after which a launch shows no dialog and the
		// latest dialog stays the same.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(prefs.getBoolean("dontshowagain1", false));
		AppRater.app_launched(facts, AppInfo.SHELDON_SAYS);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void imageShareStoresTheImageAndSendsItToEachTarget() {
		Facts facts = startFacts();
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		int[] targets = { R.id.ic_share_whatsapp, R.id.ic_share_fb, R.id.ic_share_gplus,
				R.id.ic_share_other };
		String[] packages = { "com.whatsapp", "com.facebook.katana",
				"com.google.android.apps.plus", null };
		// Each round registers the next numbered image uri, 1 to 4, where the shared image is
		// expected to be written.
		for (int i = 0; i < targets.length; i++) {
			// Robolectric's media store keeps what is written to a registered uri.
			Uri image = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + (i + 1));
			ByteArrayOutputStream stored = new ByteArrayOutputStream();
			shadowOf(facts.getContentResolver()).registerOutputStream(image, stored);

			ShareHelper.share(facts, bitmap);
			ShadowAlertDialog.getLatestAlertDialog().findViewById(targets[i]).performClick();
			Intent send = shadowOf(facts).getNextStartedActivity();
			// A target with a package name gets a direct send intent, while the last target wraps
			// the send in a chooser, so that intent is unwrapped first.
			if (packages[i] == null) {
				assertEquals(Intent.ACTION_CHOOSER, send.getAction());
				send = send.getParcelableExtra(Intent.EXTRA_INTENT);
			}
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/png", send.getType());
			assertEquals(packages[i], send.getPackage());
			assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
			// Decoding the stored bytes into an 8-pixel-wide bitmap shows that the PNG written is
			// the shared image.
			assertEquals(8, BitmapFactory.decodeByteArray(stored.toByteArray(), 0, stored.size())
					.getWidth());
		}

		// With activity checks on, a send to a package that has no matching activity fails, and
		// the helper toasts App not Installed instead.
		shadowOf(facts.getApplication()).checkActivities(true);
		ShareHelper.share(facts, bitmap);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ic_share_whatsapp).performClick();
		assertEquals("App not Installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void warningDialogShowsItsTextsSmallTextAndExtensionMessage() {
		Facts facts = startFacts();
		WarningDialog.show(facts, R.string.OK, R.string.connection_error_title,
				R.string.connection_error_message, R.drawable.ic_warning);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(facts.getString(R.string.connection_error_title), shadowOf(dialog).getTitle());
		assertEquals(facts.getString(R.string.connection_error_message), latestDialogMessage());
		assertEquals(facts.getString(R.string.OK),
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The default message size is kept to compare it with the small-text form.
		float size = ((TextView) dialog.findViewById(android.R.id.message)).getTextSize();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());

		WarningDialog.show(facts, R.string.OK, R.string.connection_error_title,
				R.string.connection_error_message, R.drawable.ic_warning, true);
		TextView small = (TextView) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(android.R.id.message);
		// The small-text form sets 15 sp, which in pixels is 15 times scaledDensity, and that size
		// must differ from the default.
		assertEquals(15 * facts.getResources().getDisplayMetrics().scaledDensity,
				small.getTextSize(), 0.01);
		assertNotEquals(size, small.getTextSize(), 0.01);

		// The form that takes a message string shows that string in place of the resource message.
		WarningDialog.show(facts, R.string.OK, R.string.connection_error_title,
				R.string.connection_error_message, R.drawable.ic_warning, false, "More to say");
		assertEquals("More to say", latestDialogMessage());
	}
}
