/*
 * Handles a country pick. Code 86 continues to the city picker with every top-level city map key;
 * any other code returns the country name at once.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.Country;
import fm.wawa.music.util.Util;

import java.util.ArrayList;
import java.util.Map;

final class CountryItemClickListener implements AdapterView.OnItemClickListener
{
	final CountryCodeActivity.CountryLoadTask task;//外部类
	
	CountryItemClickListener(CountryCodeActivity.CountryLoadTask task)
	{
		this.task=task;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Country country = (Country) parent.getItemAtPosition(position);
		// trim() lets codes stored with surrounding spaces still match 86.
		if ("86".equals(country.getCode().trim()))
		{
			@SuppressWarnings("unchecked")
			Map<String, String[]> cityMap = Util.getCitys(task.activity);
			ArrayList<String> citys = new ArrayList<String>();
			// The city list follows the key set's iteration order.
			citys.addAll(cityMap.keySet());
			CitysActivity.start(task.activity, citys, country.getName());
		}
		else
		{
			task.activity.returnResult(country.getName());
		}

	}
}
