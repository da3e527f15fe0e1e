/*
 * Caches the child views of an item layout so list adapters avoid repeated inflation and
 * findViewById: the holder is stored as the root view's tag, and each id is looked up once.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 用于重复利用View的组件
 * 
 */
public class ViewHolder {

	private SparseArray<View> mViews;
	@SuppressWarnings("unused")
	private int mPosition;
	private View convertView;

	private ViewHolder(Context context, int layout, View convertView,
			int position) {
		if (convertView == null) {
			this.convertView = LayoutInflater.from(context).inflate(layout,
					null);
			this.convertView.setTag(this);
		} else {
			this.convertView = convertView;
		}
		mViews = new SparseArray<View>();
		this.mPosition = position;
	}

	/**
	 * A null convertView inflates the layout and tags it with a new holder; a non-null one must
	 * already carry such a tag, which is returned as is.
	 */
	public static ViewHolder getViewHolder(Context context, int layout,
			View convertView, int position) {
		if (convertView == null) {
			return new ViewHolder(context, layout, convertView, position);
		} else {
			return (ViewHolder) convertView.getTag();
		}
	}

	/**
	 * The first lookup per id uses findViewById and stores the result; T is unchecked, so a wrong
	 * type fails at the caller.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getView(int id) {
		View view = mViews.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			mViews.put(id, view);
		}
		return (T) view;
	}

	public View getConvertView() {
		return convertView;
	}

}
