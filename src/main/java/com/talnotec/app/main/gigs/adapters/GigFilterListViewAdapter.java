/*
 * Backs a ListView of country names for the gig filter, one text row per entry of the given list.
 */
package com.talnotec.app.main.gigs.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnotec.app.databinding.ItemFilterCountryBinding;

import java.util.List;

/**
 * One row per country. Rows start white: GigFilterAlertDialog reads the text colour to tell a
 * selected row (accent) from an unselected one.
 */
public class GigFilterListViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> countries;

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
        // Ids are only positions: in the list France, Spain, Spain has id 1, and inserting a
        // country before it changes that id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new row from the layout, so every row that is shown starts from the
        // layout defaults plus the white text below.
        ItemFilterCountryBinding binding = ItemFilterCountryBinding.inflate(LayoutInflater.from(context), parent, false);
        binding.filterCountryTextView.setText(countries.get(position));
        binding.filterCountryTextView.setTextColor(Color.WHITE);
        return binding.getRoot();
    }
}
