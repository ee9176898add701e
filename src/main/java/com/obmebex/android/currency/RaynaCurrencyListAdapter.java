/*
 * Shows currencies one per row, each with its full name, symbol and short name. The rows come from
 * a list the caller passes in and keeps, not a copy.
 */
package com.obmebex.android.currency;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.currency.setter.SetterCurrencyListResponse;

import java.util.ArrayList;

public class RaynaCurrencyListAdapter extends BaseAdapter {
    Context context;
    private ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses;

    public RaynaCurrencyListAdapter(Context context, ArrayList<SetterCurrencyListResponse> setterCurrencyListResponses) {
        this.context = context;
        this.setterCurrencyListResponses = setterCurrencyListResponses;
    }

    @Override
    public int getCount() {
        // size() is called on the list directly, so it must not be null.
        return setterCurrencyListResponses.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers take the row from their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no recycled view. The three lookups still run on
        // every bind, since no holder is kept, and all three texts are set each time, so no value
        // carries over.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.currency_list_layout, null);

        }
        TextView currencyTitleTV = convertView.findViewById(R.id.currency_title);
        TextView currencySymbolTV = convertView.findViewById(R.id.currency_symbol);
        TextView currencyAbbrevationsTV = convertView.findViewById(R.id.currency_abbrevations);
        currencyTitleTV.setText(setterCurrencyListResponses.get(position).getCurrencyFullName());
        currencySymbolTV.setText(setterCurrencyListResponses.get(position).getCurrencySymbol());
        currencyAbbrevationsTV.setText(setterCurrencyListResponses.get(position).getCurrencyShortname());
        return convertView;
    }
}
