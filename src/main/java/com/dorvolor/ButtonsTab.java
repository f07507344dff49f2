/*
 * Shows every sound in a grid, reading the Sound array from its launch intent and redrawing the
 * cells whenever the tab resumes.
 */
package com.dorvolor;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class ButtonsTab extends Activity
{
	private BaseAdapter ba;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        // Volume keys control the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        setContentView(R.layout.buttons);

        // This needs the intent to carry extras. DorvoLor always puts "sounds" on this tab's
        // intent.
        Sound[] sounds = (Sound[]) getIntent().getExtras().getSerializable("sounds");
        
        GridView gridview = (GridView) findViewById(R.id.buttonsTab);
        ba = new ButtonsAdapter(this, sounds);
        gridview.setAdapter(ba);
    }
    
    protected void onResume()
	{
    	super.onResume();
    	
    	// Rebinds all cells so the favorite icons match the Sound flags when the user returns to
    	// this tab.
    	ba.notifyDataSetChanged();
	}
}
