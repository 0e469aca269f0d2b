package com.dranerex.strumento;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

// Luce cantiere: la luce display diventa una lampada arancione lampeggiante
public class CantiereActivity extends DisplayActivity {

	@Override
	protected void onResume() {
		super.onResume();
		// L'animazione parte quando lo schermo è visibile
		View luce = findViewById(R.id.luce);
		luce.setBackgroundResource(R.drawable.animazione_cantiere);
		((AnimationDrawable) luce.getBackground()).start();
	}
}
