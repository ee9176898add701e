/*
 * Builds the rows of a navigation drawer list from DrawerItem entries, reusing row views through a
 * ViewHolder stored as each view's tag. An item with a name becomes an icon-and-text row. An item
 * whose name is null becomes a bare divider. The row at the cart position also shows a count that
 * is read from Pref each time it is drawn. Inflation casts the context to Activity, so the adapter
 * has to be built with an Activity.
 */
package com.obmebex.android.obmebex.drawer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.drawer.setter.DrawerItem;
import com.obmebex.android.obmebex.font.Fonts;

import java.util.List;

public class AdapterDrawer extends ArrayAdapter<DrawerItem> {
    Context context;
    List<DrawerItem> drawerItemList;
    private int layoutResID;
    /**
     * Index of the one row that shows the count badge; every other index hides it.
     */
    private int shoppingCartPosition;
    private int lastPosition;
    private AppPreference appPreference;

    /**
     * The context is kept for inflation in getView, which casts it to Activity.
     */
    public AdapterDrawer(Context context, int layoutResourceID,
                         List<DrawerItem> listItems, int cartPosition, int logoutposition) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.drawerItemList = listItems;
        this.layoutResID = layoutResourceID;
        shoppingCartPosition = cartPosition;
        lastPosition = logoutposition;
        appPreference = new AppPreference(context);

    }

    /**
     * Replaces the list that getView reads rows from by position.
     */
    public void updateList(List<DrawerItem> items) {
        this.drawerItemList = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // position indexes drawerItemList directly, so it must be below that list's size.
        DrawerItem drawerItem = drawerItemList.get(position);

        ViewHolder drawerHolder;

        // New rows are inflated once and their child views cached in a ViewHolder tag. Recycled
        // rows fetch the holder back, so findViewById runs only for new rows.
        if (view == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new ViewHolder();

            view = inflater.inflate(R.layout.layout_adapter_drawer_item, parent, false);
            drawerHolder.itemNameTV = (TextView) view.findViewById(R.id.item_name_tv);
            drawerHolder.itemIcon = (ImageView) view.findViewById(R.id.item_icon_iv);

            drawerHolder.drawerTitleTV = (TextView) view.findViewById(R.id.drawer_title_tv);

            drawerHolder.divider = view.findViewById(R.id.drawer_divider);
            drawerHolder.countTV = (TextView) view.findViewById(R.id.count_tv);

            drawerHolder.drawerItemLayout = (RelativeLayout) view.findViewById(R.id.drawer_item_layout);

            drawerHolder.itemName1TV = (TextView) view.findViewById(R.id.item_name1_tv);

            Fonts.getInstance().setTextViewFont(drawerHolder.itemNameTV, 1, false);
            Fonts.getInstance().setTextViewFont(drawerHolder.drawerTitleTV, 1, true);
            Fonts.getInstance().setTextViewFont(drawerHolder.itemName1TV, 1, false);

            view.setTag(drawerHolder);

        } else {
            drawerHolder = (ViewHolder) view.getTag();

        }

        // These calls run on every bind, after the inflate-time calls, so new and recycled rows
        // alike end with style 3 on both name views.
        Fonts.getInstance().setTextViewFont(drawerHolder.itemNameTV, 3, false);
        Fonts.getInstance().setTextViewFont(drawerHolder.itemName1TV, 3, false);

        // The count comes from Pref on each bind, so the badge shows the value stored when the row
        // is drawn.
        if (position == shoppingCartPosition) {
            drawerHolder.countTV.setVisibility(View.VISIBLE);
            String count = Pref.getInstance(context).getShoppinCartCount();

            drawerHolder.countTV.setText(count);

        } else
            drawerHolder.countTV.setVisibility(View.GONE);

        // Both branches set every view they toggle, because a recycled view keeps the visibility
        // left by the row it last showed.
        if (drawerItem.getItemName() != null) {
            // to set the icon
            drawerHolder.itemName1TV.setVisibility(View.GONE);
            drawerHolder.drawerItemLayout.setVisibility(View.VISIBLE);
            drawerHolder.drawerTitleTV.setVisibility(View.GONE);
            drawerHolder.divider.setVisibility(View.GONE);
            drawerHolder.itemNameTV.setText(drawerItem.getItemName());
            // getImageId must return a drawable resource id, because it is resolved through the
            // row's Resources.
            drawerHolder.itemIcon.setImageDrawable(view.getResources().getDrawable(
                    drawerItem.getImageId()));

        } else {
               drawerHolder.itemName1TV.setVisibility(View.GONE);
              drawerHolder.drawerItemLayout.setVisibility(View.GONE);

            drawerHolder.drawerTitleTV.setVisibility(View.GONE);
            drawerHolder.divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private static class ViewHolder {
       RelativeLayout drawerItemLayout;
        private View divider;
        ImageView itemIcon;
        TextView itemNameTV, itemName1TV;
        TextView drawerTitleTV;
        TextView countTV;
    }


}
