/*
 * Feeds a grid with one cell per Sound in a fixed array. Each cell shows the title in a font
 * loaded from assets and has a button that plays the sound on tap. A long press on that button
 * opens a dialog to set the sound as ringtone, notification or alarm. A second button toggles the
 * favorite flag. Grid position equals array index, and the adapter changes the very Sound objects
 * it was given.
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

public class ButtonsAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Position i in the grid is sounds[i]; the array is never filtered, so the count stays the
	 * same whatever the favorite flags are.
	 */
	private Sound[] sounds;

	public ButtonsAdapter(Context cn, Sound[] snd)
	{
		context = cn;
		sounds = snd;
	}

	@Override
	public int getCount()
	{
		return sounds.length;
	}

	@Override
	public Object getItem(int position)
	{
		return sounds[position];
	}

	@Override
	public long getItemId(int position)
	{
		return sounds[position].getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// snd is final so the listeners created below, which run long after this call returns, act
		// on the Sound bound to this cell.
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
				// The dialog rows in this order are indexes 0, 1 and 2 in the click handler below;
				// reordering one side without the other sets the wrong type.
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
						
						// The toast shows the message string returned by whichever set call was
						// chosen.
						Toast.makeText(context, text, Toast.LENGTH_LONG).show();
					}
				});				
				AlertDialog menu = builder.create();
				menu.show();
				
				// Returning true consumes the long press, so the plain click listener does not
				// also play the sound.
				return true;
			}
		});

		Button bt1 = (Button) v.findViewById(R.id.add);
		// The icon reflects the flag at bind time: favorite_remove when the sound is already a
		// favorite, favorite_add otherwise.
		bt1.setBackgroundResource(snd.isFavorite()?R.drawable.favorite_remove:R.drawable.favorite_add);
		bt1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Flip the flag on this Sound, redraw this button to match, and rebind the visible
				// cells in place, so the grid keeps its scroll position.
				snd.setFavorite(!snd.isFavorite());
				v.setBackgroundResource(snd.isFavorite()?R.drawable.favorite_remove:R.drawable.favorite_add);
				notifyDataSetChanged();
			}
		});

		return v;
	}

}
