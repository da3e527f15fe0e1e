/*
 * Request listener for WBShareActivity. The overload that takes an exception shows its localized
 * message in a long toast. The overload that takes a string shows a fixed long toast and finishes
 * the activity.
 */
package fm.wawa.music.activity;

import android.widget.Toast;

final class WeiboShareListener implements com.sina.weibo.sdk.net.c
{
    WeiboShareListener(WBShareActivity activity)
    {
        owner = activity;
    }

    @Override
    public final void a(com.sina.weibo.sdk.b.c exception)
    {
        Toast.makeText(owner, "error\uFF1A" + exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void a(String response)
    {
        Toast.makeText(owner, "\u5206\u4EAB\u5B8C\u6210", Toast.LENGTH_LONG).show();
        // Only the string callback finishes the activity, so after an error the activity stays
        // open.
        owner.finish();
    }

    final WBShareActivity owner;
}
