/*
 * Shows a full-screen, untitled, transparent dialog listing gig filter values and lets the user
 * pick exactly one before applying it. showDialog builds a fresh inner Dialog each time, binds
 * views to it with ButterKnife and fills the list from allGigsFilterList. Row taps toggle a single
 * selection, using the row's text colour as the selected marker and tracking it in oneFilterFlag
 * and chosenFilter. Apply hands the chosen value to the AccessFilterMethodsFromFragment callback
 * and closes; close cancels without sending anything.
 */
package com.talnotec.app.main.gigs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnotec.app.R;
import com.talnotec.app.main.gigs.adapters.GigFilterListViewAdapter;
import com.talnotec.app.utility.Utils;

import java.util.List;

public class GigFilterAlertDialog extends Dialog {
    private Context context;

    /**
     * The dialog actually displayed; views are bound from it rather than from this object's own
     * window, and showDialog replaces it on every call.
     */
    private Dialog dialog;
    @BindView(R.id.countries_list_view)
    ListView countryListView;
    @BindView(R.id.apply_button_text_view)
    TextView applyButtonImageView;
    @BindView(R.id.gig_filter_close_button)
    ImageView closeButton;

    /**
     * True while one row is selected; with chosenFilter it enforces a single selection, and both
     * fields outlive the inner dialog because showDialog rebuilds only the views.
     */
    private boolean oneFilterFlag = false;
    /**
     * Null until a country is chosen, so apply before any selection shows the prompt.
     */
    private String chosenFilter = null;
    private AccessFilterMethodsFromFragment accessFilterMethodsFromFragment;
    private List<String> allGigsFilterList;

    public GigFilterAlertDialog(Context context,
                                AccessFilterMethodsFromFragment accessFilterMethodsFromFragment,
                                List<String> allGigsFilterList) {
        super(context);
        this.context = context;
        this.accessFilterMethodsFromFragment = accessFilterMethodsFromFragment;
        this.allGigsFilterList = allGigsFilterList;
    }

    /**
     * sendFilter receives one entry taken from allGigsFilterList.
     */
    public interface AccessFilterMethodsFromFragment{
        void sendFilter(String filter);
    }

    private void setUpDialog(){
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_gigs_filter);
        // Must run before the listener and adapter lines below, which dereference countryListView.
        ButterKnife.bind(this, dialog);
        setFilterListViewOnItemClickListener();
        android.view.Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        GigFilterListViewAdapter adapter = new GigFilterListViewAdapter(context, allGigsFilterList);
        countryListView.setAdapter(adapter);
    }

    /**
     * Must run before either click handler can fire, since both dereference dialog.
     */
    public void showDialog(){
        setUpDialog();
        dialog.show();
    }

    @OnClick(R.id.gig_filter_close_button)
    public void setCloseButtonOnClickListener() {
        dialog.cancel();
    }

    private void setFilterListViewOnItemClickListener(){
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with row A selected, tapping B shows the toast and keeps A, while
                // tapping A turns it white and clears the selection.
                TextView filterName = view.findViewById(R.id.filter_country_text_view);
                // The value comes from the list by position, not from the row's visible text.
                String filterContent = allGigsFilterList.get(position);
                //check to see if a filter has been selected before
                if (oneFilterFlag) {
                    //cancel the selection and set oneFilterFlag to false
                    if(filterName.getTextColors() ==
                            ColorStateList.valueOf(Utils.themeAttributeToColor(
                                    R.attr.colorAccent, context))) {
                        filterName.setTextColor(Color.WHITE);
                        oneFilterFlag = false;
                        chosenFilter = null;
                    }else {
                        Toast.makeText(context, "Already selected a filter!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    //highlight the selected item
                    if (filterName.getTextColors() == ColorStateList.valueOf(Color.WHITE)) {
                        // Reached only when the row's colours matched plain white; a tap on a row
                        // in any other state does nothing.
                        filterName.setTextColor(Utils.themeAttributeToColor(R.attr.colorAccent, context));
                        chosenFilter = filterContent;
                        oneFilterFlag = true;
                    }
                }
            }
        });
    }

    @OnClick(R.id.apply_button_text_view)
    public void setApplyButtonTextViewOnClickListener(){
        if (chosenFilter != null) {
            // The flag and value are cleared before cancel, so the next showDialog starts with no
            // selection.
            oneFilterFlag = false;
            //send the chosen filter back
            accessFilterMethodsFromFragment.sendFilter(chosenFilter);
            //reset chosen filter
            chosenFilter = null;
            dialog.cancel();
        }else {
            Toast.makeText(context, "Please select a filter", Toast.LENGTH_SHORT).show();
        }
    }
}
