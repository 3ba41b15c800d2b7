/*
 * Shows two lists side by side in a dialog. Tapping a province refills the right-hand list with
 * that province's cities from AREAS. Tapping a city reads its name and area code from the same
 * row, reports them and closes the dialog. The province field remembers which row the city list
 * shows, so showCities has to run before any city tap; the constructor runs it for the first row.
 */
package com.galrodor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities; the pick (names and the city's area code) goes to the
 * listener and the dialog closes.
 */
public class AreaPickerDialog extends Dialog {

	public interface AreaPickedListener {
		void onClick(String province, String city, String area_id);
	}

	/** Province, then pairs of city and area code. */
	private static final String[][] AREAS = {
			{"北京市", "北京市", "1000"},
			{"上海市", "上海市", "2900"},
			{"天津市", "天津市", "1100"},
			{"重庆市", "重庆市", "6530"},
			{"浙江省", "杭州市", "3310", "宁波市", "3320", "温州市", "3330", "绍兴市", "3370"},
			{"江苏省", "南京市", "3010", "苏州市", "3050", "无锡市", "3020"},
			{"广东省", "广州市", "5810", "深圳市", "5840", "佛山市", "5880", "东莞市", "6020"},
			{"山东省", "济南市", "4510", "青岛市", "4520"},
			{"四川省", "成都市", "6510", "绵阳市", "6590"},
			{"湖北省", "武汉市", "5210", "宜昌市", "5260"}};

	private final ListView provinceList;
	private final ListView cityList;
	private final List<String> cities = new ArrayList<String>();
	private final ArrayAdapter<String> cityAdapter;
	/**
	 * Row of AREAS that the city list shows now; city taps are read against this row.
	 */
	private int province;
	private AreaPickedListener listener;

	public AreaPickerDialog(Context context) {
		super(context);
		List<String> provinces = new ArrayList<String>();
		for (String[] area : AREAS) {
			provinces.add(area[0]);
		}
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		provinceList = new ListView(context);
		provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		provinceList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, provinces));
		cityList = new ListView(context);
		cityAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cities);
		cityList.setAdapter(cityAdapter);
		// 300 dp turned into pixels. Both lists get this fixed height and split the width equally,
		// each with weight 1.
		int height = (int) (300 * context.getResources().getDisplayMetrics().density);
		root.addView(provinceList, new LinearLayout.LayoutParams(0, height, 1));
		root.addView(cityList, new LinearLayout.LayoutParams(0, height, 1));
		setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showCities(position);
			}
		});
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					// The city at list position p is at index 1 + 2p and its code at 2 + 2p; in a
					// row of nine entries, position 2 reads indices 5 and 6.
					listener.onClick(AREAS[province][0], AREAS[province][1 + 2 * position], AREAS[province][2 + 2 * position]);
				}
				dismiss();
			}
		});
		showCities(0);
	}

	private void showCities(int position) {
		province = position;
		provinceList.setItemChecked(position, true);
		cities.clear();
		// Odd indices hold city names, so a row of length 2n + 1 gives n cities and skips the
		// codes between them.
		for (int i = 1; i < AREAS[position].length; i += 2) {
			cities.add(AREAS[position][i]);
		}
		// cities was given to the adapter in the constructor and is refilled in place here, then
		// the adapter is told to redraw.
		cityAdapter.notifyDataSetChanged();
	}

	public void setOnAreaPickedListener(AreaPickedListener listener) {
		this.listener = listener;
	}

	/** Opens on this province (its cities listed); an unknown name keeps the first. */
	public void setDefaultArea(String provinceName, String cityName) {
		for (int i = 0; i < AREAS.length; i++) {
			if (AREAS[i][0].equals(provinceName)) {
				showCities(i);
				// Looked up in the list just filled, so the index matches the city list's
				// positions; an unknown city leaves the list unscrolled.
				int city = cities.indexOf(cityName);
				if (city >= 0) {
					// Only scrolls to the city: the city list has no choice mode, so nothing is
					// marked.
					cityList.setSelection(city);
				}
				return;
			}
		}
	}
}
