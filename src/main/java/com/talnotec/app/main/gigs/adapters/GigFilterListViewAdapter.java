package com.talnotec.app.main.gigs.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnotec.app.databinding.ItemFilterCountryBinding;

import java.util.List;

/**
 * One row per country. Rows start white: GigFilterAlertDialog reads the text colour to tell a
 * selected row (accent) from an unselected one, so a row's colour is kept when it is rebuilt.
 */
public class GigFilterListViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> countries;
    private final SparseArray<ColorStateList> colours = new SparseArray<>();

    public GigFilterListViewAdapter(Context context, List<String> countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public String getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemFilterCountryBinding binding = convertView == null
                ? ItemFilterCountryBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemFilterCountryBinding.bind(convertView);
        // A reused row first hands its colour on to the position it showed, so a rebuilt row keeps
        // its selection.
        if (convertView != null) colours.put((Integer) convertView.getTag(), binding.filterCountryTextView.getTextColors());
        binding.getRoot().setTag(position);
        binding.filterCountryTextView.setText(countries.get(position));
        binding.filterCountryTextView.setTextColor(colours.get(position, ColorStateList.valueOf(Color.WHITE)));
        return binding.getRoot();
    }
}
