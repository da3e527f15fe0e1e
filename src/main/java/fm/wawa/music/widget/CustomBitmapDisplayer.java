package fm.wawa.music.widget;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Universal Image Loader displayer: shows the bitmap, fading it in only when it came from the
 * network, so images from the memory or disk cache appear at once.
 */
public class CustomBitmapDisplayer implements BitmapDisplayer {

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageBitmap(bitmap);
		if (loadedFrom == LoadedFrom.NETWORK) {
			FadeInBitmapDisplayer.animate(imageAware.getWrappedView(), 300);
		}
	}
}
