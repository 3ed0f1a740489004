/*
 * Starts the app the way a launcher tap would and reports on the result. The activity class comes
 * from the package manager's launch intent. Robolectric builds that activity and moves it to
 * resumed. Worker threads and the main looper then get about two seconds to settle. start() then
 * hands the decor view to print(), which recurses through the view tree, and draws the same view
 * into a bitmap that is written out as a PNG.
 */
package com.oblafen.chong.wy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: boots the app under Robolectric from the manifest's launcher activity, prints what
 * its screen shows and saves a screenshot. Kept out of the plain test run; run by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// If the manifest has no launcher activity, launch is null and this line throws;
		// Class.forName also throws if the named class is not on the test classpath.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Twenty rounds of a 100 ms sleep and an idle give background threads about two seconds,
		// and the main looper then runs what they posted; under Robolectric the looper runs posted
		// work only when it is idled.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + launcher.getName() + " in " + activity.getApplication().getClass().getName());
		print(root);
		// createBitmap throws when the decor view has zero width or height, so the screen must
		// have been laid out by setup() and the idling above.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// folder does not exist there.
		File file = new File("target/screenshot.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}

	private static void print(View view) {
		// isShown is false when the view or any ancestor is not visible, so a hidden branch is
		// skipped whole.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof QMUIBasicTabSegment) {
			QMUIBasicTabSegment tabs = (QMUIBasicTabSegment) view;
			for (int i = 0; i < tabs.getTabCount(); i++) {
				System.out.println("tab: " + tabs.getTab(i).getText());
			}
		} else if (view instanceof QMUIQQFaceView) {
			System.out.println("title: " + ((QMUIQQFaceView) view).getText());
		} else if (view instanceof RecyclerView) {
			// A list with no id makes getResourceEntryName throw, and a list with no adapter
			// throws on getItemCount.
			System.out.println("list " + view.getResources().getResourceEntryName(view.getId()) + ": "
					+ ((RecyclerView) view).getAdapter().getItemCount() + " rows");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		// The rows of a RecyclerView are not walked, so a list prints only its row count.
		if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
