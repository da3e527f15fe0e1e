package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.Country;
import fm.wawa.music.util.Util;

import java.util.ArrayList;
import java.util.Map;

final class CountryItemClickListener implements AdapterView.OnItemClickListener
{
	final CountryCodeActivity.CountryLoadTask adapter;//外部类
	
	CountryItemClickListener(CountryCodeActivity.CountryLoadTask adapter)
	{
		this.adapter=adapter;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Country country = (Country) parent.getItemAtPosition(position);
		// The code is trimmed first, so surrounding spaces still match. Only "86" opens the city
		// list; every other code is chosen at once.
		if ("86".equals(country.getCode().trim()))
		{
			@SuppressWarnings("unchecked")
			Map<String, String[]> cityMap = Util.getCitys(adapter.activity);
			ArrayList<String> citys = new ArrayList<String>();
			// The keys are copied into a list in the map's iteration order.
			citys.addAll(cityMap.keySet());
			CitysActivity.start(adapter.activity, citys, country.getName());
		}
		else
		{
			adapter.activity.returnResult(country.getName());
		}

	}
}
