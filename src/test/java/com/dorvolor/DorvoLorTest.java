/*
 * Robolectric tests that start the DorvoLor activity and drive its tabs, sound grid, favourites,
 * set-as dialog, info tab and ad slot through their views. launch builds a fresh activity before
 * each test and hooks ShadowMediaPlayer so every MediaPlayer the app creates lands in players.
 * tab, grid, cell and text switch tabs, find the sound grid, inflate a cell through its adapter
 * and read a TextView. The tests share the app's "FunnyButtonsSettings" preferences, and the
 * set-as test writes real files under /sdcard that removeSaved deletes after every test.
 */
package com.dorvolor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.MediaProvider;

/** The app as DorvoLor joins it: its tabs, and the sounds its intents carry. */
@RunWith(RobolectricTestRunner.class)
public class DorvoLorTest
{
	/**
	 * Files come before folders and deeper folders before their parents, since each delete needs
	 * the entries listed before it gone. Index 0 is the ringtone copy, 1 the notification copy,
	 * and 4 the alarms folder that the set-as test replaces with a plain file.
	 */
	static final String[] SAVED = { "/sdcard/media/audio/ringtones/badumtss.ogg",
			"/sdcard/media/audio/notifications/badumtss.ogg",
			"/sdcard/media/audio/ringtones", "/sdcard/media/audio/notifications", "/sdcard/media/audio/alarms",
			"/sdcard/media/audio", "/sdcard/media", "/sdcard" };

	/**
	 * The listener set in launch fills this in creation order, so players.get(n) is the n-th
	 * player the app made during this test.
	 */
	final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	DorvoLor app;

	@Before
	public void launch()
	{
		// Every data source reports a 300 ms duration and no preparation delay, so a started sound
		// completes once the main looper is advanced past 300 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// setup takes the activity through create, start and resume, so the default tab's activity
		// exists before the test body runs.
		app = Robolectric.buildActivity(DorvoLor.class).setup().get();
	}

	/** Removes what saveAs wrote; a folder goes only if it is empty, so nothing else is touched. */
	@After
	public void removeSaved()
	{
		for (String path : SAVED)
			new File(path).delete();
	}

	/**
	 * Selecting the tab first makes the TabHost start that tab's activity if it has not run yet.
	 * getActivity then finds it by the same tag, and gives null for a tag that no tab has started.
	 */
	Activity tab(String tag)
	{
		app.getTabHost().setCurrentTabByTag(tag);
		return app.getLocalActivityManager().getActivity(tag);
	}

	static GridView grid(Activity tab)
	{
		return (GridView) tab.findViewById(R.id.buttonsTab);
	}

	static View cell(GridView grid, int position)
	{
		// A null convertView makes the adapter build a new cell that is not attached to the grid;
		// the tests click such cells directly.
		return grid.getAdapter().getView(position, null, grid);
	}

	static String text(View view)
	{
		return ((TextView) view).getText().toString();
	}

	@Test
	public void mainScreenHasThreeTabsAndAnAdThatOnlyTheStoredCodeHides()
	{
		TabHost host = app.getTabHost();
		TabWidget tabs = host.getTabWidget();
		assertEquals(3, tabs.getTabCount());
		assertEquals("buttons", host.getCurrentTabTag());
		assertTrue(app.getLocalActivityManager().getActivity("buttons") instanceof ButtonsTab);
		String[] labels = { "Buttons", "Favorites", "Info" };
		for (int i = 0; i < 3; i++)
		{
			// Labels are read from each indicator's standard title view in the order the tabs were
			// added, and every indicator's icon must be shown.
			assertEquals(labels[i], text(tabs.getChildTabViewAt(i).findViewById(android.R.id.title)));
			assertEquals(View.VISIBLE, tabs.getChildTabViewAt(i).findViewById(android.R.id.icon).getVisibility());
		}
		assertTrue(tab("favorites") instanceof FavoritesTab);
		assertTrue(tab("settings") instanceof InfoTab);
		assertEquals(View.VISIBLE, app.findViewById(R.id.adView).getVisibility());

		// A new activity is built after each commit so the stored "paypal" value meets a fresh
		// start. A wrong value keeps the slot visible; only DorvoLor.CODE sets it to GONE.
		SharedPreferences settings = app.getSharedPreferences("FunnyButtonsSettings", 0);
		settings.edit().putString("paypal", "wrong code").commit();
		assertEquals(View.VISIBLE, Robolectric.buildActivity(DorvoLor.class).setup().get().findViewById(R.id.adView).getVisibility());
		settings.edit().putString("paypal", DorvoLor.CODE).commit();
		assertEquals(View.GONE, Robolectric.buildActivity(DorvoLor.class).setup().get().findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void buttonsTabShowsEverySoundInOrderWithItsTitle()
	{
		GridView grid = grid(tab("buttons"));
		Sound[] sounds = new SoundFactory(app).getSounds();
		ListAdapter adapter = grid.getAdapter();
		// The grid must hold exactly the factory's sounds, compared by title in the same order.
		assertEquals(sounds.length, adapter.getCount());
		for (int i = 0; i < sounds.length; i++)
			assertEquals(sounds[i].getTitle(), ((Sound) adapter.getItem(i)).getTitle());
		TextView title = (TextView) cell(grid, 1).findViewById(R.id.text);
		// A cell's title text ends in a newline, and a typeface other than the default shows that
		// a custom font was applied.
		assertEquals(sounds[1].getTitle() + "\n", text(title));
		assertNotSame(Typeface.DEFAULT, title.getTypeface());
		assertEquals(View.GONE, tab("buttons").findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void everySoundIdFindsThatSameSound()
	{
		SoundFactory factory = new SoundFactory(app);
		// assertSame demands the very object from getSounds, not an equal copy. The title is the
		// failure message, so a mismatch names its sound.
		for (Sound sound : factory.getSounds())
			assertSame(sound.getTitle(), sound, factory.getById(sound.getId()));
	}

	@Test
	public void tapPlaysTheSoundAndASecondTapOrTheEndReleasesIt()
	{
		GridView grid = grid(tab("buttons"));
		Sound sound = (Sound) grid.getAdapter().getItem(0);
		View play = cell(grid, 0).findViewById(R.id.button);

		// The first tap creates players[0] on the sound's raw resource uri and starts it.
		play.performClick();
		assertEquals(1, players.size());
		assertEquals(DataSource.toDataSource("android.resource://com.dorvolor/" + sound.getSoundId()), shadowOf(players.get(0)).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
		// A second tap on the sound while it still plays takes that same player to END, so it is
		// released rather than paused.
		play.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

		// A third tap creates players[1]. Idling 400 ms passes its 300 ms duration, so completion
		// alone releases it.
		play.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
		// After that release, a further tap starts a fresh players[2], and an ordinary sound
		// raises no toast.
		play.performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(2)).getState());
		assertNull(ShadowToast.getTextOfLatestToast());

		// A Sound built with the looping flag shows the looped_info toast and sets its player to
		// loop. It is players[3] because three players were made above.
		new Sound(1, app, "Loop", R.raw.drumroll, true).play();
		assertEquals(app.getString(R.string.looped_info), ShadowToast.getTextOfLatestToast());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(3)).getState());
		assertTrue(players.get(3).isLooping());
	}

	@Test
	public void favouriteToggleIsSavedAndSwapsItsBackground()
	{
		GridView grid = grid(tab("buttons"));
		Sound sound = (Sound) grid.getAdapter().getItem(2);
		View add = cell(grid, 2).findViewById(R.id.add);
		assertEquals(R.drawable.favorite_add, shadowOf(add.getBackground()).getCreatedFromResId());

		// A tap stores true under "sound" plus the sound's id and switches the background from
		// favorite_add to favorite_remove.
		add.performClick();
		assertTrue(app.getSharedPreferences("FunnyButtonsSettings", 0).getBoolean("sound" + sound.getId(), false));
		assertEquals(R.drawable.favorite_remove, shadowOf(add.getBackground()).getCreatedFromResId());
		// A new Sound with the same id reads the same stored flag, so the favourite state follows
		// the id, not the object.
		assertTrue(new Sound(sound.getId(), app, "", 0).isFavorite());

		add.performClick();
		assertFalse(new Sound(sound.getId(), app, "", 0).isFavorite());
		assertEquals(R.drawable.favorite_add, shadowOf(add.getBackground()).getCreatedFromResId());

		// A toggle further down keeps the grid where it was.
		grid.setSelection(90);
		// Idling lets the grid lay out after setSelection, so getFirstVisiblePosition reflects the
		// scroll.
		shadowOf(Looper.getMainLooper()).idle();
		int first = grid.getFirstVisiblePosition();
		grid.getChildAt(0).findViewById(R.id.add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(first, grid.getFirstVisiblePosition());
	}

	@Test
	public void favoritesTabListsOnlyFavouritesAndRefreshesOnReturn()
	{
		GridView favorites = grid(tab("favorites"));
		// With no favourites the tab shows its empty view, whose first child holds the
		// R.string.empty text.
		assertEquals(0, favorites.getCount());
		View empty = tab("favorites").findViewById(R.id.empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(app.getString(R.string.empty), text(((android.view.ViewGroup) empty).getChildAt(0)));

		GridView buttons = grid(tab("buttons"));
		// Position 5 is added before 3, yet 3 is listed first below, so the favourites follow grid
		// order rather than the order of taps.
		cell(buttons, 5).findViewById(R.id.add).performClick();
		cell(buttons, 3).findViewById(R.id.add).performClick();
		// Selecting the favourites tab again refreshes its grid. empty is the view found earlier
		// and is now GONE.
		favorites = grid(tab("favorites"));
		assertEquals(2, favorites.getCount());
		assertEquals(View.GONE, empty.getVisibility());
		assertSame(buttons.getAdapter().getItem(3), favorites.getAdapter().getItem(0));
		assertSame(buttons.getAdapter().getItem(5), favorites.getAdapter().getItem(1));

		// Removing a favourite from its own tab takes it out of that grid at once, which leaves
		// item 5 first.
		cell(favorites, 0).findViewById(R.id.add).performClick();
		assertEquals(1, favorites.getCount());
		assertSame(buttons.getAdapter().getItem(5), favorites.getAdapter().getItem(0));
	}

	@Test
	public void setAsCopiesTheSoundRegistersItAndMakesItTheDefault() throws Exception
	{
		// Registers MediaProvider under the "media" authority, so both the app's insert and the
		// test's query reach it.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		GridView grid = grid(tab("buttons"));
		int position = 0;
		// The sound is found by its title, so the test does not depend on where it sits in the
		// grid.
		while (!"Badumtss!".equals(((Sound) grid.getAdapter().getItem(position)).getTitle()))
			position++;
		View play = cell(grid, position).findViewById(R.id.button);

		// A long press must report it was handled and open the set-as dialog with three items, of
		// which item 0 is the ringtone choice.
		assertTrue(play.performLongClick());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.set_as), shadowOf(dialog).getTitle().toString());
		assertEquals(3, shadowOf(dialog).getItems().length);
		shadowOf(dialog).clickOnItem(0);
		assertEquals(app.getString(R.string.ringtone_success), ShadowToast.getTextOfLatestToast());

		File saved = new File(SAVED[0]);
		try (java.io.InputStream raw = app.getResources().openRawResource(R.raw.badumtss))
		{
			// The saved file must match the raw resource byte for byte.
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(saved.toPath()));
		}
		// The ringtone setting holds the uri of the row the app inserted. Querying that uri reads
		// back the path, the title and the type flags, where only IS_RINGTONE is 1.
		String uri = Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE);
		try (Cursor row = app.getContentResolver().query(Uri.parse(uri), null, null, null, null))
		{
			row.moveToFirst();
			assertEquals(saved.getPath(), row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA)));
			assertEquals("Badumtss!", row.getString(row.getColumnIndex(MediaStore.MediaColumns.TITLE)));
			assertEquals(1, row.getInt(row.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE)));
			assertEquals(0, row.getInt(row.getColumnIndex(MediaStore.Audio.Media.IS_NOTIFICATION)));
			assertEquals(0, row.getInt(row.getColumnIndex(MediaStore.Audio.Media.IS_ALARM)));
		}

		// The same sound again: the file is there, so the picker is asked for instead.
		play.performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(app.getString(R.string.ringtone_choose), ShadowToast.getTextOfLatestToast());
		Intent picker = shadowOf((Activity) app).getNextStartedActivity();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		assertEquals(RingtoneManager.TYPE_RINGTONE, picker.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));

		// A row the media provider refuses leaves the default and no file behind, and says so.
		ShadowContentResolver.registerProviderInternal("media", new MediaProvider()
		{
			@Override
			public Uri insert(Uri uri, ContentValues values)
			{
				return null;
			}
		});
		// The notification setting is preset to the ringtone uri, so the assert below can see that
		// a failed set leaves it unchanged.
		Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, uri);
		assertEquals(app.getString(R.string.ringtone_error), ((Sound) grid.getAdapter().getItem(position)).setAsNotification());
		assertEquals(uri, Settings.System.getString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND));
		assertFalse(new File(SAVED[1]).exists());

		// A plain file where the alarms folder belongs makes the write fail.
		assertTrue(new File(SAVED[4]).createNewFile());
		assertEquals(app.getString(R.string.ringtone_error), ((Sound) grid.getAdapter().getItem(position)).setAsAlarm());
	}

	@Test
	public void infoTabShowsVersionAuthorAndALinkToTheSite()
	{
		// The info tab is registered under the tag "settings", not "info".
		Activity info = tab("settings");
		assertNotSame(Typeface.DEFAULT, ((TextView) info.findViewById(R.id.title)).getTypeface());
		assertEquals("Version 1.2", text(info.findViewById(R.id.version)));
		assertEquals("Created by the DorvoLor team", text(info.findViewById(R.id.author)));
		assertEquals("More info: dorvolor.example", text(info.findViewById(R.id.more_info)));
		TextView site = (TextView) info.findViewById(R.id.site);
		// The site text must carry a URLSpan and also use LinkMovementMethod; together they make
		// the link respond to taps.
		URLSpan[] links = ((Spanned) site.getText()).getSpans(0, site.length(), URLSpan.class);
		assertEquals("http://dorvolor.example", links[0].getURL());
		assertTrue(site.getMovementMethod() instanceof LinkMovementMethod);
	}
}
