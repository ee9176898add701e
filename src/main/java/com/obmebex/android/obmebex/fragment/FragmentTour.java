/*
 * Shows a list of cities that have tours and opens the category screen for the city tapped.
 * Loading is a chain of two requests. callForDetails posts the first, and its handler stores the
 * agent markup in TourModel and then calls getCityTours. The handler for that second request fills
 * the list and keeps listPrefferCity. isTourEmpty starts the chain once, and after that onResume
 * reruns it on each resume.
 */
package com.obmebex.android.obmebex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obmebex.android.ActivityLiveChat;
import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.Utils.DefaultExceptionHandler;
import com.obmebex.android.Utils.RaynaController;
import com.obmebex.android.commonpayload.CommonPayload;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.obmebex.markup.model.ModelTourDetails;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.tourmodule.ActivityNewCategory;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.TourParser;
import com.obmebex.android.tourmodule.adapters.AdapterCity;
import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTour extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Stays true until isTourEmpty starts the first load, so onResume does not send requests
     * before that.
     */
    private boolean isFirstLoadPending=true;
    private View view;
    private ListView listView;
    private ModelTourDetails modelTourDetails;
    /**
     * Set only after a city response parses, and the adapter shows this same list, so a tap
     * position indexes both.
     */
    private ArrayList<SetterPrefferdCity> listPrefferCity;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.layout_fragment_select_citytours, container, false);

        // When the controller flag is set, each view creation installs a process-wide handler for
        // uncaught exceptions.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }
        initViews();
        return view;
    }
    @SuppressLint("RestrictedApi")
    private void initViews(){
        FloatingActionButton btnChat=view.findViewById(R.id.fab);
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),ActivityLiveChat.class));
            }
        });

        // The user id is read only to be logged.
        AppPreference preference=new AppPreference(getActivity());
        String lastUserId=preference.getUserId();
        Log.d("non_refundable_diloug","guest user id:"+lastUserId);

        listView=view.findViewById(R.id.listViewSelectCity);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A null list means no city response has been handled yet, and a city without a minimum
        // price gets the same toast instead of opening.
        if (listPrefferCity !=null && listPrefferCity.get(i).getMinPrice()!=null) {

            // The city goes into the shared TourModel and the Pref last-visited fields before
            // ActivityNewCategory is started.
            TourModel.getInstance().setCurrentPrefferCity(listPrefferCity.get(i));
            Pref pref=Pref.getInstance(getActivity());
            // ""+ stores a missing city id as the text "null".
            pref.setLastVisitedCityId(""+listPrefferCity.get(i).getCityId());
            pref.setLastVisitedCountryId(listPrefferCity.get(i).getCountryId());
            pref.setLastVisitedCityName(listPrefferCity.get(i).getCityName());
            startActivity(new Intent(getActivity(), ActivityNewCategory.class));
        } else {
            Toast.makeText(getActivity(), "some issue are occured", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the first request of the load chain, and HandlerServiceDetails receives the answer. An
     * exception while building the request is printed, and the chain stops there.
     */
    public void callForDetails() {
        try {
            String url = getString(R.string.urlCommonAPIWeb);
            CommonPayload commonPayload = new CommonPayload();
            commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
            commonPayload.setApiname("gettoursearchapp");

            Gson gson = new Gson();
            String payload = gson.toJson(commonPayload);

            ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(getActivity(), new HandlerServiceDetails(), url,
                    payload, true);
            threadGetResponsePost.execute();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the chain only when nothing has loaded and no first load has begun, so repeat calls
     * do nothing. The flag is cleared right after, so onResume handles later refreshes.
     */
    public void isTourEmpty(View view){
        if(listPrefferCity==null&&isFirstLoadPending){
            callForDetails();
            isFirstLoadPending=false;
        }
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that calls callForDetails.
     */
    private class HandlerServiceDetails extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strResponse = (String) msg.obj;
            // A null response ends the chain silently. A parse failure is printed, and
            // getCityTours is then not called.
            if (strResponse != null) {
                try {

                    Gson gson = new Gson();
                    modelTourDetails = gson.fromJson(strResponse, ModelTourDetails.class);
                    // Agent markup is set here and again from the Markup field of the city
                    // response, which wins when it holds a number.
                    TourModel.getInstance().setAgentMarkup(modelTourDetails.getMarkup());
                          getCityTours();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Second request of the chain, sent with IsB2B "1". HandlerCityResponse receives the answer.
     */
    public void getCityTours() {
        String url = getResources().getString(R.string.urlTourDetailMB);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setToken(Pref.getInstance(getActivity()).getToken());
        commonPayload.setApiname("GetAllCityTourListFromCache");
        commonPayload.setIsB2B("1");

        Gson gson = new Gson();
        String payload = gson.toJson(commonPayload);

        ThreadGetResponsePost threadGetResponsePost = new ThreadGetResponsePost(getActivity(), new HandlerCityResponse(), url,
                payload);
        threadGetResponsePost.execute();
    }

    private class HandlerCityResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String strResponse = (String) msg.obj;
            Log.d("non_refundable_diloug","Response:"+strResponse);

            if (strResponse != null) {
                try {
                    JSONObject jsonObject = new JSONObject(strResponse);
                    // CdnPath, lstCityTour and Markup are all required, because getString and
                    // getJSONArray throw JSONException when a key is missing. That exception is
                    // caught and leaves the current list and adapter unchanged.
                    String cdnPath = jsonObject.getString("CdnPath");
                    JSONArray jsonArray = jsonObject.getJSONArray("lstCityTour");
                    String strMarkup=jsonObject.getString("Markup");
                    // The city response's Markup replaces the first request's value only when it
                    // is neither empty nor the text "null". For example, "5.5" sets 5.5.
                    if (!strMarkup.isEmpty() && !strMarkup.equals("null")) TourModel.getInstance().setAgentMarkup(Double.parseDouble(strMarkup));

                    ArrayList<SetterPrefferdCity>listCities=TourParser.getListSetterCity(jsonArray.toString());
                    for(int i=0;i<listCities.size();i++){

                        // With CdnPath "base/" and city id 12 the path is
                        // "base/MobileImages/12.jpg". No separator is added, so CdnPath must end
                        // with its own.
                        String imgPath=cdnPath+"MobileImages/"+ listCities.get(i).getCityId()+".jpg";
                        listCities.get(i).setImagePath(imgPath);
                    }
                    // A new adapter is built on each refresh, and the list field is replaced right
                    // after, so taps index the list the adapter shows.
                    AdapterCity adapterCity=new AdapterCity(getActivity(),listCities);
                    listView.setAdapter(adapterCity);
                    listPrefferCity= listCities;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Does nothing on resumes before isTourEmpty has run. After that, each resume reruns the
        // whole chain to refresh the markup and the cities.
        if(!isFirstLoadPending)
            callForDetails();
    }
}
