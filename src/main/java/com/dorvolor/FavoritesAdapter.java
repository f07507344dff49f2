/*
 * Feeds the favorites grid from the full Sound array, showing only sounds whose favorite flag is
 * set. Each cell plays on tap, offers a long-press dialog to set the sound as ringtone,
 * notification or alarm, and has a button that toggles the flag. The filtered list is rebuilt on
 * every getCount, getItem and getItemId call, so positions follow the current flags. A cell
 * unfavorited here drops out once notifyDataSetChanged rebinds the grid.
 */
package com.dorvolor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class FavoritesAdapter extends BaseAdapter
{
	private Context context;
	private Sound[] sounds;
	
	public FavoritesAdapter(Context cnt, Sound[] snd)
	{
		context = cnt;
		sounds = snd;
	}

	/**
	 * Scans all sounds in array order and copies the flagged ones into a new array. For example,
	 * with flags set at indexes 1 and 4, position 0 is sounds[1] and position 1 is sounds[4]. With
	 * no favorites the result is an empty array and the count is zero.
	 */
	private Sound[] getFavorites()
	{
		ArrayList<Sound> fav = new ArrayList<Sound>();
		for(int i = 0; i < sounds.length; i++)
			if(sounds[i].isFavorite())
				fav.add(sounds[i]);
		
		System.out.println(fav.size());
		return fav.toArray(new Sound[0]);
	}

	@Override
	public int getCount()
	{
		return getFavorites().length;
	}

	@Override
	public Object getItem(int position)
	{
		return getFavorites()[position];
	}

	@Override
	public long getItemId(int position)
	{
		return getFavorites()[position].getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Taken once at bind time and held by the listeners, so a later click still acts on this
		// Sound even after the filtered positions shift.
		final Sound snd = (Sound) this.getItem(position);
		
		LayoutInflater lr = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = lr.inflate(R.layout.button, null);

		TextView tv = (TextView) v.findViewById(R.id.text);
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/FOO.ttf");
		tv.setTypeface(font);
		tv.setText(snd.getTitle() + "\n");

		Button bt = (Button) v.findViewById(R.id.button);
		bt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				snd.play();
			}
		});
		
		bt.setOnLongClickListener(new Button.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				// The row order here is what indexes 0 to 2 in the handler below refer to.
				CharSequence[] items = { context.getResources().getString(R.string.ringtone), context.getResources().getString(R.string.notification), context.getResources().getString(R.string.alarm) };
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getResources().getString(R.string.set_as));
				builder.setItems(items, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int item)
					{
						String text = null;
				        
						if(item == 0)
					        text = snd.setAsRingtone();
						else if(item == 1)
					        text = snd.setAsNotification();
						else if(item == 2)
					        text = snd.setAsAlarm();
						
						Toast.makeText(context, text, Toast.LENGTH_LONG).show();
					}
				});				
				AlertDialog menu = builder.create();
				menu.show();
				
				return true;
			}
		});

		Button bt1 = (Button) v.findViewById(R.id.add);
		bt1.setBackgroundResource(snd.isFavorite()?R.drawable.favorite_remove:R.drawable.favorite_add);
		bt1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				snd.setFavorite(!snd.isFavorite());
				v.setBackgroundResource(snd.isFavorite()?R.drawable.favorite_remove:R.drawable.favorite_add);
				// Here the rebind also changes the count: unfavoriting removes this cell, and
				// every later favorite moves up one position.
				notifyDataSetChanged();
			}
		});

		return v;
	}

}
