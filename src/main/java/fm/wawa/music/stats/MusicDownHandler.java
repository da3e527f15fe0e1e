/*
 * Receives the reply to Statistics.downloadMusic. Success is ignored, and on failure it logs the
 * error's message.
 */
package fm.wawa.music.stats;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.util.LogUtis;

import org.apache.http.Header;

final class MusicDownHandler extends HttpUtils.BaseHttpResponseHandler
{

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody, Object obj)
    {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, Object obj)
    {
        LogUtis.log(error.getMessage());
    }
}
