/*
 * Lets the user type letters, digits and spaces, and uses CodiceMorse to turn the text into a list
 * of flash steps. A timer plays those steps on the camera torch, one step per tick. onResume opens
 * the camera and reads its parameters, and onPause releases them; sending only works while the
 * camera is held. The tick speed comes from a seek bar, and its value is saved in shared
 * preferences so it lasts between launches. While a send runs, the input controls are disabled and
 * the send button becomes a stop button until the steps run out or the user presses it again.
 */
package com.dranerex.strumento;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import classi.CodiceMorse;
import classi.MyMenu;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodiceMorseActivity extends Activity {

	private SeekBar seekBar;

	private EditText eTx;

	private TextView txMorse;

	private Button btnSend, btnLampeggio;

	private ToggleButton tgBtnRipeti;

	private Camera cam;

	private Camera.Parameters p;

	/**
	 * xEl indexes the step list and is advanced by accendiSpegni on every tick. yEl indexes the
	 * letter and Morse text lists and moves only on a -1 step. speed is the number of steps per
	 * second.
	 */
	private int speed, xEl, yEl, onOffUp, onOffDown;

	/**
	 * invioInCorso decides whether a press of the send button starts a send or stops the one
	 * running.
	 */
	private boolean invioInCorso, repeat;

	private Timer t;

	private SharedPreferences sPref;

	private String MY_PREFERENCES = "PrefDraneRex";

	private String DATA_KEY_SPEED = "speed";

	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_codice_morse);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar bar = getActionBar();
			// Enable the Up button
			bar.setDisplayHomeAsUpEnabled(true);
		}

		// Add banner
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		sPref = this.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
		editor = sPref.edit();

		// A value of -1 means no speed has been stored yet. It is replaced by 1 and saved, which
		// gives a 1000 ms tick.
		speed = sPref.getInt(DATA_KEY_SPEED, -1);

		if (speed == -1) {
			speed = 1;
			editor.putInt(DATA_KEY_SPEED, speed);
			editor.commit();
		}

		txMorse = (TextView) findViewById(R.id.txMorse);
		onOffUp = R.drawable.on_off;
		onOffDown = R.drawable.on_off_down;
		eTx = (EditText) findViewById(R.id.editText1);
		eTx.addTextChangedListener(tw);
		tgBtnRipeti = (ToggleButton) findViewById(R.id.tgBtnRipeti);
		btnSend = (Button) findViewById(R.id.btnSend);
		btnLampeggio = (Button) findViewById(R.id.btnLampeggioM);
		// Swaps the pressed and released backgrounds and shows the pro-only message. Returning
		// true consumes the touch events.
		btnLampeggio.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnLampeggio.setBackgroundResource(onOffDown);
					Toast.makeText(CodiceMorseActivity.this,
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

		seekBar = (SeekBar) findViewById(R.id.seekBarSpeed);
		seekBar.setProgress(speed);
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The speed is saved when the user releases the bar, not on every change, so the
				// last value accepted by onProgressChanged is the one stored.
				editor.putInt(DATA_KEY_SPEED, speed);
				editor.commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress 0 is ignored, which keeps speed at 1 or more for the division 1000 /
				// speed in invia_Click.
				if (progress > 0)
					speed = progress;
			}
		});
	}

	/** Check if this device has a camera */
	private boolean checkCameraHardware(Context context) {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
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
		case android.R.id.home:
			// Operazione di "back" sulla action bar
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
		return super.onOptionsItemSelected(item);
	}

	public void invia_Click(final View button) {
		// The step list is rebuilt from the current text on every press, including a repeat.
		CodiceMorse cw = new CodiceMorse(eTx.getText().toString());
		final List<Integer> lista = cw.getArrayListCodice();
		final int numeroElementi = lista.size();
		final List<String> listaLettere = cw.getArrayListLettere();
		final List<String> listaMorse = cw.getArrayListMorse();

		// Both indexes are reset so each send starts at the first step and the first letter.
		yEl = 0;
		xEl = 0;

		if (cam != null) {

			if (!invioInCorso) {
				t = new Timer();

				TimerTask task = new TimerTask() {

					@Override
					public void run() {
						// The Timer runs its task on a background thread, so the views and the
						// camera are only touched inside runOnUiThread.
						runOnUiThread(new Runnable() {
							public void run() {
								// Each tick shows the current letter and its Morse, applies one
								// step and locks the controls. Once xEl passes the last step, the
								// timer is cancelled.
								if (xEl < numeroElementi) { // Scorre l'array
									// degli elementi
									txMorse.setText(listaLettere.get(yEl) + " "
											+ listaMorse.get(yEl));
									accendiSpegni(lista.get(xEl));
									tgBtnRipeti.setEnabled(false);
									eTx.setEnabled(false);
									btnLampeggio.setEnabled(false);
									seekBar.setEnabled(false);
									btnSend.setText("Stop");
									invioInCorso = true;
								} else {
									t.cancel();
									invioInCorso = false;
									if (repeat)
										invia_Click(button);
									else {
										tgBtnRipeti.setEnabled(true);
										eTx.setEnabled(true);
										btnLampeggio.setEnabled(true);
										btnSend.setText("Invia");
										seekBar.setEnabled(true);
										txMorse.setText("");
									}
								}
							}

						});
					}

				};
				// The period uses integer division: speed 1 gives 1000 ms per step and speed 3
				// gives 333 ms. A delay of 0 applies the first step at once.
				t.scheduleAtFixedRate(task, 0, 1000 / speed);
			} else {
				// Turns the torch off before cancelling the timer, so the LED does not stay lit
				// after Stop.
				accendiSpegni(0);
				t.cancel();
				tgBtnRipeti.setEnabled(true);
				eTx.setEnabled(true);
				btnLampeggio.setEnabled(true);
				btnSend.setText(getResources().getString(R.string.invia));
				seekBar.setEnabled(true);
				invioInCorso = false;
			}

		} else
			Toast.makeText(this, getResources().getString(R.string.errorInvio),
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * xEl is incremented before the bit is checked, so every step, including -1, uses one tick.
	 * For steps [1, 0, -1], tick 1 turns the torch on, tick 2 turns it off, and tick 3 leaves the
	 * torch unchanged and moves yEl to the next letter.
	 */
	public void accendiSpegni(int bit) {
		xEl++;
		try {
			if (bit == 1) {
				// Torch mode is applied through the parameters, and the preview is started along
				// with it.
				p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				cam.setParameters(p);
				cam.startPreview();

			} else if (bit == 0) {
				p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				cam.setParameters(p);
			} else if (bit == -1)
				yEl++;
		} catch (Exception e) {
			// A camera error only shows a toast; the timer keeps going and the next tick tries
			// again.
			Toast.makeText(this,
					getResources().getString(R.string.errorCamera),
					Toast.LENGTH_SHORT).show();
		}
	}

	// Repeat
	public void tgBtnRepeat_Click(View button) {
		// Shows the pro-only message.
		Toast.makeText(this, getResources().getString(R.string.funzionePro),
				Toast.LENGTH_SHORT).show();
	};

	// TextWatcher for the textfield
	// Filter for the only characters supported
	private TextWatcher tw = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String text = eTx.getText().toString();

			Pattern p = Pattern.compile("[a-zA-Z0-9]+");
			// Spaces are stripped before the check, so only the letters, digits and spaces that
			// CodiceMorse encodes are accepted. Empty text skips the check because of the length
			// test.
			Matcher m = p.matcher(text.replaceAll(" ", ""));

			// When the text fails the check, the last character is dropped and the cursor is moved
			// to the new end. For example, typing "ab!" leaves "ab". The setText call fires
			// onTextChanged again, so the shorter text is checked once more.
			if (!m.matches() && text.length() > 0) {
				// Remove the last character
				eTx.setText(text.substring(0, text.length() - 1));
				eTx.setSelection(text.length() - 1);
				Toast.makeText(
						CodiceMorseActivity.this,
						getResources().getString(R.string.carattereNoValido),
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// The camera is released here so other apps can use it, and onResume opens it again.
		if (cam != null) {
			cam.stopPreview();
			cam.release();
			cam = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The camera is opened only when none is held and the device reports a camera. If
			// opening fails, cam stays null and invia_Click shows the send error.
			if (cam == null && checkCameraHardware(this)) {
				cam = Camera.open();
				p = cam.getParameters();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A send still running when the screen closes stops with it.
		if (t != null)
			t.cancel();
	}
}
