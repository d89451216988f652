/*
 * About screen that shows this app's installed version name, read from the package manager, after
 * a short prefix string and wires up the close button.
 */
package com.obretia.app.dailysentence;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obretia.app.dailysentence.image2.Logger;

public class aboutActivity extends BaseActivity {

	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		versionText = (TextView) findViewById(R.id.versionText);
		// The text is made visible and logged only when the package lookup succeeds; a
		// NameNotFoundException is just printed.
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			versionText.setText(getString(R.string.versionShort) + versionName);
			versionText.setVisibility(View.VISIBLE);
			Logger.logMessage(versionText.getText().toString());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		closeButton = (Button) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new AboutCloseListener(this));
	}

	private Button closeButton;
}
