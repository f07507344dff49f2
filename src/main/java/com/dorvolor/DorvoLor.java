/*
 * Builds the main tabbed screen. It hides the ad banner when a stored code matches CODE, then adds
 * three tabs in order: buttons, favorites and info, each backed by its own activity. The buttons
 * and favorites tabs receive the SoundFactory sound list as an intent extra under the key
 * "sounds", which those activities read back in onCreate.
 */
package com.dorvolor;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.google.ads.AdView;

public class DorvoLor extends TabActivity
{
	/**
	 * Compared with equals, so the stored value must match exactly, case included; any other value
	 * leaves the ad shown.
	 */
	public static final String CODE = "YOUR_UNLOCK_CODE";
	
    @Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        //Hide ad
        SharedPreferences settings = getSharedPreferences("FunnyButtonsSettings", 0);
        String code = settings.getString("paypal", "");
        
        if(code.equals(CODE))
        {
        	AdView av = (AdView) findViewById(R.id.adView);
            av.setVisibility(View.GONE);
        }

        Resources res = getResources();
        
        TabHost tabHost = getTabHost();

        //Add sounds
        SoundFactory sf = new SoundFactory(this);
        
        //Button tab
        Intent intent = new Intent().setClass(this, ButtonsTab.class);
        // The array goes in through the Serializable overload, and ButtonsTab reads it back with
        // getSerializable under the same key.
        intent.putExtra("sounds", sf.getSounds());
        
        TabHost.TabSpec spec = tabHost.newTabSpec("buttons")
        		.setIndicator(res.getString(R.string.buttons), res.getDrawable(R.drawable.buttons_icon))
        		.setContent(intent);
        tabHost.addTab(spec);

        //Favorites tab
        intent = new Intent().setClass(this, FavoritesTab.class);
        intent.putExtra("sounds", sf.getSounds());
        
        spec = tabHost.newTabSpec("favorites")
        		.setIndicator(res.getString(R.string.favorites), res.getDrawable(R.drawable.favorites_icon))
        		.setContent(intent);
        tabHost.addTab(spec);
        
        //Info tab
        intent = new Intent().setClass(this, InfoTab.class);
        
        // This tab's tag is "settings", not "info"; code that looks tabs up by tag must use that
        // string.
        spec = tabHost.newTabSpec("settings")
        		.setIndicator(res.getString(R.string.info), res.getDrawable(R.drawable.info_icon))
        		.setContent(intent);
        tabHost.addTab(spec);
        
        // Opens on the buttons tab, index 0 in the order the tabs were added.
        tabHost.setCurrentTab(0);
    }
}
