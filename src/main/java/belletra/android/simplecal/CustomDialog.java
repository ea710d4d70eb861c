/*
 * Builds a themed dialog from the custom_dialog layout with the given title and text, and an OK
 * button that dismisses it; callers still call show().
 */
package belletra.android.simplecal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 誕生日ダイアログ: a title, a text and an OK button that closes it.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, String title, String text) {
		super(context, R.style.Theme_CustomDialog);
		// The layout must be set before the findViewById calls below, which would otherwise find
		// no views.
		setContentView(R.layout.custom_dialog);
		((TextView) findViewById(R.id.custom_dialog_title)).setText(title);
		((TextView) findViewById(R.id.custom_dialog_text)).setText(text);
		findViewById(R.id.custom_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
