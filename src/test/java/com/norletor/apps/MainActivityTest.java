/*
 * Exercises MainActivity end to end under Robolectric: the menu icon, the drawer, the settings and
 * boost screens, the ongoing notification, sharing, the store pages, back handling, recreation and
 * the push service. Each test builds and starts a new activity. The helpers idle the main looper
 * after every action, so fragment changes have landed before anything is checked. iconState reads
 * the icon's state the way the activity saves it, through its instance-state bundle.
 */
package com.norletor.apps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.balysv.materialmenu.jHfItLqv;
import com.smartech.bass.sound.booster.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * What the app does, each started from MainActivity and driven as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	/**
	 * This helper is static so BoostFragmentTest can reuse it. It runs everything already queued
	 * on the main looper without moving the clock forward.
	 */
	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	private Fragment shown() {
		// Whichever fragment the content frame holds is the screen being shown.
		return activity.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	private void clickItem(int position) {
		// The drawer list's positions are 0 Settings, 1 Share and 2 More apps, as the start test
		// checks.
		shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(position);
		idle();
	}

	private void home() {
		// Clicking the home menu item stands for a tap on the action bar's icon.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		idle();
	}

	private void recreate() {
		controller.recreate();
		// recreate replaces the activity, so the field is read again from the controller.
		activity = controller.get();
		idle();
	}

	private boolean drawerOpen() {
		// The drawer layout shows or hides the drawer at once, so its visibility alone tells open
		// from closed.
		return activity.findViewById(R.id.left_drawer).getVisibility() == View.VISIBLE;
	}

	private String iconState() {
		Bundle state = new Bundle();
		// The state is read as the activity saves it: the enum's name, stored under
		// material_menu_icon_state.
		controller.saveInstanceState(state);
		return state.getString("material_menu_icon_state");
	}

	private Notification posted() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// 1234 is the id under which the activity posts its notification; null means nothing is
		// posted.
		return shadowOf(manager).getNotification(1234);
	}

	private boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Matches a substring, so a message with other text around it still counts.
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startShowsMenuIconDrawerListAndBoostScreen() {
		ImageView homeView = activity.getWindow().getDecorView().findViewById(android.R.id.home);
		// The home view holds the morphing drawable that TBFBcNGU sets as the action bar icon.
		assertTrue(homeView.getDrawable() instanceof jHfItLqv);
		assertEquals("BURGER", iconState());
		ListView list = activity.findViewById(R.id.left_drawer);
		String[] titles = { "Settings", "Share", "More apps" };
		int[] icons = { R.drawable.settings, R.drawable.share, R.drawable.more };
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			Map<?, ?> item = (Map<?, ?>) list.getAdapter().getItem(i);
			assertEquals(titles[i], item.get("text"));
			assertEquals(icons[i], item.get("img"));
		}
		assertFalse(drawerOpen());
		assertTrue(shown() instanceof BoostFragment);
		// PushAgent logs its enabled flag and service class at app start. This checks that the
		// activity enabled push and registered PushIntentService before that call.
		assertTrue(logged("PushAgent", "enabled true, service " + PushIntentService.class));
	}

	@Test
	public void homeTogglesDrawerAndMorphsIcon() {
		// Each home tap flips the drawer, and the icon reports ARROW while the drawer is open and
		// BURGER while it is closed. The third tap shows that the cycle repeats.
		home();
		assertTrue(drawerOpen());
		assertEquals("ARROW", iconState());
		home();
		assertFalse(drawerOpen());
		assertEquals("BURGER", iconState());
		home();
		assertTrue(drawerOpen());
	}

	@Test
	public void homeInSettingsWithDrawerClosedReturnsToBoost() {
		// Here the drawer is closed, so home returns to the boost screen instead of opening the
		// drawer.
		clickItem(0);
		assertTrue(shown() instanceof SettingsFragment);
		home();
		assertTrue(shown() instanceof BoostFragment);
		assertFalse(drawerOpen());
	}

	@Test
	public void settingsChangesTitleAndUpAndSendsStatsUnlessDebug() {
		home();
		clickItem(0);
		assertFalse(drawerOpen());
		assertEquals("Settings", activity.getTitle());
		assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertTrue(logged("StatsSender", "YOUR_SETTINGS_PLACEMENT_ID"));

		ShadowLog.clear();
		// The flag is static and shared by every test, so it is reset right after the click.
		AppConfig.debug = true;
		clickItem(0);
		AppConfig.debug = false;
		assertTrue(ShadowLog.getLogsForTag("StatsSender").isEmpty());
	}

	@Test
	public void rowAndBoxToggleAndStoreNotificationPreference() {
		clickItem(0);
		CheckBox box = activity.findViewById(R.id.show_noti_checkbox);
		assertTrue(box.isChecked());
		// The whole row toggles the box, and each change is stored at once under NOTIFICATION_KEY.
		// Reading with the opposite default proves that a value was actually written.
		activity.findViewById(R.id.notifi_rllayout).performClick();
		assertFalse(box.isChecked());
		assertFalse(PrefUtils.getBoolean(activity, SettingsFragment.NOTIFICATION_KEY, true));
		box.performClick();
		assertTrue(box.isChecked());
		assertTrue(PrefUtils.getBoolean(activity, SettingsFragment.NOTIFICATION_KEY, false));
	}

	@Test
	public void notificationPostedOnPauseAndRemovedWhenTurnedOff() {
		// Leaving the activity posts an ongoing notification that reopens MainActivity.
		controller.pause();
		Notification notification = posted();
		assertNotNull(notification);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

		controller.resume();
		clickItem(0);
		// Turning the preference off removes the posted notification at once, and a later pause
		// posts none.
		activity.findViewById(R.id.notifi_rllayout).performClick();
		assertNull(posted());
		controller.pause();
		assertNull(posted());
	}

	@Test
	public void notificationCancelledOnCreate() {
		controller.pause();
		assertNotNull(posted());
		// Creating a new activity cancels the notification the paused one left under the same id.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(posted());
	}

	@Test
	public void shareSendsStoreLink() {
		clickItem(1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The subject is the app name set by PrefUtils.init, and the text carries the store link
		// for the app's package.
		assertEquals("Volume Booster", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.contains("details?id=com.smartech.bass.sound.booster"));
	}

	@Test
	public void moreAppsOpensPublisherPage() {
		clickItem(2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the path is checked, not the id that follows it.
		assertTrue(intent.getDataString().contains("/store/apps/developer?id="));
	}

	@Test
	public void backReturnsFromSettingsThenEnds() {
		clickItem(0);
		// The first back leaves settings for the boost screen. The second back, from the boost
		// screen, ends the activity.
		activity.onBackPressed();
		idle();
		assertTrue(shown() instanceof BoostFragment);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recreationKeepsIconStateAndScreen() {
		clickItem(0);
		recreate();
		// The shown screen survives recreation, as restored fragments do.
		assertTrue(shown() instanceof SettingsFragment);
		// The drawer swiped open
		((DrawerLayout) activity.findViewById(R.id.drawer_layout)).$_(activity.findViewById(R.id.left_drawer));
		// The drawer was opened on the layout directly rather than through home, and ARROW must
		// still be the state saved after the rebuild.
		recreate();
		assertEquals("ARROW", iconState());
	}

	@Test
	public void pushServiceLogsMessage() {
		Intent message = new Intent().putExtra("body", "hello");
		// onHandleIntent is called by hand with the same intent, because building the service does
		// not deliver it.
		Robolectric.buildIntentService(PushIntentService.class, message).get().onHandleIntent(message);
		assertTrue(logged(PushIntentService.class.getName(), "hello"));
	}
}
