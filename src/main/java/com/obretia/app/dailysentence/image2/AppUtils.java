/*
 * Static helpers shared by the app: date parsing and formatting, copying a stream to a file by way
 * of a temporary file and a rename, opening an HTTP GET stream with a fallback connection, a short
 * MD5-based hex key, network and storage checks, and a static list of activities that finishAll
 * closes together.
 */
package com.obretia.app.dailysentence.image2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.hj.login.LoginPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class AppUtils {
	public static String actionFreshLearn = "com.obretia.app.dailysentence.fresh.learn";
	public static String actionHistoryToLearnBc = "com.obretia.app.dailysentence.historyToLearnBC ";
	public static String ACTION_TO_PICK_TILE = "com.obretia.app.dailysentence.to.picktile";
	public static String ACTION_PLAY_LEARN_AUDIO = "audio.obretia.app.dailysentence.play.learn";
	public static String actionToMy = "com.obretia.app.dailysentence.to.my";
	public static String actionMainTabForLearnBc = "com.obretia.app.dailysentence.maintab.for.learnbc";
	public static String actionLanguageChanged = "com.obretia.app.dailysentence.LanguageChanged ";
	public static String actionLeaveLearn = "com.obretia.app.dailysentence.LeaveLearn";
	public static String actionLeaveSentenceHistory = "com.obretia.app.dailysentence.LeaveSentenceHistroy";
	public static String ACTION_LEAVE_CLASSIFY = "com.obretia.app.dailysentence.LeaveClassify";
	public static String actionToLearn = "com.obretia.app.dailysentence.ToLearn";
	public static String actionToSentenceHistory = "com.obretia.app.dailysentence.ToSentenceHistroy";
	public static String ACTION_TO_CLASSIFY = "com.obretia.app.dailysentence.ToClassify";

	/**
	 * Assigned outside this class; isNetworkAvailable dereferences it, so it must be set before
	 * that call.
	 */
	public static Context appContext = null;

	public static List<Activity> activities = new ArrayList<Activity>();
	
	public static Boolean isLoggedIn(Context context) {
		return LoginPrefs.isLoggedIn(context);
	}

	/**
	 * The string parses to midnight at the start of that day in the default time zone, so today's
	 * date gives false once the day has begun and tomorrow's gives true; an unparseable string
	 * keeps the initial true.
	 */
	public static Boolean isDateInFuture(String yyyy_MM_dd) {
		Boolean inFuture = true;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date current = new Date();
			Date target = formatter.parse(yyyy_MM_dd);
			if (current.getTime() >= target.getTime())
				return false;
			else if (current.getTime() < target.getTime())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return inFuture;
	}

	/**
	 * Copies with an 8 KB buffer, closing both streams, then renames tempFile to targetFile; the
	 * target's absolute path is returned whether or not the copy completed.
	 */
	public static String writeStreamToFile(InputStream is, File tempFile,
			File targetFile) {

		try (InputStream in = is; FileOutputStream out = new FileOutputStream(tempFile)) {
			int len = 0;
			byte[] buffer = new byte[8 * 1024];

			while ((len = is.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			tempFile.renameTo(targetFile);

		} catch (IOException e) {
			e.printStackTrace();
		}

		return targetFile.getAbsolutePath();

	}

	public static String formatMinutes(Double minute) {
		return minute + "'";
	}

	/**
	 * Each registered activity is finished before the list is emptied.
	 */
	public static void finishAll() {// 杀掉所有activity
		if (!activities.isEmpty()) {
			Iterator<?> iterator = activities.iterator();
			while (iterator.hasNext()) {
				Activity activity = (Activity) iterator.next();
				activity.finish();
			}
			activities.clear();
		}
	}

	public static void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 把流写入tempFile文件，再将tempFile文件重命名为targetFile
	 * 
	 * @param is
	 *            输入流
	 * @param targetFile
	 *            重命名后的目标文件
	 * @param tempFile
	 *            先写入的文件
	 */
	public static void writeStreamReplacing(InputStream is, File targetFile,
			File tempFile) {

		// Unlike writeStreamToFile, this uses a 1 KB buffer and closes only the output; the caller
		// keeps ownership of the input stream.
		try (FileOutputStream out = new FileOutputStream(tempFile)) {
			int len = 0;
			byte[] buffer = new byte[1024];

			while ((len = is.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			// The data is written to tempFile first and then renamed to targetFile, so targetFile
			// only appears once the stream is fully read.
			tempFile.renameTo(targetFile);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static boolean isNetworkAvailable() {
		boolean available = false;

		ConnectivityManager mgr = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = mgr.getActiveNetworkInfo();
		if ((ni != null) && ni.isAvailable()) {
			available = true;
		}

		return available;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String getCurrentDateCompact() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date());
	}

	/**
	 * 输入20131205 返回2013-12-05
	 * @param date
	 * @return
	 */
	public static String normalizeDate(String date) {
		// A null input becomes today's compact date, so the result is today in dashed form.
		String output = "";
		if (date == null)
			output = getCurrentDateCompact();
		else
			output = date;
		SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects values such as month 13 instead of rolling them into the next
		// year; any parse failure returns the input unchanged.
		in.setLenient(false);
		try {
			output = out.format(in.parse(output));
		} catch (Exception ex) {
		}
		return output;
	}
	
	/**
	 * Input must not be null, since matcher is called on it directly.
	 */
	public static String replaceIdeographicSpace(String input) {
		final String IDEOGRAPHICSPACE="\u3000";//这两个貌似看不出不同
		final Pattern p = Pattern.compile(IDEOGRAPHICSPACE);
		final Matcher m = p.matcher(input);
		return m.replaceAll(" ");
	}

	/**
	 * Each call builds a new client with 20-second connect and read timeouts, an 8 KB socket
	 * buffer, redirects followed and a fixed browser user agent.
	 */
	public static DefaultHttpClient createHttpClient() {

		HttpParams params = new BasicHttpParams();
		// 设置一些基本参数
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);
		// 有些网页会验证user-agent
		HttpProtocolParams.setUserAgent(
				params,
				"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");

		return new DefaultHttpClient(params);

	}

	/**
	 * Returns the body stream only for status 200, and the caller must close it; other statuses
	 * shut the client down, and exceptions from the client path are printed, both leaving null. An
	 * IllegalArgumentException, which HttpGet raises for a URL it cannot parse, switches to
	 * HttpURLConnection, whose IOException escapes the inner catches and is rethrown by the outer
	 * one unwrapped.
	 */
	public static InputStream openStream(String url) {
		InputStream is = null;
		try {
			try {
				HttpClient httpClient = createHttpClient();
				HttpGet request = new HttpGet(url);
				request.addHeader("referer", "www.sentence-app.example");
				HttpResponse response = httpClient.execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
					is = response.getEntity().getContent();
				else
					httpClient.getConnectionManager().shutdown();

			} catch (IllegalArgumentException e) {
				is = ((HttpURLConnection) new URL(url).openConnection()).getInputStream();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			// 备用连接失败时将异常原样抛给调用者
			throw AppUtils.<RuntimeException>rethrowUnchecked(e);
		}
		return is;
	}

	/**
	 * T is inferred as RuntimeException at the call site and the cast is erased, so a checked
	 * exception is thrown unchanged without being declared; the return type only lets callers
	 * write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Hashes the default-charset bytes with MD5, writes two lowercase hex digits per byte, high
	 * nibble first, for 32 digits, and keeps characters 8 through 23, giving 16; any exception
	 * leaves the empty string.
	 */
	public static String md5Short(String string) {
		String md5Hex = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(string.getBytes());
			byte[] messageDigest = digest.digest();
			StringBuffer md5 = new StringBuffer(2 * messageDigest.length);
			int length = messageDigest.length;
			for (int i = 0; i < length; ++i) {
				byte byteArrayElement = messageDigest[i];
				// Masking with 240 before the shift keeps a negative byte such as 0xA3 in range:
				// 0xA3 & 240 is 160, which shifted gives 10, written as a.
				md5.append(Character.forDigit((byteArrayElement & 240) >> 4,
						16));
				md5.append(Character.forDigit((byteArrayElement & 15), 16));
			}
			md5Hex = md5.toString();
			md5Hex = md5Hex.substring(8, 24);
		} catch (Exception e) {
			;
		}

		return md5Hex;
	}
}
