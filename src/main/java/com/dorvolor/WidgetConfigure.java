/*
 * Configuration screen shown when a home-screen widget is placed. It lists every sound title from
 * SoundFactory, and a tap stores the chosen sound id under the widget's id, asks WidgetProvider to
 * draw the widget, and returns RESULT_OK with that widget id. The static helpers save, load and
 * remove that per-widget choice in a private preferences file.
 */
package com.dorvolor;

import android.app.ListActivity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class WidgetConfigure extends ListActivity {
	int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	private static final String PREFS_NAME 
		= "com.dorvolor.WidgetProvider";
	private static final String PREF_PREFIX_KEY = "OMGBUTTONWIDGET_";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		
		if (extras != null) {
			widgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID, 
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}
		
		// Set before any tap, so leaving the screen without a choice reports cancellation to the
		// widget host.
		setResult(RESULT_CANCELED);
		final WidgetConfigure configure = this;
		final SoundFactory sf = new SoundFactory(this);
		String[] soundList = new String[sf.getSounds().length];
		for(int i=0;i<sf.getSounds().length;i++){
			soundList[i] = sf.getSounds()[i].getTitle();
		}
		setListAdapter(new ArrayAdapter<String>(this, R.layout.widget_configure, soundList));

		ListView lv = getListView();
		lv.setTextFilterEnabled(true);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the same array the titles were copied from, so a list row and
				// its Sound line up as long as getSounds keeps returning one unchanged array.
				saveIdPref(configure, widgetId, sf.getSounds()[position].getId());
				AppWidgetManager appWidgetManager 
				= AppWidgetManager.getInstance(configure);
				WidgetProvider.updateAppWidget(configure, appWidgetManager, 
						widgetId, sf.getSounds()[position].getId());
				Intent resultValue = new Intent();
				resultValue.putExtra(
						AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
				setResult(RESULT_OK, resultValue);
				finish();
			}
		});
	}
	
	static void saveIdPref(Context context, int appWidgetId, int soundId) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE
				).edit();
		prefs.putInt(PREF_PREFIX_KEY + appWidgetId, soundId);
		prefs.commit();
	}
	
	static int loadIdPref(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE
				);
		// Returns 0 when nothing was saved for the widget, and no catalogue entry uses id 0.
		return prefs.getInt(PREF_PREFIX_KEY + appWidgetId, 0);
	}
	
	static void removeIdPref(Context context, int appWidgetId) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE
				).edit();
		prefs.remove(PREF_PREFIX_KEY + appWidgetId);
		prefs.commit();
	}

}
