package com.ixrotra.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFlowTest {

	/** 与首页广告适配器相同：无限条数，位置按 position % 3 取内容 */
	private static class EndlessAdapter extends BaseAdapter {
		int views;

		public int getCount() {
			return Integer.MAX_VALUE;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
			if (convertView == null) {
				views++;
			}
			view.setText("pic" + position % 3);
			return view;
		}
	}

	@Test
	public void autoFlowAdvancesOneScreenPerTimeSpanLoadsOnlyTheSideBufferAndStopsWhenDetached() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		ViewFlow viewFlow = new ViewFlow(activity);
		CircleFlowIndicator indicator = new CircleFlowIndicator(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(viewFlow, new LinearLayout.LayoutParams(480, 200));
		root.addView(indicator);
		activity.setContentView(root);

		EndlessAdapter adapter = new EndlessAdapter();
		viewFlow.setAdapter(adapter);
		viewFlow.setmSideBuffer(3);
		viewFlow.setFlowIndicator(indicator);
		viewFlow.setTimeSpan(4500);
		viewFlow.setSelection(3000);
		viewFlow.startAutoFlowTimer();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(7, viewFlow.getChildCount());
		assertEquals("pic0", ((TextView) viewFlow.getSelectedView()).getText());
		assertEquals(3 * 480, viewFlow.getScrollX());// 当前屏是已加载的第 4 个
		// 无限适配器：圆点数取 mSideBuffer（实际条数）
		assertEquals(3, viewFlow.getViewsCount());

		for (int i = 1; i <= 2; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(4500, TimeUnit.MILLISECONDS);
			shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
			// Robolectric 不绘制：像两帧那样调用 computeScroll（滚到终点，再切换当前位置）
			viewFlow.computeScroll();
			viewFlow.computeScroll();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(3000 + i, viewFlow.getSelectedItemPosition());
			assertEquals("pic" + i, ((TextView) viewFlow.getSelectedView()).getText());
			assertEquals(7, viewFlow.getChildCount());
		}
		assertEquals(7, adapter.views);

		// 离开窗口后不再翻页
		root.removeView(viewFlow);
		shadowOf(Looper.getMainLooper()).idleFor(9000, TimeUnit.MILLISECONDS);
		viewFlow.computeScroll();
		viewFlow.computeScroll();
		assertEquals(3002, viewFlow.getSelectedItemPosition());
	}
}
