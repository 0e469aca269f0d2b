package com.dranerex.strumento;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

// Il telefono dei test: i suoni dell'app si aprono, la fotocamera c'è se il test lo dice
final class Telefono {

	/** I lettori creati dall'app, nell'ordine in cui li crea */
	static final List<MediaPlayer> suoni = new ArrayList<MediaPlayer>();

	static void prepara(boolean fotocamera) {
		suoni.clear();
		ShadowMediaPlayer.setMediaInfoProvider(suono -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((lettore, ombra) -> suoni.add(lettore));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, fotocamera);
	}

	/** Avvia l'Activity indicata dall'intent, come fa il sistema */
	@SuppressWarnings("unchecked")
	static Activity avvia(Intent intent) throws Exception {
		Class<? extends Activity> classe = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	static <T extends Activity> T avvia(Class<T> classe) {
		return Robolectric.buildActivity(classe).setup().get();
	}

	/** La modalità del flash della fotocamera 0, condivisa da chi la apre */
	static String flash() {
		return Camera.open().getParameters().getFlashMode();
	}

	static void tocca(View pulsante, int azione) {
		pulsante.dispatchTouchEvent(MotionEvent.obtain(0, 0, azione, 0, 0, 0));
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
