package com.dorvolor;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.widget.Toast;

/**
 * Sound object which holds informaton about different sounds.
 */
public class Sound{

	private int id;
	private String title;
	private int soundId;
	private MediaPlayer mp;
	private Context context;
	private boolean favorite = false;
	private boolean loop;
	private SharedPreferences settings;
	public static final String PREFS_NAME = "FunnyButtonsSettings";
	private static final long serialVersionUID = 8843317093726083146L;
	
	/**
	 * Creates a new sound object
	 * @param _id id of the sound
	 * @param context Context of the activity
	 * @param _title Title of the sound
	 * @param _soundId Resource id for sound
	 */
	public Sound(int _id, Context context, String _title, int _soundId){
		this.id = _id;
		this.title = _title;
		this.soundId = _soundId;
		this.context = context;
		// The favorite state is read once here from the shared "FunnyButtonsSettings" file. Later
		// changes go through setFavorite.
		settings = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		favorite = loadFavorite();
	}
	
	/**
	 * Creates a new sound object
	 * @param _id id of the sound
	 * @param context Context of the activity
	 * @param _title Title of the sound
	 * @param _soundId Resource id for sound
	 * @param looping If the sound should be looping
	 */
	public Sound(int _id, Context context, String _title, int _soundId, boolean looping){
		this(_id,context, _title, _soundId);
		this.loop = looping;
	}
	
	/**
	 * Reads this sound's favorite flag from the shared preferences
	 * 
	 * @return True = favorite the sound otherwise false
	 */
	private boolean loadFavorite(){
		// The key is "sound" plus the id, so id 7 gives "sound7". An unset key means not a
		// favorite. Sounds that share an id share one flag.
		return settings.getBoolean("sound"+this.getId(),false);
	}

	/**
	 * Returns the id of the sound
	 * @return Id of the sound
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * Returns the sound resource id
	 * @return Sound resource id
	 */
	public int getSoundId() {
		return soundId;
	}

	/**
	 * Returns the title of the sound
	 * @return Title of the sound
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Sets if the sound is favorites or not
	 * @param fav If the sound should be favorite or not
	 */
	public void setFavorite(boolean fav){
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean("sound"+this.getId(),fav);
		// The value is saved synchronously before the cached field changes, so isFavorite matches
		// what a new Sound with the same id would read.
		edit.commit();
		favorite = fav;
	}
	
	/**
	 * Returns if the sound is favorite or not
	 * @return True, if this sound is favorite
	 */
	public boolean isFavorite(){
		return favorite;
	}

  /**
   * Set this sound as phone ringtone
   */
  public String setAsRingtone()
  {
	  // The file name drops every non-alphanumeric character and lowercases the rest. For example,
	  // "Boom! Headshot!" becomes "boomheadshot" and is saved as "boomheadshot.ogg". Titles that
	  // reduce to the same letters map to one file.
	  return RingtoneUtils.saveAs(this.context, RingtoneManager.TYPE_RINGTONE, 
		  this.getTitle(),
		  this.getTitle().replaceAll("[^A-Za-z0-9]","").toLowerCase(),
		  this.getSoundId());
  }

  /**
   * Set this sound as notification
   */
  public String setAsNotification()
  {
	  return RingtoneUtils.saveAs(this.context, RingtoneManager.TYPE_NOTIFICATION, 
		  this.getTitle(),
		  this.getTitle().replaceAll("[^A-Za-z0-9]","").toLowerCase(),
		  this.getSoundId());
  }

  /**
   * Set this sound as alarm
   */
  public String setAsAlarm()
  {
	  return RingtoneUtils.saveAs(this.context, RingtoneManager.TYPE_ALARM, 
		  this.getTitle(),
		  this.getTitle().replaceAll("[^A-Za-z0-9]","").toLowerCase(),
		  this.getSoundId());
  }
  
  	/**
	 * Plays the sound, or stops it if it is already playing
	 * 
	 */
	public void play() {
		// Each call toggles playback. With no player, one is created and started. Otherwise the
		// current one is released and playback stops.
		if (mp == null) {
			mp = MediaPlayer.create(context, getSoundId());
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer media) {
					// Clearing mp on completion makes the next play() start a new player instead
					// of releasing one already released. A looping sound never completes, so only
					// a second play() stops it.
					media.release();
					mp = null;
				}
			});
			mp.setLooping(loop);
			if(loop)
				Toast.makeText(context, context.getResources().getString(R.string.looped_info), Toast.LENGTH_LONG).show();
			mp.start();
		} else {
			mp.release();
			mp = null;
		}
	}
}
