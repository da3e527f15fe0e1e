/*
 * Receives the reply to Statistics.countNoticeViews. On success it casts the reply object to
 * Result and logs its message after a fixed label; on failure it logs the error's message.
 */
package fm.wawa.music.stats;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.util.LogUtis;

import org.apache.http.Header;

final class NoticeViewHandler extends HttpUtils.BaseHttpResponseHandler
{

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody, Object obj)
    {
        Result response = (Result) obj;
        LogUtis.log("公告栏浏览量统计结果:" + response.getMessage());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, Object obj)
    {
        LogUtis.log(error.getMessage());
    }
}
