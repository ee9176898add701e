/*
 * onCreateView builds the list, sends the booking-list request and returns without waiting;
 * HandlerBookingList fills the two lists when the reply comes and redraws. references and bookings
 * are kept the same length and order, one entry per booked service, so position i means the same
 * row in the adapter, in the click handler and in both lists. The request takes the agent's ids
 * from ModelLoginDetails, so the fragment must be created after sign-in has stored them. A status
 * argument, when present, narrows the request.
 */
package com.obmebex.android.obmebex.mybooking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.booking.setters.SetterVoucher;
import com.obmebex.android.booking.setters.TourBookingList;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.login.setter.SetterLoginDetails;
import com.obmebex.android.obmebex.network.payload.Payload;
import com.obmebex.android.obmebex.network.payload.SetterPayload;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;

/**
 * The signed-in agent's bookings from the server: all of them, or those of the int argument
 * "status" (1 vouchered, 2 confirmed, 3 completed, 4 cancelled). A tap opens the booking's details.
 */
public class FragmentMyBooking extends Fragment {
    /** One row per booked service, with the reference number of its booking. */
    private final ArrayList<String> references = new ArrayList<>();
    /**
     * The adapter's backing list; the handler changes it in place, so the adapter shows the new
     * rows after notifyDataSetChanged.
     */
    private final ArrayList<TourBookingList> bookings = new ArrayList<>();
    private ArrayAdapter<TourBookingList> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.layout_fragment_my_booking, container, false);
        // getView reads both lists at the same position, which relies on the two staying parallel.
        adapter = new ArrayAdapter<TourBookingList>(getActivity(), R.layout.item_my_booking, bookings) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is; every text is set again below, so no stale
                // values remain.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_my_booking, parent, false);
                TourBookingList booking = bookings.get(position);
                ((TextView) row.findViewById(R.id.my_booking_ref_tv)).setText(references.get(position));
                ((TextView) row.findViewById(R.id.my_booking_status_tv)).setText(booking.getBookingStatus());
                ((TextView) row.findViewById(R.id.my_booking_service_tv)).setText(booking.getServiceName() + " - " + booking.getProductName());
                ((TextView) row.findViewById(R.id.my_booking_date_tv)).setText(RaynaUtils.displayDate(booking.getTravelDate()));
                ((TextView) row.findViewById(R.id.my_booking_amount_tv)).setText(RaynaCurrencyManager.display(booking.getTotalAmount()));
                return row;
            }
        };
        listView.setAdapter(adapter);
        // The tapped row's booking reference goes out as REF, together with the extras
        // isfromPayment false and IS_FROM_MY_BOOKING true.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(getActivity(), ActivityBookingDetail.class)
                .putExtra("REF", references.get(position))
                .putExtra("isfromPayment", false)
                .putExtra("IS_FROM_MY_BOOKING", true)));

        SetterPayload setterPayload = new SetterPayload();
        // The request carries the token stored in Pref, its API name and the IsB2B flag, which is
        // sent as the string "1".
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("GetAgentBookingList");
        setterPayload.setIsB2B("1");
        Payload payload = new Payload();
        // The same agent and sub-user ids as FragmentDashboard's counts.
        SetterLoginDetails login = ModelLoginDetails.getInstance().getSetterLoginDetails();
        // A sub-user sends its parent's id as the agent (for example, parentId 42 becomes "42")
        // along with its own sub-user id; a main agent sends its own agentId and "-1".
        payload.setAgentId(login.isSubuser() ? String.valueOf(login.getParentId()) : login.getAgentId());
        payload.setSubUserId(login.isSubuser() ? login.getSubUserID() : "-1");
        // getInt returns 0 when the bundle lacks the key, so arguments without status send a
        // status of 0.
        if (getArguments() != null) {
            payload.setStatus(getArguments().getInt("status"));
        }
        setterPayload.setPayload(payload);
        // The body is the Gson text of the whole SetterPayload; the handler created here reads the
        // reply from msg.obj.
        new ThreadGetResponsePost(getActivity(), new HandlerBookingList(), getString(R.string.urlCommonAPIWeb),
                new Gson().toJson(setterPayload), true).execute();
        return listView;
    }

    /** The reply is a JSON array of bookings (SetterVoucher), each holding only the services asked for. */
    private class HandlerBookingList extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // A null obj leaves the list as it was.
            if (msg.obj != null) {
                ArrayList<SetterVoucher> vouchers = new Gson().fromJson((String) msg.obj,
                        new TypeToken<ArrayList<SetterVoucher>>() {
                        }.getType());
                // Both lists are cleared together, so a later reply replaces the rows rather than
                // appending to them, and the lists stay parallel.
                references.clear();
                bookings.clear();
                // A booking with reference R and three services yields three rows, each showing R.
                for (SetterVoucher voucher : vouchers) {
                    for (TourBookingList booking : voucher.getTourBookingList()) {
                        references.add(voucher.getReferenceNo());
                        bookings.add(booking);
                    }
                }
                // The handler is created in onCreateView on the main thread, so this runs on the
                // main thread, where the adapter may be changed.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
