/*
 * Builds the checkout list from a list of details that it shares with its caller, so edits made in
 * its rows go straight into those detail objects. getView picks the row kind by item type,
 * addGuest adds an editable prefix and name block for each hotel guest except the lead, and
 * showStatus recomputes the label after each name edit.
 */
package com.obmebex.android.checkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.passengerdetail.ActivityTourPassengerDetail;
import com.obmebex.android.passengerdetail.setters.SetterHotelItem;
import com.obmebex.android.passengerdetail.setters.SetterItem;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One checkout row per cart item with whether its passenger details are complete. A tour row opens
 * its passenger screen; a hotel row takes the name of each guest of each room, except the lead
 * guest, whose name comes from the checkout's lead passenger fields.
 */
public class AdapterCheckout extends BaseAdapter {

    private static final List<String> PREFIXES = Arrays.asList("Mr.", "Mrs.", "Ms.");
    private final Context context;
    private final ArrayList<SetterMainDetail> list;

    public AdapterCheckout(Context context, ArrayList<SetterMainDetail> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SetterMainDetail detail = list.get(position);
        // convertView is not reused, so every call builds the row, its guest blocks and its
        // listeners again from the stored names.
        View row = LayoutInflater.from(context).inflate(R.layout.item_checkout, parent, false);
        ((TextView) row.findViewById(R.id.checkout_item_title)).setText(detail.getItemTitle());
        TextView status = (TextView) row.findViewById(R.id.checkout_item_status);
        if (detail.getItemType() == 1) {
            // position is final so the click lambda can capture it; the passenger screen receives
            // it under the POSITION extra.
            row.setOnClickListener(v -> context.startActivity(
                    new Intent(context, ActivityTourPassengerDetail.class).putExtra("POSITION", position)));
        } else {
            LinearLayout guests = (LinearLayout) row.findViewById(R.id.checkout_item_guests);
            // Expects at least one room with at least one entry in its parents list; the lead is
            // the first such entry of the first room, and it is marked valid here without any
            // check.
            SetterItem lead = detail.getSetterHotelItems().get(0).getParentsItemDetailList().get(0);
            lead.setIsvalidate(true);
            for (SetterHotelItem room : detail.getSetterHotelItems()) {
                // Copies the room's parents and then its children into a new list, so removing the
                // lead leaves the room's own lists untouched; guests appear with parents first.
                List<SetterItem> people = new ArrayList<>(room.getParentsItemDetailList());
                people.addAll(room.getChildrenItemDetailList());
                // Removes the lead wherever equals matches it; in the other rooms the call finds
                // nothing and changes nothing.
                people.remove(lead);
                for (SetterItem guest : people) {
                    addGuest(guests, detail, guest, status);
                }
            }
        }
        showStatus(status, detail);
        return row;
    }

    private void addGuest(LinearLayout guests, final SetterMainDetail detail, final SetterItem guest, final TextView status) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_checkout_guest, guests, false);
        Spinner prefix = (Spinner) view.findViewById(R.id.guest_prefix);
        prefix.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, PREFIXES));
        // A prefix that is not in PREFIXES, or a null prefix, gives indexOf -1, which max turns
        // into 0: a stored Dr. shows as Mr. and is saved back that way.
        prefix.setSelection(Math.max(0, PREFIXES.indexOf(guest.getPrefix())));
        // Writes the shown choice back, so the guest holds a listed prefix even if the user never
        // touches the spinner.
        guest.setPrefix(PREFIXES.get(prefix.getSelectedItemPosition()));
        prefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                guest.setPrefix(PREFIXES.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        final EditText firstName = (EditText) view.findViewById(R.id.guest_first_name);
        final EditText lastName = (EditText) view.findViewById(R.id.guest_last_name);
        // The fields are filled before the watcher is attached, so pre-filled names do not re-run
        // validation until the user edits them.
        firstName.setText(guest.getFirstName());
        lastName.setText(guest.getLastname());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields and reads both each time, so a guest is valid
                // only when both trimmed names are non-empty; a first name made of spaces trims to
                // empty and stays invalid.
                guest.setFirstName(firstName.getText().toString().trim());
                guest.setLastname(lastName.getText().toString().trim());
                guest.setIsvalidate(!guest.getFirstName().isEmpty() && !guest.getLastname().isEmpty());
                showStatus(status, detail);
            }
        };
        firstName.addTextChangedListener(watcher);
        lastName.addTextChangedListener(watcher);
        guests.addView(view);
    }

    /** Complete by the same rules as the checkout's own check of all passengers. */
    private static void showStatus(TextView status, SetterMainDetail detail) {
        // Starts true and is ANDed with each flag, so an item with no passengers and no rooms
        // reads as complete.
        boolean complete = true;
        // Passenger items are skipped only for the Without Transfers type, matched ignoring case;
        // a null transfer type does not match, so those items are checked.
        if (!"Without Transfers".equalsIgnoreCase(detail.getTransferType())) {
            for (SetterItem item : detail.getListSetterItems()) {
                complete &= item.isvalidate();
            }
        }
        for (SetterHotelItem room : detail.getSetterHotelItems()) {
            for (SetterItem guest : room.getParentsItemDetailList()) {
                complete &= guest.isvalidate();
            }
            for (SetterItem guest : room.getChildrenItemDetailList()) {
                complete &= guest.isvalidate();
            }
        }
        status.setText(complete ? "Details complete" : "Details required");
    }
}
