/*
 * Fetches a language setting for a user from the daily-sentence API and keeps it in shared
 * preferences. fetchLanguageConfig sends a GET with the user id and, on a 200 reply, reads the
 * whole body through readStream. It then writes that body under currentlang in hj_userinfo.
 * Failures are printed and leave the stored value as it was.
 */
package com.obretia.app.dailysentence.net;

import com.obretia.app.dailysentence.image2.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ConfigFetcher
{
    private static ConfigFetcher instance = null;
    
    /**
     * Buffers the stream in 1 KB chunks until read returns -1. It closes only its own output
     * buffer and leaves the input to the caller's disconnect.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true)
        {
            int read = inputStream.read(buffer);
            if (read == -1)
            {
                byteArrayOutputStream.close();
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }
    
    /**
     * Returns null on every path, so the fetched language is only available from the preferences
     * it writes.
     */
    public static String fetchLanguageConfig(int userId)
    {
        try
        {
            URL url = new URL(
                    "http://api.dailysentence.example/app/api/mobile_DaySentence.ashx?action=get_config_lang&userid="
                            + userId);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url
                    .openConnection();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                byte[] bytes = readStream(httpURLConnection.getInputStream());
                if (bytes != null)
                {
                    String lang = new String(bytes);
                    // A blank or whitespace-only body keeps the previously stored language. A
                    // non-blank one is stored as received, untrimmed and decoded with the platform
                    // default charset.
                    if (!"".equals(lang.trim()))
                    {
                    	// Mode 0 keeps the preferences private to the app, and commit writes them
                    	// synchronously on this thread.
                    	AppUtils.appContext.getSharedPreferences("hj_userinfo", 0).edit()
						.putString("currentlang", lang).commit();
                    }
                }
            }
            httpURLConnection.disconnect();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }
}
