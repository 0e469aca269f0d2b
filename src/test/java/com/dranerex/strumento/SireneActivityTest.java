/*
 * Tests SireneActivity with no camera declared. The first toggle starts the background animation,
 * plays the first created sound in a loop and sets the window brightness to 1. A second click
 * stops the sound, sets a black background and restores the brightness. The other three toggles
 * stop a running siren and show the Pro toast. The seek bar sets the music stream volume and its
 * image, and tapping the speaker image zeroes both.
 */
package com.dranerex.strumento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Le sirene: luce animata, suono in loop, luminosità e volume
@RunWith(RobolectricTestRunner.class)
public class SireneActivityTest {

	private SireneActivity sirene;

	private SireneActivity avvia() {
		Telefono.prepara(false);
		sirene = Telefono.avvia(SireneActivity.class);
		return sirene;
	}

	private float luminosita() {
		return sirene.getWindow().getAttributes().screenBrightness;
	}

	private View sfondo() {
		return sirene.findViewById(R.id.LinearLayout1);
	}

	private int immagineVolume() {
		ImageView img = (ImageView) sirene.findViewById(R.id.imgAudio);
		return shadowOf(img.getDrawable()).getCreatedFromResId();
	}

	private int volume() {
		return ((AudioManager) sirene.getSystemService(android.content.Context.AUDIO_SERVICE))
				.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void laPoliziaAccendeESpegneLuceESirena() {
		// Luminosità manuale a 128: è quella che torna quando la sirena si ferma
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 128);
		avvia();
		// Index 0 relies on Telefono recording players in the order the activity creates them.
		MediaPlayer polizia = Telefono.suoni.get(0);

		sirene.findViewById(R.id.toggleButton1).performClick();
		assertTrue(((AnimationDrawable) sfondo().getBackground()).isRunning());
		assertTrue(polizia.isPlaying() && polizia.isLooping());
		assertEquals(1f, luminosita(), 0);

		sirene.findViewById(R.id.toggleButton1).performClick();
		assertFalse(polizia.isPlaying());
		assertEquals(R.drawable.sfondo_nero, shadowOf(sfondo().getBackground()).getCreatedFromResId());
		// The manual setting of 128 comes back on the window's 0..1 scale as 128/255, about 0.502.
		assertEquals(128 / 255f, luminosita(), 0);
	}

	@Test
	public void gliAltriPulsantiFermanoLaSirenaESonoPro() {
		avvia();
		MediaPlayer polizia = Telefono.suoni.get(0);
		int[] altri = { R.id.toggleButton2, R.id.toggleButton3, R.id.toggleButton4 };
		for (int altro : altri) {
			// Each round restarts the siren, because the previous round's button stopped it.
			sirene.findViewById(R.id.toggleButton1).performClick();
			assertTrue(polizia.isPlaying());

			sirene.findViewById(altro).performClick();
			assertFalse(polizia.isPlaying());
			assertEquals(sirene.getString(R.string.funzionePro), Telefono.toast());
			assertEquals(R.drawable.sfondo_nero, shadowOf(sfondo().getBackground()).getCreatedFromResId());
			// With no manual brightness stored in this test, stopping leaves the window at
			// BRIGHTNESS_OVERRIDE_NONE instead of the 128/255 of the first test.
			assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, luminosita(), 0);
		}
	}

	@Test
	public void laBarraRegolaIlVolumeEAltoparlanteLoAzzera() {
		avvia();
		SeekBar barra = (SeekBar) sirene.findViewById(R.id.seek1);
		// The stream volume must equal the bar's progress one to one; 4, 5 and 10 land on the 30,
		// 60 and 100 images respectively.
		int[] passi = { 4, 5, 10 };
		int[] immagini = { R.drawable.audio30, R.drawable.audio60, R.drawable.audio100 };
		for (int i = 0; i < passi.length; i++) {
			barra.setProgress(passi[i]);
			// setProgress alone does not fire onStopTrackingTouch, so the test invokes the
			// listener where the volume change is applied.
			shadowOf(barra).getOnSeekBarChangeListener().onStopTrackingTouch(barra);
			assertEquals(passi[i], volume());
			assertEquals(immagini[i], immagineVolume());
		}

		// One tap must zero the stream volume, move the bar back to 0 and show the muted image.
		sirene.findViewById(R.id.imgAudio).performClick();
		assertEquals(0, volume());
		assertEquals(0, barra.getProgress());
		assertEquals(R.drawable.audio0, immagineVolume());
	}
}
