/*
 * Shows a white screen light: it loads the layout and a banner ad, then raises this window's
 * brightness to the maximum. Options-menu choices go to a MyMenu helper, and the Up button closes
 * the activity.
 */
package com.dranerex.strumento;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import classi.MyMenu;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// Luce display: schermo bianco alla luminosità massima della finestra
public class DisplayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display);
		// getActionBar is only available from API 11.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Enables the Up arrow, whose press arrives as android.R.id.home in
			// onOptionsItemSelected.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		WindowManager.LayoutParams layout = getWindow().getAttributes();
		// 1 is the top of the 0 to 1 range, and it applies only while this window is shown.
		layout.screenBrightness = 1;
		// Changes to the attributes copy take effect only when they are set back on the window.
		getWindow().setAttributes(layout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MyMenu myMenu = new MyMenu(this);
		switch (item.getItemId()) {
		case android.R.id.home:
			// Returns true here, so super is skipped once the activity is closing.
			finish();
			return true;
		case R.id.menuSocial:
			myMenu.condividi();
			break;
		case R.id.menuPlay:
			myMenu.versionePro();
			break;
		case R.id.smManuale:
			myMenu.manuale();
			break;
		case R.id.smRecensione:
			myMenu.recensione();
			break;
		case R.id.smAltreApp:
			myMenu.altreApps();
			break;
		case R.id.smInfo:
			myMenu.info();
			break;
		}
		// Handled helper items and unknown ids both fall through to here.
		return super.onOptionsItemSelected(item);
	}
}
