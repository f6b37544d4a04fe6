/*
 * Shows a titleless Android dialog that cannot be cancelled, with a score and a name field.
 * Pressing OK writes the name and score to the given database row, shows a toast and dismisses the
 * dialog.
 */
package com.jallalia.brick.block.puzzle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baselib.myconfig.ConfigScreen;
import com.jallalia.brick.block.puzzle.R;
import com.jallalia.brick.block.puzzle.play.Database;

public class DialogInputName extends Dialog {

	EditText editText;
	public DialogInputName(final Activity mActivity,final int row,final int score) {
		super(mActivity);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		this.setContentView(R.layout.dialog_input_name);

		LinearLayout layoutMain = (LinearLayout) findViewById(R.id.layoutMain);
		// Width is eight tenths of the screen width after integer division: 1080 gives 108 * 8 =
		// 864.
		layoutMain.getLayoutParams().width = (ConfigScreen
				.getScreenWidthHeight(mActivity).x / 10) * 8;

		TextView txtScore = (TextView) findViewById(R.id.txtScore);
		txtScore.setText("YOUR SCORE : "+score);

		editText = (EditText) findViewById(R.id.editText);

		Button mbtnOk = (Button) findViewById(R.id.btnOk);
		mbtnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String name = editText.getText().toString();

				// A new Database is created on each click.
				Database mDatabase = new Database(mActivity);

				// Only empty input falls back to Player; spaces are saved as typed.
				if (name.length() == 0) {
					name = "Player";
				}

				mDatabase.updateNameScore(row, name, score);
				Toast.makeText(mActivity, "Save success", Toast.LENGTH_SHORT)
				.show();
				// Dismisses only after the save call returns; since the dialog cannot be
				// cancelled, OK is the only way to close it.
				DialogInputName.this.dismiss();
				
			}
		});
	}
}
