package fm.wawa.music.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Base of the list adapters that show an ArrayList: subclasses write getView. The list handed to
 * setList is kept, not copied, so a caller that changes it then calls notifyDataSetChanged.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected ArrayList<T> mList;

	public ArrayListAdapter(Context context) {
		mContext = context;
	}

	public void setList(ArrayList<T> list) {
		mList = list;
		notifyDataSetChanged();
	}

	public void setList(T[] array) {
		setList(new ArrayList<T>(Arrays.asList(array)));
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
