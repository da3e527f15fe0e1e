/*
 * Lets the user pick a city from a list handed in by the caller, with a header row that
 * LocationManager fills with the current address. A chosen name is passed through
 * StringUtils.locationFileter and returned to the caller with RESULT_OK. Location lookups stop
 * whenever the screen pauses.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.util.LocationManager;
import fm.wawa.music.util.StringUtils;

import java.util.ArrayList;

public class CitysActivity extends BaseActivity {

	ListView countryList;
	String selectedCity;
	TextView currentAddressView;
	private ArrayList<String> cities;
	private LocationManager locationManager;
	
	 /**
	  * Request code 100 is the one CountryCodeActivity.onActivityResult handles, and it forwards
	  * the city as its own result.
	  */
	 public static void start(Activity activity,ArrayList<String> data,String select_string){
		 	Intent intent = new Intent(activity,CitysActivity.class);
		 	intent.putExtra("data", data);
		 	intent.putExtra("select_string", select_string);
		    activity.startActivityForResult(intent, 100);
		    activity.overridePendingTransition(R.anim.slide_right_in, 0);
	  }
	

	 @SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller's list becomes the adapter's data directly, so the data extra must be
		// present.
		cities = (ArrayList<String>) getIntent().getSerializableExtra("data");
		selectedCity = getIntent().getStringExtra("select_string");
		this.setTitleText("选择地区");
		setContentView(R.layout.activity_countrycode);
		countryList = (ListView) findViewById(R.id.countryList);
		LayoutInflater inflater = LayoutInflater.from(this);
    	View view = inflater.inflate(R.layout.countrycode_listview_header, null);
		currentAddressView= (TextView) view.findViewById(R.id.currentAddress);
		currentAddressView.setTag(false);
		currentAddressView.setOnClickListener(new CitysSearchClickListener(this));
		
	    // The header is added before setAdapter, which older Android versions require. It then
	    // takes list position 0, so city rows start at position 1.
	    countryList.addHeaderView(view);
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,cities);
	    countryList.setAdapter(adapter);
	    countryList.setOnItemClickListener(new CitysItemClickListener(this));
	    locationManager = LocationManager.newInstance(this);
	    // LocationManager is given the header's text view to fill with the current address.
	    locationManager.getAddress(currentAddressView);
	}

  
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Filters the name, returns it with RESULT_OK, then closes with the slide-out animation.
	 */
	static void returnCity(CitysActivity activity, String city) {
		Intent intent = new Intent();
		intent.putExtra("data", StringUtils.locationFileter(city));
		activity.setResult(RESULT_OK, intent);
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops location updates whenever the screen leaves the foreground.
		if(locationManager != null){
			locationManager.stop();
		}
	}

}
