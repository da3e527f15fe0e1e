/*
 * Reports the feedback submission result. Success shows a thank-you message and empties the input
 * box; an error shows the exception's message.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.util.LogUtis;

final class FeedbackCallback implements ICallBack
{
	final FeedBackActivity activity;//外部的Activity类
	
	FeedbackCallback(FeedBackActivity activity)
	{
		this.activity=activity;
	}

    @Override
    public final void onResult(Object obj)
    {
    	 LogUtis.showTast(activity, "发馈成功！谢谢");
    	 // Clearing only on success keeps the typed text if sending fails.
    	 activity.contentEdit.setText("");
    }
  
    @Override
    public final void onError(Throwable t)
    {
    	 LogUtis.showTast(activity, t.getMessage());
    }

}
