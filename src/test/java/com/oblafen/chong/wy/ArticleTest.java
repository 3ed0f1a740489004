/*
 * Robolectric tests that drive the category lines, topic articles, article details and collection
 * screens by tapping, then check the clipboard, the CollectionModel rows, the drawables and the
 * result codes. The article helper builds models with the same first-line-title rule the screens
 * are expected to follow. Collected state is set up by saving rows directly, and results between
 * separately built activities are handed back with receiveResult.
 */
package com.oblafen.chong.wy;

import static com.oblafen.chong.wy.Ui.launch;
import static com.oblafen.chong.wy.Ui.next;
import static com.oblafen.chong.wy.Ui.row;
import static com.oblafen.chong.wy.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblafen.chong.wy.activity.BellesLettresActivity;
import com.oblafen.chong.wy.activity.BellesLettresDetailsActivity;
import com.oblafen.chong.wy.activity.CollectionActivity;
import com.oblafen.chong.wy.activity.CopywritersActivity;
import com.oblafen.chong.wy.entity.BellesLettresModel;
import com.oblafen.chong.wy.entity.CollectionModel;
import com.oblafen.chong.wy.entity.Main1Model;
import com.oblafen.chong.wy.util.AssetTextReader;
import com.wen.ong.dos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Category lines, articles and the collection: jobs 6, 8, 9 and 10. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	private static final String PATH = "meiwen/jingdian/01.txt";

	/**
	 * The first asset line becomes the title and the remaining lines, joined with newlines, become
	 * the content; for example, lines [T, a, b] give title T and content "a\nb". An unreadable
	 * asset gives an empty list, so get(0) throws.
	 */
	private static BellesLettresModel article(String path) {
		List<String> lines = AssetTextReader.readLines(org.robolectric.RuntimeEnvironment.getApplication(), path);
		return new BellesLettresModel(lines.get(0), String.join("\n", lines.subList(1, lines.size())), path);
	}

	/**
	 * Saves a CollectionModel row straight to the database, so a test can start with the article
	 * already collected.
	 */
	private static void collect(String path) {
		CollectionModel model = new CollectionModel();
		model.setPath(path);
		model.save();
	}

	@Test
	public void categoryListsItsLinesAndCopiesATappedOne() {
		Main1Model model = Main1Model.getHotModels().get(2);
		CopywritersActivity activity = launch(CopywritersActivity.class, "model", model);
		List<String> lines = AssetTextReader.readLines(activity, model.getPath());
		View list = activity.findViewById(R.id.recyclerCopywriters);
		assertEquals(lines.size(), rows(list));
		row(list, 1).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(lines.get(1), clipboard.getText().toString());
	}

	@Test
	public void screensWithoutTheirModelClose() {
		// A null model extra must make each of these screens finish during launch.
		assertTrue(launch(CopywritersActivity.class, "model", null).isFinishing());
		assertTrue(launch(BellesLettresActivity.class, "model", null).isFinishing());
		assertTrue(launch(BellesLettresDetailsActivity.class, "model", null).isFinishing());
	}

	@Test
	public void articleIsShownAndCollectedThenUncollected() {
		BellesLettresModel model = article(PATH);
		BellesLettresDetailsActivity activity = launch(BellesLettresDetailsActivity.class, "model", model);
		assertEquals(model.getTitle(), ((TextView) activity.findViewById(R.id.tvBellesLettresDetailsTitle)).getText());
		assertEquals(model.getContent(), ((TextView) activity.findViewById(R.id.tvBellesLettresDetails)).getText());
		ImageView button = activity.findViewById(R.id.top_bar_right_image);
		button.performClick();
		// The first tap saves a row keyed by the article path and switches the icon to the
		// collected image; the second tap deletes that row.
		assertEquals(PATH, LitePal.where("path=?", PATH).findFirst(CollectionModel.class).getPath());
		assertEquals(R.mipmap.ic_belles_lettres_collection, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertNull(LitePal.where("path=?", PATH).findFirst(CollectionModel.class));
		// Ending uncollected leaves RESULT_OK, the same code the collection test later passes back
		// to its list.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void uncollectingThenCollectingAgainLeavesTheCollectionUnchanged() {
		collect(PATH);
		BellesLettresDetailsActivity activity = launch(BellesLettresDetailsActivity.class, "model", article(PATH));
		View button = activity.findViewById(R.id.top_bar_right_image);
		button.performClick();
		button.performClick();
		// Uncollecting and then collecting again must not create a duplicate row, and ending
		// collected leaves the result at RESULT_CANCELED.
		assertEquals(1, LitePal.findAll(CollectionModel.class).size());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void collectionShowsItsEmptyHint() {
		CollectionActivity activity = launch(CollectionActivity.class, null, null);
		// Rows may appear after launch, so the test polls until the list settles at zero before it
		// checks the empty hint.
		Ui.waitUntil(() -> rows(activity.findViewById(R.id.recyclerCollection)) == 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCollectionEmpty).getVisibility());
	}

	@Test
	public void articlesUncollectedFromTheCollectionLeaveIt() {
		collect(PATH);
		collect("meiwen/jingdian/02.txt");
		CollectionActivity activity = launch(CollectionActivity.class, null, null);
		View list = activity.findViewById(R.id.recyclerCollection);
		Ui.waitUntil(() -> rows(list) == 2);
		// Each pass opens row 0 for a result, uncollects that article on the details screen and
		// hands the result code back; the row count goes from 2 to 1 to 0, and then the empty hint
		// shows.
		for (int left = 1; left >= 0; left--) {
			row(list, 0).performClick();
			ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
			BellesLettresDetailsActivity details = org.robolectric.Robolectric
					.buildActivity(BellesLettresDetailsActivity.class, opened.intent).setup().get();
			details.findViewById(R.id.top_bar_right_image).performClick();
			details.finish();
			shadowOf(activity).receiveResult(opened.intent, shadowOf(details).getResultCode(), null);
			assertEquals(left, rows(list));
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCollectionEmpty).getVisibility());
		assertEquals(0, LitePal.findAll(CollectionModel.class).size());
	}

	@Test
	public void topicListHasABlurredHeaderAndOpensItsArticles() {
		Main1Model model = Main1Model.getCopywritersModels().get(0);
		BellesLettresActivity activity = launch(BellesLettresActivity.class, "model", model);
		View list = activity.findViewById(R.id.recyclerBellesLettres);
		// Topic 0 must list two articles and show its blurred header image; tapping row 1 must
		// open the details screen with the model for 02.txt.
		Ui.waitUntil(() -> rows(list) == 2);
		Ui.waitUntil(() -> ((ImageView) activity.findViewById(R.id.ivBellesLettres)).getDrawable() != null);
		row(list, 1).performClick();
		Intent started = next(activity);
		assertEquals("meiwen/jingdian/02.txt", ((BellesLettresModel) started.getParcelableExtra("model")).getPath());
		assertEquals(BellesLettresDetailsActivity.class.getName(), started.getComponent().getClassName());
	}
}
