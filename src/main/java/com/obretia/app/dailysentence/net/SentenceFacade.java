/*
 * Static entry points that pass their arguments through unchanged. Status updates go to
 * SentenceRepository, audio loads go to the AudioManager singleton and image loads go to the
 * ImageLoader singleton. updateSentence returns the server's reply text, while the other two hand
 * their listener to the loader.
 */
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
    
    public static void loadAudio(AudioLoadListener listener,
            String namePrefix, String nameSuffix, String url)
    {
        AudioManager.getInstance().loadAudio(listener, namePrefix,
                nameSuffix, url);
    }
    
    public static void loadImage(ImageLoadListener listener,
            String imageName)
    {
        
        ImageLoader.getInstance().loadImage(listener, imageName);
    }
}
