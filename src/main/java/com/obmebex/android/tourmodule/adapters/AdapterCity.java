/*
 * Adapts a list of SetterPrefferdCity to item_city rows, formatting each price through Markup and
 * RaynaCurrencyManager and loading each image with Picasso.
 */
package com.obmebex.android.tourmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.markup.Markup;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Rows of the tour city list: image, name and the lowest tour price with the agent markup. */
public class AdapterCity extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied, so a caller that changes the list must call
     * notifyDataSetChanged.
     */
    private final ArrayList<SetterPrefferdCity> list;

    public AdapterCity(Context context, ArrayList<SetterPrefferdCity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every field below is set on each call, so no value from
        // the previous city remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        SetterPrefferdCity city = list.get(position);
        ((TextView) view.findViewById(R.id.txtCityName)).setText(city.getCityName());
        // A city without a minimum price has no priced tour yet: no "from" price.
        ((TextView) view.findViewById(R.id.txtCityPrice)).setText(city.getMinPrice() == null ? ""
                : "From " + RaynaCurrencyManager.display(Markup.getTotalMarkupForTour(city.getMinPrice())));
        // Picasso loads asynchronously into the ImageView and ties the request to that view, so a
        // recycled row shows the newest image.
        Picasso.with(context).load(city.getImagePath()).into((ImageView) view.findViewById(R.id.imgCity));
        return view;
    }
}
