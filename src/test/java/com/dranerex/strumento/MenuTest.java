/*
 * Checks the options menu behind MyMenu. scegli inflates an activity's menu into a RoboMenu,
 * selects an item as the options panel would, and returns the next intent the activity started.
 * dialogo reads the latest alert dialog as "title: message". The first test covers every action
 * from the main screen; the second checks each other screen's Info item and Up arrow.
 */
package com.dranerex.strumento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

// Il menu delle opzioni (classi.MyMenu) di ogni schermata
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Must match MyMenu's store prefix, since every expected link is built from it.
	 */
	private static final String STORE = "https://play.google.com/store/apps/";

	/** Sceglie la voce dal menu delle opzioni che l'Activity ha creato */
	private static Intent scegli(Activity activity, int voce) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Going through onMenuItemSelected with the options-panel feature reaches
		// onOptionsItemSelected as a real tap would.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(voce));
		// Is null for items that open a dialog instead of an activity; the manual and info calls
		// ignore the return value.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static CharSequence dialogo() {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogo.isShowing());
		return shadowOf(dialogo).getTitle() + ": " + shadowOf(dialogo).getMessage();
	}

	@Test
	public void leVociDelMenuFannoCioCheDicono() {
		Telefono.prepara(true);
		MainActivity main = Telefono.avvia(MainActivity.class);

		Intent scelta = scegli(main, R.id.menuSocial);
		assertEquals(Intent.ACTION_CHOOSER, scelta.getAction());
		// The chooser carries the actual ACTION_SEND intent inside its EXTRA_INTENT extra.
		Intent condividi = scelta.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, condividi.getAction());
		assertEquals(main.getString(R.string.testoCondividi) + " " + STORE
				+ "details?id=com.dranerex.strumento",
				condividi.getStringExtra(Intent.EXTRA_TEXT));

		assertEquals(Uri.parse(STORE + "details?id=com.dranerex.strumento.pro"),
				scegli(main, R.id.menuPlay).getData());
		assertEquals(Uri.parse(STORE + "details?id=com.dranerex.strumento"),
				scegli(main, R.id.smRecensione).getData());
		assertEquals(Uri.parse(STORE + "developer?id=DraneRex"),
				scegli(main, R.id.smAltreApp).getData());

		scegli(main, R.id.smManuale);
		assertEquals("Manuale: " + main.getString(R.string.testoManuale), dialogo());
		scegli(main, R.id.smInfo);
		// The message is the versione string formatted with the package's versionName.
		assertEquals("Strumento: Versione 1.0\nDraneRex", dialogo());
	}

	@Test
	public void ogniSchermataHaIlMenuEIlTastoSuLaChiude() {
		Telefono.prepara(true);
		Class<?>[] schermate = { SireneActivity.class, DisplayActivity.class,
				CantiereActivity.class, CodiceMorseActivity.class };
		for (Class<?> classe : schermate) {
			Activity schermata = Telefono.avvia(classe.asSubclass(Activity.class));
			// Cleared so that dialogo reads the dialog this screen opens, not the previous
			// screen's.
			ShadowAlertDialog.reset();
			scegli(schermata, R.id.smInfo);
			assertEquals("Strumento: Versione 1.0\nDraneRex", dialogo());

			// Goes through the home case, which calls finish.
			shadowOf(schermata).clickMenuItem(android.R.id.home);
			assertTrue(schermata.isFinishing());
		}
	}
}
