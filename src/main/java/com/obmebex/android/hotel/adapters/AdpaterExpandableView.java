/*
 * Edits the shared room list in place from inside the room dialog. Each room is a group with one
 * editor row for adults, children and child ages. Every edit goes through changed, which redraws
 * the list and calls FragmentHotel.setUpdatedData so the search screen sees the new rooms. The
 * constructor wires the dialog's add-room and done buttons. Done closes the dialog only when every
 * child has an age.
 */
package com.obmebex.android.hotel.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obmebex.android.R;
import com.obmebex.android.hotel.model.HotelModel;
import com.obmebex.android.hotel.setters.SetterChild;
import com.obmebex.android.hotel.setters.SetterRoom;
import com.obmebex.android.obmebex.fragment.FragmentHotel;

import java.util.ArrayList;

/**
 * The rooms of the room picker: one group per room, whose single child row edits its adults,
 * children (at most two, each with an age; age 0 = not chosen) and removes it. Every change is
 * passed to the search screen through FragmentHotel.setUpdatedData.
 */
public class AdpaterExpandableView extends BaseExpandableListAdapter {
    /**
     * The spinner position equals the age. Position 0, "Age", is the unchosen value, and position
     * 5 means age 5.
     */
    private static final String[] AGES = {"Age", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private final Context context;
    /**
     * The caller's list, changed in place by adding, removing and editing rooms.
     */
    private final ArrayList<SetterRoom> rooms;
    private final FragmentHotel fragmentHotel;

    public AdpaterExpandableView(Context context, ArrayList<SetterRoom> rooms, FragmentHotel fragmentHotel, final Dialog dialog) {
        this.context = context;
        this.rooms = rooms;
        this.fragmentHotel = fragmentHotel;
        dialog.findViewById(R.id.btn_add_room).setOnClickListener(v -> addRoom());
        // The dialog stays open while any child's age is unchosen.
        dialog.findViewById(R.id.btn_done).setOnClickListener(v -> {
            if (isValidChildAge()) {
                dialog.dismiss();
            } else {
                Toast.makeText(context, "Please select the age of each child", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void addRoom() {
        // At the room limit a tap does nothing.
        if (rooms.size() < HotelModel.MAXIMUM_NO_OF_ROOMS) {
            rooms.add(HotelModel.getInstance().getInitialRoom());
            changed();
            // Expands the new room, which is now the last group.
            fragmentHotel.showGroup(rooms.size() - 1);
        }
    }

    /** False when a child has no age; that child's room is opened. */
    public boolean isValidChildAge() {
        // Rooms are checked in order. Only the first room with an unaged child is expanded.
        for (int i = 0; i < rooms.size(); i++) {
            for (SetterChild child : rooms.get(i).getListSetterChildren()) {
                if (child.getChildAge() == 0) {
                    fragmentHotel.showGroup(i);
                    return false;
                }
            }
        }
        return true;
    }

    private void changed() {
        // Both steps are needed: the first redraws the rows, the second passes the new counts to
        // the search screen.
        notifyDataSetChanged();
        fragmentHotel.setUpdatedData();
    }

    @Override
    public int getGroupCount() {
        return rooms.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every room has exactly one child row, its editor.
        return 1;
    }

    @Override
    public SetterRoom getGroup(int groupPosition) {
        return rooms.get(groupPosition);
    }

    @Override
    public SetterRoom getChild(int groupPosition, int childPosition) {
        // The editor row edits the room itself, so the child item is the group's room.
        return rooms.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when a room is removed.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_expandable_list_item_1's root is a TextView, which the cast below relies on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        SetterRoom room = getGroup(groupPosition);
        ((TextView) convertView).setText("Room " + (groupPosition + 1) + ": " + room.getNoOfAdults() + " Adult(s), "
                + room.getListSetterChildren().size() + " Child(ren)");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflated fresh on each bind, so no listener or spinner state carries over from another
        // room.
        View view = LayoutInflater.from(context).inflate(R.layout.item_room_edit, parent, false);
        final SetterRoom room = getGroup(groupPosition);
        final ArrayList<SetterChild> children = room.getListSetterChildren();
        // Captured at bind time. Every change calls notifyDataSetChanged, which rebinds the row,
        // so the count stays current. With a limit of 4 and 3 adults plus 1 child, both plus
        // buttons do nothing.
        final int guests = room.getNoOfAdults() + children.size();
        ((TextView) view.findViewById(R.id.txt_adults)).setText(String.valueOf(room.getNoOfAdults()));
        ((TextView) view.findViewById(R.id.txt_children)).setText(String.valueOf(children.size()));
        view.findViewById(R.id.btn_adult_minus).setOnClickListener(v -> {
            // A room keeps at least one adult.
            if (room.getNoOfAdults() > 1) {
                room.setNoOfAdults(room.getNoOfAdults() - 1);
                changed();
            }
        });
        view.findViewById(R.id.btn_adult_plus).setOnClickListener(v -> {
            if (guests < HotelModel.MAXIMUM_NO_OF_PAX_IN_ROOM) {
                room.setNoOfAdults(room.getNoOfAdults() + 1);
                changed();
            }
        });
        view.findViewById(R.id.btn_child_minus).setOnClickListener(v -> {
            if (!children.isEmpty()) {
                // Removes the most recently added child, together with its age.
                children.remove(children.size() - 1);
                changed();
            }
        });
        view.findViewById(R.id.btn_child_plus).setOnClickListener(v -> {
            // At most two children, one for each age spinner below.
            if (children.size() < 2 && guests < HotelModel.MAXIMUM_NO_OF_PAX_IN_ROOM) {
                children.add(new SetterChild());
                changed();
            }
        });
        int[] spinners = {R.id.spinner_child1_age, R.id.spinner_child2_age};
        for (int i = 0; i < spinners.length; i++) {
            Spinner spinner = (Spinner) view.findViewById(spinners[i]);
            // Spinners exist only for current children. The second is hidden while there is one
            // child.
            spinner.setVisibility(i < children.size() ? View.VISIBLE : View.GONE);
            if (i < children.size()) {
                final SetterChild child = children.get(i);
                spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, AGES));
                // Selecting by position sets the stored age. A new child starts at 0, the "Age"
                // placeholder.
                spinner.setSelection(child.getChildAge(), false);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The spinner can report the selection just set. Skipping an unchanged age
                        // stops changed from rebinding the row in a loop.
                        if (position != child.getChildAge()) {
                            child.setChildAge(position);
                            changed();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
        View remove = view.findViewById(R.id.txt_remove_room);
        // Hidden for the only room, so at least one room always remains.
        remove.setVisibility(rooms.size() > 1 ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(v -> {
            // groupPosition is the position at bind time. changed rebinds, so the later rooms get
            // their new numbers.
            rooms.remove(groupPosition);
            changed();
            fragmentHotel.setanimationforChild(groupPosition);
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps are handled by the editor's own buttons, not by selecting the row.
        return false;
    }
}
