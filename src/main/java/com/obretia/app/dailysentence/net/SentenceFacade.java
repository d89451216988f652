package com.obretia.app.dailysentence.net;

import com.obretia.app.dailysentence.audio.AudioLoadListener;
import com.obretia.app.dailysentence.audio.AudioManager;
import com.obretia.app.dailysentence.image.ImageLoadListener;
import com.obretia.app.dailysentence.image.ImageLoader;

public final class SentenceFacade
{
    public static String updateSentence(int sid, int userid, String username,
            String userpwd, long usertime, int status)
    {
        SentenceRepository.getInstance();
        return SentenceRepository.updateSentenceStatus(sid, userid, username,
                userpwd, usertime, status);
    }
    
    public static void uploadRecord(AudioLoadListener listener,
            String name, String colName, String text)
    {
        AudioManager.getInstance().loadAudio(listener, name,
                colName, text);
    }
    
    public static void enqueueUpload(ImageLoadListener listener,
            String imgFilePath)
    {
        
        ImageLoader.getInstance().loadImage(listener, imgFilePath);
    }
}
