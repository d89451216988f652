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

/**
 * Static access to the hj_history table. One SentenceDao must be constructed first to open the
 * shared static database; the static methods throw NullPointerException until then.
 */
public final class SentenceDao
{

  private final Context context;
  private static SQLiteDatabase database = null;
  private SentenceDbHelper dbHelper;

  public SentenceDao(Context context)
  {
    this.context = context;
    openDatabase();
  }

  /**
   * Reads by column position from "select *", so the order must match the create statement. Index
   * 12 (usercount) is skipped, _type (10) goes to level and _update (16) goes to progress.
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
    String str = "select * from hj_history where langs=? and _type=1";
    Logger.logMessage("___________/随机查询6六条试玩数据______________" + str);
    Cursor cursor = database.rawQuery(str, new String[] { String.valueOf(langs) });
    int i = cursor.getCount();
    // Math.random() is in [0,1), so j is in [0, i-1]. For example, i=6 and 0.99 give j=5.
    int j = (int)(Math.random() * i);
    cursor.moveToPosition(j);
    com.obretia.app.dailysentence.image2.Logger.logMessage("___________/随机查询6六条试玩数据______________" + i + "____" + j);
    Sentence sentence = i == 0 ? null : toSentence(cursor);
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

    String str1 = "select * from hj_history where langs=? and pubdate=?";
    Object result;
    Cursor cursor2;
    String str2;
    Cursor cursor3;
    String str3;
    Cursor cursor1 = database.rawQuery(str1, new String[] { String.valueOf(langs), String.valueOf(pubdate) });
    if (cursor1.getCount() > 0)
    {
      cursor1.moveToFirst();
      result = toSentence(cursor1);
      cursor1.close();
    }else{
	    cursor1.close();
	    str2 = "select * from hj_history where langs=? and _type!=1";
	    cursor2 = database.rawQuery(str2, new String[] { String.valueOf(langs) });
	    if (cursor2.getCount() > 0)
	    {
	      int j = cursor2.getCount();
	      cursor2.moveToPosition((int)(Math.random() * j));
	      result = toSentence(cursor2);
	      cursor2.close();
	    }
	    else
	    {
	      cursor2.close();
	      str3 = "select * from hj_history where langs=? and _type=1";
	      cursor3 = database.rawQuery(str3, new String[] { String.valueOf(langs) });
	      int i = cursor3.getCount();
	      cursor3.moveToPosition((int)(Math.random() * i));
	      result = i == 0 ? null : toSentence(cursor3);
	    cursor3.close();
		}
	 }
	return (Sentence)result;
  }

  public static void doNothing()
  {
  }

  /**
   * Changes only rows whose status is still -1, so a status set earlier is never overwritten.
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
          String str = "Update hj_history set _update=2 where sid=" + cursor.getInt(0);
          database.execSQL(str);
        }
        cursor.moveToNext();
      }
    }

    cursor.close();
  }

  /**
   * level is stored as _type and progress as _update. Dashes are removed from pubdate so it
   * matches date lookups.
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
    String str2 = sentence.getPubdate();
    values.put("pubdate", str2 != null ? str2.replace("-", "") : str2);
    // usercount is always written as -1.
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
    Cursor cursor = database.rawQuery("select * from hj_history ", null);
    int i = cursor.getCount();
    cursor.close();
    return i;
  }

  /**
   * Newest first. Skips rows with status -1 and rows with _type=1. Compact yyyyMMdd-style dates
   * sort correctly as text.
   */
  public static List getSentenceList(String langs) {
    ArrayList list = new ArrayList();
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
   * Updates the row if the sid exists, otherwise inserts it. Returns true only when an existing
   * row was updated.
   */
  public static boolean saveSentence(Sentence sentence)
  {
    boolean flag = false;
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
      String str2 = sentence.getPubdate();
      values.put("pubdate", str2 != null ? str2.replace("-", "") : str2);
      values.put("usercount", "-1");
      values.put("_type", Integer.valueOf(sentence.getLevel()));
      values.put("status", Integer.valueOf(sentence.getStatus()));
      values.put("langs", sentence.getLangs());
      values.put("_update", Integer.valueOf(sentence.getProgress()));
      values.put("_time", Integer.valueOf(sentence.getTime()));
      database.update("hj_history", values, "sid=?", new String[] { String.valueOf(sentence.getSid()) });
      cursor.close();
      flag = true;
    } else {
      insertSentence(sentence);
      cursor.close();
    }

    return flag;
  }

  /**
   * The database opens once per process and is reused by every instance. A failure is swallowed,
   * which leaves database null.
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
