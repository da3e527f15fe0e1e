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
	 * Total height is header height, or shadow height when there is no header, plus content
	 * height. Example: header 48 and content 200 give 248.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int widthComposite = View.MeasureSpec.makeMeasureSpec(width,View.MeasureSpec.EXACTLY);
		int i = 0;
		if (this.headerView != null) {
			android.view.ViewGroup.LayoutParams params = this.headerView.getLayoutParams();
			// A positive layout height is measured exactly; any other height lets the child choose
			// its own, without limit.
			if ((params != null) && (params.height > 0)) {
				this.headerView.measure(
						widthComposite,
						View.MeasureSpec.makeMeasureSpec(params.height,View.MeasureSpec.EXACTLY));
			}else{
				this.headerView.measure(
						widthComposite,
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			}
			i += this.headerView.getMeasuredHeight();
		} else if (this.headerShadow != null) {
			// The shadow strip reserves space only when no header view is set.
			i += this.shadowHeight;
		}
		
		// contentView must be set before the first measure; it is not null-checked.
		android.view.ViewGroup.LayoutParams params2 = this.contentView.getLayoutParams();
		if ((params2 != null) && (params2.height > 0)) {
			this.contentView.measure(widthComposite,
					View.MeasureSpec.makeMeasureSpec(params2.height,View.MeasureSpec.EXACTLY));
		}else {
			this.contentView.measure(widthComposite,
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		}
		
		setMeasuredDimension(width, i + this.contentView.getMeasuredHeight());
	}

	/**
	 * The header sits at the top and content fills the rest. headerOffset records where content
	 * starts: header height, shadow height or 0.
	 */
	protected void onLayout(boolean paramBoolean, int paramInt1,int paramInt2, int paramInt3, int paramInt4) {
		int i = getWidth();
		int j = getHeight();
		if (this.headerView != null) {
			int k = this.headerView.getMeasuredHeight();
			this.headerView.layout(0, 0, i, k);
			this.headerOffset = k;
			this.contentView.layout(0, k, i, j);
		} else if (this.headerShadow != null) {
			this.headerShadow.setBounds(0, 0, i, this.shadowHeight);
			this.headerOffset = this.shadowHeight;
			this.contentView.layout(0, this.shadowHeight, i, j);
		} else {
			this.headerOffset = 0;
			this.contentView.layout(0, 0, i, j);
		}
	}
	
	protected void dispatchDraw(Canvas paramCanvas) {
		super.dispatchDraw(paramCanvas);
		// The shadow is drawn over the children only when there is no header view.
		if ((this.headerView == null) && (this.headerShadow != null)) {
			if (Build.VERSION.SDK_INT < 11) {
				paramCanvas.clipRect(0, 0, getWidth(), this.shadowHeight);
			}
			this.headerShadow.draw(paramCanvas);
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
