/*
 * Robolectric tests for the main screen: its three tabs, the menu, the hot categories, the line
 * grid, the prose topics and the profile buttons. Each is checked by tapping and reading the
 * intent that Ui.next returns. A fresh activity is set up before every test, so no test depends on
 * another's taps. Asset files set how many rows a list must show and what an article must hold.
 */
package com.oblafen.chong.wy;

import static com.oblafen.chong.wy.Ui.next;
import static com.oblafen.chong.wy.Ui.row;
import static com.oblafen.chong.wy.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oblafen.chong.wy.activity.AboutUsActivity;
import com.oblafen.chong.wy.activity.BellesLettresDetailsActivity;
import com.oblafen.chong.wy.activity.CollectionActivity;
import com.oblafen.chong.wy.activity.CopywritersActivity;
import com.oblafen.chong.wy.activity.FeedbackActivity;
import com.oblafen.chong.wy.activity.InspirationModifyActivity;
import com.oblafen.chong.wy.activity.LingganListActivity;
import com.oblafen.chong.wy.activity.MainActivity;
import com.oblafen.chong.wy.activity.PrivacyActivity;
import com.oblafen.chong.wy.common.AdManager;
import com.oblafen.chong.wy.entity.BellesLettresModel;
import com.oblafen.chong.wy.essay.EssayFragment;
import com.oblafen.chong.wy.entity.Main1Model;
import com.oblafen.chong.wy.util.AssetTextReader;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.wen.ong.dos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The main screen and its three pages: jobs 1 to 5, 7 and 11. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/**
	 * setup takes the activity through create, start and resume, so its views and first lists
	 * exist before each test.
	 */
	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Checks that the tapped view starts the given screen; when type is given, the int extra must
	 * match it, and the default of -1 makes a missing extra fail.
	 */
	private void assertOpens(View tapped, Class<?> screen, Integer type) {
		tapped.performClick();
		Intent started = next(activity);
		assertEquals(screen.getName(), started.getComponent().getClassName());
		if (type != null) {
			assertEquals((int) type, started.getIntExtra("type", -1));
		}
	}

	@Test
	public void startsWithThreeTabsMenuAndAdArea() {
		QMUITabSegment tabs = activity.findViewById(R.id.tabs);
		assertEquals(3, tabs.getTabCount());
		assertEquals("精美文案", tabs.getTab(0).getText());
		assertEquals("经典美文", tabs.getTab(1).getText());
		assertEquals("个人中心", tabs.getTab(2).getText());
		assertEquals(5, rows(activity.findViewById(R.id.recycler_main)));
		// The ad area holds one view while ads are on, and destroying the activity must leave the
		// shared AdManager disabled.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adContainer)).getChildCount());
		controller.destroy();
		assertFalse(AdManager.getInstance().isEnabled());
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		View menu = activity.findViewById(R.id.recycler_main);
		assertOpens(row(menu, 0), CollectionActivity.class, null);
		assertOpens(row(menu, 1), FeedbackActivity.class, null);
		assertOpens(row(menu, 2), AboutUsActivity.class, null);
		// The two policy rows open the same screen and differ only by the type extra, 0 or 1.
		assertOpens(row(menu, 3), PrivacyActivity.class, 0);
		assertOpens(row(menu, 4), PrivacyActivity.class, 1);
	}

	@Test
	public void hotCategoryOpensItsLines() {
		View hot = activity.findViewById(R.id.recycler_main1);
		// There are four hot categories, and row 1 must pass the Main1Model titled 励志 to the
		// category line screen.
		assertEquals(4, rows(hot));
		row(hot, 1).performClick();
		Intent started = next(activity);
		assertEquals(CopywritersActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("励志", ((Main1Model) started.getParcelableExtra("model")).getTitle());
	}

	@Test
	public void tappingALineCopiesIt() {
		List<String> lines = AssetTextReader.readLines(activity, "wenan/jingmei.txt");
		View grid = activity.findViewById(R.id.recycler_main2);
		// The grid shows one cell per line of the asset; tapping a cell copies that line and opens
		// a dialog that holds the success text.
		assertEquals(lines.size(), rows(grid));
		row(grid, 2).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(lines.get(2), clipboard.getText().toString());
		assertNotNull(Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制成功"));
	}

	@Test
	public void newRecordButtonOpensABlankEditor() {
		activity.findViewById(R.id.btnBack).performClick();
		Intent started = next(activity);
		assertEquals(InspirationModifyActivity.class.getName(), started.getComponent().getClassName());
		// The new-record button opens the editor with no model extra, which is what makes the
		// editor start blank.
		assertFalse(started.hasExtra("model"));
	}

	@Test
	public void proseTopicsListTheirArticles() throws Exception {
		// Fragment 1 of the activity is the prose page; its ten child fragments are the topics,
		// and each names its asset folder in the fileName argument.
		Fragment prose = activity.getSupportFragmentManager().getFragments().get(1);
		List<Fragment> topics = prose.getChildFragmentManager().getFragments();
		assertEquals(10, topics.size());
		for (Fragment topic : topics) {
			String folder = "meiwen/" + topic.getArguments().getString("fileName");
			int articles = activity.getAssets().list(folder).length;
			// Topics load asynchronously, so each list is polled until its row count equals the
			// number of files in its folder.
			Ui.waitUntil(() -> rows(topic.requireView().findViewById(R.id.list)) == articles);
		}
		RecyclerView first = topics.get(0).requireView().findViewById(R.id.list);
		row(first, 0).performClick();
		Intent started = next(activity);
		assertEquals(BellesLettresDetailsActivity.class.getName(), started.getComponent().getClassName());
		BellesLettresModel article = started.getParcelableExtra("model");
		List<String> lines = AssetTextReader.readLines(activity, article.getPath());
		// The article passed on must hold the first file line as its title and the remaining
		// lines, joined with newlines, as its content.
		assertEquals(lines.get(0), article.getTitle());
		assertEquals(String.join("\n", lines.subList(1, lines.size())), article.getContent());
	}

	@Test
	public void topicLeftBeforeItsArticlesAreReadHandsBackItsListQuietly() throws Exception {
		Bundle arguments = new Bundle();
		arguments.putString("fileName", "jingdian");
		EssayFragment topic = new EssayFragment();
		topic.setArguments(arguments);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		synchronized (activity.getAssets()) { // holds the topic's reading back until it has been left
			// The topic is added and removed while its read is held back, and the main looper is
			// drained, so nothing is pending before the lock is released.
			activity.getSupportFragmentManager().beginTransaction().add(R.id.adContainer, topic).commitNow();
			activity.getSupportFragmentManager().beginTransaction().remove(topic).commitNow();
			looper.idle();
		}
		// Once the lock is released the background read can finish; the loop waits up to 200 × 10
		// ms = 2 s for it to post to the main looper.
		for (int i = 0; i < 200 && looper.isIdle(); i++) {
			Thread.sleep(10);
		}
		// A pending message shows the read posted its result; idling then runs that message
		// against the removed topic, and the test fails if it throws.
		assertFalse(looper.isIdle());
		looper.idle();
	}

	@Test
	public void profileButtonsOpenTheirScreens() {
		// Each profile button opens its screen, and the two policy buttons pass types 0 and 1,
		// like the menu rows.
		assertOpens(activity.findViewById(R.id.btnAboutUs), AboutUsActivity.class, null);
		assertOpens(activity.findViewById(R.id.btnFeedback), FeedbackActivity.class, null);
		assertOpens(activity.findViewById(R.id.btnPrivacy), PrivacyActivity.class, 0);
		assertOpens(activity.findViewById(R.id.btnUserAgreement), PrivacyActivity.class, 1);
		assertOpens(activity.findViewById(R.id.btnCollection), CollectionActivity.class, null);
		assertOpens(activity.findViewById(R.id.btnLingganList), LingganListActivity.class, null);
	}
}
