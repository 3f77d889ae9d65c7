/*
 * Manages a prebuilt quotes SQLite file shipped in assets, plus two app tables. The constructor
 * copies the asset into the app's database path on first run, or when the db_ver stored in the
 * PREF preferences is not 3. It then creates recent_quotes and edit_quote if they are absent. The
 * read methods page through recent_quotes, pick random or per-category batches from quotes, and
 * list categories. The batch methods append each returned _id to the filter string of the
 * SampleQuotesActivity passed as context, and the Excluding variants take that string back to skip
 * quotes already shown. edit_quote keeps AdConfig objects as Gson JSON keyed by fileName.
 */
package com.example.mymac.myapplication.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.mymac.myapplication.activity.SampleQuotesActivity;
import com.example.mymac.myapplication.model.AdConfig;
import com.example.mymac.myapplication.model.Category;
import com.example.mymac.myapplication.model.Quote2;
import com.example.mymac.myapplication.model.RecentQuote;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class QuoteDatabaseHelper extends SQLiteOpenHelper{
    private Context context;

    public QuoteDatabaseHelper(Context context) {
        super(context, "quotes.sqlite", null, 3 /* Database Version */);
        this.context = context;
        setupDatabase();
    }


    /**
     * Overwrites the database file with the asset copy. Only the last directory level is created,
     * and if that fails nothing is copied. db_ver is written only after the copy succeeds, so a
     * failed copy leaves the old value and a later construction tries again.
     */
    private void copyDatabaseFromAssets() {
        String dbPath = context.getDatabasePath("quotes.sqlite").getParent();
        String dbPathVer = context.getDatabasePath("quotes.sqlite").getPath();

        // Create the database directory if it does not exist yet
        File dbFile = new File(dbPath);
        if (!dbFile.exists()) {
            if (!dbFile.mkdir()) {
                Log.w("DbHelper", "Unable to create database directory");
                return;
            }
        }

        // Copy the database from assets to the database path
        try (
                InputStream is = context.getAssets().open("quotes.sqlite");
                OutputStream os = new FileOutputStream(dbPathVer)) {
            int length;
            byte[] buffer = new byte[1024];
            // read returns -1 at the end of the stream, which ends the loop after the last chunk
            // of up to 1024 bytes.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();

            // Store the database version in SharedPreferences
            SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("db_ver", 3);
            editor.apply();

        } catch (IOException e) {
            // A failed copy is silently skipped
        }
    }


    private boolean databaseExists() {
        File dbFile = context.getDatabasePath("quotes.sqlite");
        return dbFile.exists();
    }


    /**
     * Order matters. A missing file is copied first; an existing file with an old db_ver is
     * replaced; then the two app tables are added to the fresh copy.
     */
    private void setupDatabase() {
        if (!databaseExists()) {
            copyDatabaseFromAssets();
        }

        // Checked again because a failed first copy leaves no file, and in that case no tables are
        // created.
        if (databaseExists()) {
            SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            // A missing key reads as 1, so a file with no recorded version is replaced. Replacing
            // overwrites the whole file, so rows saved in the two app tables are lost and the
            // tables below are recreated empty.
            final int dbVer = preferences.getInt("db_ver", 1);

            if (3 != dbVer) {
                copyDatabaseFromAssets();
            }

            // IF NOT EXISTS makes these statements no-ops when the tables already exist.
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS recent_quotes(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "quote TEXT," +
                    "quote_by TEXT," +
                    "added INTEGER(20)" +
                    ")" );
            db.execSQL("CREATE TABLE IF NOT EXISTS edit_quote(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "quoteData TEXT," +
                    "fileName TEXT" +
                    ")" );
        }
    }


    /**
     * Both callbacks are empty because the schema comes from the asset file and setupDatabase, not
     * from these hooks.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Pages are 1-based with 30 rows each, newest added first; page 3 gives LIMIT 60,30, which is
     * rows 61 to 90.
     */
    public ArrayList<RecentQuote> getRecentQuotes(int page) {

        SQLiteDatabase db = getReadableDatabase();

        ArrayList<RecentQuote> quoteList = new ArrayList<>();

        Cursor c2 = db.rawQuery("SELECT * FROM recent_quotes ORDER BY added DESC LIMIT " + (page - 1) * 30 + ",30", null);
        if (c2.moveToFirst()) {
            do {

                String qt3 = c2.getString(c2.getColumnIndex("quote"));
                String qt_by3 = c2.getString(c2.getColumnIndex("quote_by"));

                RecentQuote quoteData = new RecentQuote(c2.getInt(c2.getColumnIndex("id")), qt3, qt_by3);
                quoteList.add(quoteData);

            } while (c2.moveToNext());
        }

        db.close();
        c2.close();

        return quoteList;
    }

    /**
     * Removes the row with this primary key; an unknown id deletes nothing.
     */
    public void deleteRecentQuote(int id){
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM recent_quotes WHERE id="+id);
    }

    /**
     * Matches on the exact quote text. An existing row gets the new author and the current time,
     * which moves it to the top of getRecentQuotes; otherwise a new row is inserted. added holds
     * seconds since the epoch.
     */
    public void saveRecentQuote(String quote,String qtBy){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM recent_quotes WHERE quote = ?", new String[]{quote});

        // Stays true only when no row matched, which selects the insert below.
        boolean isSaved = true;

        if (cursor.moveToFirst()) {
            //Quote Already Saved...

            isSaved = false;

            //Update Quote...
            SQLiteDatabase database = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("quote_by", qtBy);
            cv.put("added",Integer.parseInt(String.valueOf((System.currentTimeMillis() / 1000L))));
            database.update("recent_quotes", cv, "quote = ?", new String[]{quote});
            database.close();

        }

        if(isSaved) {
            //Save Quote...
            SQLiteDatabase database = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("quote", quote);
            cv.put("quote_by", qtBy);
            cv.put("added",Integer.parseInt(String.valueOf((System.currentTimeMillis() / 1000L))));
            database.insert("recent_quotes", null, cv);
            database.close();
        }

        db.close();
        cursor.close();

        Log.e("QuoteRecent>>>",quote);

    }

    /**
     * Returns up to 30 random quotes. context must be a SampleQuotesActivity or the cast throws.
     * Each _id is appended with a trailing comma, so rows 12 and 40 append "12,40,".
     */
    public ArrayList<Quote2> getRandomQuotes() {

        SQLiteDatabase db = getReadableDatabase();

        ArrayList<Quote2> quoteList = new ArrayList<>();

        Cursor c2 = db.rawQuery("SELECT * FROM quotes ORDER BY RANDOM() LIMIT 30", null);
        if (c2.moveToFirst()) {
            do {

                Quote2 quote = new Quote2();

                quote.setId(c2.getInt(c2.getColumnIndex("_id")));
                quote.setCategoryId(c2.getString(c2.getColumnIndex("category_id")));
                quote.setQuote(c2.getString(c2.getColumnIndex("quote")));

                quoteList.add(quote);

                SampleQuotesActivity activity = (SampleQuotesActivity) context;

                activity.filter = activity.filter+c2.getString(c2.getColumnIndex("_id")) +",";

            } while (c2.moveToNext());
        }

        c2.close();
        db.close();

        return quoteList;
    }

    public ArrayList<Quote2> getRandomQuotesExcluding(String filter) {

        // One trailing comma is removed so the accumulated filter forms a list: "12,40," becomes
        // NOT IN(12,40).
        if(filter != null && filter.length() > 0){

            if(filter.charAt(filter.length() - 1) == ','){
                filter = filter.substring(0, filter.length() - 1);
            }

        }

        SQLiteDatabase db = getReadableDatabase();

        ArrayList<Quote2> quoteList = new ArrayList<>();

        // filter is placed into the SQL text as is, so it must be a comma-separated list of
        // numbers.
        Cursor c2 = db.rawQuery("SELECT * FROM quotes WHERE _id NOT IN(" + filter + ") ORDER BY RANDOM() LIMIT 30", null);
        if (c2.moveToFirst()) {
            do {

                Quote2 quote = new Quote2();

                quote.setId(c2.getInt(c2.getColumnIndex("_id")));
                quote.setCategoryId(c2.getString(c2.getColumnIndex("category_id")));
                quote.setQuote(c2.getString(c2.getColumnIndex("quote")));

                quoteList.add(quote);

                SampleQuotesActivity activity = (SampleQuotesActivity) context;

                activity.filter = activity.filter+c2.getString(c2.getColumnIndex("_id")) +",";

            } while (c2.moveToNext());
        }

        c2.close();
        db.close();

        return quoteList;
    }

    /**
     * Takes the first 30 rows of the category with no ordering, so repeated calls return the same
     * batch; getQuotesByCategoryExcluding continues past the ids already in the filter.
     */
    public ArrayList<Quote2> getQuotesByCategory(String id) {

        SQLiteDatabase db = getReadableDatabase();

        ArrayList<Quote2> quoteList = new ArrayList<>();

        Cursor c2 = db.rawQuery("SELECT * FROM quotes WHERE category_id=" + id + " LIMIT 30", null);
        if (c2.moveToFirst()) {
            do {
                Quote2 data = new Quote2();

                data.setId(c2.getInt(c2.getColumnIndex("_id")));
                data.setCategoryId(c2.getString(c2.getColumnIndex("category_id")));
                data.setQuote(c2.getString(c2.getColumnIndex("quote")));

                quoteList.add(data);

                SampleQuotesActivity activity = (SampleQuotesActivity) context;

                activity.filter = activity.filter+c2.getString(c2.getColumnIndex("_id")) +",";

            } while (c2.moveToNext());
        }

        c2.close();
        db.close();
        return quoteList;

    }


    public ArrayList<Quote2> getQuotesByCategoryExcluding(String filter,String id) {

        if(filter != null && filter.length() > 0){

            if(filter.charAt(filter.length() - 1) == ','){
                filter = filter.substring(0, filter.length() - 1);
            }

        }

        SQLiteDatabase db = getReadableDatabase();

        ArrayList<Quote2> quoteList = new ArrayList<>();

        // Both filter and id are placed into the SQL text as is; the filter is trimmed the same
        // way as in getRandomQuotesExcluding.
        Cursor c2 = db.rawQuery("SELECT * FROM quotes WHERE _id NOT IN(" + filter + ") AND category_id=" + id + " LIMIT 30", null);
        if (c2.moveToFirst()) {
            do {
                Quote2 data = new Quote2();

                data.setId(c2.getInt(c2.getColumnIndex("_id")));
                data.setCategoryId(c2.getString(c2.getColumnIndex("category_id")));
                data.setQuote(c2.getString(c2.getColumnIndex("quote")));

                quoteList.add(data);

                SampleQuotesActivity activity = (SampleQuotesActivity) context;

                activity.filter = activity.filter+c2.getString(c2.getColumnIndex("_id")) +",";

            } while (c2.moveToNext());
        }

        c2.close();
        db.close();
        return quoteList;

    }

    /**
     * Sorted by name; each category's _id becomes its value and its name becomes its label.
     */
    public ArrayList<Category> getCategories() {

        SQLiteDatabase db = getReadableDatabase();

        ArrayList<Category> categoryList = new ArrayList<>();
        Cursor c2 = db.rawQuery("SELECT * FROM category ORDER BY name", null);
        if (c2.moveToFirst()) {
            do {
                Category category = new Category();

                category.setValue(c2.getString(c2.getColumnIndex("_id")));
                category.setLabel(c2.getString(c2.getColumnIndex("name")));

                categoryList.add(category);
            } while (c2.moveToNext());
        }
        c2.close();
        db.close();
        return categoryList;
    }


    /**
     * Picks one random quote from the three listed categories, or returns an empty string when
     * none match.
     */
    public String getRandomQuote(){

        SQLiteDatabase db = getReadableDatabase();
        Cursor c2 = db.rawQuery("SELECT * FROM quotes WHERE category_id IN (50,61,111) ORDER BY RANDOM() LIMIT 1", null);

        String qt = "";

        if (c2.moveToFirst()) {

            qt = c2.getString(c2.getColumnIndex("quote"));

        }

        db.close();
        c2.close();

        return qt;
    }

    /**
     * Returns the AdConfig parsed from the first row with this fileName. It returns null when no
     * row exists or the JSON cannot be parsed, and parse errors are only logged.
     */
    public AdConfig getEditQuote(String filName) {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM edit_quote WHERE fileName = ?", new String[]{filName});
        if (cursor.moveToFirst()) {

            AdConfig groupSetting = null;

            try{
                String _jsonGroup = cursor.getString(cursor.getColumnIndex("quoteData"));
                Gson g = new Gson();
                groupSetting = g.fromJson(_jsonGroup, AdConfig.class);
            }
            catch (Exception ex){
                Log.e("Databaseid>>>", Log.getStackTraceString(ex));
            }
            cursor.close();
            database.close();
            return groupSetting;
        }
        cursor.close();
        database.close();
        return null;
    }

    /**
     * Rewrites existing rows for fileName and never inserts. The logged value is the number of
     * rows changed, which is 0 when none match, so insertEditQuote must have run first.
     */
    public void updateEditQuote(AdConfig groupSetting,String fileName) {
        String jsonGroup = new Gson().toJson(groupSetting);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("quoteData", jsonGroup);

        String whereClause2 = "fileName = ?";
        String[] whereArgs2 = { fileName };
        long recordUpdate = db.update("edit_quote", values, whereClause2, whereArgs2);

        db.close();
        Log.i("DatabaseUpdated>>>", String.valueOf(recordUpdate));
    }

    /**
     * fileName has no unique constraint, so a second insert for the same name adds another row and
     * getEditQuote reads whichever comes first. The logged value is the new row id, or -1 on
     * failure.
     */
    public void insertEditQuote(AdConfig groupSetting,String fileName) {
        String jsonGroup = new Gson().toJson(groupSetting);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("quoteData", jsonGroup);
        values.put("fileName", fileName);
        long recordUpdate = db.insert("edit_quote", null, values);
        Log.i("DatabaseAdded>>>", String.valueOf(recordUpdate));
        db.close();
    }

}
