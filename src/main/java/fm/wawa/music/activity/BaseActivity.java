/*
 * Common base for the app's screens. Each instance registers with WawaApplication in onCreate and
 * removes itself in onDestroy, installs a custom title bar, tints the system bars, and brackets
 * each visible period with MiStat page start and end calls. Subclasses drive the title bar's title
 * and right-hand views through the final setters below. titleView and rightView are only assigned
 * in onCreate, so those setters work only after super.onCreate has run.
 */
package fm.wawa.music.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.widget.ArticleStatsPopup;
import fm.wawa.music.widget.TipDialog;

public abstract class BaseActivity extends FragmentActivity{

	/**
	 * Taken from the inflated title layout; they stay set even when there is no action bar, and
	 * text changes are then simply not visible.
	 */
	private TextView titleView,rightView;
	/**
	 * Subclasses may assign these; onDestroy dismisses any that are showing.
	 */
	protected ArticleStatsPopup loadingDialog;
	protected TipDialog tipDialog;
	
	  @Override  
	    public void onCreate(Bundle savedInstanceState) {  
	        super.onCreate(savedInstanceState);  
	        WawaApplication.getInstance().addActivity(this);
	        LayoutInflater inflater = LayoutInflater.from(this);
	    	View view = inflater.inflate(R.layout.activity_title, null);
	    	titleView =  (TextView)view.findViewById(R.id.title_name);
	    	rightView = (TextView)view.findViewById(R.id.title_right);
	    	if(getActionBar() != null){
	    		getActionBar().setCustomView(view);
		    	getActionBar().setDisplayShowCustomEnabled(true);
	    	}
	        
	        SystemBarTintManager tintManager=new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);
			// The status bar and the navigation bar share one tint colour.
			tintManager.setTintColor(Color.parseColor("#22cccc"));
	    }
	  
	  @Override  
	    public View onCreateView(String name, Context context, AttributeSet attrs) {    
	        return super.onCreateView(name, context, attrs);    
	    }  
	  
	  @Override  
	    public void onAttachedToWindow() {    
	        super.onAttachedToWindow();    
	    }  
	  
	    /**
	     * Does nothing here; subclasses override it to react to the right title view.
	     */
	    public void onRightClick(View v){
	    	
	    }
	    
			    
	    @Override
	    public void onResume(){
	    	 super.onResume();
	    	 // Paired with recordPageEnd in onPause, so each visible period is counted once.
	    	 MiStatInterface.recordPageStart(this, "");
	    } 
	    
	    @Override
	    public void onPause(){
	    	 super.onPause();
	    	 MiStatInterface.recordPageEnd();
	    	 
	    }
	    
		public void onBack(View view){
				finish();
				// Applied right after finish, so the closing screen slides out to the right.
				overridePendingTransition(0, R.anim.push_right_out);
		}
		
        @Override  
        protected void onDestroy() {  
            super.onDestroy();  
            WawaApplication.getInstance().removeActivity(this);
            // Dialogs that are still showing are dismissed before the window goes away, and the
            // references are dropped.
            if(loadingDialog != null && loadingDialog.isShowing()){
           	 loadingDialog.dismiss();
           	 }
               loadingDialog = null;
            if(tipDialog != null && tipDialog.isShowing()){
	    		 tipDialog.dismiss();
	    	 }
            tipDialog = null;
            
        }  
	   
         public final void setTitleText(String text){
        	 titleView.setText(text);
         }
         
         /**
          * Sends resource titles to the custom title view rather than to the window title.
          */
         @Override
		public void setTitle(int titleId) {
        	 titleView.setText(titleId);
		}
         
         public final void setRightText(String text){
        	 rightView.setVisibility(View.VISIBLE);
        	 rightView.setText(text);
         }
         
    	/**
    	 * Turns the right view into a play button; setPlaySelected and clearPlaySelected then
    	 * toggle its selected state.
    	 */
    	public final void showPlayButton() {
    		rightView.setVisibility(View.VISIBLE);
    		rightView.setText("PLAY");
    		rightView.setBackgroundResource(R.drawable.btn_play);
    	}
    	
    	public final void setPlaySelected(){
    		rightView.setSelected(true);
    	}
    	
    	public final void clearPlaySelected(){
    		rightView.setSelected(false);
    	}
}
