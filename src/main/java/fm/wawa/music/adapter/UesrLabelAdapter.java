/*
 * Lists labels as checkboxes and, in edit mode, collects the ids of checked labels as strings in
 * mSelectLabels. getUserLabels returns that same list object, so a caller holding it sees later
 * check changes. The constructor seeds the list with the ids of labels that flabels contains.
 * Outside edit mode every box is shown checked and disabled.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import fm.wawa.music.R;
import fm.wawa.music.beam.UserLabel;

import java.util.ArrayList;
import java.util.List;

public class UesrLabelAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserLabel> mLabels;
    private ArrayList<UserLabel> mFlabels;
    private boolean isEdit;
    /**
     * Ids are kept as decimal strings; e.g. a label with id 7 is stored as "7", and unchecking
     * removes the first equal string.
     */
    private List<String> mSelectLabels = new ArrayList<String>();

    public UesrLabelAdapter(Context context, List<UserLabel> labels,ArrayList<UserLabel> flabels,boolean isEdit) {
        this.mContext = context;
        this.mLabels = labels;
        this.mFlabels = flabels;
        this.isEdit = isEdit;
        // The seed is built only in edit mode; flabels is read in this loop and nowhere else.
        if (isEdit) {
            for (UserLabel label : labels) {
                if (flabels.contains(label)) {
                    mSelectLabels.add(label.getId() + "");
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mLabels.size();
    }

    @Override
    public Object getItem(int position) {
        return mLabels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call rather than reusing convertView, so each checkbox
        // and listener is built fresh.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.simple_checkbox_item1,
                null);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox);
        UserLabel label = (UserLabel) getItem(position);
        cb.setText(label.getSign());
        if (isEdit) {
            // The preselected ids are taken in once, by the constructor. A redrawn row shows the
            // state the user left, and the listener is attached only after setChecked, so that
            // drawing it adds no id.
            cb.setChecked(mSelectLabels.contains(label.getId() + ""));
            cb.setOnCheckedChangeListener(new OnCheckedChangeListener(label));
        }else {
            cb.setChecked(true);
            cb.setEnabled(false);
        }

        return convertView;
    }

    class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private UserLabel label;

        public OnCheckedChangeListener(UserLabel label) {
            this.label = label;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fires only on the user's taps, because getView attaches it after calling setChecked.
            if (isChecked)
                UesrLabelAdapter.this.mSelectLabels.add(label.getId() + "");
            else
                UesrLabelAdapter.this.mSelectLabels.remove(label.getId() + "");
        }
    }

    public List<String> getUserLabels() {
        return mSelectLabels;
    }
}
