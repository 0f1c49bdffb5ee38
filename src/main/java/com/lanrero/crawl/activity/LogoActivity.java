/*
 * Shows the logo layout, then a Handler on the main thread runs LogoFinishTask with this activity
 * 2000 ms later.
 */
package com.lanrero.crawl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.lanrero.crawlbeta.R;

/**
 * Splash with the logo, shown over the profile on a fresh start. It closes itself after two
 * seconds.
 */
public class LogoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		new Handler().postDelayed(new LogoFinishTask(this), 2000);
	}
}
