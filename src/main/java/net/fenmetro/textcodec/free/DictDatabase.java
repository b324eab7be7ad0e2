package net.fenmetro.textcodec.free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;

// The dictionary in SQLite: words of both directions, the named articles they belong to, and the
// user's favourites and history. Word cursors carry _id and caseword, name cursors _id and casename.
public class DictDatabase {
	static final String DATABASE_NAME = "dictionary.db";
	static final String DICTIONARY_ASSET = "dictionary.sql";

	final Context context;
	SQLiteDatabase db;

	public DictDatabase(Context ctx) {
		context = ctx;
	}

	// Opens the database, building it from the dictionary that ships with the app on the first run.
	// An open database stays as it is.
	public void open() {
		// Keeps a second open from replacing a handle that was never closed.
		if (isOpen()) return;
		db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		// Favourites and history are created outside the dictionary script, so installing a
		// dictionary never replaces them.
		db.execSQL("CREATE TABLE IF NOT EXISTS favorites (dictid INTEGER PRIMARY KEY)");
		db.execSQL("CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, caseword TEXT, direction INTEGER, dictid INTEGER)");
		if (db.getVersion() == 0) {
			try {
				install(new BufferedReader(new InputStreamReader(context.getAssets().open(DICTIONARY_ASSET), "UTF-8")));
			} catch (IOException e) {
				throw new IllegalStateException("The dictionary can't be read", e);
			}
		}
	}

	public void close() {
		if (db != null) db.close();
	}

	public boolean isOpen() {
		return db != null && db.isOpen();
	}

	// The installed dictionary's version, set by its script's PRAGMA user_version.
	public int getVersion() {
		return db.getVersion();
	}

	// Replaces the dictionary with the one in script, an SQL statement a line; favourites and
	// history stay.
	public void install(String script) throws IOException {
		install(new BufferedReader(new StringReader(script)));
	}

	void install(BufferedReader script) throws IOException {
		// One transaction, so a script that fails partway leaves the old dictionary instead of a
		// mix of both.
		db.beginTransaction();
		try {
			String line;
			while ((line = script.readLine()) != null) {
				// Each non-blank line must be one complete statement; a statement spread over
				// several lines fails.
				if (!line.trim().equals("")) db.execSQL(line);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// The reader is closed even when a statement fails.
			script.close();
		}
	}

	// Plain searches match the start of a word or name, the alternate ones any part of it.
	public Cursor searchWords(String text) {
		// Lower-cased with a trailing %, so "Ab" matches words starting with "ab". A % or _ in
		// text also acts as a wildcard.
		return db.rawQuery("SELECT _id, caseword FROM words WHERE word LIKE ? ORDER BY word", new String[] { text.toLowerCase() + "%" });
	}

	public Cursor searchWordsAlternate(String text) {
		// "ab" becomes "%ab%", which matches it anywhere in the word.
		return db.rawQuery("SELECT _id, caseword FROM words WHERE word LIKE ? ORDER BY word", new String[] { "%" + text.toLowerCase() + "%" });
	}

	// dictDirection 0 searches both directions, 1 or 2 only that one.
	public Cursor searchWordsByDirection(String text, Integer dictDirection) {
		if (dictDirection.equals(0)) return searchWords(text);
		// The direction is bound as text; direction 0 took the plain start-of-word search above.
		return db.rawQuery("SELECT _id, caseword FROM words WHERE word LIKE ? AND direction = ? ORDER BY word",
				new String[] { text.toLowerCase() + "%", dictDirection.toString() });
	}

	public Cursor searchNames(String text) {
		return db.rawQuery("SELECT _id, casename FROM names WHERE name LIKE ? ORDER BY name", new String[] { text.toLowerCase() + "%" });
	}

	public Cursor searchNamesAlternate(String text) {
		return db.rawQuery("SELECT _id, casename FROM names WHERE name LIKE ? ORDER BY name", new String[] { "%" + text.toLowerCase() + "%" });
	}

	// The named articles and the words that belong to an article.
	public Cursor getNamesById(Integer articleId) {
		return db.rawQuery("SELECT _id, casename FROM names WHERE parentid = ? ORDER BY name", new String[] { articleId.toString() });
	}

	public Cursor getWordsById(Integer articleId) {
		return db.rawQuery("SELECT _id, caseword FROM words WHERE parentid = ? ORDER BY word", new String[] { articleId.toString() });
	}

	// An article's title, or "" for none.
	public String getTitleById(Integer articleId) {
		String title = "";
		Cursor cursor = db.rawQuery("SELECT casename FROM names WHERE _id = ?", new String[] { articleId.toString() });
		// With no matching row the title stays "".
		if (cursor.moveToFirst()) title = cursor.getString(0);
		cursor.close();
		return title;
	}

	// An entry under the keys of WordActivity's extras, its article decoded; null for none.
	public Bundle getEntry(Integer dictId) {
		Bundle entry = null;
		Cursor cursor = db.rawQuery("SELECT word, caseword, direction, parentid, descr FROM words WHERE _id = ?",
				new String[] { dictId.toString() });
		if (cursor.moveToFirst()) {
			entry = new Bundle();
			entry.putString("word", cursor.getString(0));
			entry.putString("caseword", cursor.getString(1));
			entry.putInt("direction", cursor.getInt(2));
			entry.putInt("parentid", cursor.getInt(3));
			entry.putString("descrhtml", new StringDecoder().decode(cursor.getBlob(4)));
			entry.putInt("dictid", dictId);
		}
		cursor.close();
		return entry;
	}

	public Boolean isFavorite(Integer dictId) {
		Cursor cursor = db.rawQuery("SELECT dictid FROM favorites WHERE dictid = ?", new String[] { dictId.toString() });
		Boolean favorite = cursor.moveToFirst();
		cursor.close();
		return favorite;
	}

	// Adds an entry to the favourites or takes it out; true when it is a favourite afterwards.
	public boolean toggleFavorite(Integer dictId) {
		// Checking first keeps the INSERT from adding the dictid primary key twice.
		if (isFavorite(dictId)) {
			db.execSQL("DELETE FROM favorites WHERE dictid = ?", new Object[] { dictId });
			return false;
		}
		db.execSQL("INSERT INTO favorites (dictid) VALUES (?)", new Object[] { dictId });
		return true;
	}

	public Cursor getFavorites() {
		// The inner join drops favourites whose id is missing from the current words table, for
		// example after an installed dictionary no longer has it.
		return db.rawQuery("SELECT w._id, w.caseword FROM favorites f JOIN words w ON w._id = f.dictid ORDER BY w.word", null);
	}

	public void clearFavorites() {
		db.execSQL("DELETE FROM favorites");
	}

	// Records an opened entry in the history.
	public void addHistory(String word, String caseWord, Integer direction, Integer dictId, Boolean categoryMode) {
		// Every opening adds a row, so the same entry can appear many times.
		db.execSQL("INSERT INTO history (word, caseword, direction, dictid) VALUES (?, ?, ?, ?)",
				new Object[] { word, caseWord, direction, dictId });
	}

	// The history, newest first.
	public Cursor getHistory() {
		// AUTOINCREMENT ids only grow, so id order is opening order. HistoryActivity reads column
		// 1 as the row text and column 2 as the entry id.
		return db.rawQuery("SELECT _id, caseword, dictid FROM history ORDER BY _id DESC", null);
	}
}
