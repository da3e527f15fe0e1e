/*
 * Drives a two-level place picker. A clicked entry with sub-entries replaces the list with them;
 * otherwise the built-up name is returned to the caller.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;

import java.util.Map;

final class CitysItemClickListener implements AdapterView.OnItemClickListener
{
	final CitysActivity activity;//外部类
	
	CitysItemClickListener(CitysActivity activity)
	{
		this.activity=activity;
	}
	
    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (position != 0)
		{
			String selectedCity = (String) parent.getItemAtPosition(position);
			@SuppressWarnings("unchecked")
			Map<String, String[]> cityMap = Util.getCitys(activity);
			// containsKey is checked first so get never returns null here. Entries with one or no
			// sub-entry count as final.
			if (cityMap.containsKey(selectedCity) && cityMap.get(selectedCity).length > 1)
			{
				ArrayAdapter<String> itemList = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, cityMap.get(selectedCity));
				activity.countryList.setAdapter(itemList);
				// selectedCity accumulates the path, e.g. from "" clicking A (3 sub-entries)
				// stores "A", and then clicking B returns "AB".
				activity.selectedCity = activity.selectedCity + selectedCity;
			}
			else
			{
				CitysActivity.returnCity(activity, activity.selectedCity + selectedCity);
				LogUtis.log(activity.selectedCity + selectedCity);
			}
		}
	}
}
