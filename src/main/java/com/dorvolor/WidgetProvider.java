/*
 * Draws each home-screen widget as a sound title plus a play button, and plays that sound when the
 * button's broadcast comes back. onUpdate redraws every widget from the sound id WidgetConfigure
 * stored for it, and onDeleted drops that stored id. updateAppWidget builds the view and a
 * PendingIntent that broadcasts ACTION_PLAY back to this same provider with the sound id.
 * onReceive handles that action itself and hands every other broadcast to AppWidgetProvider, whose
 * dispatch is what calls onUpdate and onDeleted.
 */
package com.dorvolor;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Home-screen widget with one sound: its title and a button that plays it. The sound for each
 * widget is chosen in WidgetConfigure and saved under the widget's id.
 */
public class WidgetProvider extends AppWidgetProvider {
	/**
	 * Used both to build the button's intent and to recognise it in onReceive, so the two always
	 * match.
	 */
	private static final String ACTION_PLAY = "com.dorvolor.PLAY";
	private static final String EXTRA_SOUND_ID = "soundId";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int widgetId : appWidgetIds) {
			updateAppWidget(context, appWidgetManager, widgetId,
					WidgetConfigure.loadIdPref(context, widgetId));
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		for (int widgetId : appWidgetIds) {
			WidgetConfigure.removeIdPref(context, widgetId);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_PLAY.equals(intent.getAction())) {
			// A missing extra reads as 0, the same id a widget with no saved choice is drawn with.
			new SoundFactory(context).getById(intent.getIntExtra(EXTRA_SOUND_ID, 0)).play();
		} else {
			// Without this call the standard update and delete broadcasts would never reach
			// onUpdate and onDeleted.
			super.onReceive(context, intent);
		}
	}

	static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
			int appWidgetId, int soundId) {
		// An unknown or unset id gets getById's "N/A" sound.
		Sound snd = new SoundFactory(context).getById(soundId);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
		views.setTextViewText(R.id.text, snd.getTitle());

		Intent intent = new Intent(context, WidgetProvider.class);
		intent.setAction(ACTION_PLAY);
		// The intent carries the sound id rather than the widget id, so onReceive plays without
		// reading any stored choice.
		intent.putExtra(EXTRA_SOUND_ID, soundId);
		// The widget id as request code keeps one PendingIntent per widget.
		PendingIntent pending = PendingIntent.getBroadcast(context, appWidgetId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// FLAG_UPDATE_CURRENT lets a redraw with another sound replace the extra in this widget's
		// existing PendingIntent.
		views.setOnClickPendingIntent(R.id.button, pending);

		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
}
