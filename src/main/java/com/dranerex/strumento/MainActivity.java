/*
 * Main screen: one button turns the camera torch on and off with a click sound, a blink button
 * only shows a pro-feature toast, and other buttons open the Sirene, Display, Cantiere and
 * CodiceMorse screens. An interstitial ad is shown as soon as it loads, and a banner is loaded
 * too. accendi and spegni change the torch and the button images and set onOff, which tracks
 * whether the torch is lit. They rely on cam and p, which onResume opens and onPause releases.
 */
package com.dranerex.strumento;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import classi.MyMenu;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	private Button btnOnOff, btnLampeggio;

	private Camera cam;

	private Camera.Parameters p;

	private MediaPlayer suono;

	/**
	 * True while the torch is lit; onResume resets it to false after reopening the camera.
	 */
	private boolean onOff;

	private int on, off, onOffUp, onOffDown;

	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		interstitial = new InterstitialAd(MainActivity.this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();

		// Load Interstitial
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Shows the interstitial as soon as it finishes loading.
				displayInterstitial();
			}
		});

		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);
		on = R.drawable.on;
		off = R.drawable.off;
		onOffUp = R.drawable.on_off;
		onOffDown = R.drawable.on_off_down;

		btnOnOff = (Button) findViewById(R.id.btnOnOff);
		btnOnOff.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Toggles on ACTION_DOWN only. The hardware check applies only to turning on, and
				// returning false leaves the rest of the touch to the button.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					if (!onOff)
						if (checkCameraHardware(MainActivity.this))
							accendi(1);
						else
							Toast.makeText(
									MainActivity.this,
									getResources().getString(R.string.noCamera),
									Toast.LENGTH_SHORT).show();
					else
						spegni(1);
				return false;
			}
		});

		btnLampeggio = (Button) findViewById(R.id.btnLampeggio);
		btnLampeggio.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnLampeggio.setBackgroundResource(onOffDown);
					Toast.makeText(MainActivity.this,
							getResources().getString(R.string.funzionePro),
							Toast.LENGTH_SHORT).show();
					break;
				case MotionEvent.ACTION_UP:
					btnLampeggio.setBackgroundResource(onOffUp);
					break;
				}
				return true;
			}
		});

		// Impostiamo il suono inizializzato on partenza dell'App
		suono = MediaPlayer.create(this, R.raw.on_off);
	}

	/**
	 * The isLoaded check keeps show from being called before the ad is ready.
	 */
	public void displayInterstitial() { // Visualizzazione interstitial
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MyMenu myMenu = new MyMenu(this);
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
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
		return super.onOptionsItemSelected(item);
	}

	/** ACCENDE LA LUCE */
	private void accendi(int who) {
		try {
			// Keeps the screen awake while the torch is lit; spegni clears the flag again.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			// A null flash mode means the camera reports no flash, which gives the noFlash toast.
			// If the camera failed to open, p is null, the exception is caught, and errorCamera is
			// shown.
			if (p.getFlashMode() != null) {
				switch (who) {
				case 1:
					// The sound starts only if it isn't already playing, so quick taps don't
					// restart it.
					if (!suono.isPlaying())
						suono.start();
					btnOnOff.setBackgroundResource(on);
					break;
				case 2:
					btnOnOff.setBackgroundResource(off);
					btnLampeggio.setBackgroundResource(onOffDown);
					break;
				}
				onOff = true;
				p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				cam.setParameters(p);
				cam.startPreview();
			} else {
				Toast.makeText(MainActivity.this,
				 getResources().getString(R.string.noFlash),
				 Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this,
					getResources().getString(R.string.errorCamera),
					Toast.LENGTH_SHORT).show();
		}
	}

	/** SPEGNE LA LUCE */
	private void spegni(int who) {
		try {
			switch (who) {
			case 1:
				if (!suono.isPlaying())
					suono.start();
				btnOnOff.setBackgroundResource(off);
				break;
			case 2:
				btnLampeggio.setBackgroundResource(onOffUp);
				break;
			}
			onOff = false;
			p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			cam.setParameters(p);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			Toast.makeText(this,
					getResources().getString(R.string.errorCamera),
					Toast.LENGTH_SHORT).show();
		}
	}

	/** Check if this device has a camera */
	private boolean checkCameraHardware(Context context) {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	/** OnClick delle Activity secondarie */
	public void btnMain_Click(View b) {
		Intent intent = null;
		switch (b.getId()) {
		case R.id.btnSirene:
			intent = new Intent(this, SireneActivity.class);
			break;
		case R.id.btnDisplay:
			intent = new Intent(this, DisplayActivity.class);
			break;
		case R.id.btnCantiere:
			intent = new Intent(this, CantiereActivity.class);
			break;
		case R.id.btnMorse:
			intent = new Intent(this, CodiceMorseActivity.class);
			break;
		}
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (cam != null) {
			cam.stopPreview();
			cam.release();
			cam = null;
			// Releasing the camera puts the torch out, so the button shows the off image; onOff
			// itself is reset in onResume.
			btnOnOff.setBackgroundResource(off);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// This is where the camera is first opened, because onCreate doesn't open it.
			if (cam == null) {
				cam = Camera.open();
				p = cam.getParameters();
				onOff = false;
			}
		} catch (Exception e) {
			// A camera that didn't open leaves no stale parameters behind.
			p = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the click sound's MediaPlayer when the screen is destroyed.
		suono.release();
	}
}
