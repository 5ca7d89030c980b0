/*
 * Shows a titled grid of images from a resource array and reports which one the user picked.
 * newInstance packs the title, array resource, OK button image, starting position and an optional
 * image size in dp into the arguments. onCreate reads them back, and onCreateView builds the grid
 * with an inner adapter. Tapping a cell moves the single checked position. Pressing OK dismisses
 * the dialog and hands the position to the host, which must implement GridDialogListener or
 * attaching fails.
 */
package app.render;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baozi.spider.solitaire.R;

public class GridDialogFragment extends DialogFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Drawable ids from the array argument. They are obtained in onCreate and recycled in
	 * onDestroy, so the adapter may only read them in between.
	 */
	private TypedArray imageIds;
	/**
	 * Index of the checked cell. It starts from the POSITION argument and changes only through
	 * onItemClick.
	 */
	private int selectedPosition;
	/**
	 * Cell image size in dp, applied only when both dimensions are positive. The default of 0,
	 * when the argument is absent, keeps the layout's own size.
	 */
	private int imageWidth;
	private int imageHeight;
	
	private GridView gridView;
	private GridDialogListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_grid_view_preference,
				container, false);
		TextView title = (TextView) root.findViewById(R.id.title);
		ImageButton ok = (ImageButton) root.findViewById(R.id.ok);
		ok.setOnClickListener(this);
		
		// Without arguments, the title and the OK image keep the layout's defaults.
		Bundle bundle = getArguments();
		if (bundle != null) {
			title.setText(bundle.getString("TITLE"));
			ok.setImageResource(bundle.getInt("OK_BUTTON_BG_RES_ID"));
		}

		gridView = (GridView) root.findViewById(R.id.gridview);
		
		gridView.setAdapter(new GridAdapter());
		gridView.setOnItemClickListener(this);
		root.findViewById(R.id.ok).setOnClickListener(this);
		
		return root;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails fast with a RuntimeException naming the host, because onClick needs a listener to
		// deliver the result.
		if (!(context instanceof GridDialogListener)) {
			throw new RuntimeException(context.toString() + " must implement "
					+ GridDialogListener.class.getSimpleName());
		}
		listener = (GridDialogListener) context;
	}

	/**
	 * Covers platforms that lack onAttach(Context). Where both overloads run, they assign the same
	 * host.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof GridDialogListener)) {
			throw new RuntimeException(activity.toString()
					+ " must implement "
					+ GridDialogListener.class.getSimpleName());
		}
		listener = (GridDialogListener) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that a detached fragment no longer calls into its old host; onClick checks
		// for null.
		listener = null;
	}

	public static GridDialogFragment newInstance(String title,
			int imagesArrayResId, int okButtonBgResId, int defaultPosition, int width, int height) {
		
		Bundle bundle = new Bundle();
		bundle.putString("TITLE", title);
		bundle.putInt("ARRAY_RES_ID", imagesArrayResId);
		bundle.putInt("OK_BUTTON_BG_RES_ID", okButtonBgResId);
		bundle.putInt("POSITION", defaultPosition);
		
		bundle.putInt("IMAGE_WIDTH", width);
		bundle.putInt("IMAGE_HEIGHT", height);
		GridDialogFragment fragment = new GridDialogFragment();
		fragment.setArguments(bundle);		
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			int arrayResId = bundle.getInt("ARRAY_RES_ID");
			imageIds = getResources().obtainTypedArray(arrayResId);
			selectedPosition = bundle.getInt("POSITION");
			imageWidth = bundle.getInt("IMAGE_WIDTH", 0);
			imageHeight = bundle.getInt("IMAGE_HEIGHT", 0);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (imageIds != null) {
			imageIds.recycle();
		}
	}

	@Override
	public void onClick(View v) {
		// Dismisses first, then reports the current selection. This is the default position when
		// nothing was tapped.
		dismiss();
		if(listener != null) {
			listener.onImageSelected(this, selectedPosition);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestFeature has to run before the dialog gets its content. That is why the title bar
		// is removed here rather than in onCreateView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.dialog_bg_round_white);
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the cell that is already checked does nothing. Otherwise all visible cells are
		// rebound, so the old checkbox clears and the new one is checked.
		if (selectedPosition != position) {
			selectedPosition = position;
			BaseAdapter adapter = (BaseAdapter) gridView.getAdapter();
			adapter.notifyDataSetChanged();
		}
	}

	 public interface GridDialogListener {
		public void onImageSelected(Fragment dialogFragment, int position);
	 }
	
	class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageIds.length();
		}

		@Override
		public Object getItem(int position) {
			return imageIds.getResourceId(position, 0);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_grid_view, null);
				viewHolder = new ViewHolder();
				convertView.setTag(viewHolder);
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.image);
				viewHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.checkbox);
				
				// The size is set once per inflated view, and recycled views keep it. For example,
				// 60 dp at density 2.0 gives 120 px.
				if (imageWidth > 0 && imageHeight > 0) {
					float density = getResources().getDisplayMetrics().density;
					int width = (int) (imageWidth * density);
					int height=(int) (imageHeight * density);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					viewHolder.imageView.setLayoutParams(layoutParams);
				}
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.imageView.setImageResource(imageIds.getResourceId(
					position, 0));
			// Exactly one cell is checked when selectedPosition lies inside the array; a position
			// outside it checks none.
			viewHolder.checkBox.setChecked(position == selectedPosition);

			return convertView;
		}

		class ViewHolder {
			ImageView imageView;
			CheckBox checkBox;
		}
	}



}
