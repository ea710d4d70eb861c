/*
 * ListPreference whose choice dialog shows an image beside each entry's text. The constructor
 * reads the entryImages attribute, a typed array resource, into imageIds once.
 * onPrepareDialogBuilder then builds an adapter that sets imageIds[position] on each row, so that
 * array must list one image per entry, in the same order as entries and entryValues. Picking a row
 * commits its value at once through the change listener.
 */
package belletra.android.simplecal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * テーマ選択リスト: a ListPreference whose dialog rows show each entry's image (entryImages)
 * beside its name.
 */
public class ImageListPreference extends ListPreference {

	/**
	 * Drawable resource ids in entry order, indexed by list position.
	 */
	private int[] imageIds;

	public ImageListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
		TypedArray images = context.getResources().obtainTypedArray(
				a.getResourceId(R.styleable.ImageListPreference_entryImages, 0));
		imageIds = new int[images.length()];
		for (int i = 0; i < imageIds.length; i++) {
			imageIds[i] = images.getResourceId(i, 0);
		}
		// Both TypedArrays are recycled once the ids are copied out; the plain int ids stay usable
		// afterwards.
		images.recycle();
		a.recycle();
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getContext(),
				R.layout.list_theme_item, R.id.text_theme, getEntries()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				((ImageView) row.findViewById(R.id.image_theme)).setImageResource(imageIds[position]);
				return row;
			}
		};
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String value = getEntryValues()[which].toString();
				// A change listener that returns false vetoes the choice; the dialog still closes.
				if (callChangeListener(value)) {
					setValue(value);
				}
				dialog.dismiss();
			}
		});
		// Clears the positive button, since a tap on a row already saves and closes.
		builder.setPositiveButton(null, null);
	}
}
