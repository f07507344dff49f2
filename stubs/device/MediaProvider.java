package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's media provider (authority "media"), which is part of the Android host
 * and not of this app. It keeps the inserted rows in memory, answers each new row's uri, and gives
 * a row's mime type. Tests register it with Robolectric.setupContentProvider.
 */
public class MediaProvider extends ContentProvider
{
	private final List<ContentValues> rows = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		rows.add(new ContentValues(values));
		return ContentUris.withAppendedId(uri, rows.size());
	}

	@Override
	public String getType(Uri uri)
	{
		return row(uri).getAsString(MediaStore.MediaColumns.MIME_TYPE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		ContentValues row = row(uri);
		String[] columns = row.keySet().toArray(new String[0]);
		Object[] values = new Object[columns.length];
		for (int i = 0; i < columns.length; i++)
		{
			// Like a database row, a flag reads back as 1 or 0.
			Object value = row.get(columns[i]);
			values[i] = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
		}
		MatrixCursor cursor = new MatrixCursor(columns);
		cursor.addRow(values);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		// Changes nothing and reports 0 rows, where the real provider updates the matching rows.
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	private ContentValues row(Uri uri)
	{
		return rows.get((int) ContentUris.parseId(uri) - 1);
	}
}
