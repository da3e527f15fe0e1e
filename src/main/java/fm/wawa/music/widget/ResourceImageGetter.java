package fm.wawa.music.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

// Resolves an <img src> holding a drawable resource id.
class ResourceImageGetter implements Html.ImageGetter {
   
    final Context context;

    ResourceImageGetter(Context context1) {
        super();
        context = context1;
    }

    public final Drawable getDrawable(String s) {
        // Throws NumberFormatException if src is not an integer. Only insertFace builds these tags
        // here.
        int i = Integer.parseInt(s);
        Drawable drawable = context.getResources()
                .getDrawable(i);
        // Without bounds the span draws nothing. The intrinsic size keeps each face at its natural
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        return drawable;
    }
}
