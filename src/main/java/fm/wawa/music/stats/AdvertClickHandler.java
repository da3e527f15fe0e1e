package fm.wawa.music.stats;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.util.LogUtis;

import org.apache.http.Header;

/**
 * Receives the reply to Statistics.countAdvertClicks. On success it casts the reply object to
 * Result and logs its message after a fixed label; on failure it logs the error's message.
 */
final class AdvertClickHandler extends HttpUtils.BaseHttpResponseHandler
{

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody, Object obj)
    {
        Result response = (Result) obj;
        LogUtis.log("广告点击统计结果:" + response.getMessage());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, Object obj)
    {
        LogUtis.log(error.getMessage());
    }
}
