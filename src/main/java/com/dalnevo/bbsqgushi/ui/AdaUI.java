/*
 * Base activity that fetches the notification service on create, turns the back key into a yes/no
 * dialog, and sends three image buttons to other screens, finishing itself each time.
 */
package com.dalnevo.bbsqgushi.ui;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dalnevo.jxtpb.babygsuyuy.R;

public class AdaUI extends BugActivity {
	protected NotificationManager mNotificationManager = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fetched after super.onCreate; the dialog's yes handler relies on it being set, so the
		// dialog must not be shown before onCreate has run.
		this.mNotificationManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The dialog takes the key, so the activity stays until the user chooses.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ShowMessageDialog();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void ShowMessageDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.true_calce);
		builder.setIcon(R.drawable.ic_launcher);
		// Yes finishes the activity, cancels one notification by its id and then all the rest, and
		// finally kills the whole process, so nothing else running in it survives.
		builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				AdaUI.this.finish();
				AdaUI.this.mNotificationManager.cancel(167667);
				AdaUI.this.mNotificationManager.cancelAll();
				android.os.Process.killProcess(android.os.Process.myPid());

			}
		});

		// No also finishes this activity; it does more than just dismiss the dialog.
		DialogInterface.OnClickListener o = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				AdaUI.this.finish();

			}
		};
		builder.setNegativeButton(R.string.no, o);

		builder.create().show();
	}

	/**
	 * Click handler matched by view id; each match opens its screen and finishes this one, and a
	 * view with any other id does nothing.
	 */
	public void work(View v) {
		if (v.getId() == R.id.imageButton1) {
			Intent intent = new Intent(this, MainUI.class);
			startActivity(intent);
			this.finish();
		}
		if (v.getId() == R.id.imageButton2) {

			Intent intent = new Intent(this, SearchUI.class);
			startActivity(intent);
			this.finish();
		}
		if (v.getId() == R.id.imageButton3) {

			Intent intent = new Intent(this, DownloadActivity.class);
			startActivity(intent);
			this.finish();
		}
	}

	protected void onResume() {
		System.out.println("fff");
		super.onResume();
	}
}
