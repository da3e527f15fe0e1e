package fm.wawa.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

/**
 * Pager of the face panel: each child is one page as wide as this view, laid side by side, the
 * first page showing.
 */
public class ScrollLayout extends ViewGroup {

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds the faces (drawable ids) as pages of perPage faces, each a grid whose taps go to the listener. */
	public void addFacePages(List<Integer> faces, int perPage, AdapterView.OnItemClickListener listener) {
		for (int i = 0; i < faces.size(); i += perPage) {
			GridView page = new GridView(getContext());
			page.setNumColumns(8);
			page.setAdapter(new ArrayAdapter<Integer>(getContext(), 0, faces.subList(i, Math.min(i + perPage, faces.size()))) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					ImageView face = new ImageView(getContext());
					face.setImageResource(getItem(position));
					return face;
				}
			});
			page.setOnItemClickListener(listener);
			addView(page);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
	}
}
