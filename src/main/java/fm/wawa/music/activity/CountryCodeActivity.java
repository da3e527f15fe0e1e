/*
 * Lists country entries parsed from a string resource and returns the one selected, or the text of
 * the current-address header, as the "data" extra with RESULT_OK. CountryLoadTask does the parsing
 * and sorting through LoadingAsyncTask with loading and error messages, then installs the adapter
 * and click listener. A city chosen in CitysActivity under request code 100 is passed straight
 * back as this screen's result.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;

import fm.wawa.music.R;
import fm.wawa.music.adapter.CountrysAdapter;
import fm.wawa.music.beam.Country;
import fm.wawa.music.dialog.LoadingAsyncTask;

import java.util.ArrayList;
import java.util.Collections;

public class CountryCodeActivity extends BaseActivity {

	private ListView countryList;
	private TextView currentAddressView;
	private String coordType = "gcj02";
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_countrycode);
		this.setTitleText("选择地区");
		countryList = (ListView) findViewById(R.id.countryList);
		LayoutInflater inflater = LayoutInflater.from(this);
    	View view = inflater.inflate(R.layout.countrycode_listview_header, null);
    	currentAddressView = (TextView) view.findViewById(R.id.currentAddress);
    	// The header is added before any adapter is set; the adapter only arrives later from
    	// CountryLoadTask.
    	countryList.addHeaderView(view);
	    new CountryLoadTask(this).execute();
	}

	final class CountryLoadTask extends LoadingAsyncTask {
		final CountryCodeActivity activity = CountryCodeActivity.this;

		public CountryLoadTask(Activity activity) {
			super(activity,R.string.loading_tips,R.string.loading_error);
		}

		@Override
		public final Object doInBackground(Object... params) {
			final ArrayList<Country> data = new ArrayList<Country>();
			// Entries are "a:b:c" triples separated by commas
			String[] countrys = getResources().getString(R.string.country_code).split(",");
			Country c;
			String[] array;
			// Example: "x:y:z,p:q:r" gives two entries, one per triple; an entry with fewer than
			// three parts throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < countrys.length; i++) {
				array = countrys[i].split(":");
				c = new Country(array[0],array[1],array[2]);
				data.add(c);
			}
			// A throwaway Country serves as the comparator, so Country's compare method decides
			// the order.
			Collections.sort(data, new Country());
			return data;
		}

		@Override
		public final void handleResult(Object result) {
			// The result is the list built in doInBackground, so the unchecked cast holds.
			final ArrayList<Country> data = (ArrayList<Country>) result;
			CountrysAdapter adapter = new CountrysAdapter(activity,android.R.layout.simple_list_item_1,data);
			countryList.setAdapter(adapter);
			// The listener is given the task, which reaches this activity through its activity
			// field.
			countryList.setOnItemClickListener(new CountryItemClickListener(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Returns the header's current text as the choice.
	 */
	public void selectLocation(View view) {
		returnResult(currentAddressView.getText().toString());
	}

	/**
	 * Every choice leaves through here, carrying its value in the data extra.
	 */
	final void returnResult(String data) {
		Intent i = new Intent();
		i.putExtra("data", data);
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			// data is only read on RESULT_OK, when CitysActivity has set its result intent.
			if (resultCode == RESULT_OK) {
				returnResult(data.getStringExtra("data"));
			}
			break;
		}

	}

}
