package classi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dranerex.strumento.R;

// Azioni del menu delle opzioni, comuni a tutte le Activity
public class MyMenu {

	private static final String STORE = "https://play.google.com/store/apps/";

	private Activity activity;

	public MyMenu(Activity activity) {
		this.activity = activity;
	}

	/** Condivide l'app: un testo con il link allo store, tramite un chooser */
	public void condividi() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,
				activity.getString(R.string.testoCondividi) + " " + STORE
						+ "details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent,
				activity.getString(R.string.condividi)));
	}

	/** Apre la pagina della versione Pro sullo store */
	public void versionePro() {
		apriStore("details?id=" + activity.getPackageName() + ".pro");
	}

	/** Apre la pagina di questa app sullo store per recensirla */
	public void recensione() {
		apriStore("details?id=" + activity.getPackageName());
	}

	/** Apre l'elenco delle app dello sviluppatore sullo store */
	public void altreApps() {
		apriStore("developer?id=DraneRex");
	}

	public void manuale() {
		mostra(activity.getString(R.string.manuale),
				activity.getString(R.string.testoManuale));
	}

	/** Nome e versione dell'app */
	public void info() {
		String versione = "";
		try {
			versione = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		mostra(activity.getString(R.string.app_name),
				activity.getString(R.string.versione, versione));
	}

	private void apriStore(String pagina) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE
				+ pagina)));
	}

	private void mostra(String titolo, String testo) {
		new AlertDialog.Builder(activity).setTitle(titolo).setMessage(testo)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
