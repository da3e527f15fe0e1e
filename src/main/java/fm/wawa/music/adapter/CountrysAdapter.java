/*
 * Lists Country names, writing each into the android.R.id.text1 TextView of whatever layout the
 * caller supplies, so that layout must contain a TextView with that id.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.widget.TextView;

import fm.wawa.music.beam.Country;

import java.util.List;

public class CountrysAdapter extends CommonAdapter<Country> {

    public CountrysAdapter(Context context, int layoutID, List<Country> data) {
        super(context, layoutID, data);
    }

    @Override
    public void bindData(ViewHolder holder, int position) {
        TextView textView = (TextView) holder.getView(android.R.id.text1);

        textView.setText(getItem(position).getName());

    }
}
