/*
 * Shows only favorite sounds in the same grid layout as the buttons tab, shows a placeholder
 * layout when there are none, and refreshes on resume.
 */
package com.dorvolor;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

public class FavoritesTab extends Activity {

	private BaseAdapter ba;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setContentView(R.layout.buttons);

		Sound[] sounds = (Sound[]) getIntent().getExtras().getSerializable(
				"sounds");

		GridView gridview = (GridView) findViewById(R.id.buttonsTab);
		ba = new FavoritesAdapter(this, sounds);
		gridview.setAdapter(ba);
		
		LinearLayout ll = (LinearLayout) findViewById(R.id.empty);
		// The GridView shows this layout in its place whenever the adapter count is zero.
		gridview.setEmptyView(ll);
	}

	protected void onResume()
	{
		super.onResume();

		// Recounts the favorites so sounds flagged since this tab was last shown appear and
		// unflagged ones disappear.
		ba.notifyDataSetChanged();
	}
}
