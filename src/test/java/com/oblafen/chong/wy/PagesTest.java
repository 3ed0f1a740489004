/*
 * Robolectric tests for the about, feedback and policy screens, checking their titles, the toast
 * text, the asset page each loads and the JavaScript run once that page finishes.
 */
package com.oblafen.chong.wy;

import static com.oblafen.chong.wy.Ui.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblafen.chong.wy.activity.AboutUsActivity;
import com.oblafen.chong.wy.activity.FeedbackActivity;
import com.oblafen.chong.wy.activity.PrivacyActivity;
import com.oblafen.chong.wy.util.AssetTextReader;
import com.wen.ong.dos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** About, feedback and the policy pages: jobs 15, 16 and 17. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	@Test
	public void aboutShowsTitleLogoAndVersion() {
		AboutUsActivity activity = launch(AboutUsActivity.class, null, null);
		assertEquals("关于我们", Ui.title(activity));
		// The version label must be the fixed text V1.1; the logo may load after launch, so the
		// test polls for its drawable.
		assertEquals("V1.1", ((TextView) activity.findViewById(R.id.tvAppVersion)).getText());
		Ui.waitUntil(() -> ((ImageView) activity.findViewById(R.id.ivLogo)).getDrawable() != null);
	}

	@Test
	public void feedbackThanksAndCloses() {
		FeedbackActivity activity = launch(FeedbackActivity.class, null, null);
		// Submitting feedback shows the thank-you toast and finishes at once, without any text
		// being entered.
		activity.findViewById(R.id.btnSubmit).performClick();
		assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	/**
	 * PrivacyActivity.start is called from a plain activity, so the test can take the intent it
	 * builds and launch the screen from that intent.
	 */
	private static void assertPolicy(int type, String title, String page) {
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		PrivacyActivity.start(main, type);
		Intent started = shadowOf(main).getNextStartedActivity();
		PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
		assertEquals(title, Ui.title(activity));
		WebView webView = activity.findViewById(R.id.webView);
		ShadowWebView web = shadowOf(webView);
		assertEquals("file:///android_asset/" + page, web.getLastLoadedUrl());
		String html = String.join("\n", AssetTextReader.readLines(activity, page));
		// The asset page must define both setCompany and textModify as JavaScript functions.
		assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
		// Finishing the page by hand must make the screen evaluate textModify with the app name
		// string quoted as its argument.
		web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
		assertEquals("textModify('" + activity.getString(R.string.app_name) + "')", web.getLastEvaluatedJavascript());
	}

	@Test
	public void policiesLoadTheirPagesAndFillThem() {
		assertPolicy(0, "隐私政策", "privacy_policy.html");
		assertPolicy(1, "用户协议", "user_agreement.html");
		assertPolicy(2, "购买须知", "vip.html");
		// Type 7, which lies outside 0 to 2, must fall back to the user agreement page.
		assertPolicy(7, "用户协议", "user_agreement.html");
	}
}
