package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.obretia.app.dailysentence.check.CheckTask;

/** The update dialog's "yes" downloads the apk in UpdateService and offers to install it. */
public class UpdateTest extends AppTestBase {

	/** Answers the update dialog with "yes" and runs the service that it starts. */
	private static UpdateService acceptUpdate() throws Exception {
		MainTabActivity main = start(MainTabTest.skipLogin());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(main).getNextStartedService();
		return Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1).get();
	}

	@Test
	public void yesDownloadsTheApkWithProgressThenOffersTheInstall() throws Exception {
		UpdateService service = acceptUpdate();
		Intent[] install = new Intent[1];
		waitFor(() -> (install[0] = shadowOf(service).getNextStartedActivity()) != null);

		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertTrue(new File(install[0].getData().getPath()).length() > 32 * 1024);
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		View shown = shadowOf(manager).getNotification(0).contentView.apply(service, null);
		assertEquals(100, ((ProgressBar) shown.findViewById(R.id.progress)).getProgress());
		assertEquals("Download finished, tap to install", ((TextView) shown.findViewById(R.id.progressNum)).getText());
	}

	@Test
	public void failedDownloadOrNoStorageToasts() throws Exception {
		new File(Environment.getExternalStorageDirectory(), "meiriyiju.apk").mkdirs();
		UpdateService service = acceptUpdate();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Could not download the update", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(service).getNextStartedActivity());

		ShadowToast.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		service.onStart(new Intent(service, UpdateService.class), 2);
		assertEquals("Could not download the update", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dialogOnlyForAHigherVersion() throws Exception {
		MainTabActivity main = start(MainTabTest.skipLogin());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog fromServer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Version 2: new sentences every day and a faster calendar.", shadowOf(fromServer).getMessage());

		HashMap<String, String> answer = new HashMap<>();
		answer.put("version", "1");
		main.onCheckComplete(answer);
		CheckTask unknownApp = new CheckTask(main);
		unknownApp.execute("an_unknown_app");
		waitFor(() -> unknownApp.getStatus() == AsyncTask.Status.FINISHED);
		assertSame(fromServer, ShadowAlertDialog.getLatestAlertDialog());

		answer.put("version", "2");
		main.onCheckComplete(answer);
		AlertDialog higher = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(higher != fromServer);
		assertEquals("Update now to get the latest version.", shadowOf(higher).getMessage());
	}
}
