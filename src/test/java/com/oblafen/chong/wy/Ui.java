/*
 * Helps the tests open a screen with one extra, wait for asynchronous work and find views in a
 * tree. launch builds and resumes an activity synchronously. waitUntil is the polling loop that
 * row builds on. find and findText are depth-first searches, and title and tapInDialog rely on
 * them. Work posted to the main looper runs only when these helpers idle it.
 */
package com.oblafen.chong.wy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app's screens in the tests as a user would. */
final class Ui {

	/**
	 * A null extra leaves the intent without one, and an extra that is neither Parcelable nor
	 * Serializable throws ClassCastException. Parcelable is tested first, so a class that is both
	 * goes in as a Parcelable.
	 */
	static <T extends Activity> T launch(Class<T> screen, String key, Object extra) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (extra instanceof android.os.Parcelable) {
			intent.putExtra(key, (android.os.Parcelable) extra);
		} else if (extra != null) {
			intent.putExtra(key, (Serializable) extra);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Lets the app's worker threads and the main looper run until the condition holds. */
	static void waitUntil(BooleanSupplier condition) {
		// Each round runs the looper 20 ms ahead and sleeps 10 ms of real time. After 200 rounds,
		// about 4 s of looper time and 2 s of wall time, the final assert fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	static int rows(View list) {
		RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
		// -1 means no adapter is set yet, which keeps that case apart from an empty list's 0.
		return adapter == null ? -1 : adapter.getItemCount();
	}

	static View row(View list, int position) {
		// Idling once first lets a pending layout bind rows. A position that is never laid out,
		// such as one off screen, keeps the holder null until waitUntil fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		waitUntil(() -> ((RecyclerView) list).findViewHolderForAdapterPosition(position) != null);
		return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
	}

	static Intent next(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent it returns, so a second call gives the next
		// one or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The title that the screen's top bar shows. */
	static String title(Activity activity) {
		// A top bar with no QMUIQQFaceView inside makes find return null and this line throw.
		return String.valueOf(find(activity.findViewById(com.wen.ong.dos.R.id.topBar), QMUIQQFaceView.class).getText());
	}

	/**
	 * The search is pre-order: the view itself, then each child in index order, so the first match
	 * in that order wins. It gives null when nothing matches.
	 */
	static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static TextView findText(View view, String text) {
		// contentEquals compares characters, so styled text matches its plain string.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = findText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the entry of the dialog on top that shows the text. */
	static void tapInDialog(String text) {
		View view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		// The click listener may sit on an ancestor such as a list row, so the loop climbs to the
		// nearest clickable view. Text that is not found leaves view null, and this line throws.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
