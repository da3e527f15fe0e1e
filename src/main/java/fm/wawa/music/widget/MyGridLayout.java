package fm.wawa.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

/**
 * Grid that holds every cell its adapter makes (three columns unless the layout sets
 * android:columnCount) and reports taps on a cell with the cell and its position.
 */
public class MyGridLayout extends GridLayout {

	public interface Adapter {
		int getCount();

		View getView(int position);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	OnItemClickListener itemClickListener;

	public MyGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getColumnCount() == UNDEFINED) {
			setColumnCount(3);
		}
	}

	/**
	 * Replaces the cells with the adapter's. The listener is read at tap time, so it may be set
	 * after this.
	 */
	public void setGridAdapter(Adapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View cell = adapter.getView(i);
			cell.setOnClickListener(new GridCellClickListener(this, i));
			addView(cell);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}
}

final class GridCellClickListener implements View.OnClickListener {
	final MyGridLayout grid;
	private final int position;

	GridCellClickListener(MyGridLayout grid, int position) {
		this.grid = grid;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (grid.itemClickListener != null) {
			grid.itemClickListener.onItemClick(view, position);
		}
	}
}
