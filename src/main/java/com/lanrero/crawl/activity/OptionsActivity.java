/*
 * Builds the options screen from a preference resource and hooks two of its entries to dialogs:
 * one asks the player to confirm wiping saved data, the other takes a typed cheat code. Each
 * dialog passes its result to a listener class that is given this activity, so the deletion and
 * the cheat handling are done there, not here. Both dialogs are non-cancelable, so they close only
 * through their own buttons.
 */
package com.lanrero.crawl.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrero.crawlbeta.R;

public class OptionsActivity extends PreferenceActivity {
	/**
	 * Opened in onCreate on the "CRAWL_v1_0" store that the level and profile screens also read,
	 * in private mode (0).
	 */
	SharedPreferences prefs;

	// asks for confirmation before wiping all saved data
	static void showDeleteDataDialog(OptionsActivity activity) {
		Dialog deletePrompt = new Dialog(activity);
		deletePrompt.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Reuses the purchase dialog layout; the tools label and the image are hidden below, so
		// only the warning text and the two buttons remain.
		deletePrompt.setContentView(R.layout.purchase_menu);
		deletePrompt.setTitle("Delete All User Data?");
		deletePrompt.setCancelable(false);

		TextView deleteBody = (TextView) deletePrompt
				.findViewById(R.id.purchase_body);
		deleteBody.setText("ARE YOU SURE YOU WANT TO DELETE ALL YOUR SAVED DATA? THIS CANNOT BE UNDONE."
				.toUpperCase());
		((TextView) deletePrompt.findViewById(R.id.required_tools))
				.setVisibility(View.GONE);
		((ImageView) deletePrompt.findViewById(R.id.purchase_image))
				.setVisibility(View.GONE);

		Button yesButton = (Button) deletePrompt.findViewById(R.id.purchase_yes);
		yesButton.setText("DELETE");
		// Deletion goes only through this listener, which is handed both the activity and this
		// dialog; the other button just cancels.
		yesButton.setOnClickListener(new DeleteDataListener(activity,
				deletePrompt));

		Button noButton = (Button) deletePrompt.findViewById(R.id.purchase_no);
		noButton.setOnClickListener(new DialogCancelListener(deletePrompt));

		deletePrompt.show();
	}

	// lets the player type in a cheat code
	static void showCheatDialog(OptionsActivity activity) {
		FrameLayout cheatContainer = new FrameLayout(activity);
		EditText cheatEdit = new EditText(activity);
		cheatEdit.setGravity(Gravity.CENTER);
		cheatContainer.addView(cheatEdit, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		// Not cancelable and with only an OK button, so the dialog leaves only through
		// CheatCodeListener, which gets the EditText to read the typed code.
		new AlertDialog.Builder(activity).setView(cheatContainer)
				.setCancelable(false).setTitle("Enter a cheat:")
				.setPositiveButton("OK", new CheatCodeListener(activity, cheatEdit))
				.create().show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.options);
		prefs = this.getSharedPreferences("CRAWL_v1_0", 0);
		// Both keys must exist in the options resource; findPreference returns null for a missing
		// key, and the listener call would then throw.
		Preference del_data = findPreference("deleteAllData");
		del_data.setOnPreferenceClickListener(new DeleteDataPreferenceListener(this));
		
		Preference cheats = findPreference("cheats");
		cheats.setOnPreferenceClickListener(new CheatPreferenceListener(this));
	}
}
