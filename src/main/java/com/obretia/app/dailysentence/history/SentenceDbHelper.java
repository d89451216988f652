/*
 * Creates the sentence.db database at schema version 8 with the single hj_history table that
 * SentenceDao reads and writes.
 */
package com.obretia.app.dailysentence.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SentenceDbHelper extends SQLiteOpenHelper
{
  SentenceDbHelper(Context context) {
    super(context, "sentence.db", null, 8);
  }

  public final void onCreate(SQLiteDatabase database) {
    // Column order here fixes the cursor indexes used by SentenceDao.toSentence; sid is the
    // primary key.
    database.execSQL("create table if not exists hj_history (sid integer primary key, sentenceText text , transText text , audio text , reader text, readerID text, creator text,creatorID text,sentencePoint text ,status integer,_type integer,_order integer,usercount integer,pubdate text ,langs text ,_time int ,_update int );");
  }

  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	  // On any version change every history row is deleted. The create statement then acts only if
	  // the table is missing, so an existing table keeps its columns.
	  database.execSQL("delete from  hj_history;");
	  database.execSQL("create table if not exists hj_history (sid integer primary key, sentenceText text , transText text , audio text , reader text, readerID text, creator text,creatorID text,sentencePoint text ,status integer,_type integer,_order integer,usercount integer,pubdate text ,langs text ,_time int ,_update int );");
  }
}
