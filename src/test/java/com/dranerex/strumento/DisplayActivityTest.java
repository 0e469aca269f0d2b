/*
 * Launches the display light and the construction light and reads each screen's light view and
 * window brightness. The display light must be a plain white background and the construction light
 * a running frame animation, with both windows at brightness 1.
 */
package com.dranerex.strumento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// La luce display e la luce cantiere
@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {

	private static float luminosita(Activity activity) {
		return activity.getWindow().getAttributes().screenBrightness;
	}

	@Test
	public void laLuceDisplayEBiancaAlMassimo() {
		Activity display = Telefono.avvia(DisplayActivity.class);
		assertEquals(Color.WHITE,
				((ColorDrawable) display.findViewById(R.id.luce).getBackground()).getColor());
		assertEquals(1f, luminosita(display), 0);
	}

	@Test
	public void laLuceCantiereLampeggiaAlMassimo() {
		// The animation is running because CantiereActivity starts it in onResume, which setup has
		// already called.
		Activity cantiere = Telefono.avvia(CantiereActivity.class);
		assertTrue(((AnimationDrawable) cantiere.findViewById(R.id.luce).getBackground())
				.isRunning());
		assertEquals(1f, luminosita(cantiere), 0);
	}
}
