/*
 * Tests the main screen's buttons with touch events from Telefono.tocca. With a camera, each
 * ACTION_DOWN on the torch button toggles the flash mode between torch and off and swaps the
 * button image. Turning it on plays the first sound the app created and sets keep-screen-on;
 * turning it off clears that flag. With no camera, or with a camera lacking flash-mode, a touch
 * shows a toast. The flashing button only shows the Pro toast and its pressed image.
 */
package com.dranerex.strumento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// La torcia della schermata principale
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static boolean schermoAcceso(MainActivity main) {
		// FLAG_KEEP_SCREEN_ON is one bit among the window flags, so it is masked out rather than
		// compared to the whole value.
		return (main.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	private static int immagine(View pulsante) {
		// Compares backgrounds by the drawable resource they were loaded from.
		return shadowOf(pulsante.getBackground()).getCreatedFromResId();
	}

	@Test
	public void ilPulsanteAccendeESpegneLaTorcia() {
		Telefono.prepara(true);
		MainActivity main = Telefono.avvia(MainActivity.class);
		View onOff = main.findViewById(R.id.btnOnOff);

		Telefono.tocca(onOff, MotionEvent.ACTION_DOWN);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, Telefono.flash());
		assertEquals(R.drawable.on, immagine(onOff));
		assertTrue(Telefono.suoni.get(0).isPlaying());
		assertTrue(schermoAcceso(main));

		Telefono.tocca(onOff, MotionEvent.ACTION_DOWN);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, Telefono.flash());
		assertEquals(R.drawable.off, immagine(onOff));
		assertEquals(false, schermoAcceso(main));
	}

	@Test
	public void senzaFotocameraOFlashLoDiceConUnToast() {
		Telefono.prepara(false);
		MainActivity main = Telefono.avvia(MainActivity.class);
		Telefono.tocca(main.findViewById(R.id.btnOnOff), MotionEvent.ACTION_DOWN);
		assertEquals(main.getString(R.string.noCamera), Telefono.toast());

		// Una fotocamera senza flash
		Telefono.prepara(true);
		// Telefono.flash relies on Camera.open returning the shared camera 0, so removing
		// flash-mode here also changes the camera the activity will open.
		Camera.open().getParameters().remove("flash-mode");
		main = Telefono.avvia(MainActivity.class);
		Telefono.tocca(main.findViewById(R.id.btnOnOff), MotionEvent.ACTION_DOWN);
		assertEquals(main.getString(R.string.noFlash), Telefono.toast());
	}

	@Test
	public void ilLampeggioEUnaFunzionePro() {
		Telefono.prepara(true);
		MainActivity main = Telefono.avvia(MainActivity.class);
		View lampeggio = main.findViewById(R.id.btnLampeggio);
		Telefono.tocca(lampeggio, MotionEvent.ACTION_DOWN);
		assertEquals(main.getString(R.string.funzionePro), Telefono.toast());
		assertEquals(R.drawable.on_off_down, immagine(lampeggio));
		Telefono.tocca(lampeggio, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.on_off, immagine(lampeggio));
		// Only requires that the touch did not turn the torch on.
		assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, Telefono.flash());
	}
}
