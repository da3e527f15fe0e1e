/*
 * Full-screen viewer for one image: start passes a URL as EXTRA_IMAGE, and onCreate hands it to
 * the image loader with a listener bound to this activity.
 */
package fm.wawa.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import fm.wawa.music.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryActivity extends BaseActivity {
	
	public ImageView imageView;
	PhotoViewAttacher attacher;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_gallery);

		String image = getIntent().getStringExtra("EXTRA_IMAGE");
		imageView = (ImageView) findViewById(R.id.image);
		ImageLoader.getInstance().displayImage(image, imageView, new GalleryLoadingListener(this));
	}
	
	public static void start(Context context, String largeImgUrl){
		Intent intent = new Intent(context, GalleryActivity.class);
		intent.putExtra("EXTRA_IMAGE", largeImgUrl);
		context.startActivity(intent);
	}

	/**
	 * Empty body with no super call, so the base class's attach handling is skipped.
	 */
	@Override
	public void onAttachedToWindow() {
	}
}
