/*
 * Caches gifts as Gson JSON rows in a one-table SQLite database, with each row tagged by a type.
 * saveGifts appends in one transaction, getGifts reads the "gift" rows back in insertion order,
 * and deleteByType clears one type. Saving does not remove older rows, so replacing the cache
 * needs deleteByType("gift") first.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import tv.privonex.live.po.POGift;

/**
 * 礼物列表缓存: rows of (type, gift JSON) in the database "gift_cache.db".
 */
public class GiftCache extends SQLiteOpenHelper {

    public GiftCache(Context context) {
        // Database version 1; onUpgrade does nothing, so raising this number keeps the existing
        // table as it is.
        super(context, "gift_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cache (type TEXT NOT NULL, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteByType(String type) {
        getWritableDatabase().delete("cache", "type = ?", new String[]{type});
    }

    /**
     * Stores each gift under the type "gift".
     */
    public void saveGifts(List<POGift> gifts) {
        SQLiteDatabase db = getWritableDatabase();
        Gson gson = new Gson();
        // One transaction makes the batch all-or-nothing and avoids a commit per insert;
        // endTransaction in finally rolls back unless setTransactionSuccessful was reached.
        db.beginTransaction();
        try {
            for (POGift gift : gifts) {
                ContentValues values = new ContentValues();
                values.put("type", "gift");
                values.put("data", gson.toJson(gift));
                db.insert("cache", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The gifts stored under the type "gift", in the order they were saved.
     */
    public List<POGift> getGifts() {
        List<POGift> gifts = new ArrayList<POGift>();
        Gson gson = new Gson();
        Cursor cursor = getReadableDatabase().query("cache", new String[]{"data"}, "type = ?",
                new String[]{"gift"}, null, null, "rowid");
        while (cursor.moveToNext()) {
            gifts.add(gson.fromJson(cursor.getString(0), POGift.class));
        }
        cursor.close();
        return gifts;
    }
}
