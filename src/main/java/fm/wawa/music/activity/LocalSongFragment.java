/*
 * Shows a fixed empty-state view asking the user to sign in, with its button handled by a listener
 * bound to this fragment.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fm.wawa.music.R;

/**
 *  本地音乐
 * 
 */
public class LocalSongFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so container is ignored and the root's XML layout
        // parameters are not applied.
        View emptyView = inflater.inflate(R.layout.layout_circle_empty, null);
        ((TextView)emptyView.findViewById(R.id.noContentShowTV)).setText("登陆账号后，找到你的音乐圈");
        emptyView.findViewById(R.id.noContentShow).setOnClickListener(new LocalSongLoginClickListener(this));
        return emptyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
