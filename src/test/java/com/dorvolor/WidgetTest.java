/*
 * Robolectric tests that place widgets with ShadowAppWidgetManager, run WidgetConfigure with and
 * without a widget id, and deliver update, delete and play broadcasts to WidgetProvider. setUp
 * hooks ShadowMediaPlayer so played sounds are collected in players. title reads the text a widget
 * currently shows. broadcast sends an intent straight to the provider and runs the main looper, so
 * the intent is handled before the next assert.
 */
package com.dorvolor;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** WidgetConfigure, started by the home screen, and the widget WidgetProvider draws. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest
{
	/**
	 * Filled in creation order by the listener set in setUp, so players.get(0) is the first sound
	 * a test plays.
	 */
	final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	final Application context = RuntimeEnvironment.getApplication();
	ShadowAppWidgetManager widgets;

	@Before
	public void setUp()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		widgets = shadowOf(AppWidgetManager.getInstance(context));
	}

	String title(int widgetId)
	{
		return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.text)).getText().toString();
	}

	void broadcast(Intent intent)
	{
		// setClass addresses the intent to WidgetProvider, and idle runs the queued onReceive
		// before returning.
		context.sendBroadcast(intent.setClass(context, WidgetProvider.class));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void configureWithoutAWidgetIdFinishesCancelled()
	{
		// Started with no widget id extra, the activity finishes at once with RESULT_CANCELED.
		WidgetConfigure configure = Robolectric.buildActivity(WidgetConfigure.class).create().get();
		assertTrue(configure.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
	}

	@Test
	public void pickSavesTheSoundDrawsTheWidgetAndATapPlaysIt()
	{
		int widgetId = widgets.createWidget(WidgetProvider.class, R.layout.widget);
		// A freshly placed widget already shows "N/A", because no sound has been saved for its id.
		assertEquals("N/A", title(widgetId));
		Intent start = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(EXTRA_APPWIDGET_ID, widgetId);
		WidgetConfigure configure = Robolectric.buildActivity(WidgetConfigure.class, start).setup().get();

		Sound[] sounds = new SoundFactory(context).getSounds();
		ListAdapter list = configure.getListAdapter();
		assertEquals(sounds.length, list.getCount());
		int pick = -1;
		for (int i = 0; i < sounds.length; i++)
		{
			// The list's items are the title strings themselves, in factory order. pick ends as
			// the index of "Yeah buddy!".
			assertEquals(sounds[i].getTitle(), list.getItem(i));
			if (sounds[i].getTitle().equals("Yeah buddy!"))
				pick = i;
		}
		// Tapping the row saves that sound's id under the widget id, redraws the widget, and
		// finishes with RESULT_OK and an intent carrying the same widget id.
		shadowOf(configure.getListView()).performItemClick(pick);

		assertEquals(sounds[pick].getId(), WidgetConfigure.loadIdPref(context, widgetId));
		assertEquals("Yeah buddy!", title(widgetId));
		assertTrue(configure.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
		assertEquals(widgetId, shadowOf(configure).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, 0));

		// The button sends the widget's PendingIntent. Idling delivers it to onReceive, which
		// plays the yeahbuddy resource.
		widgets.getViewFor(widgetId).findViewById(R.id.button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DataSource.toDataSource("android.resource://com.dorvolor/" + R.raw.yeahbuddy), shadowOf(players.get(0)).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
	}

	@Test
	public void updateRedrawsEachSavedChoiceAndDeleteRemovesIt()
	{
		int[] ids = widgets.createWidgets(WidgetProvider.class, R.layout.widget, 2);
		// Only ids[0] gets a saved choice, id 7, which this test expects to draw "Boom!
		// Headshot!". ids[1] has none and so shows "N/A".
		WidgetConfigure.saveIdPref(context, ids[0], 7);
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
		assertEquals("Boom! Headshot!", title(ids[0]));
		assertEquals("N/A", title(ids[1]));

		// The delete broadcast carries a single id. AppWidgetProvider passes it to onDeleted, and
		// the removed choice then reads back as 0.
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(EXTRA_APPWIDGET_ID, ids[0]));
		assertEquals(0, WidgetConfigure.loadIdPref(context, ids[0]));
	}
}
