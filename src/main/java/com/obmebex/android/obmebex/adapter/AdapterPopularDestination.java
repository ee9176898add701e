/*
 * Fills a RecyclerView with popular destinations, pairing the image resource id at each position
 * in one list with the name at the same position in a second list. The item count comes from the
 * image list alone, so the name list needs at least as many entries or binding throws
 * IndexOutOfBoundsException.
 */
package com.obmebex.android.obmebex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.utils.Utils;

import java.util.ArrayList;

public class AdapterPopularDestination extends RecyclerView.Adapter<AdapterPopularDestination.MyViewHolder> {
    private ArrayList<Integer> mDataset;
    private ArrayList<String> popularDestination;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView txtDestinationName;
        public MyViewHolder(View view) {
            super(view);
            imageView=(ImageView) view.findViewById(R.id.popularDestinationImage);
            txtDestinationName=(TextView)view.findViewById(R.id.txtDestinationName);
        }

    }

    /**
     * Both lists are kept as passed and read by index, so index i of mIcons and index i of
     * popularDestination describe the same destination.
     */
    public AdapterPopularDestination(ArrayList<Integer> mIcons, ArrayList<String> popularDestination) {
        mDataset = mIcons;
        this.popularDestination=popularDestination;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                           int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_popular_destination, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        // Fonts are applied once when the holder is created, so recycled holders keep them and
        // onBindViewHolder only swaps the image and the text.
        Utils.overrideFonts(parent.getContext(),view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            holder.imageView.setImageResource(mDataset.get(position));
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.txtDestinationName.setText(popularDestination.get(position));
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

}
