package com.dranerex.strumento;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import classi.MyMenu;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SireneActivity extends Activity {

	
	/*MEDIAPLAYER*/
	private MediaPlayer sirenaPolizia, sirenaCarabinieri, sirenaVigili, sirenaAmbulanza;
	
	/*LAYOUT*/
	private LinearLayout backgroundLayout;
	
	/*TOGGLE BUTTONS*/
	private ToggleButton tgBtn1;
	private ToggleButton tgBtn2;
	private ToggleButton tgBtn3;
	private ToggleButton tgBtn4;
	
	/*VARIABILI PER ANIMAZIONE SIRENA*/
	private boolean onPolizia;
	
	/*AUDIO*/
	private AudioManager audio;
	private SeekBar volumeControl = null;
	private int volumeSistema;
	
	/*VARIABILI PER IL CONTROLLO DELLA LUMINOSITA'*/
	private int lumen = 0;
	/**
	 * Defaults to automatic, so if reading the setting fails the restore step clears the window
	 * override.
	 */
	private int mode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sirene);
		// getActionBar is only available from API 11.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(adRequest);
		
		//Sfondo
		backgroundLayout = (LinearLayout) findViewById(R.id.LinearLayout1);
		
		//Inizializzo i media player
		sirenaPolizia = MediaPlayer.create(this, R.raw.police);
		// Looping keeps each siren playing until one of the toggle handlers pauses it.
		sirenaPolizia.setLooping(true);
		sirenaCarabinieri = MediaPlayer.create(this, R.raw.carabinieri);
		sirenaCarabinieri.setLooping(true);
		sirenaVigili = MediaPlayer.create(this, R.raw.vigili);
		sirenaVigili.setLooping(true);
		sirenaAmbulanza = MediaPlayer.create(this, R.raw.ambulanza);
		sirenaAmbulanza.setLooping(true);
		
		//Toggle button
		tgBtn1 = (ToggleButton)findViewById(R.id.toggleButton1);
		tgBtn2 = (ToggleButton)findViewById(R.id.toggleButton2);
		tgBtn3 = (ToggleButton)findViewById(R.id.toggleButton3);
		tgBtn4 = (ToggleButton)findViewById(R.id.toggleButton4);
		
		//Gestione automatizzazione audio
		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		volumeSistema= audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		setImgVolume(volumeSistema);
		volumeControl = (SeekBar)findViewById(R.id.seek1);
		volumeControl.setProgress(volumeSistema);
		
		volumeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			// Holds the last progress the bar reported. The system volume is applied only when the
			// touch ends, so dragging does not change it midway. Calls to setProgress from code
			// also update this value without applying it.
			int progressChanged =0;
			//SERVE PER VISUALIZZARE IL CAMBIAMEMTO DURANTE IL TOUCH DELLA SEEKBAR
						
			 public void onStartTrackingTouch(SeekBar seekBar){
				 //Non utilizzato
			 }

			 // Sets STREAM_MUSIC to the released position and updates the icon to match.
			 public void onStopTrackingTouch(SeekBar seekBar){
			 //Lo uso per ridimensionare il volume una volta lasciata la seekbar
			 audio.setStreamVolume(AudioManager.STREAM_MUSIC, progressChanged, AudioManager.FLAG_VIBRATE);
			 setImgVolume(progressChanged);
			 }

			 public void onProgressChanged(SeekBar seekBar, int progress,  boolean fromUser){
			 //Lo uso per intercettare il variare della progressBar
			 progressChanged = progress;
			 }
		});
		
		//Controllo come è settata la luminosità del telefono e (se è in automatico), controllo quale sia lumen di riferimento
		try {
			// Mode is read first. If it throws, lumen is never read and stays 0. If only lumen
			// throws, lumen also stays 0.
			mode = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE);
			lumen = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			} 
	}//ENDONCREATE
	
	public void onDestroy(){
		super.onDestroy();
		//Fermo le melodie
		sirenaPolizia.stop();
		sirenaCarabinieri.stop();
		sirenaVigili.stop();
		sirenaAmbulanza.stop();
		sirenaPolizia.release();
		sirenaCarabinieri.release();
		sirenaVigili.release();
		sirenaAmbulanza.release();
	}
		
	public boolean onCreateOptionsMenu(Menu menu) {
		//Action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.my_menu, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		MyMenu m = new MyMenu(this);
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.menuSocial:
			m.condividi();
			break;
		case R.id.menuPlay:
		    m.versionePro();
			break;
		case R.id.smManuale:
			m.manuale();
			break;
		case R.id.smRecensione:
			m.recensione();
			break;
		case R.id.smAltreApp:
			m.altreApps();
			break;
		case R.id.smInfo:
			m.info();
			break;
		}
		// Every item except home falls through to the default handling after its action.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Picks the icon by volume step: 0 gives audio0, 1 to 4 give audio30, 5 to 9 give audio60, and
	 * 10 or more gives audio100. A negative value leaves the icon unchanged.
	 */
	private void setImgVolume(int volume) {
		ImageView imgAudio= (ImageView) this.findViewById(R.id.imgAudio);
		Drawable imgVol0= this.getResources().getDrawable(R.drawable.audio0);
		Drawable imgVol30= this.getResources().getDrawable(R.drawable.audio30);
		Drawable imgVol60= this.getResources().getDrawable(R.drawable.audio60);
		Drawable imgVol100= this.getResources().getDrawable(R.drawable.audio100);

		//Cambio immaine di sfondo dell icona del volume in base al volume del telefono
		if(volume == 0){
			imgAudio.setImageDrawable(imgVol0);
		}else if (volume > 0 && volume < 5){
			imgAudio.setImageDrawable(imgVol30);
		}else if(volume >= 5 && volume < 10){
			imgAudio.setImageDrawable(imgVol60);
		}else if(volume >= 10){
			imgAudio.setImageDrawable(imgVol100);
		}
	}
	
	public void imgAudio_Click(View img) {
	    // This only ever lowers the value to 0, so the click mutes and never restores. The seek
	    // bar does not update volumeSistema, so after the first click it stays 0.
	    if (volumeSistema > 0) {volumeSistema = 0;}
	    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volumeSistema, AudioManager.FLAG_VIBRATE);
	    setImgVolume(volumeSistema);
	    volumeControl.setProgress(volumeSistema);
	}
	
	
	private void setLuminosita(float lum) {
		// imposta la luminosità della finestra al valore indicato (valore -1: luminosità di sistema)
	     WindowManager.LayoutParams layout = getWindow().getAttributes();
	     layout.screenBrightness = lum;
	     getWindow().setAttributes(layout);
	}
	
	/**
	 * Restores the brightness read in onCreate. In manual mode the stored value on the 0-255 scale
	 * becomes the window's 0-1 scale, e.g. 128 / 255f is about 0.5.
	 */
	private void ripristinaLuminosita(){
		//ripristino la luminosità iniziale
		if(mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
		//Se la luminosità era su modalità automatica
	    	setLuminosita(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
	    }else {
	    	//Se la luminosità non era su modalità automatica; riporto il valore di riferimento (0-255) nella scala 0-1 della finestra
	    	setLuminosita(lumen / 255f);
	    }
	}
	
	public void tBtn_Click1(View button1) {
		//TOGLIE LA SELEZIONE SUGLI ALTRI TGBUTTON
		tgBtn2.setChecked(false);
		tgBtn3.setChecked(false);
		tgBtn4.setChecked(false);
		
		//Controlla se la sirena è già partita e in caso la ferma
		if(sirenaCarabinieri.isPlaying() == true) {sirenaCarabinieri.pause();}
		if(sirenaVigili.isPlaying() == true) {sirenaVigili.pause();}
		if(sirenaAmbulanza.isPlaying() == true) {sirenaAmbulanza.pause();}
		
		AnimationDrawable sirenaPoliziaUsa = new AnimationDrawable();
		// Every press flips this flag. Buttons 2 to 4 reset it to false, so the next press of
		// button 1 always starts the police siren again.
		onPolizia = !onPolizia;
		
		//Avvia l'animazione polizia e la sirena
		if(onPolizia == true) {
			try {
				backgroundLayout.setBackgroundResource(R.drawable.animazione_polizia_usa);
				// The background must be an animation-list drawable. Otherwise the cast throws,
				// the empty catch swallows it, and the siren and brightness steps after it are
				// skipped.
				sirenaPoliziaUsa = (AnimationDrawable) backgroundLayout.getBackground();
				sirenaPoliziaUsa.start();
				sirenaPolizia.start();
				// Forces full window brightness while the siren runs. ripristinaLuminosita undoes
				// this when it stops.
				setLuminosita(1);
			}catch(Exception e) {}
		}else {
			//Ferma l'animazione polizia e la sirena
			sirenaPoliziaUsa.stop();
			backgroundLayout.setBackgroundResource(R.drawable.sfondo_nero);
			sirenaPolizia.pause();
			ripristinaLuminosita();
		}
	}
	
	public void tBtn_Click2(View button2) {
		// Clearing the police flag means button 1 starts the police siren on its next press
		// instead of stopping it.
		onPolizia = false;
		tgBtn1.setChecked(false);
		tgBtn3.setChecked(false);
		tgBtn4.setChecked(false);
		
		//Controlla se la sirena è già partita e in caso la ferma
		if(sirenaPolizia.isPlaying() == true) {sirenaPolizia.pause();}
		if(sirenaVigili.isPlaying() == true) {sirenaVigili.pause();}
		if(sirenaAmbulanza.isPlaying() == true) {sirenaAmbulanza.pause();}	
		Toast.makeText(this, getResources().getString(R.string.funzionePro), Toast.LENGTH_SHORT).show();
		backgroundLayout.setBackgroundResource(R.drawable.sfondo_nero);
		ripristinaLuminosita();
			
	}
	
	public void tBtn_Click3(View button3) {
		onPolizia = false;
		tgBtn1.setChecked(false);
		tgBtn2.setChecked(false);
		tgBtn4.setChecked(false);	
		
		//Controlla se la sirena è già partita e in caso la ferma
		if(sirenaPolizia.isPlaying() == true) {sirenaPolizia.pause();}
		if(sirenaCarabinieri.isPlaying() == true) {sirenaCarabinieri.pause();}
		if(sirenaAmbulanza.isPlaying() == true) {sirenaAmbulanza.pause();}	
		Toast.makeText(this, getResources().getString(R.string.funzionePro), Toast.LENGTH_SHORT).show();
		backgroundLayout.setBackgroundResource(R.drawable.sfondo_nero);
		ripristinaLuminosita();
	}

	public void tBtn_Click4(View button4) {
		onPolizia = false;
		tgBtn1.setChecked(false);
		tgBtn2.setChecked(false);
		tgBtn3.setChecked(false);	
		
		//Controlla se la sirena è già partita e in caso la ferma
		if(sirenaPolizia.isPlaying() == true) {sirenaPolizia.pause();}
		if(sirenaCarabinieri.isPlaying() == true) {sirenaCarabinieri.pause();}
		if(sirenaVigili.isPlaying() == true) {sirenaVigili.pause();}	
		Toast.makeText(this, getResources().getString(R.string.funzionePro), Toast.LENGTH_SHORT).show();
		backgroundLayout.setBackgroundResource(R.drawable.sfondo_nero);
		ripristinaLuminosita();
	}
}
