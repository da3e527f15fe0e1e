/*
 * Handles the reply to an article share request from ArticleShareActivity. A result shows its
 * message as a toast, enables the button again and closes the activity with a slide-down exit
 * animation. An error only enables the button again.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.util.LogUtis;

final class ArticleShareResultCallback implements ICallBack
{
    ArticleShareResultCallback(ArticleShareActivity activity, View view)
    {
        owner = activity;
        button = view;
    }

    @Override
    public final void onResult(Object obj)
    {
        Result result = (Result)obj;
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        LogUtis.showTast(owner, "" + result.getMessage());
        button.setEnabled(true);
        owner.finish();
        // Passing 0 as the enter animation gives the screen underneath no entering animation.
        owner.overridePendingTransition(0, R.anim.fm_push_bottom_out);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        button.setEnabled(true);
    }

    final ArticleShareActivity owner;
    private final View button;
}
