/*
 * Counts down the characters left for the signature and cuts input that goes past the activity's
 * maxLength. onTextChanged stores the new text that afterTextChanged reads, so that call order is
 * required.
 */
package fm.wawa.music.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SignatureTextWatcher implements TextWatcher
{
	final EditSignatureActivity activity;//外部类
	
	SignatureTextWatcher(EditSignatureActivity activity)
	{
		this.activity=activity;
	}
    @Override  
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {     
    	 
    }  
  
    @Override  
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {  
        /**  
         * 当文本改变时会执行此方法 ，s 为改变之后的文本内容 
         */  
        lastText = s;  
    }   
      
    @Override  
    public final void afterTextChanged(Editable s)
    {  
        /** 
         *  当文本改变后会执行此方法， s为改变后的文本内容
         */   
          
    	int num = activity.maxLength - s.length();  
        activity.countView.setText("你还可以输入" + num + "字"); 
        selectionStart = activity.contentEdit.getSelectionStart();  
        selectionEnd = activity.contentEdit.getSelectionEnd();  
          
        if(lastText.length() > activity.maxLength)
        {  
            s.delete(selectionStart-1, selectionEnd);  
            int tempSelection = selectionEnd;  
            // setText runs this watcher again with the shortened text, and that second pass
            // rewrites the count.
            activity.contentEdit.setText(s);  
            activity.contentEdit.setSelection(tempSelection);  
        }  
              
    } 
	
	private int selectionStart;
    private int selectionEnd;
    private CharSequence lastText; 
}
