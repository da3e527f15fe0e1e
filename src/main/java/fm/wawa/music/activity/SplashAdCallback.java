/*
 * Callback for the splash advert: a non-null Ad sets the activity's delay from its time and loads
 * its photo into the ad image, and every outcome, including an error or a null Ad, ends in
 * scheduleJump.
 */
package fm.wawa.music.activity;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Ad;

final class SplashAdCallback implements ICallBack {
    final SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object object) {
        Ad ad = (Ad) object;
        if (ad != null) {
            // The time is multiplied by 1000, so a value of 3 gives a delay of 3000.
            this.activity.delayMillis = ad.getTime() * 1000;
            // bg_titlebar is shown while loading and for empty or failed URIs.
            ImageLoader.getInstance().displayImage(ad.getAdphoto(), this.activity.adImage, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_titlebar).showImageForEmptyUri(R.drawable.bg_titlebar).showImageOnFail(R.drawable.bg_titlebar).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.ARGB_8888).build());
        }
        this.activity.scheduleJump();
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.scheduleJump();
    }
}
