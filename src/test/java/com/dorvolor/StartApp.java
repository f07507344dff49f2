/*
 * Launches DorvoLor with a launcher intent, prints the tab labels and the sound grid's size, and
 * then renders the whole window to a PNG. The qualifiers fix the screen at 360x640 dp at xhdpi,
 * which is 720x1280 pixels. NATIVE graphics mode makes draw put real pixels into the bitmap.
 */
package com.dorvolor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): launches DorvoLor in Robolectric as a launcher would, prints its tab
 * labels and how many sound buttons its grid holds, and saves the screen as target/dorvolor.png.
 * Run by JUnitCore through exec:exec, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		DorvoLor app = Robolectric.buildActivity(DorvoLor.class, launch).setup().get();

		TabWidget tabs = app.getTabHost().getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++)
			System.out.println("tab: " + ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		GridView grid = (GridView) app.getLocalActivityManager().getActivity("buttons").findViewById(R.id.buttonsTab);
		System.out.println("sound buttons: " + grid.getAdapter().getCount());

		View screen = app.getWindow().getDecorView();
		// The decor view has its laid-out size once setup has run; a zero width or height would
		// make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist
		// there.
		try (FileOutputStream out = new FileOutputStream("target/dorvolor.png"))
		{
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/dorvolor.png");
	}
}
