/*
 * Generic list adapter base: it stores the data, context and row layout id, lets
 * ViewHolder.getViewHolder create or reuse each row, and hands the holder to the subclass's
 * bindData before returning the row's view.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Arrays;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected List<T> mData;
    protected Context mContext;
    protected int mLayoutID;

    public CommonAdapter(Context context, int layoutID, List<T> data) {
        mContext = context;
        mLayoutID = layoutID;
        mData = data;
    }

    public CommonAdapter(Context context, int layoutID, T[] data) {
        mContext = context;
        mLayoutID = layoutID;
        // Arrays.asList wraps the array without copying, so the list is fixed-size: set and
        // sorting work and show in the array, while add or remove throw
        // UnsupportedOperationException.
        mData = Arrays.asList(data);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = ViewHolder.getViewHolder(mContext, mLayoutID, convertView, position);

        bindData(viewHolder, position);

        return viewHolder.getConvertView();
    }

    /**
     * Called on every getView, for new and recycled rows alike, so implementations must set every
     * view they use.
     */
    public abstract void bindData(ViewHolder holder, int position);
}
