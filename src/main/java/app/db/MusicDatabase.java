/*
 * Keeps the downloaded tracks in the table tbl_music of a SQLite database that SQLiteAssetHelper
 * opens from the bundled asset dldb.sqlite3 at version 1. updateMusic calls hasMusic to choose
 * between deleting and inserting a row, and getListDownloadedMusic reads every row back into Music
 * objects. Each method catches any exception and only logs it, so callers get a skipped write,
 * false, or the rows read so far instead of an error.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.free.musicz.download.model.Music;

import com.orhanobut.logger.Logger;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.util.ArrayList;

public class MusicDatabase extends SQLiteAssetHelper {

    public MusicDatabase(Context context) {
        // The name must match the asset database file shipped with the app; null selects the
        // default cursor factory.
        super(context, "dldb.sqlite3", null, 1);
    }

    // With del == 0 a track that is already stored gets deleted; otherwise the track is inserted.
    public void updateMusic(Music music, int del) {
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            // The delete path returns before any insert, so a stored track is only removed here
            // and never re-added in the same call.
            if (del == 0 && hasMusic(music.getId())) {
                sqLiteDatabase.execSQL("delete from tbl_music where id = ?", new Object[]{music.getId()});
                return;
            }
            // desc is in brackets because DESC is an SQL keyword. The seven placeholders are bound
            // in the order the columns are listed. bindString rejects null, so a Music with any
            // null text field throws here and is only logged.
            SQLiteStatement statement = sqLiteDatabase.compileStatement("INSERT INTO tbl_music (id, downloadId, name, [desc],thumb, path, url) VALUES (?,?,?,?,?,?,?)");
            statement.bindString(1, music.getId());
            statement.bindLong(2, music.getDownloadId());
            statement.bindString(3, music.getName());
            statement.bindString(4, music.getDesc());
            statement.bindString(5, music.getThumb());
            statement.bindString(6, music.getPath());
            statement.bindString(7, music.getUrl());
            statement.execute();
            statement.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    public boolean hasMusic(String id) {
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_music WHERE id = ?", new String[]{id});
            // One matching row is enough to answer true; the cursor is closed on both the found
            // and the not-found path.
            if (cursor.moveToNext()) {
                cursor.close();
                return true;
            }
            cursor.close();
        } catch (Exception e) {
            Logger.d(e.toString());
        }
        // Reached when no row matched or when the query threw.
        return false;
    }

    public ArrayList<Music> getListDownloadedMusic() {
        ArrayList<Music> musics = new ArrayList<>();
        try {
            // The column order in this SELECT fixes the indices 0 to 6 read below.
            Cursor cursor = getReadableDatabase().rawQuery("SELECT id, downloadId, name, [desc], thumb, path, url FROM tbl_music", null);
            while (cursor.moveToNext()) {
                Music music = new Music();
                music.setId(cursor.getString(0));
                music.setDownloadId(cursor.getLong(1));
                music.setName(cursor.getString(2));
                music.setDesc(cursor.getString(3));
                music.setThumb(cursor.getString(4));
                music.setPath(cursor.getString(5));
                music.setUrl(cursor.getString(6));
                // The Uri is not stored; it is rebuilt as a file Uri from the stored path. If any
                // row fails, the rows already added are still returned.
                music.setUri(Uri.fromFile(new File(music.getPath())));
                musics.add(music);
            }
            cursor.close();
        } catch (Exception e) {
            Logger.d(e.toString());
        }
        return musics;
    }

}
