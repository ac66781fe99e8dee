/*
 * Lets the user rate a run with one of five faces. It puts the chosen image on the caller's
 * ImageButton, saves the choice as a value from 1 to 5 through RutaSQLiteHelper, then closes. When
 * the flag is set, a new Ruta row is inserted with the identifier, table name and emoji value;
 * otherwise the existing row's emoji is updated.
 */
package com.melrefen.run5k.customdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.melrefen.run5k.R;
import com.melrefen.run5k.db.Ruta;
import com.melrefen.run5k.db.RutaSQLiteHelper;

public class EmojiSelectorDialog extends Dialog implements android.view.View.OnClickListener {

	private ImageButton dialogButtonGenial;
	private ImageButton dialogButtonBien;
	private ImageButton dialogButtonRegular;
	private ImageButton dialogButtonMal;
	private ImageButton dialogButtonMuerto;
	private int mIdentificador;
	private String mTablename;
	private Context context;
	private ImageButton mStatsEmoji;
	/**
	 * Saved value for the chosen face: 1 for the first button through 5 for the last.
	 */
	int newEmojiValue;
	private boolean mOldAppVersionWithNoDatabase;

	public EmojiSelectorDialog(Context context_, ImageButton statsEmoji, int identificador, String tablename, boolean oldAppVersionWithNoDatabase) {
		super(context_);
		this.context = context_;
		mIdentificador = identificador;
		mTablename = tablename;
		mStatsEmoji = statsEmoji;
		mOldAppVersionWithNoDatabase = oldAppVersionWithNoDatabase;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_emoji_selector);

		dialogButtonGenial = (ImageButton) findViewById(R.id.dialog_button_genial);
		dialogButtonBien = (ImageButton) findViewById(R.id.dialog_button_bien);
		dialogButtonRegular = (ImageButton) findViewById(R.id.dialog_button_regular);
		dialogButtonMal = (ImageButton) findViewById(R.id.dialog_button_mal);
		dialogButtonMuerto = (ImageButton) findViewById(R.id.dialog_button_muerto);
		// These five buttons are the only views registered with this listener, so onClick always
		// matches one of them.
		dialogButtonGenial.setOnClickListener(this);
		dialogButtonBien.setOnClickListener(this);
		dialogButtonRegular.setOnClickListener(this);
		dialogButtonMal.setOnClickListener(this);
		dialogButtonMuerto.setOnClickListener(this);

	}

	public void onClick(View view) {
		if (view == dialogButtonGenial) {
			mStatsEmoji.setImageResource(R.drawable.ic_btn_dialog_emoji_genial);
			newEmojiValue = 1;	
		} else if (view == dialogButtonBien) {
			mStatsEmoji.setImageResource(R.drawable.ic_btn_dialog_emoji_bien);
			newEmojiValue = 2;
		} else if (view == dialogButtonRegular) {
			mStatsEmoji.setImageResource(R.drawable.ic_btn_dialog_emoji_regular);
			newEmojiValue = 3;
		} else if (view == dialogButtonMal) {
			mStatsEmoji.setImageResource(R.drawable.ic_btn_dialog_emoji_mal);
			newEmojiValue = 4;
		} else if (view == dialogButtonMuerto) {
			mStatsEmoji.setImageResource(R.drawable.ic_btn_dialog_emoji_muerto);
			newEmojiValue = 5;
		}
		
		// Insert path: the Ruta has identifier, table name, a literal 0 and the emoji value; every
		// other argument is null.
		if(mOldAppVersionWithNoDatabase){
			RutaSQLiteHelper db = new RutaSQLiteHelper(context);
			db.addRuta(new Ruta(null, mIdentificador, mTablename, null, null, null, null, null, null, null, null,
				null, null, null, null, null, 0, newEmojiValue, null, null, null, null, null, null));
		} else {
			RutaSQLiteHelper db = new RutaSQLiteHelper(context);
			// The row is found by the identifier as a string within the given table.
			db.updateEmoji(String.valueOf(mIdentificador),mTablename, newEmojiValue);
		}
		
		// cancel() runs any cancel listener and then dismisses the dialog.
		cancel();
	}

}
