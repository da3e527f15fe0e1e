/*
 * Stand-in for PhotoView's PhotoViewAttacher (uk.co.senab.photoview), under the obfuscated name b_2 the code
 * uses: it makes a plain ImageView zoomable through its image matrix (pinch to zoom, drag to pan when zoomed,
 * a(scale, focalX, focalY, animate) to zoom about a point from code), c() gives the ImageView back, and a(d)
 * sets the listener whose a() runs when the image is tapped.
 */
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class b_2 implements View.OnTouchListener, View.OnLayoutChangeListener {

	/** Tap listener. */
	public interface d {
		void a();
	}

	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	/** Fits the drawable in the view. */
	private final Matrix baseMatrix = new Matrix();
	/** The zoom and pan on top of it. */
	private final Matrix zoomMatrix = new Matrix();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleGestureDetector;
	private d tapListener;

	public b_2(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener());
		scaleGestureDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener());
		updateBaseMatrix();
	}

	/** getImageView. */
	public ImageView c() {
		return imageView;
	}

	/** setScale: zooms to scale (clamped to 1..3) about the point; the zoom is applied at once. */
	public void a(float scale, float focalX, float focalY, boolean animate) {
		zoomBy(scale / getScale(), focalX, focalY);
	}

	/** Sets the tap listener. */
	public void a(d listener) {
		tapListener = listener;
	}

	private float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private void zoomBy(float factor, float focalX, float focalY) {
		float scale = getScale();
		factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
		zoomMatrix.postScale(factor, factor, focalX, focalY);
		if (getScale() <= MIN_SCALE) {
			zoomMatrix.reset();
		}
		applyMatrix();
	}

	private void updateBaseMatrix() {
		Drawable drawable = imageView.getDrawable();
		int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
				&& width > 0 && height > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		Matrix matrix = new Matrix(baseMatrix);
		matrix.postConcat(zoomMatrix);
		imageView.setImageMatrix(matrix);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		scaleGestureDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			updateBaseMatrix();
		}
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent event) {
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			if (tapListener != null) {
				tapListener.a();
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent first, MotionEvent event, float distanceX, float distanceY) {
			if (getScale() > MIN_SCALE) {
				zoomMatrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
			}
			return true;
		}
	}

	private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
			return true;
		}
	}
}
