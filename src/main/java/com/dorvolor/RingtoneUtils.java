/*
 * Installs one of the app's raw audio resources as the device's ringtone, notification or alarm
 * sound. saveAs reads the whole resource into memory and picks a folder under /sdcard/media/audio
 * by sound type. It writes the bytes to <filename>.ogg there, inserts a MediaStore row whose
 * IS_RINGTONE, IS_NOTIFICATION and IS_ALARM flags follow the type, and sets the returned content
 * URI as the system default for that type. When the target file already exists, it skips all of
 * that and opens the system ringtone picker instead. The result is a localized message string for
 * the caller to show.
 */
package com.dorvolor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RingtoneUtils {

	/**
	 * Copies a raw audio resource to shared storage, registers it with MediaStore and makes it the
	 * default for SOUND_TYPE. It returns a status string for the user instead of throwing. A read,
	 * write or register failure returns ringtone_error for every type, and leaves no file behind.
	 */
	public static String saveAs(Context cntx, int SOUND_TYPE, String title, 
		String filename, int ressound)
   	{
		System.out.println(filename);
		String rstatus = null;
		// Read audio file into byte[] array.
          InputStream fIn = cntx.getResources().openRawResource(ressound);
          byte[] buffer = null;
          String ringPath;
		try {
			buffer = new byte[fIn.available()];
               fIn.read(buffer);
               fIn.close();
               // Output path for new ringtone.
               if (SOUND_TYPE == RingtoneManager.TYPE_RINGTONE)
			ringPath = "/sdcard/media/audio/ringtones";
		    else if (SOUND_TYPE == RingtoneManager.TYPE_NOTIFICATION)
			ringPath = "/sdcard/media/audio/notifications";
		    else
			ringPath = "/sdcard/media/audio/alarms";
		} catch (IOException e) {
			rstatus = cntx.getResources().getString(R.string.ringtone_error);
			return rstatus;
		}
		  // The name passed in becomes the file name, e.g. "bazinga" gives bazinga.ogg, and
		  // whether that file already exists decides between a fresh install and the picker path.
		  final String RINGTONE_FILENAME = filename+".ogg";
          File fRING = new File(ringPath,RINGTONE_FILENAME);
          
          
          if ( !fRING.exists() ) {
	          try {
	        	  // The result of mkdirs is ignored, so a folder that cannot be made only shows up
	        	  // when createNewFile or the write throws, and the catch then deletes the file
	        	  // and reports an error.
	        	  new File(ringPath).mkdirs();
	          fRING.createNewFile();
		
	          // Write audio file from byte[] array
	               try (FileOutputStream save = new FileOutputStream(fRING)) {
	               save.write(buffer);
	               save.flush();
	               }
	    		} catch (Exception e) {
	    			fRING.delete();
	    			rstatus = cntx.getResources().getString(R.string.ringtone_error);
	    			return rstatus;
	    		}
	               
	        	   ContentValues values = new ContentValues();
	               values.put(MediaStore.MediaColumns.DATA, fRING.getAbsolutePath());
	               values.put(MediaStore.MediaColumns.TITLE, title);
	               values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
	               values.put(MediaStore.Audio.Media.ARTIST, "OMG! Button!");
		// The folder choice sends any type other than ringtone or notification to alarms, but
		// IS_ALARM is true only for TYPE_ALARM itself.
		if (SOUND_TYPE == RingtoneManager.TYPE_RINGTONE)
	               	values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		else
	   	 		values.put(MediaStore.Audio.Media.IS_RINGTONE, false);	
	    if (SOUND_TYPE == RingtoneManager.TYPE_NOTIFICATION)
	    		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);	
		else
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false); 	 
	    if (SOUND_TYPE == RingtoneManager.TYPE_ALARM)
	   	 		values.put(MediaStore.Audio.Media.IS_ALARM, true);	
		else
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false); 
		              
	    // The content URI is chosen from the file path, and insert returns null when no row is
	    // created.
	    Uri uri = MediaStore.Audio.Media.getContentUriForPath(fRING.getAbsolutePath());
	    
	    Uri newUri = cntx.getContentResolver().insert(uri, values);
	    if (newUri == null) {
	    	fRING.delete();
	    	return cntx.getResources().getString(R.string.ringtone_error);
	    }
	    
	    RingtoneManager.setActualDefaultRingtoneUri(cntx, SOUND_TYPE, newUri);
	    
	    // Messages follow the same three-way split as the folder choice: any type that is neither
	    // ringtone nor notification reports alarm success.
	    if (SOUND_TYPE == RingtoneManager.TYPE_RINGTONE)
	    	rstatus = cntx.getResources().getString(R.string.ringtone_success);
	    else if (SOUND_TYPE == RingtoneManager.TYPE_NOTIFICATION)
	    	rstatus = cntx.getResources().getString(R.string.notification_success);
	    else	   
	   	  rstatus = cntx.getResources().getString(R.string.alarm_success);
} else {
	// If the file already exists, open the ringtone picker instead.
	Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
	// The picker's choice is not read back here, so the method returns ringtone_choose right away.
	intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, SOUND_TYPE);
    cntx.startActivity(intent);
    rstatus = cntx.getResources().getString(R.string.ringtone_choose);
}
	    
	    return rstatus;
   	}

}
