/*
 * Callbacks a download reports through: start, progress with an int reply, and the finished file.
 */
package com.obretia.app.dailysentence.check;

import java.io.File;

public interface DownloadCallback {
    public void onDownloadStart();

    /**
     *

     * @param progress
     * @return 返回confirm文件下载完成的任务进度
     */
    public int onProgress(int progress);

    public void onFinish(File confirmFile);
}
