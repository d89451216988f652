/*
 * Runs at launch for MainActivity: it picks the next screen by login state, then tidies the cache
 * folders, then seeds the sentence database. Logged-in users go to MainTabActivity, and their
 * language settings are fetched with their user id; everyone else goes to the login screen. The
 * launching activity is finished right after navigation is requested. File errors are caught and
 * logged, so the seeding step still runs whether or not cleanup succeeded.
 */
package com.obretia.app.dailysentence;

import android.content.Intent;

import com.hj.login.AllLoginActivity;
import com.obretia.app.dailysentence.config.AppConfig;
import com.obretia.app.dailysentence.net.ConfigFetcher;
import com.obretia.app.dailysentence.history.SentenceDao;
import com.obretia.app.dailysentence.image2.FileUtils;
import com.obretia.app.dailysentence.image2.Logger;
import com.obretia.app.dailysentence.sentence.Sentence;

import java.io.File;

/**
 * 应用启动时执行的任务: 跳转页面, 清理缓存文件夹, 数据库为空时插入试用句子.
 */
final class StartupTask implements Runnable {
    /**
     * 启动任务所在的Activity
     */
    final MainActivity activity;

    StartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        if (activity.IsLogin()) {
            intent.setClass(activity, MainTabActivity.class);
            ConfigFetcher.fetchLanguageConfig(activity.getUserId());
        } else {
            intent.setClass(activity, AllLoginActivity.class);
        }
        activity.startActivity(intent);
        // Finishing after startActivity drops MainActivity from the back stack; the cleanup and
        // seeding below run after navigation has already been requested.
        activity.finish();

        // 删除外部缓存文件夹; 如果sentence缓存文件夹中文件数超过200, 删除其中所有文件
        try {
            // 删除外部缓存文件夹
            if (new File(AppConfig.externalDir).exists()) {
                File externalDirFile = new File(AppConfig.externalDir);
                FileUtils.deleteFile(externalDirFile);
            }
            // 判断sentence文件夹中文件总数, 如果文件总数大于200,删除所有文件.
            if (new File(AppConfig.sentenceCacheDir).exists()) {
                File sentenceCacheFile = new File(AppConfig.sentenceCacheDir);
                File[] cachedFiles = sentenceCacheFile.listFiles();
                // Example: 201 entries passes the whole folder to deleteFile, while 200 keeps it;
                // listFiles counts subfolders as entries too.
                if (cachedFiles.length > 200) {
                    FileUtils.deleteFile(sentenceCacheFile);
                }
            } else { // 如果sentence缓存文件夹不存在, 则新建一个
                // mkdirs also creates missing parent folders, so the folder exists the next time
                // this check runs.
                new File(AppConfig.sentenceCacheDir).mkdirs();
            }
        } catch (Exception e) {
            Logger.logMessage(e.toString());
        }
        // Construction with the activity comes before the static count and insert calls; the
        // instance itself is not kept.
        new SentenceDao(activity);
        // 数据库中没有句子时, 插入试用数据
        if (SentenceDao.countSentences() == 0) {
            Sentence sentence1 = new Sentence(
                    1,
                    "[这][很][难][说。]","It’s hard to say.","cn","12530701","http://files.example/doc/201303/10_It_is_hard_to_say110330468.mp3",
                    "Note:\n这(zhè): this\n很(hěn): very\n难(nán): difficult, hard\n说(shuō): to say, to speak\n\nExample:\nA: 你觉得谁会赢？\n Nǐ juéde sheí huì yín\u0261?\n Who do you think will win?\n\nB: 这很难说。\n Zhè hěn nán shuō.\n It's hard to say.",
                    "20130305");
            Sentence sentence2 = new Sentence(
                    2,
                    "[你的][朋友][就是][我的][朋友。]","Any friend of yours is a friend of mine.","cn","12530701","http://files.example/doc/201303/01_Any_friend_of_your_is_a_friend_of_mine110357068.mp3",
                    "Notes:\n你的(Nǐ de): your\n朋友(péngyou): friend\n就(jiù): just\n是(shì): be(am, is, are)\n我的(wǒ de): my\n\nExample:\nA: 照顾一下John。\n Zhào\u0261ù yíxià John.\n Take care of John. \n\nB: 别担心，你的朋友就是我的朋友。\n Bié dānxīn, nǐ de pén\u0261you jiù shì wǒ de pén\u0261you.\n Don't worry, any friend of yours is a friend of mine.",
                    "20130306");
            Sentence sentence3 = new Sentence(
                    3,
                    "[我][该][走了。]", "I’ve got to go.","cn","12530701","http://files.example/doc/201303/03_I_have_got_to_go110330545.mp3",
                    "Notes:\n我(wǒ): I\n该(\u0261āi): should\n走(zǒu): to go, to walk\n了(le): particle word which shows something happened.\n\nExample:\nA: 已经11点了，我该走了。\n Yǐjīn\u0261 11 diǎn le, wǒ \u0261āi zǒu le.\n It's already 11 o'clock. I have got to go. \n\nB: 好的。\n Hǎode.\n OK.",
                    "20130307");
            SentenceDao.insertSentence(sentence1);
            SentenceDao.insertSentence(sentence2);
            SentenceDao.insertSentence(sentence3);
            Logger.logMessage("MainActivity中，加载试玩数据.");
        }

        SentenceDao.doNothing();
    }
}
