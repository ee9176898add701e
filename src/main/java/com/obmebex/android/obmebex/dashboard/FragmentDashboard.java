/*
 * Builds the agent dashboard: it greets the logged-in agent, posts a GetAgentDashboardDtl request,
 * and fills four booking counts (cancelled, completed, confirmed, vouchered) from the reply.
 * onCreateView inflates the layout. Only when a connection exists does it then bind the widgets,
 * apply fonts, set the greeting, attach tap listeners and call callServer. The request runs
 * through ThreadGetResponsePost, which hands its reply to HandlerDashboardResponse, so the count
 * text views must already be bound when the reply arrives. Tapping a count row replaces this
 * fragment with a FragmentMyBooking that carries a status argument, and adds that change to the
 * back stack.
 */
package com.obmebex.android.obmebex.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.dashboard.parser.ParserGetAgentDashboardDtl;
import com.obmebex.android.obmebex.dashboard.setter.SetterGetAgentDashboardDtl;
import com.obmebex.android.obmebex.font.Fonts;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;
import com.obmebex.android.obmebex.mybooking.FragmentMyBooking;
import com.obmebex.android.obmebex.network.payload.Payload;
import com.obmebex.android.obmebex.network.payload.SetterPayload;
import com.obmebex.android.obmebex.utils.Utils;
import com.obmebex.android.thread.ThreadGetResponsePost;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentDashboard extends Fragment implements View.OnClickListener {
    /**
     * Root layout inflated in onCreateView; initView looks up every widget inside it, so it must
     * be set first.
     */
    private View view;
    private final String TAG = FragmentDashboard.class.getSimpleName();
    private ImageView drawer_sliding;
    private Toolbar toolbar;
    private ImageView arrow_back;
    //widgets
    private TextView titleTV;
    private TextView descTV;
    private TextView desc1TV;
    private TextView infoTV;
    private TextView confirmedTV;
    private TextView voucheredTV;
    private TextView completedTV;
    private TextView cancelledTV;
    private TextView confirmedValueTV;
    private TextView voucheredValueTV;
    private TextView completedValueTV;
    private TextView cancelledValueTV;
    private TextView confirmedDetailsTV;
    private TextView voucheredDetailsTV;
    private TextView completedDetailsTV;
    private TextView cancelledDetailsTV;
    private LinearLayout lay_confirmed;
    private LinearLayout lay_vouchered;
    private LinearLayout lay_completed;
    private LinearLayout lay_cancelled;
    private TextView viewDetailsBtn;
    /**
     * Arguments for the booking screen, replaced with a new Bundle on each tap in onClick.
     */
    private Bundle bundle;

    public FragmentDashboard() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_dashboard, container, false);

        // When the RaynaController flag is on, uncaught exceptions on threads without their own
        // handler go to a DefaultExceptionHandler built with this activity.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));

        // When offline, only the failure notice runs: widgets stay unbound, no listeners are set,
        // no request is sent, and the bare layout is still returned.
        if (Utils.getConnectivityStatus(getActivity()) == Utils.TYPE_NOT_CONNECTED) {
            Utils.connectionFailed(getActivity());
        } else {
            initView();
            setTypeFace();
            // The greeting joins the name and the code; for example, name N and code C1 give
            // "Welcome N, C1".
            descTV.setText("Welcome " + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName() + ", " + ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentCode());
            lay_confirmed.setOnClickListener(this);
            lay_vouchered.setOnClickListener(this);
            lay_completed.setOnClickListener(this);
            lay_cancelled.setOnClickListener(this);
            // Sent last, after the count views are bound, because the reply handler writes into
            // them.
            callServer();
        }
        return view;
    }

    private void setTypeFace() {
        // Style numbers and bold flags are passed straight to Fonts; the four header views use
        // true and the twelve row views use false.
        Fonts.getInstance().setTextViewFont(titleTV, 3, true);
        Fonts.getInstance().setTextViewFont(descTV, 2, true);
        Fonts.getInstance().setTextViewFont(desc1TV, 2, true);
        Fonts.getInstance().setTextViewFont(infoTV, 2, true);
        Fonts.getInstance().setTextViewFont(confirmedTV, 3, false);
        Fonts.getInstance().setTextViewFont(voucheredTV, 3, false);
        Fonts.getInstance().setTextViewFont(completedTV, 3, false);
        Fonts.getInstance().setTextViewFont(cancelledTV, 3, false);
        Fonts.getInstance().setTextViewFont(confirmedDetailsTV, 3, false);
        Fonts.getInstance().setTextViewFont(voucheredDetailsTV, 3, false);
        Fonts.getInstance().setTextViewFont(completedDetailsTV, 3, false);
        Fonts.getInstance().setTextViewFont(cancelledDetailsTV, 3, false);
        Fonts.getInstance().setTextViewFont(confirmedValueTV, 3, false);
        Fonts.getInstance().setTextViewFont(voucheredValueTV, 3, false);
        Fonts.getInstance().setTextViewFont(completedValueTV, 3, false);
        Fonts.getInstance().setTextViewFont(cancelledValueTV, 3, false);
    }

    /**
     * Must run before setTypeFace and the greeting, which read these fields; the lay_ rows are the
     * tap targets wired in onCreateView.
     */
    private void initView() {
        titleTV = (TextView) view.findViewById(R.id.title_tv);
        descTV = (TextView) view.findViewById(R.id.desc_tv);
        desc1TV = (TextView) view.findViewById(R.id.desc1_tv);
        infoTV = (TextView) view.findViewById(R.id.info_tv);
        confirmedTV = (TextView) view.findViewById(R.id.confirmed_tv);
        voucheredTV = (TextView) view.findViewById(R.id.vouchered_tv);
        completedTV = (TextView) view.findViewById(R.id.completed_tv);
        cancelledTV = (TextView) view.findViewById(R.id.cancelled_tv);
        confirmedValueTV = (TextView) view.findViewById(R.id.confirmed_value_tv);
        voucheredValueTV = (TextView) view.findViewById(R.id.vouchered_value_tv);
        completedValueTV = (TextView) view.findViewById(R.id.completed_value_tv);
        cancelledValueTV = (TextView) view.findViewById(R.id.cancelled_value_tv);
        confirmedDetailsTV = (TextView) view.findViewById(R.id.confirmed_details_tv);
        voucheredDetailsTV = (TextView) view.findViewById(R.id.vouchered_details_tv);
        completedDetailsTV = (TextView) view.findViewById(R.id.completed_details_tv);
        cancelledDetailsTV = (TextView) view.findViewById(R.id.cancelled_details_tv);
        lay_confirmed = (LinearLayout) view.findViewById(R.id.lay_confirmed);
        lay_vouchered = (LinearLayout) view.findViewById(R.id.lay_vouchered);
        lay_completed = (LinearLayout) view.findViewById(R.id.lay_completed);
        lay_cancelled = (LinearLayout) view.findViewById(R.id.lay_cancelled);

    }

    /**
     * Builds the request body as a SetterPayload envelope holding the saved token, the API name
     * and the B2B flag, wrapped around a Payload that identifies the agent. Gson turns it into
     * JSON and ThreadGetResponsePost posts it.
     */
    private void callServer() {
        SetterPayload setterPayload = new SetterPayload();
        setterPayload.setToken(Pref.getInstance(getActivity()).getToken());
        setterPayload.setApiName("GetAgentDashboardDtl");
        setterPayload.setIsB2B("1");

        Payload payload = new Payload();
        // A sub-user is reported under its parent: the parent id becomes the agent id and the
        // sub-user's own id is sent. A main agent sends its own agent id with sub-user id "-1".
        if (ModelLoginDetails.getInstance().getSetterLoginDetails().isSubuser()) {
            payload.setAgentId(String.valueOf(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()));
            payload.setSubUserId(ModelLoginDetails.getInstance().getSetterLoginDetails().getSubUserID());
        } else {
            payload.setAgentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentId());
            payload.setSubUserId("-1");
        }
        payload.setUserType(ModelLoginDetails.getInstance().getSetterLoginDetails().getUserType());
        setterPayload.setPayload(payload);

        Gson gson = new Gson();

        // The handler is created here on the calling thread, which is the UI thread when called
        // from onCreateView, so handleMessage runs there and may update views.
        new ThreadGetResponsePost(getActivity(), new HandlerDashboardResponse(),
                "https://webapi.example/api/Common/GetCommonAPIDetails", gson.toJson(setterPayload), true).execute();
    }

    @Override
    public void onClick(View view) {
        // Stays null for any view id not listed in the switch, so no transaction runs.
        Fragment fragmentBooking=null;
        switch (view.getId()){
            // Rows map to status values as vouchered 1, confirmed 2, completed 3 and cancelled 4,
            // and FragmentMyBooking receives the value under the key "status".
            case R.id.lay_vouchered:
                fragmentBooking=new FragmentMyBooking();
                bundle=new Bundle();
                bundle.putInt("status",1);
                fragmentBooking.setArguments(bundle);
                break;
            case R.id.lay_confirmed:
                fragmentBooking=new FragmentMyBooking();
                bundle=new Bundle();
                bundle.putInt("status",2);
                fragmentBooking.setArguments(bundle);
                break;
            case R.id.lay_completed:
                fragmentBooking=new FragmentMyBooking();
                bundle=new Bundle();
                bundle.putInt("status",3);
                fragmentBooking.setArguments(bundle);
                break;
            case R.id.lay_cancelled:
                fragmentBooking=new FragmentMyBooking();
                bundle=new Bundle();
                bundle.putInt("status",4);
                fragmentBooking.setArguments(bundle);
                break;
        }
        // Replaces the content of fragment_container with slide animations and adds the change to
        // the back stack, so pressing back returns to the dashboard.
        if(fragmentBooking!=null)
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                    .replace(R.id.fragment_container,fragmentBooking).addToBackStack("FragmentDashboard").commit();
        }

     /**
      * Receives the server reply as a String in msg.obj; a null reply is ignored and the counts
      * keep their layout text.
      */
     private class HandlerDashboardResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    // Parsing into a JSONArray first rejects text that is not a JSON array with a
                    // JSONException, which is only printed; the array is then serialized back to a
                    // string for the parser.
                    JSONArray jsonArray = new JSONArray(response);
                    ArrayList<SetterGetAgentDashboardDtl> list = ParserGetAgentDashboardDtl.getListAgentDashboardDetail(jsonArray.toString());
                    // Only element 0 is read; an empty list leaves the counts unchanged.
                    // Locale.ENGLISH keeps ASCII digits on every device, so 12 always shows as "12".
                    if (list.isEmpty()) {
                        return;
                    }
                    cancelledValueTV.setText(String.format(Locale.ENGLISH,"%d",list.get(0).getCancelled()));
                    completedValueTV.setText(String.format(Locale.ENGLISH,"%d",list.get(0).getCompleted()));
                    confirmedValueTV.setText(String.format(Locale.ENGLISH,"%d",list.get(0).getConfirmed()));
                    voucheredValueTV.setText(String.format(Locale.ENGLISH,"%d",list.get(0).getVouchered()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
