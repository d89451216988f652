/*
 * Background service that downloads the app's apk and reports progress in notification 0. onCreate
 * posts the notification with a progress layout, and onStart starts a DownloadTask when external
 * storage is mounted. The task then calls onDownloadStart, onProgress and onFinish. On success,
 * onFinish turns the notification into a tap-to-install entry and opens the package installer; on
 * failure the notification is cancelled and the service stops.
 */
package com.obretia.app.dailysentence;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.obretia.app.dailysentence.check.DownloadCallback;
import com.obretia.app.dailysentence.check.DownloadTask;
import com.obretia.app.dailysentence.config.AppConfig;

import java.io.File;
import java.io.IOException;

public class UpdateService extends Service implements DownloadCallback {

	private NotificationManager notificationManager = null;
	private Notification notification = null;
	private Intent launchIntent = null;
	private PendingIntent pendingIntent = null;
	private DownloadTask downloadTask = null;
	private Intent startIntent = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.contentView = new RemoteViews(getPackageName(),
				R.layout.download_notification);
		notification.icon = R.drawable.ic_launcher;
		// Tapping the notification during the download brings the main tab screen to the front
		// rather than starting another copy.
		launchIntent = new Intent(this, MainTabActivity.class);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notification.contentIntent = PendingIntent.getActivity(this, 0, launchIntent, 0);
		// Every later notify and cancel uses id 0, so each update replaces this one notification.
		notificationManager.notify(0, notification);

		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		startIntent = intent;
		// The download needs mounted external storage. Otherwise an error toast shows, the
		// notification is removed and the service stops at once.
		String storageState = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			downloadTask = new DownloadTask(this);
			downloadTask.execute(new String[] { AppConfig.apkUrl });
		} else {
			Toast.makeText(UpdateService.this,
					getString(R.string.UpdateError), Toast.LENGTH_SHORT).show();
			notificationManager.cancel(0);
			stopSelf();
		}

		super.onStart(intent, startId);
	}

	/**
	 * current is treated as a percentage of 100: 42 fills 42 percent of the bar and shows "42%".
	 * The same value is returned.
	 */
	@Override
	public final int onProgress(int current) {
		notification.contentView.setProgressBar(R.id.progress, 100, current,
				false);
		notification.contentView.setTextViewText(R.id.progressNum, current
				+ "%");
		notificationManager.notify(0, notification);
		return current;
	}

	/**
	 * Resets the bar and the text to 0% when the download begins.
	 */
	@Override
	public final void onDownloadStart() {
		notification.contentView.setProgressBar(R.id.progress, 100, 0, false);
		notification.contentView.setTextViewText(R.id.progressNum, 0 + "%");
		notificationManager.notify(0, notification);
	}

	@Override
	public final void onFinish(File file) {
		String path = null;
		// A null file and a file that does not exist both count as failure and leave path null.
		if (null == file) {
			Toast.makeText(UpdateService.this,
					getString(R.string.UpdateError), Toast.LENGTH_SHORT).show();
		} else if (file != null && !file.exists()) {
			Toast.makeText(UpdateService.this,
					getString(R.string.UpdateError), Toast.LENGTH_SHORT).show();
		} else {
			path = file.getPath();
			// Makes the downloaded file executable through a shell command. An IOException is only
			// printed, and installation still goes ahead.
			String chmod = "chmod +x " + path;
			try {
				Runtime.getRuntime().exec(chmod);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Uri uri = Uri.fromFile(file);
			// The install intent carries the apk's file URI with the package-archive MIME type.
			Intent startInstall = new Intent(Intent.ACTION_VIEW);
			startInstall.setDataAndType(uri,
					"application/vnd.android.package-archive");
			pendingIntent = PendingIntent.getActivity(UpdateService.this, 0,
					startInstall, 0);
			// Once the download is done, the notification plays the default sound, disappears when
			// tapped, and opens the installer instead of the main screen.
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.contentIntent = pendingIntent;
			notification.contentView.setViewVisibility(R.id.progressLayout,
					View.GONE);
			notification.contentView.setTextViewText(R.id.progressNum,
					getString(R.string.UpdateTips));
			notificationManager.notify(0, notification);
			// Stops the service through the intent that started it.
			stopService(startIntent);
			// NEW_TASK is required to start an activity from a Service context.
			startInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(startInstall);

		}
		// Only a download that gave the apk has a path; else the progress notification goes and the
		// service ends.
		if (path == null) {
			notificationManager.cancel(0);
			stopSelf();
		}

	}

}
