/*
 * Stores daily sentences in the hj_history SQLite table and reads them back by language, by date
 * or at random. One SQLiteDatabase is kept in a static field that the first SentenceDao
 * constructed opens. Every static method uses that field, so an instance must exist before any of
 * them is called. Rows with _type 1 only serve as a random pick or last fallback and are left out
 * of the history list. The _update flag marks rows whose status syncUpdates still has to post
 * through SentenceRepository.
 */
package com.obretia.app.dailysentence.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.image2.Logger;
import com.obretia.app.dailysentence.net.SentenceRepository;
import com.obretia.app.dailysentence.sentence.Sentence;

import java.util.ArrayList;
import java.util.List;

public final class SentenceDao
{

  private final Context context;
  /**
   * Shared by every instance; only the first construction opens it.
   */
  private static SQLiteDatabase database = null;
  private SentenceDbHelper dbHelper;

  public SentenceDao(Context context)
  {
    this.context = context;
    openDatabase();
  }

  /**
   * Reads columns by index in the order of the create statement in SentenceDbHelper: index 10
   * (_type) becomes level, 16 (_update) becomes progress, and 12 (usercount) is skipped. Adding or
   * reordering columns there shifts these indexes.
   */
  private static Sentence toSentence(Cursor cursor) {
	    Sentence sentence = new Sentence();
	    sentence.setSid(cursor.getInt(0));
	    sentence.setSentenceText(cursor.getString(1));
	    sentence.setTransText(cursor.getString(2));
	    sentence.setAudio(cursor.getString(3));
	    sentence.setReader(cursor.getString(4));
	    sentence.setSpeakerId(cursor.getString(5));
	    sentence.setCreator(cursor.getString(6));
	    sentence.setCreatorId(cursor.getString(7));
	    sentence.setSentencePoint(cursor.getString(8));
	    sentence.setStatus(cursor.getInt(9));
	    sentence.setLevel(cursor.getInt(10));
	    sentence.setOrder(cursor.getInt(11));
	    sentence.setPubdate(cursor.getString(13));
	    sentence.setLangs(cursor.getString(14));
	    sentence.setTime(cursor.getInt(15));
	    sentence.setProgress(cursor.getInt(16));
	    return sentence;
	  }

  /**
   * Picks a uniformly random row with _type=1, or returns null when there is none.
   */
  public static Sentence getRandomSentence(String langs)
  {
    String sql = "select * from hj_history where langs=? and _type=1";
    Logger.logMessage("___________/随机查询6六条试玩数据______________" + sql);
    // String.valueOf turns a null langs into the text "null", so such a call matches only rows
    // storing that text.
    Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(langs) });
    int count = cursor.getCount();
    // Math.random() is in [0,1), so position is in [0, count-1]. For example, count=6 and 0.99 give
    // position=5.
    int position = (int)(Math.random() * count);
    // When count is 0 the move to position 0 fails, and the null check below keeps the empty
    // cursor from being read.
    cursor.moveToPosition(position);
    com.obretia.app.dailysentence.image2.Logger.logMessage("___________/随机查询6六条试玩数据______________" + count + "____" + position);
    Sentence sentence = count == 0 ? null : toSentence(cursor);
    cursor.close();
    com.obretia.app.dailysentence.image2.Logger.logMessage("_____随机查询6六条试玩数据返回的句子：______" + sentence);
    return sentence;
  }

  /**
   * Fallback order: the row for this date, then a random row with _type!=1, then a random row with
   * _type=1, else null. A null pubdate means today in compact form, matching the dashless dates
   * stored by insertSentence.
   */
  public static Sentence getSentenceByDate(String langs, String pubdate)
  {
    if (pubdate == null) {
      pubdate = AppUtils.getCurrentDateCompact();
    }

    String dateSql = "select * from hj_history where langs=? and pubdate=?";
    Sentence result;
    Cursor nonTrialCursor;
    String nonTrialSql;
    Cursor trialCursor;
    String trialSql;
    Cursor dateCursor = database.rawQuery(dateSql, new String[] { String.valueOf(langs), String.valueOf(pubdate) });
    if (dateCursor.getCount() > 0)
    {
      // If several rows share the date, the first one returned is used.
      dateCursor.moveToFirst();
      result = toSentence(dateCursor);
      dateCursor.close();
    }else{
	    dateCursor.close();
	    nonTrialSql = "select * from hj_history where langs=? and _type!=1";
	    nonTrialCursor = database.rawQuery(nonTrialSql, new String[] { String.valueOf(langs) });
	    if (nonTrialCursor.getCount() > 0)
	    {
	      int count = nonTrialCursor.getCount();
	      // Same uniform pick as getRandomSentence; count is above 0 here, so the move always
	      // lands on a row.
	      nonTrialCursor.moveToPosition((int)(Math.random() * count));
	      result = toSentence(nonTrialCursor);
	      nonTrialCursor.close();
	    }
	    else
	    {
	      nonTrialCursor.close();
	      trialSql = "select * from hj_history where langs=? and _type=1";
	      trialCursor = database.rawQuery(trialSql, new String[] { String.valueOf(langs) });
	      int count = trialCursor.getCount();
	      trialCursor.moveToPosition((int)(Math.random() * count));
	      result = count == 0 ? null : toSentence(trialCursor);
	    trialCursor.close();
		}
	 }
	return result;
  }

  public static void doNothing()
  {
  }

  /**
   * Only rows whose status is still -1 change, so a status already set is never overwritten.
   * update goes into _update, and syncUpdates later sends the rows where it is 1.
   */
  public static void updateStatus(int sid, long time, int status, int update) {
	    ContentValues values = new ContentValues();
	    values.put("status", Integer.valueOf(status));
	    values.put("_update", Integer.valueOf(update));
	    values.put("_time", Long.valueOf(time));
	    database.update("hj_history", values, "sid=? and status=?", new String[] { String.valueOf(sid), "-1" });
  }

  /**
   * Pushes every row marked _update=1 to the server, then marks it 2 once the server has answered,
   * so it is not sent again. Each row is sent one at a time, in cursor order.
   */
  public static void syncUpdates(int userId, String account, String token)
  {
    Cursor cursor = database.rawQuery("select sid,_time,status from hj_history where _update=1", null);
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      while (!(cursor.isAfterLast()))
      {
    	SentenceRepository.getInstance();
        // A row whose post failed stays marked 1, to be sent again.
        if (!"".equals(SentenceRepository.updateSentenceStatus(cursor.getInt(0), userId, account, token, cursor.getInt(1), cursor.getInt(2)))) {
          database.execSQL("Update hj_history set _update=2 where sid=" + cursor.getInt(0));
        }
        cursor.moveToNext();
      }
    }

    cursor.close();
  }

  /**
   * Maps level to _type and progress to _update, the reverse of toSentence, and always writes
   * usercount as -1. sid is the primary key, so inserting an existing sid makes
   * SQLiteDatabase.insert return -1 and add nothing; saveSentence updates in that case.
   */
  public static void insertSentence(Sentence sentence)
  {
    ContentValues values = new ContentValues();
    values.put("sid", Integer.valueOf(sentence.getSid()));
    values.put("sentenceText", sentence.getSentenceText());
    values.put("transText", sentence.getTransText());
    values.put("audio", sentence.getAudio());
    values.put("reader", sentence.getReader());
    values.put("readerID", sentence.getSpeakerId());
    values.put("creator", sentence.getCreator());
    values.put("creatorID", sentence.getCreatorId());
    values.put("sentencePoint", sentence.getSentencePoint());
    values.put("_order", Integer.valueOf(sentence.getOrder()));
    values.put("langs", sentence.getLangs());
    String pubdate = sentence.getPubdate();
    // A dashed date is stored in the compact form that getSentenceByDate looks up. A null pubdate
    // is stored as SQL NULL, which the pubdate=? lookup never matches.
    values.put("pubdate", pubdate != null ? pubdate.replace("-", "") : pubdate);
    values.put("usercount", "-1");
    values.put("_type", Integer.valueOf(sentence.getLevel()));
    values.put("status", Integer.valueOf(sentence.getStatus()));
    values.put("langs", sentence.getLangs());
    values.put("_update", Integer.valueOf(sentence.getProgress()));
    values.put("_time", Integer.valueOf(sentence.getTime()));
    database.insert("hj_history", null, values);
  }

  public static int countSentences()
  {
    // Counts rows of all languages and types.
    Cursor cursor = database.rawQuery("select * from hj_history ", null);
    int count = cursor.getCount();
    cursor.close();
    return count;
  }

  public static List getSentenceList(String langs) {
    ArrayList list = new ArrayList();
    // Leaves out rows still at status -1 and rows with _type 1. pubdate is text, so the
    // newest-first order comes from string comparison.
    String str = "select * from hj_history where langs=? and status!=-1 and  _type!=1 order by pubdate desc";
    Cursor cursor = database.rawQuery(str, new String[] { String.valueOf(langs) });

    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
      Sentence sentence = toSentence(cursor);
      list.add(sentence);
    }
    cursor.close();

    return list;
  }

  /**
   * Returns true when a row with this sid existed and was overwritten, false when a new row was
   * inserted.
   */
  public static boolean saveSentence(Sentence sentence)
  {
    boolean updated = false;
    Cursor cursor = database.rawQuery("select * from hj_history where sid=" + sentence.getSid(), null);
    if (cursor.getCount() > 0) {
      ContentValues values = new ContentValues();
      values.put("sid", Integer.valueOf(sentence.getSid()));
      values.put("sentenceText", sentence.getSentenceText());
      values.put("transText", sentence.getTransText());
      values.put("audio", sentence.getAudio());
      values.put("reader", sentence.getReader());
      values.put("readerID", sentence.getSpeakerId());
      values.put("creator", sentence.getCreator());
      values.put("creatorID", sentence.getCreatorId());
      values.put("sentencePoint", sentence.getSentencePoint());
      values.put("_order", Integer.valueOf(sentence.getOrder()));
      values.put("langs", sentence.getLangs());
      String pubdate = sentence.getPubdate();
      values.put("pubdate", pubdate != null ? pubdate.replace("-", "") : pubdate);
      values.put("usercount", "-1");
      values.put("_type", Integer.valueOf(sentence.getLevel()));
      values.put("status", Integer.valueOf(sentence.getStatus()));
      values.put("langs", sentence.getLangs());
      values.put("_update", Integer.valueOf(sentence.getProgress()));
      values.put("_time", Integer.valueOf(sentence.getTime()));
      // Every column is rewritten, so the stored status and _update are replaced by the sentence's
      // own values.
      database.update("hj_history", values, "sid=?", new String[] { String.valueOf(sentence.getSid()) });
      cursor.close();
      updated = true;
    } else {
      insertSentence(sentence);
      cursor.close();
    }

    return updated;
  }

  /**
   * Only a call made while database is null opens the helper; later instances reuse the static
   * database and leave dbHelper null.
   */
  private SentenceDao openDatabase() {
    try {
       if (database == null) {
    	   this.dbHelper = new SentenceDbHelper(this.context);
    	   database = this.dbHelper.getWritableDatabase();
       }
    } catch (Exception e) {
    }
    return this;
  }

}
