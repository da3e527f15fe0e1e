/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): an ImageView for layouts. The app
 * only shows and hides it; the drawable it is given is shown as a still image.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
