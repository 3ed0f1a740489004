package com.oblafen.chong.wy;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.oblafen.chong.wy.activity.MainActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.wen.ong.dos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithThreeTabsAndFiveMenuRows() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		QMUITabSegment tabs = activity.findViewById(R.id.tabs);
		assertEquals(3, tabs.getTabCount());
		RecyclerView menu = activity.findViewById(R.id.recycler_main);
		assertEquals(5, menu.getAdapter().getItemCount());
	}
}
