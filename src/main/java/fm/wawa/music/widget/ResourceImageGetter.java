/*
 * Html.ImageGetter that turns an img src holding a decimal drawable resource id into a sized
 * Drawable. Both face popups use it in insertFace.
 */
package fm.wawa.music.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

// Resolves an <img src> holding a drawable resource id.
class ResourceImageGetter implements Html.ImageGetter {
   
    final Context context;

    ResourceImageGetter(Context context) {
        super();
        this.context = context;
    }

    public final Drawable getDrawable(String source) {
        // A src that is not a decimal integer makes parseInt throw NumberFormatException.
        int id = Integer.parseInt(source);
        Drawable drawable = context.getResources()
                .getDrawable(id);
        // ImageSpan draws with the drawable's bounds, and without them it is drawn at zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        return drawable;
    }
}
