/*
 * Stores local app data in an SQLite database through the platform's open-helper lifecycle:
 * onCreate builds two single-column lists of channel ids (langganan and pelanggan) and a setting
 * table keyed by an integer id. Each public method opens its own readable or writable handle, runs
 * one query, insert or delete, and closes the handle before returning, so calls share no open
 * connection. Lookups return a map whose "jumlah" key holds a row count, which callers test
 * instead of reading rows. Settings are read only from the row with id 1, so inputSetting must be
 * given id 1 for BacaSetting to find them.
 */
package com.dalnoro.sub4sub.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class SQLiteHandler extends SQLiteOpenHelper {

    /**
     * Raising this above 1 makes the helper run onUpgrade on the next open, which drops all three
     * tables and recreates them empty, so stored ids and settings are lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "sub4sub.db";

    public SQLiteHandler(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // langganan and pelanggan have no key or unique constraint, so the same id_channel can be
        // stored more than once, and the count lookups then report 2 or more.
        String CREATE_TABLE = "CREATE TABLE langganan ("
                + "id_channel \t" + "TEXT)";
        db.execSQL(CREATE_TABLE);

        // The column order here fixes the indexes BacaSetting reads: 0 id, 1 setuju, 2 bahasa, 3
        // my_channel, 4 my_email.
        CREATE_TABLE = "CREATE TABLE setting ("
                + "id \t\t\t" + "INTEGER PRIMARY KEY,"
                + "setuju \t" + "    TEXT,"
                + "bahasa \t" + "    TEXT,"
                + "my_channel \t" + "TEXT,"
                + "my_email \t" + "TEXT)";
        db.execSQL(CREATE_TABLE);

        CREATE_TABLE = "CREATE TABLE pelanggan ("
                + "id_channel \t" + "TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS langganan");
        db.execSQL("DROP TABLE IF EXISTS pelanggan");
        db.execSQL("DROP TABLE IF EXISTS setting");
        // Create tables again
        onCreate(db);
    }

    /**
     * Counts rows in langganan whose id_channel equals the argument exactly; 0 means not stored,
     * and after inputLangganan runs twice with the same id it returns 2.
     */
    public HashMap<String, Integer> CekLangganan(String id_channel){
        HashMap<String, Integer> hasil = new HashMap<String, Integer>();
        // Memilih seluruh baris
        String selectQuery = "SELECT  * FROM langganan WHERE id_channel=?";

        SQLiteDatabase db = this.getReadableDatabase();
        // The id is bound as a selection argument rather than spliced into the SQL; a null id
        // passes through String.valueOf and is searched as the text "null".
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id_channel)});

        hasil.put("jumlah",cursor.getCount());
        cursor.close();
        db.close();
        return hasil;
    }

    /**
     * Same count lookup as CekLangganan, run against pelanggan.
     */
    public HashMap<String, Integer> CekPelanggan(String id_channel){
        HashMap<String, Integer> hasil = new HashMap<String, Integer>();
        // Memilih seluruh baris
        String selectQuery = "SELECT  * FROM pelanggan WHERE id_channel=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id_channel)});

        hasil.put("jumlah",cursor.getCount());
        cursor.close();
        db.close();
        return hasil;
    }

    /**
     * Appends one row with no duplicate check, so a caller wanting each id once should test
     * CekLangganan first.
     */
    public void inputLangganan (String id_channel)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id_channel", id_channel );
        db.insert("langganan", null, values);
        db.close();
    }

    public void inputPelanggan (String id_channel)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id_channel", id_channel );
        db.insert("pelanggan", null, values);
        db.close();
    }

    /**
     * On an empty table the map holds only "jumlah" = "0", so reading "bahasa" or any other
     * setting from it yields null.
     */
    public HashMap<String, String> BacaSetting(){
        HashMap<String, String> hasil = new HashMap<String, String>();
        // Memilih seluruh baris
        String selectQuery = "SELECT  * FROM setting WHERE id = 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        hasil.put("jumlah",""+cursor.getCount());
        // moveToFirst leaves no current row on an empty cursor; the count check below keeps the
        // getString calls from running in that case.
        cursor.moveToFirst();
        if (cursor.getCount() > 0 ){
            hasil.put("setuju", cursor.getString(1));
            hasil.put("bahasa", cursor.getString(2));
            hasil.put("my_channel", cursor.getString(3));
            hasil.put("my_email", cursor.getString(4));
        }

        cursor.close();
        db.close();
        return hasil;
    }

    /**
     * The parameters come in a different order from the columns (bahasa before setuju). id is the
     * primary key, so inserting an id that already exists is rejected and the old row stays; to
     * change settings, call hapus_setting first and insert again.
     */
    public void inputSetting (String bahasa,String setuju,int id,String my_channel,String my_email)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id );
        values.put("setuju", setuju );
        values.put("bahasa", bahasa );
        values.put("my_channel", my_channel );
        values.put("my_email", my_email);
        db.insert("setting", null, values);
        db.close();
    }
    /**
     * A null where clause deletes every row; the table itself remains.
     */
    public void hapus_langganan(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("langganan",null,null);
        db.close();
    }
    public void hapus_pelanggan(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("pelanggan",null,null);
        db.close();
    }
    /**
     * After this, BacaSetting reports "jumlah" as "0" until inputSetting runs again.
     */
    public void hapus_setting(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("setting",null,null);
        db.close();
    }
}
