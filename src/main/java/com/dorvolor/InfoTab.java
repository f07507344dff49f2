/*
 * Fills the info screen with a title in the asset font, the installed version name, and author and
 * site lines built from string resources. It also adds a site line whose link responds to taps.
 */
package com.dorvolor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class InfoTab extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Resources res = getResources();

        setContentView(R.layout.info);
        TextView tv = (TextView) findViewById(R.id.title);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/FOO.ttf");
        tv.setTypeface(font);

        TextView tv1 = (TextView) findViewById(R.id.version);
        
        String text;
        
        // Fallback shown when the lookup below throws NameNotFoundException; the empty catch keeps
        // this value.
        String verName = "1.0";
        try
		{
			// The package name is a literal; if it differs from the installed package, the lookup
			// throws and the fallback stays.
			verName = getPackageManager().getPackageInfo("com.dorvolor", 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		
        // The version resource is used as a format string with one argument, the version name.
        text = String.format(res.getString(R.string.version), verName);
        
        tv1.setText(text);

        TextView tv2 = (TextView) findViewById(R.id.author);
        text = String.format(res.getString(R.string.created_by), res.getString(R.string.author));
        tv2.setText(text);
        
        TextView tv3 = (TextView) findViewById(R.id.more_info);
        text = String.format(res.getString(R.string.more_info), res.getString(R.string.site));
        tv3.setText(text);
        
        TextView tv4 = (TextView) findViewById(R.id.site);
        text = String.format(res.getString(R.string.site_link), res.getString(R.string.site));
        // LinkMovementMethod makes links in the text respond to taps; Html.fromHtml turns the
        // formatted markup into the spans those links come from.
        tv4.setMovementMethod(LinkMovementMethod.getInstance());
        tv4.setText(Html.fromHtml(text));
    }
}
