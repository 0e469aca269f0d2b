/*
 * Drives CodiceMorseActivity under Robolectric. avvia prepares the phone, builds the screen and
 * types the text; scatto waits for the send timer's next tick and runs it. The tests check that
 * the torch follows the Morse steps one by one and that a second tap stops sending. They check
 * that sending works after pause and resume and ends quietly on destroy. They also cover the input
 * filter, the saved speed, and the no-camera and Pro toasts.
 */
package com.dranerex.strumento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// Il codice Morse inviato con la torcia
@RunWith(RobolectricTestRunner.class)
public class CodiceMorseActivityTest {

	/**
	 * Kept alongside morse so tests can drive lifecycle steps such as pause, resume and destroy on
	 * the same activity.
	 */
	private ActivityController<CodiceMorseActivity> schermata;

	private CodiceMorseActivity morse;

	private CodiceMorseActivity avvia(boolean fotocamera, String testo) {
		Telefono.prepara(fotocamera);
		schermata = Robolectric.buildActivity(CodiceMorseActivity.class).setup();
		morse = schermata.get();
		((EditText) morse.findViewById(R.id.editText1)).setText(testo);
		// Runs the work queued on the main looper by setup and the text change before any test
		// reads the views.
		shadowOf(Looper.getMainLooper()).idle();
		return morse;
	}

	private SeekBar velocita() {
		return (SeekBar) morse.findViewById(R.id.seekBarSpeed);
	}

	/** Aspetta il prossimo scatto del timer dell'invio e lo esegue */
	private static void scatto() throws InterruptedException {
		// Sleeps in 10 ms steps, at most 500 times (about 5 s), while nothing is queued on the
		// main looper, then runs whatever arrived; on timeout idle runs nothing and the next
		// assertion fails.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 500 && looper.isIdle(); i++)
			Thread.sleep(10);
		looper.idle();
	}

	@Test
	public void inviaIlTestoConLaTorciaElementoPerElemento() throws Exception {
		avvia(true, "ET");
		// Set before sending, because the bar is disabled for as long as sending runs, as checked
		// in the loop.
		velocita().setProgress(4);
		shadowOf(Looper.getMainLooper()).idle();
		Button invia = (Button) morse.findViewById(R.id.btnSend);
		TextView lettera = (TextView) morse.findViewById(R.id.txMorse);
		invia.performClick();

		// Ten ticks for "ET": E's group 1,0,0,-1 gives four ticks with the torch on only in the
		// first. T's group 1,1,1,0,0,-1 gives six ticks, 1,1,1,0,0,0, where -1 also leaves the
		// torch off.
		String[] attesi = { "E •", "E •", "E •", "E •", "T ─", "T ─", "T ─", "T ─", "T ─", "T ─" };
		int[] luce = { 1, 0, 0, 0, 1, 1, 1, 0, 0, 0 };
		for (int i = 0; i < attesi.length; i++) {
			scatto();
			assertEquals(attesi[i], lettera.getText().toString());
			assertEquals(luce[i] == 1 ? Camera.Parameters.FLASH_MODE_TORCH
					: Camera.Parameters.FLASH_MODE_OFF, Telefono.flash());
			assertEquals("Stop", invia.getText().toString());
			assertEquals(false, velocita().isEnabled());
		}
		// An eleventh tick finds nothing left, so the text clears, the button gets back its send
		// label and the controls are enabled again.
		scatto();
		assertEquals("", lettera.getText().toString());
		assertEquals(morse.getString(R.string.invia), invia.getText().toString());
		assertTrue(velocita().isEnabled() && morse.findViewById(R.id.editText1).isEnabled()
				&& morse.findViewById(R.id.tgBtnRipeti).isEnabled());
	}

	@Test
	public void unSecondoToccoFermaLInvioESpegneLaTorcia() throws Exception {
		avvia(true, "T");
		Button invia = (Button) morse.findViewById(R.id.btnSend);
		invia.performClick();
		scatto();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, Telefono.flash());

		// The stop happens inside the click itself, with no tick needed: the torch is already off
		// when the next line reads it.
		invia.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, Telefono.flash());
		assertEquals(morse.getString(R.string.invia), invia.getText().toString());
		assertTrue(velocita().isEnabled() && morse.findViewById(R.id.editText1).isEnabled());
	}

	@Test
	public void tornandoSullaSchermataLaTorciaInviaAncora() throws Exception {
		avvia(true, "E");
		// After pause and resume, sending must still reach the torch with no error toast.
		schermata.pause().resume();
		morse.findViewById(R.id.btnSend).performClick();
		scatto();
		assertEquals(null, Telefono.toast());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, Telefono.flash());
	}

	@Test
	public void chiudendoLaSchermataLInvioSiFerma() throws Exception {
		avvia(true, "TTT");
		morse.findViewById(R.id.btnSend).performClick();
		scatto();
		// After destroy, the 1.5 s sleep gives any pending tick time to be queued, and idle runs
		// it; no toast may appear.
		schermata.pause().stop().destroy();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, Telefono.toast());
	}

	@Test
	public void ilFiltroRifiutaICaratteriNonSupportati() {
		EditText testo = (EditText) avvia(true, "SOS 1").findViewById(R.id.editText1);
		assertEquals("SOS 1", testo.getText().toString());
		assertEquals(null, Telefono.toast());

		// "SOS 1" above shows that letters, a digit and a space pass the filter, while "_" is
		// dropped with the carattereNoValido toast.
		testo.append("_");
		assertEquals("SOS 1", testo.getText().toString());
		assertEquals(morse.getString(R.string.carattereNoValido), Telefono.toast());
	}

	@Test
	public void laVelocitaRestaSalvata() {
		avvia(true, "");
		velocita().setProgress(7);
		// setProgress does not fire onStopTrackingTouch, so the test calls the listener itself;
		// the test expects the speed to be saved there.
		shadowOf(velocita()).getOnSeekBarChangeListener().onStopTrackingTouch(velocita());
		// A second avvia builds a new activity, so 7 can only come from the saved value.
		avvia(true, "");
		assertEquals(7, velocita().getProgress());
	}

	@Test
	public void senzaFotocameraNonInviaERipetiELampeggioSonoPro() {
		avvia(false, "SOS");
		morse.findViewById(R.id.btnSend).performClick();
		assertEquals(morse.getString(R.string.errorInvio), Telefono.toast());

		morse.findViewById(R.id.tgBtnRipeti).performClick();
		assertEquals(morse.getString(R.string.funzionePro), Telefono.toast());
		// Reset first, because the latest toast already carries the same Pro text and would
		// satisfy the check by itself.
		ShadowToast.reset();
		// The flash button reacts to a touch-down, not a click, hence tocca.
		Telefono.tocca(morse.findViewById(R.id.btnLampeggioM), MotionEvent.ACTION_DOWN);
		assertEquals(morse.getString(R.string.funzionePro), Telefono.toast());
	}
}
