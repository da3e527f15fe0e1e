/*
 * Renders a menu of string labels, each with a left-side icon picked from mIcons by the row's
 * position.
 */
package fm.wawa.music.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fm.wawa.music.R;

public class UserInfoMenuAdapter extends ArrayListAdapter<String> {
    /**
     * Icons are indexed by position, so the list may hold at most five entries; position 5 or
     * above would index past the array.
     */
    private int[] mIcons = new int[]{R.drawable.personal_icon_my_song,
            R.drawable.personal_icon_share, R.drawable.personal_icon_collect,
            R.drawable.personal_icon_hall,R.drawable.personal_icon_chat};

    public UserInfoMenuAdapter(Activity context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label;
        // The label TextView is stored as the row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.userinfo_list_item, null);
            label = (TextView) convertView.findViewById(R.id.label1);
            convertView.setTag(label);
        } else {
            label = (TextView) convertView.getTag();
        }
        label.setText(getItem(position));
        // The drawable's own intrinsic size sets the icon bounds, and the null arguments leave no
        // top, right or bottom drawable.
        label.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(mIcons[position]), null, null, null);
        return convertView;
    }

}
