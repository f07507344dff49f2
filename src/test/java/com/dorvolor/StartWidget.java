/*
 * Runs the widget configuration path end to end and prints each stage. A widget id from
 * ShadowAppWidgetManager goes as an extra into WidgetConfigure. A click on the first row saves and
 * draws that sound, and the widget's view is then read back from the same manager.
 */
package com.dorvolor;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The widget start (README): places a widget as a home screen would, starts WidgetConfigure with
 * its id, prints how many sounds the list offers, picks the first, and prints what the widget
 * shows. Run by JUnitCore through exec:exec, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWidget
{
	@Test
	public void start()
	{
		Context context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(context));
		// createWidget also draws the widget once through WidgetProvider, so its view exists
		// before any configuration.
		int widgetId = home.createWidget(WidgetProvider.class, R.layout.widget);
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		WidgetConfigure list = Robolectric.buildActivity(WidgetConfigure.class, configure).setup().get();

		ListAdapter sounds = list.getListAdapter();
		System.out.println("configuration list: " + sounds.getCount() + " sounds");
		// Item 0 is the first sound's title string, the row that is clicked next.
		System.out.println("picked: " + sounds.getItem(0));
		shadowOf(list.getListView()).performItemClick(0);
		// The click has already redrawn the widget, so its title is read straight away.
		System.out.println("widget shows: " + ((TextView) home.getViewFor(widgetId).findViewById(R.id.text)).getText());
	}
}
