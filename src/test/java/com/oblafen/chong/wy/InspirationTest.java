/*
 * Robolectric tests for the record list, editor and details screens, checking both the visible
 * rows and the InspirationModel table after each step. Records are set up by saving them directly.
 * The list opens the editor for a result; the test builds the editor from that intent and hands
 * its result code and intent back by hand, so the list can update in place. Dialog choices are
 * made by their visible text.
 */
package com.oblafen.chong.wy;

import static com.oblafen.chong.wy.Ui.launch;
import static com.oblafen.chong.wy.Ui.row;
import static com.oblafen.chong.wy.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblafen.chong.wy.activity.InspirationDetailsActivity;
import com.oblafen.chong.wy.activity.InspirationModifyActivity;
import com.oblafen.chong.wy.activity.LingganListActivity;
import com.oblafen.chong.wy.entity.InspirationModel;
import com.wen.ong.dos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** The user's records: jobs 12, 13 and 14. */
@RunWith(RobolectricTestRunner.class)
public class InspirationTest {

	/**
	 * Saves a record with the given fields; a null title or image stands for a record that lacks
	 * one.
	 */
	private static InspirationModel stored(String title, String content, String image) {
		InspirationModel model = new InspirationModel();
		model.setTitle(title);
		model.setContent(content);
		model.setImage(image);
		model.save();
		return model;
	}

	/** Fills the editor that the list opened, saves, and hands its result back to the list. */
	private static void editAndSave(LingganListActivity list, String content) {
		// Takes the editor start the list made most recently, so the add or edit tap must come
		// right before this call.
		ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
		InspirationModifyActivity editor = Robolectric.buildActivity(InspirationModifyActivity.class, opened.intent).setup().get();
		((EditText) editor.findViewById(R.id.et_inspiration_content)).setText(content);
		editor.findViewById(R.id.top_bar_right_text).performClick();
		// Saving a non-empty body must finish the editor before its result is delivered.
		assertTrue(editor.isFinishing());
		shadowOf(list).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	private static String content(View list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.tv_item1)).getText().toString();
	}

	@Test
	public void recordsAreListedNewestFirstAddedAndEdited() {
		stored("一", "第一条", null);
		stored("二", "第二条", null);
		LingganListActivity activity = launch(LingganListActivity.class, null, null);
		// Of the two stored records, the one saved later must be in row 0, so the list shows the
		// newest first.
		View list = activity.findViewById(R.id.recycler_main3);
		assertEquals("第二条", content(list, 0));
		// Each added record goes to the top: the row count goes to 3 and then 4, and row 0 shows
		// the new body.
		for (int round = 1; round <= 2; round++) {
			activity.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
			editAndSave(activity, "新的" + round);
			assertEquals(2 + round, rows(list));
			assertEquals("新的" + round, content(list, 0));
		}
		// After the adds the order is 新的2, 新的1, 第二条, 第一条, so row 1 is the 新的1 record; editing it
		// twice keeps 4 rows and changes that row in place.
		for (int round = 1; round <= 2; round++) {
			row(list, 1).performLongClick();
			Ui.tapInDialog("修改");
			editAndSave(activity, "改过" + round);
			assertEquals(4, rows(list));
			assertEquals("改过" + round, content(list, 1));
		}
		// Ordered by id descending, index 1 is that same record, which shows the edit updated it
		// and did not insert a new one.
		List<InspirationModel> saved = LitePal.order("id desc").find(InspirationModel.class);
		assertEquals("改过2", saved.get(1).getContent());
		// Tapping row 0 opens the details screen with the newest record as a Serializable extra.
		row(list, 0).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(InspirationDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("新的2", ((InspirationModel) details.getSerializableExtra("model")).getContent());
	}

	@Test
	public void deletingARecordRemovesItFromDatabaseAndList() {
		stored(null, "要删的", null);
		LingganListActivity activity = launch(LingganListActivity.class, null, null);
		View list = activity.findViewById(R.id.recycler_main3);
		// The empty hint stays hidden while a record is listed and shows again after the delete.
		assertEquals(View.GONE, activity.findViewById(R.id.tv_main3_empty).getVisibility());
		row(list, 0).performLongClick();
		// Delete needs a second, confirming choice before both the row and the database record are
		// removed.
		Ui.tapInDialog("删除");
		Ui.tapInDialog("确认");
		assertEquals(0, rows(list));
		assertEquals(0, LitePal.findAll(InspirationModel.class).size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_main3_empty).getVisibility());
	}

	@Test
	public void emptyBodyIsRefusedAndAnExistingRecordIsUpdated() {
		// With no model extra the editor starts blank; saving an empty body shows the prompt
		// toast, keeps the editor open and writes nothing.
		InspirationModifyActivity blank = launch(InspirationModifyActivity.class, null, null);
		blank.findViewById(R.id.top_bar_right_text).performClick();
		assertEquals("请输入正文！", ShadowToast.getTextOfLatestToast());
		assertFalse(blank.isFinishing());
		assertEquals(0, LitePal.findAll(InspirationModel.class).size());

		InspirationModel model = stored("旧标题", "旧正文", null);
		// With a record extra the editor prefills the body, and saving updates that record: there
		// is still one row, the result intent carries the same id, and the code is RESULT_OK.
		InspirationModifyActivity editor = launch(InspirationModifyActivity.class, "model", model);
		assertEquals("旧正文", ((EditText) editor.findViewById(R.id.et_inspiration_content)).getText().toString());
		((EditText) editor.findViewById(R.id.et_inspiration_content)).setText("新正文");
		editor.findViewById(R.id.top_bar_right_text).performClick();
		List<InspirationModel> saved = LitePal.findAll(InspirationModel.class);
		assertEquals(1, saved.size());
		assertEquals("新正文", saved.get(0).getContent());
		assertEquals(model.getId(), ((InspirationModel) shadowOf(editor).getResultIntent().getSerializableExtra("model")).getId());
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
	}

	@Test
	public void imageIsPickedAfterThePermissionAndCanBeDeleted() throws Exception {
		File picture = File.createTempFile("picked", ".png");
		// The storage permission is granted first, so tapping the image goes straight to the
		// picker.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
		InspirationModifyActivity editor = launch(InspirationModifyActivity.class, null, null);
		View image = editor.findViewById(R.id.iv_inspiration_image);
		// With no image picked, a long press on the image must not be handled.
		assertFalse(image.performLongClick());
		image.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		// The picked file URI comes back as an OK result, and the saved record must hold the plain
		// file path, not the URI.
		shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		((EditText) editor.findViewById(R.id.et_inspiration_content)).setText("有图");
		editor.findViewById(R.id.top_bar_right_text).performClick();
		assertEquals(picture.getPath(), LitePal.findAll(InspirationModel.class).get(0).getImage());

		InspirationModifyActivity again = launch(InspirationModifyActivity.class, "model", LitePal.findAll(InspirationModel.class).get(0));
		// Once a record has an image, a long press is handled; choosing delete and then confirming
		// clears it, and it is saved as null.
		assertTrue(again.findViewById(R.id.iv_inspiration_image).performLongClick());
		Ui.tapInDialog("删除");
		Ui.tapInDialog("确认");
		again.findViewById(R.id.top_bar_right_text).performClick();
		assertNull(LitePal.findAll(InspirationModel.class).get(0).getImage());
	}

	@Test
	public void detailsShowTheRecordAndHideAMissingImage() {
		// The path does not have to exist: any non-null path keeps the image view visible, and a
		// null path hides it.
		InspirationDetailsActivity withImage = launch(InspirationDetailsActivity.class, "model", stored("题", "正文", "/sdcard/a.png"));
		assertEquals("正文", ((TextView) withImage.findViewById(R.id.tvInspirationContent)).getText());
		assertEquals(View.VISIBLE, withImage.findViewById(R.id.ivInspiration).getVisibility());
		InspirationDetailsActivity without = launch(InspirationDetailsActivity.class, "model", stored(null, "正文", null));
		assertEquals(View.GONE, without.findViewById(R.id.ivInspiration).getVisibility());
		// An extra that is not an InspirationModel must close the screen.
		assertTrue(launch(InspirationDetailsActivity.class, "model", "not a record").isFinishing());
	}
}
