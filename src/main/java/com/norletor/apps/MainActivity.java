/*
 * Hosts the boost and settings screens, which are switched through a navigation drawer whose three
 * entries open settings, a share chooser and more apps. Back and the ActionBar home button return
 * from settings to the boost screen. On the boost screen, back goes to adManager's handler, and
 * home picks between two drawerLayout calls depending on isDrawerOpen. A drawer listener tracks
 * the open state and drives the menu icon's BURGER_ARROW progress from the slide offset; the icon
 * state is saved and restored through the instance bundle. The boost notification is posted from
 * onPause.
 */
package com.norletor.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.smartech.bass.sound.booster.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends FragmentActivity {

	private String[] menuTitles;

	private static final String TAG = MainActivity.class.getName();

	private ListView drawerList;
	private DrawerLayout drawerLayout;
	private View currentDrawerView;

	private com.balysv.materialmenu.TBFBcNGU menuIcon;
	/**
	 * isDrawerOpen follows the drawer listener's callbacks and decides both the home action and
	 * the icon progress formula.
	 */
	private boolean isDrawerOpen = false, isMenuLocked = false;

	private AdManager adManager;

	/**
	 * selectDrawerItem sets this for positions -1 and 0 and leaves it unchanged for share and more
	 * apps.
	 */
	boolean showingSettings = false;

	@Override
	public void onBackPressed() {
		if (showingSettings) {
			selectDrawerItem(-1);
		} else {
			// super.onBackPressed is not called, so leaving the activity depends on how that
			// handler treats message 3.
			adManager.getHandler().sendEmptyMessage(3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdManager.primaryAdId = "YOUR_PRIMARY_AD_ID";
		AdManager.secondaryAdId = "YOUR_SECONDARY_AD_ID";

		AppConfig.debug = false;
		// PrefUtils.init runs before the AdManager is built and before any fragment reads
		// preferences through PrefUtils.
		PrefUtils.init(this);
		adManager = new AdManager(this);

		setContentView(R.layout.activity_main);

		// menu
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		currentDrawerView = drawerList;
		menuTitles = getResources().getStringArray(R.array.menu_array);

		initDrawerList();

		drawerList.setOnItemClickListener(new DrawerItemClickListener());

		// set a custom shadow that overlays the main content when the drawer
		// opens
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				Gravity.START);
		// enable ActionBar app icon to behave as action to toggle nav drawer
		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setHomeButtonEnabled(true);

		// material menu icon in the action bar
		menuIcon = new com.balysv.materialmenu.TBFBcNGU(this,
				com.balysv.materialmenu.jHfItLqv.FFyquWVr.THIN);

		drawerLayout.setDrawerListener(new DrawerStateListener());

		// On recreation the fragment manager restores the shown fragment, so only a fresh start
		// installs BoostFragment here.
		if (savedInstanceState == null) {
			selectDrawerItem(-1);
		}

		// clear notification
		BoostFragment.cancelNotification();

		PushAgent mPushAgent = PushAgent.getInstance(this);

		mPushAgent.enable();

		mPushAgent.setPushIntentServiceClass(PushIntentService.class);

		PushAgent.getInstance(this).onAppStart();

		UmengRegistrar.getRegistrationId(this);
	}

	@Override
	protected void onDestroy() {
		adManager.destroy();
		AdManager.reset();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// currentDrawerView is the last drawer that reported a slide, and home acts only when
			// that drawer is the list.
			if (currentDrawerView == drawerList) {
				if (!isDrawerOpen) {
					// With the drawer closed and settings shown, home goes back to the boost
					// screen instead of acting on the drawer.
					if (showingSettings) {
						selectDrawerItem(-1);
						break;
					}
					drawerLayout.$_(drawerList);
					break;
				}
				drawerLayout.$$(drawerList);
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * $ and ___3 change isDrawerOpen only for the list, and ___2 records the sliding drawer and
	 * feeds the icon.
	 */
	private final class DrawerStateListener extends DrawerLayout.TBFBcNGU {
		@Override
		public void $(View drawerView) {
			if (drawerView == drawerList) {
				isDrawerOpen = false;
			}
		}

		@Override
		public void ___3(View drawerView) {
			if (drawerView == drawerList) {
				isDrawerOpen = true;
			}
		}

		@Override
		public void ___2(View drawerView, float slideOffset) {
			currentDrawerView = drawerView;

			if (drawerView == drawerList) {
				// Progress equals the offset while the drawer is closed and 2 - offset while it is
				// open: an offset of 0.25 gives 0.25 when closed but 1.75 when open, so closing
				// moves the icon from 1 toward 2.
				menuIcon.___5(
						com.balysv.materialmenu.jHfItLqv.stSYsybE.BURGER_ARROW,
						(isDrawerOpen) ? 2 - slideOffset
								: slideOffset);
			}
		}
	}

	private final class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			MainActivity.this.selectDrawerItem(position);
		}
	}

	@Override
	protected void onPause() {
		SessionTracker.onPause(this);
		adManager.pause();
		// Each pause posts the ongoing notification when the preference allows it.
		BoostFragment.showNotification(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SessionTracker.onResume(this);
		adManager.resume();
	}

	/**
	 * Fills the drawer list with items
	 */
	private void initDrawerList() {
		drawerList.setAdapter(new SimpleAdapter(this, createData(),
				R.layout.drawer_list_item, new String[] { "img", "text" },
				new int[] { R.id.slider_img, R.id.slider_txt }));
	}

	/**
	 * The list order fixes the drawer positions (0 settings, 1 share, 2 more apps), matching the
	 * cases in selectDrawerItem; the keys img and text match the adapter's from array.
	 */
	private List<Map<String, Object>> createData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("img", R.drawable.settings);
		map.put("text", getResources().getString(R.string.settings_item));
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("img", R.drawable.share);
		map.put("text", getResources().getString(R.string.share_item));
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("img", R.drawable.more);
		map.put("text", getResources().getString(R.string.more_item));
		list.add(map);
		return list;
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		// Writes the menu icon state into the bundle that onPostCreate later passes back to
		// menuIcon.$.
		menuIcon.___4(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Restoring in onPostCreate runs after onCreate has built menuIcon.
		menuIcon.$(savedInstanceState);
	}

	/**
	 * Handles the selection of a drawer item
	 */
	private void selectDrawerItem(int position) {
		// Create a new fragment based on position
		Fragment fragment = null;
		Bundle args = new Bundle();
		// Position -1 is not a list row; it is the code for the boost screen, used by back, home
		// and a fresh start.
		switch (position) {
		case -1:
			showingSettings = false;
			fragment = new BoostFragment();
			getActionBar().setDisplayHomeAsUpEnabled(false);
			getActionBar().setHomeButtonEnabled(true);
			$_().___2().___4(fragment).___2();
			drawerList.setItemChecked(position, true);
			break;
		case 0:

			showingSettings = true;
			fragment = new SettingsFragment();
			args.putString("key", menuTitles[position]);
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
			fragment.___9(args);

			// Insert the fragment
			$_().___2().___4(fragment).___2();

			// Highlight the selected item, update the title, and close the
			// drawer
			drawerList.setItemChecked(position, true);
			// The title is set only for settings, and returning to -1 does not reset it.
			setTitle(menuTitles[position]);

			if (PrefUtils.isStatsEnabled(this)) {
				final StatsSender statsSender = StatsSender.create(
						MainActivity.this, "YOUR_SETTINGS_PLACEMENT_ID");
				StatsSender.send(statsSender);
			}
			break;
		case 1:
			args.putString("key", menuTitles[position]);

			// Share sends plain text holding a store link built from PrefUtils.appPackage, through
			// a chooser.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, PrefUtils.shareSubject);
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"\nTry this application to boost your phone volumes!!\n\n"
							+ ("https://play.google.com/store/apps/details?id="
									+ PrefUtils.appPackage + " \n\n"));
			startActivity(Intent.createChooser(intent, "choose one"));
			break;
		case 2:
			PrefUtils.showMoreApps(this);

			args.putString("key", menuTitles[position]);
			break;
		default:
			break;
		}
		// Every selection, share and more apps included, ends with this drawerLayout call on the
		// list.
		drawerLayout.$$(drawerList);
	}

}
