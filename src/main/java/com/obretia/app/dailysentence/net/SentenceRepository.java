/*
 * Talks to the daily-sentence web API, parses its JSON replies into Sentence and SentenceInfo
 * objects and mirrors results into a local SentenceDao store. Several methods first check
 * AppUtils.isNetworkAvailable: online they fetch and then cache, while offline they read from or
 * queue into the database instead. Every network body is read through readAll, and single-object
 * replies go through fetchJson. Most failures are printed and turned into null, empty or default
 * results rather than thrown. Shared state is the static totalCount from the last list parse, plus
 * the singleton's last language and date used by getSentence.
 */
package com.obretia.app.dailysentence.net;

import android.text.TextUtils;
import android.util.Log;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.image2.Logger;
import com.obretia.app.dailysentence.history.SentenceDao;
import com.obretia.app.dailysentence.sentence.Sentence;
import com.obretia.app.dailysentence.sentence.SentenceInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SentenceRepository
{
    /**
     * Created lazily by getInstance. getSentence is the only instance method, and it keeps
     * lastLang and lastPubDate on this one object.
     */
    private static SentenceRepository instance = null;
    /**
     * Set from the total field of each reply parsed by parseSentenceList. It therefore reflects
     * whichever list was fetched last, by any caller.
     */
    public static int totalCount = 0;
    /**
     * Together with lastPubDate, written before each online fetch in getSentence and then copied
     * into the parsed sentence as its language and publication date.
     */
    private String lastLang = null;
    private String lastPubDate = null;
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SentenceRepository getInstance()
    {
        if (instance == null)
            instance = new SentenceRepository();
        return instance;
    }
    
    /**
     * Picks a random stored sentence for the language from SentenceDao without using the network.
     * Any exception is printed and gives null.
     */
    public static Sentence loadLocalSentence(String language)
    {
        try
        {
        	SentenceDao dao = new SentenceDao(AppUtils.appContext);
            Sentence sentence = dao.getRandomSentence(language);
            dao.doNothing();
            return sentence;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }
    
    /**
     * Copies the stream into memory in 1 KB chunks until read returns -1, then returns all the
     * bytes. The finally block closes the input even when a read throws.
     */
    private static byte[] readAll(InputStream inputStream)
            throws IOException
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try
        {
            while (true)
            {
                int read = inputStream.read(buffer);
                if (read == -1)
                {
                    outputStream.close();
                    return outputStream.toByteArray();
                }
                outputStream.write(buffer, 0, read);
            }
        }
        finally
        {
            // Closing the response stream hands its connection back.
            inputStream.close();
        }
    }
    
    /**
     * Builds a map of string values under version, apkUrl and descUpdate from the reply's ver, url
     * and desc fields. A failed fetch, or a body ending in -1, leaves it null.
     */
    public static HashMap getUpdateInfo(String appName)
    {
        // Over HTTPS, as the apk that it names.
        String urlStr = "https://api.dailysentence.example/app/api/mobile_Update.ashx?appname="
                + appName + "&action=update";
        Logger.logMessage("getUpdateVersion-----===" + urlStr);
        JSONObject jsonObject = fetchJson(urlStr);
        HashMap updateInfo = null;
        if (jsonObject != null)
            try
            {
                // The map exists before any field is read, so a missing key stops the filling but
                // the partial map is still returned. For example, a reply without desc yields only
                // version and apkUrl.
                updateInfo = new HashMap();
                updateInfo.put("version",
                        jsonObject.getInt("ver") + "");
                updateInfo.put("apkUrl", jsonObject.getString("url"));
                updateInfo.put("descUpdate", jsonObject.getString("desc"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        return updateInfo;
    }
    
    /**
     * Returns one status per day slot in a 31-element array. All slots stay 0 when offline or when
     * the request fails.
     */
    public static int[] getMonthStatus(String userId, String lang, String date)
    {
        int[] statusArr = new int[31];
        if (AppUtils.isNetworkAvailable())
        {
            String urlStr = "http://api.dailysentence.example/app/api/mobile_DaySentence.ashx?userid="
                    + userId
                    + "&lang="
                    + lang
                    + "&action=get_month" + "&month=" + date;
            Logger.logMessage(urlStr);
            try
            {
                URL url = new URL(urlStr);
                InputStream input = ((HttpURLConnection) url
                        .openConnection()).getInputStream();
                byte[] bytes = readAll(input);
                String jsonStr = new String(bytes, "utf-8");
                Log.i("==============string", jsonStr);
                try
                {
                    JSONArray array = new JSONArray(jsonStr);
                    // Reply element i fills slot i, so array position, not any date field, decides
                    // the day, and slots past the reply's length stay 0.
                    for (int i = 0; i < array.length(); i++)
                    {
                        // The cast needs status to be a JSON integer. A non-integer value, or more
                        // than 31 entries, throws outside the JSONException handler. The outer
                        // catch takes it, and the slots filled so far are kept.
                        statusArr[i] = (Integer) array.getJSONObject(i).get(
                                "status");
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return statusArr;
    }
    
    /**
     * Online, fetches one page of the user's sentences and stores each in SentenceDao. Offline,
     * returns the stored list for the language, where page plays no part. A failed online fetch
     * returns null without falling back to the database.
     */
    public static List getMySentences(String userId, int page, String lang)
    {
        List sentenceList;
        if (AppUtils.isNetworkAvailable())
        {
            String urlStr = "http://api.dailysentence.example/app/api/mobile_DaySentence.ashx?userid="
                    + userId
                    + "&page="
                    + page
                    + "&lang=" + lang + "&action=getmy";
            Logger.logMessage("------------" + urlStr);
            sentenceList = parseSentenceList(urlStr);
            if (sentenceList != null)
            {
                try
                {
                	SentenceDao dao = new SentenceDao(AppUtils.appContext);
                    // A DAO error partway through stops the caching, but the full downloaded list
                    // is still returned.
                    for (Sentence sentence : (List<Sentence>) sentenceList)
                    {
                        dao.saveSentence(sentence);
                    }
                    dao.doNothing();
                }
                catch (Exception e)
                {
                    // caching the downloaded sentences is best effort
                }
            }
        }
        else
        {
        	SentenceDao dao = new SentenceDao(AppUtils.appContext);
            sentenceList = dao.getSentenceList(lang);
            dao.doNothing();
        }
        return sentenceList;
    }
    
    /**
     * Returns the user entries for the given language and publication date. There is no network
     * check here, so any failure, offline ones included, comes back as null from parseUserList.
     */
    public static List getTopSentences(String lang, String pubDate)
    {
        String urlStr = "http://api.dailysentence.example/app/api/mobile_DaySentence.ashx?lang="
                + lang + "&pubdate=" + pubDate + "&action=gettop";
        Logger.logMessage(urlStr);
        return parseUserList(urlStr);
    }
    
    /**
     * Sends one device log as a form POST through the client from AppUtils.createHttpClient. The
     * call blocks while the request runs, which is why PostLogTask invokes it from a background
     * thread.
     */
    public static void postUtilityLog(String user, String userId, String mac,
            String phoneName)
    {
        HttpPost httpPost = new HttpPost(
                "http://api.dailysentence.example/app/api/client_Utility.ashx");
        ArrayList<BasicNameValuePair> params = new ArrayList();
        // The user fields go only as a pair: if either is empty, neither is sent. mac, phonename
        // and the fixed ostype and apptype of 1 are always sent.
        if ((!TextUtils.isEmpty(user)) && (!TextUtils.isEmpty(userId)))
        {
            params.add(new BasicNameValuePair("user", user));
            params.add(new BasicNameValuePair("userid", userId));
        }
        params.add(new BasicNameValuePair("mac", mac));
        params.add(new BasicNameValuePair("phonename", phoneName));
        params.add(new BasicNameValuePair("ostype", "1"));
        params.add(new BasicNameValuePair("apptype", "1"));
        try
        {
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
                    params, "UTF-8");
            httpPost.setEntity(formEntity);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        HttpClient httpClient = AppUtils.createHttpClient();
        try
        {
            HttpResponse httpResponse = httpClient
                    .execute(httpPost);
            // Only a 200 reply is read, and its body is just logged; nothing is returned or
            // stored.
            if (HttpURLConnection.HTTP_OK == httpResponse.getStatusLine().getStatusCode())
            {
                InputStream content = httpResponse.getEntity()
                        .getContent();
                try
                {
                    byte[] bytes = readAll(content);
                    String jsonStr = new String(bytes);
                    Log.i("==============postLog", jsonStr);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Expects a JSON object with total and sentences, stores total in totalCount and turns each
     * sentences entry into a Sentence.
     */
    private static List parseSentenceList(String urlStr)
    {
        Logger.logMessage("getSentenceArray--->" + urlStr);
        List list = null;
        try
        {
            URL url = new URL(urlStr);
            InputStream input = ((HttpURLConnection) url
                    .openConnection()).getInputStream();
            byte[] bytes = readAll(input);
            String jsonStr = new String(bytes, "utf-8");
            Log.i("==============string", jsonStr);
            try
            {
                JSONObject response = new JSONObject(jsonStr);
                totalCount = response.getInt("total");
                JSONArray sentenceArray = response.getJSONArray("sentences");
                int count = sentenceArray.length();
                // The list is created only after total and the array were read. An error before
                // this point returns null, while a JSON error midway returns the sentences built
                // so far.
                list = new ArrayList();
                for (int j = 0; j < count; j++)
                {
                    JSONObject jsonObject = sentenceArray.getJSONObject(j);
                    Sentence sentence = new Sentence();
                    sentence.setSid(jsonObject.getInt("sid"));
                    // {br} markers are dropped from the sentence and trans text but become
                    // newlines in sentencepoint. For example, a{br}b gives ab in the text but a, a
                    // newline and b in the point.
                    sentence.setSentenceText(jsonObject.getString("sentence")
                            .replace("{br}", ""));
                    sentence.setTransText(jsonObject.getString("trans")
                            .replace("{br}", ""));
                    sentence.setAudio(jsonObject.getString("audio"));
                    sentence.setCreator(jsonObject.getString("creator"));
                    sentence.setSentencePoint(jsonObject.getString(
                            "sentencepoint").replace("{br}", "\n"));
                    sentence.setCreatorId(jsonObject.getString("creatorid"));
                    sentence.setReader(jsonObject.getString("speaker"));
                    sentence.setSpeakerId(jsonObject.getInt("speakerId") + "");
                    // status arrives as a string here and is parsed. A non-numeric value throws
                    // NumberFormatException, which passes the JSON handler and lands in the outer
                    // catch, again keeping the earlier entries.
                    sentence.setStatus(Integer.parseInt(jsonObject
                            .getString("status")));
                    sentence.setTime(jsonObject.getInt("time"));
                    sentence.setPubdate(jsonObject.getString("date"));
                    sentence.setLangs(jsonObject.getString("lang"));
                    // order is the only optional field; any other missing key throws JSONException
                    // and ends the loop.
                    if (jsonObject.has("order"))
                        sentence.setOrder(jsonObject.getInt("order"));
                    // List entries are marked playing true, whereas getSentence marks its single
                    // sentence false.
                    sentence.setPlaying(true);
                    list.add(sentence);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }
    
    /**
     * Expects a top-level JSON array of users and turns each element into a SentenceInfo. Any
     * failure before the list exists gives null.
     */
    private static List parseUserList(String urlStr)
    {
        List list = null;
        try
        {
            URL url = new URL(urlStr);
            InputStream input = ((HttpURLConnection) url
                    .openConnection()).getInputStream();
            byte[] bytes = readAll(input);
            String jsonStr = new String(bytes, "utf-8");
            Logger.logMessage("getUsersArray-------------->" + jsonStr);
            try
            {
                JSONArray userArray = new JSONArray(jsonStr);
                int count = userArray.length();
                list = new ArrayList();
                for (int j = 0; j < count; j++)
                {
                    JSONObject jsonObject = userArray.getJSONObject(j);
                    SentenceInfo rankingEntry = new SentenceInfo();
                    // order is the 1-based array position, so the third element gets 3 and the
                    // reply's own ordering decides the rank.
                    rankingEntry.setOrder(j + 1);
                    rankingEntry.setUserId(jsonObject.getInt("userid"));
                    rankingEntry.setUserName(jsonObject.getString("username"));
                    rankingEntry.setUserIcon(jsonObject
                            .getString("usericon"));
                    rankingEntry.setTime(jsonObject.getDouble("time"));
                    list.add(rankingEntry);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }
    
    /**
     * Sends a GET, reads the whole body as UTF-8 and parses it as one JSON object. A body ending
     * in -1, a parse error or any I/O failure gives null.
     */
    private static JSONObject fetchJson(String url)
    {
        JSONObject jsonObject = null;
        try
        {
            URL requestUrl = new URL(url);
            InputStream input = ((HttpURLConnection) requestUrl
                    .openConnection()).getInputStream();
            byte[] bytes = readAll(input);
            String str = new String(bytes, "utf-8");
            // Checked before parsing, so a body such as -1 becomes null without a parse attempt.
            if (!str.endsWith("-1"))
                try
                {
                    jsonObject = new JSONObject(str);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return jsonObject;
    }
    
    /**
     * Posts the user's status for a sentence and records it in SentenceDao. The last argument is 0
     * after a successful post and 1 when offline or when anything throws. Returns the server's
     * reply text, or an empty string when nothing was read.
     */
    public static String updateSentenceStatus(int sid, int userId, String userName, String passWord, long time, int status)
    {
        String result = "";
        
        try
        {
            if (AppUtils.isNetworkAvailable())
            {
                // Encoding keeps an & or = inside a name or password from splitting the form
                // fields. The one-argument encode uses the platform default charset.
                String encodeUser = URLEncoder.encode(userName);
                String encodePwd = URLEncoder.encode(passWord);
                String postBody = "sid="
                        + sid
                        + "&userid="
                        + userId
                        + "&username="
                        + encodeUser
                        + "&userpwd="
                        + encodePwd
                        + "&usertime="
                        + time
                        + "&status=" + status + "&action=post";
                // 保存状态, 向服务器发送; the credentials go in the body of an HTTPS POST
                Logger.logMessage("post========" + postBody.replace(
                        "&userpwd=" + encodePwd, "&userpwd=***"));
                URL url = new URL("https://api.dailysentence.example/app/api/mobile_DaySentence.ashx");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Turning on output makes the request a POST. The body must be written and closed
                // before getInputStream sends it and reads the reply.
                connection.setDoOutput(true);
                OutputStream output = connection.getOutputStream();
                output.write(postBody.getBytes("utf-8"));
                output.close();
                InputStream input = connection.getInputStream();
                byte[] bytes = readAll(input);
                new String(bytes, "utf-8");
                result = new String(bytes, "utf-8");
                SentenceDao dao = new SentenceDao(AppUtils.appContext);
                // Flag 0 is written only after the server's reply has been fully read.
                dao.updateStatus(sid, time, status, 0);
                dao.doNothing();
            }
            else
            {
                SentenceDao dao = new SentenceDao(AppUtils.appContext);
                dao.updateStatus(sid, time, status, 1);
                dao.doNothing();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Not sent: kept as pending, as when offline, for the next sync.
            SentenceDao dao = new SentenceDao(AppUtils.appContext);
            dao.updateStatus(sid, time, status, 1);
        }
        Logger.logMessage("updateSentence================================="
                + result);
        return result;
    }
    
    /**
     * Online, builds a gettoday URL when date is null and a pubdate URL otherwise, fills a
     * Sentence from fetchJson's object and caches it. Offline, returns the stored sentence for
     * lang and date straight from the database, without caching it again.
     */
    public final Sentence getSentence(String userId, String lang, String date)
    {
        Sentence sentence = null;
        try
        {
            if (!AppUtils.isNetworkAvailable())
            {
            	 Logger.logMessage(
                         "\u6ca1\u6709\u7f51\uff0c\u8bfb\u6570\u636e\u5e93\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
            	SentenceDao dao = new SentenceDao(AppUtils.appContext);
            	
                Sentence storedSentence = dao.getSentenceByDate(lang, date);
                dao.doNothing();
                return storedSentence;
            }
            // Stored before fetching because the reply's own date and language fields are never
            // read. The parsed sentence takes both from here.
            this.lastPubDate = date;
            this.lastLang = lang;
            String apiPath;
            // With date null the query is action=gettoday&userid=..&lang=..; with a date such as
            // the one passed in, it becomes userid=..&lang=..&pubdate=date&action=get.
            if (date == null)
            {
                apiPath = "http://api.dailysentence.example/app/api/mobile_DaySentence.ashx?action=gettoday&userid="
                        + userId + "&lang=" + lang;
            }
            else
            {
                apiPath = "http://api.dailysentence.example/app/api/mobile_DaySentence.ashx?userid="
                        + userId
                        + "&lang="
                        + lang
                        + "&pubdate="
                        + date + "&action=get";
                
            }
            JSONObject jsonObject = fetchJson(apiPath);
            if (jsonObject != null)
            {
                sentence = new Sentence();
                sentence.setSid(jsonObject.getInt("sid"));
                sentence.setSentenceText(jsonObject
                        .getString("sentence").replace("{br}", ""));
                sentence.setTransText(jsonObject
                        .getString("trans").replace("{br}", ""));
                sentence.setAudio(jsonObject
                        .getString("audio"));
                sentence.setCreator(jsonObject
                        .getString("creator"));
                sentence.setSentencePoint(jsonObject
                        .getString("sentencepoint").replace("{br}", "\n"));
                sentence.setCreatorId(jsonObject
                        .getString("creatorid"));
                sentence.setSpeakerId(jsonObject
                        .getInt("speakerId") + "");
                sentence.setReader(jsonObject
                        .getString("speaker"));
                // status is read here as a JSON int, while parseSentenceList reads the same field
                // as a string.
                sentence.setStatus(jsonObject
                        .getInt("status"));
                sentence.setTime(jsonObject
                        .getInt("time"));
                if (jsonObject.has("order"))
                {
                    sentence.setOrder(jsonObject
                            .getInt("order"));
                }
                sentence.setPlaying(false);
                sentence.setPubdate(lastPubDate);
                sentence.setLangs(lastLang);
            }
        }
        catch (Exception exception)
        {
            // Any failure while fetching or reading a required field returns null and skips the
            // caching below.
            exception.printStackTrace();
            return null;
        }
        try{
            // When date was null, pubdate is still null at this point, so
            // AppUtils.getCurrentDateCompact supplies today's date before the sentence is saved.
            if (sentence.getPubdate() == null)
                sentence.setPubdate(AppUtils.getCurrentDateCompact());
            SentenceDao dao = new SentenceDao(AppUtils.appContext);
            dao.saveSentence(sentence);
            dao.doNothing();
        }catch (Exception e)
        {
        	// caching the sentence is best effort; a missing sentence ends up here too
        }
        return sentence;
    }
}
