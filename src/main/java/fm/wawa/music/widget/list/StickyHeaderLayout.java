/*
 * Stacks an optional header view above a content view, both at full width; with no header, a
 * drawable shadow strip of shadowHeight pixels takes its place. onMeasure adds the header or
 * shadow height to the content height. onLayout puts the header (or leaves the shadow gap) at the
 * top, places the content below it and records that top offset in headerOffset. dispatchDraw
 * paints the shadow over the children only when no header view is set. The package-level fields
 * are set from outside, and contentView must be set before measuring because it is used without a
 * check.
 */
package fm.wawa.music.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class StickyHeaderLayout extends ViewGroup {
	public final boolean hasHeader() {
		return headerView != null;
	}

	/**
	 * Children get exactly this view's width. Each height comes from a positive layout height or
	 * is left unconstrained, and the incoming height spec is ignored, so a 48px header over 600px
	 * of content measures 648px tall.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int widthComposite = View.MeasureSpec.makeMeasureSpec(width,View.MeasureSpec.EXACTLY);
		int height = 0;
		if (this.headerView != null) {
			android.view.ViewGroup.LayoutParams params = this.headerView.getLayoutParams();
			if ((params != null) && (params.height > 0)) {
				this.headerView.measure(
						widthComposite,
						View.MeasureSpec.makeMeasureSpec(params.height,View.MeasureSpec.EXACTLY));
			}else{
				// A height of 0, or the negative MATCH_PARENT/WRAP_CONTENT constants, lands here,
				// so the header is measured at its natural height.
				this.headerView.measure(
						widthComposite,
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			}
			height += this.headerView.getMeasuredHeight();
		} else if (this.headerShadow != null) {
			height += this.shadowHeight;
		}
		
		android.view.ViewGroup.LayoutParams contentParams = this.contentView.getLayoutParams();
		if ((contentParams != null) && (contentParams.height > 0)) {
			this.contentView.measure(widthComposite,
					View.MeasureSpec.makeMeasureSpec(contentParams.height,View.MeasureSpec.EXACTLY));
		}else {
			this.contentView.measure(widthComposite,
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		}
		
		setMeasuredDimension(width, height + this.contentView.getMeasuredHeight());
	}

	protected void onLayout(boolean changed, int l,int t, int r, int b) {
		int width = getWidth();
		int height = getHeight();
		if (this.headerView != null) {
			int headerHeight = this.headerView.getMeasuredHeight();
			this.headerView.layout(0, 0, width, headerHeight);
			// headerOffset is the space above the content: the header height, the shadow height,
			// or 0.
			this.headerOffset = headerHeight;
			// Content stretches from the offset to the bottom of the actual laid-out height, which
			// can differ from the measured sum.
			this.contentView.layout(0, headerHeight, width, height);
		} else if (this.headerShadow != null) {
			this.headerShadow.setBounds(0, 0, width, this.shadowHeight);
			this.headerOffset = this.shadowHeight;
			this.contentView.layout(0, this.shadowHeight, width, height);
		} else {
			this.headerOffset = 0;
			this.contentView.layout(0, 0, width, height);
		}
	}
	
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the shadow overlays the top of the content, and only in
		// shadow-only mode.
		if ((this.headerView == null) && (this.headerShadow != null)) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				canvas.clipRect(0, 0, getWidth(), this.shadowHeight);
			}
			this.headerShadow.draw(canvas);
		}
	}

	StickyHeaderLayout(Context context) {
		super(context);
	}

	Drawable headerShadow;
	View contentView;
	int shadowHeight;
	int headerOffset;
	View headerView;
}
