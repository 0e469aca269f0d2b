/*
 * Starts the app through the package's launch intent, the way the phone's launcher does, and
 * checks that the main screen shows its on/off button. It then clicks each of four buttons, starts
 * the activity each click asked for, and checks the activity's class and that its ad banner is
 * shown. prepara(true) declares a camera first.
 */
package com.dranerex.strumento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Avvia l'app come fa il launcher del telefono e apre le quattro schermate
@RunWith(RobolectricTestRunner.class)
public class AvvioTest {

	@Test
	public void lAppSiAvviaEApreLeQuattroSchermate() throws Exception {
		Telefono.prepara(true);
		Context context = RuntimeEnvironment.getApplication();
		Activity main = Telefono.avvia(context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName()));
		assertTrue(main.findViewById(R.id.btnOnOff).isShown());

		int[] pulsanti = { R.id.btnSirene, R.id.btnDisplay, R.id.btnCantiere, R.id.btnMorse };
		Class<?>[] schermate = { SireneActivity.class, DisplayActivity.class,
				CantiereActivity.class, CodiceMorseActivity.class };
		for (int i = 0; i < pulsanti.length; i++) {
			main.findViewById(pulsanti[i]).performClick();
			// getNextStartedActivity returns the intent the click requested, and Telefono.avvia
			// builds the activity class named in that intent's component.
			Activity schermata = Telefono.avvia(shadowOf(main).getNextStartedActivity());
			assertEquals(schermate[i], schermata.getClass());
			assertTrue(schermata.findViewById(R.id.adView).isShown());
		}
	}
}
