/*
 * Builds the passenger-detail form for one cart item at run time. AddViews reads the field
 * descriptors (control type, name, options, place-suggest flag) from the main detail, or from the
 * combo tour at position, and inflates a spinner, checkbox group, radio group, date field or text
 * field for each one into the given layouts. Stored answers, matched to fields by name ignoring
 * case, preselect options or refill text. Each field's input views are collected under its name,
 * and that map is handed back to the same detail object. Text fields flagged for place suggestion
 * open a dialog whose list is filled from a places autocomplete request answered through a
 * Handler.
 */
package com.obmebex.android.passengerdetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.passengerdetail.adapters.PlacesAdaptertwo;
import com.obmebex.android.passengerdetail.setter.Prediction;
import com.obmebex.android.passengerdetail.setter.Responprediction;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;
import com.obmebex.android.shoppingcart.setters.CartIndexControl;
import com.obmebex.android.shoppingcart.setters.CartIndexItem;
import com.obmebex.android.tourmodule.TourModel;
import com.obmebex.android.tourmodule.setters.Tour;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TourIndexing {

    /**
     * Supplies the descriptors and stored answers, and receives the finished field-to-views map at
     * the end of AddViews.
     */
    private SetterMainDetail setterMainDetail;
    /**
     * Index into getListComboTours(); read only when isCombo is true.
     */
    private int position = 0;
    private Context mContext;
    /**
     * Replaced at the start of every add* method and holds the input views of the field being
     * built, so each field gets its own list in stringViewListHashMap.
     */
    private List<View> addViewList;

    /**
     * Each layout may be null, but the add* methods call addView on it without a check, so it must
     * be non-null for every control type that actually occurs.
     */
    @Nullable
    private LinearLayout spinnerLayout;
    @Nullable
    private LinearLayout calendarLayout;
    @Nullable
    private LinearLayout checkboxLayout;
    @Nullable
    private LinearLayout editTextLayout;
    @Nullable
    private LinearLayout radioLayout;
    /**
     * Chooses the source of both the descriptors and the stored answers: the combo tour at
     * position when true, otherwise the main detail.
     */
    private boolean isCombo;
    /**
     * Set to true by any descriptor whose type is not 1 to 5. This includes the type-0 call made
     * when there are no descriptors. Nothing sets it back to false.
     */
    public boolean NoView;
    /**
     * Field name to that field's input views. Entries are only added when the name is absent, so
     * the first field with a given name keeps the entry. A later field with the same name is still
     * shown but is not recorded.
     */
    private HashMap<String, List<View>> stringViewListHashMap = new HashMap<>();
    /**
     * Keyed by CartId; every add* method puts the same stringViewListHashMap here.
     */
    private SparseArray<HashMap<String, List<View>>> tourStringHasMap = new SparseArray<>();
    /**
     * Previously entered answers, keyed by field name and compared ignoring case. It stays null
     * for a combo tour whose stored map is null or empty.
     */
    private HashMap<String, List<String>> storedValueHasMap;

    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Rebuilt by every text field; a touch on a place field makes it the one the place picker
     * writes into.
     */
    private EditText editTextView, editplaces;
    /**
     * Parsed from the cartId string in the constructor and used as the key in tourStringHasMap.
     */
    private int CartId;
    /**
     * Recreated on every placedialoge() call; the cancel image and the list click listener dismiss
     * whichever dialog is current.
     */
    private Dialog dialog;
    private ImageView img_cancle;
    /**
     * Query text sent to the autocomplete request. It starts as "india" and falls back to it
     * whenever the search box is emptied. It is kept between dialogs, so a reopened dialog first
     * searches for the last query.
     */
    private String editdestination = "india";
    private ListView listeditplaces;
    private PlacesAdaptertwo adapter;
    /**
     * Last autocomplete response parsed by HandlerplacesGetResponse.
     */
    private Responprediction responprediction;

    /**
     * Integer.parseInt throws NumberFormatException for a cartId that is not a plain integer, so
     * construction fails before any view is built.
     */
    public TourIndexing(Context context, SetterMainDetail setterMainDetail,
                        int position, @Nullable LinearLayout spinnerLayout,
                        @Nullable LinearLayout calendarLayout, @Nullable LinearLayout checkboxLayout,
                        @Nullable LinearLayout editTextLayout, @Nullable LinearLayout radioLayout,
                        boolean isCombo, String cartId ) {

        this.mContext = context;
        this.setterMainDetail = setterMainDetail;
        this.position = position;
        this.spinnerLayout = spinnerLayout;
        this.calendarLayout = calendarLayout;
        this.checkboxLayout = checkboxLayout;
        this.editTextLayout = editTextLayout;
        this.radioLayout = radioLayout;
        this.isCombo = isCombo;
        this.CartId = Integer.parseInt(cartId);
    }

    /**
     * Must run once per instance: it reads the stored answers, builds every control, then hands
     * stringViewListHashMap to the tour (combo) or to the main detail.
     */
    public void AddViews() {

        // Combo stored answers are taken only when non-null and non-empty. The main detail's map
        // is taken as is, which is why every add* method checks for both null and empty.
        if (isCombo) {
            if (setterMainDetail.getListComboTours().get(position).getStringListHashMap() != null
                    && !setterMainDetail.getListComboTours().get(position).getStringListHashMap().isEmpty()) {

                storedValueHasMap = setterMainDetail.getListComboTours().get(position).getStringListHashMap();
            }
        } else {

            storedValueHasMap = setterMainDetail.getStringListHashMap();
        }

        // Every descriptor is turned into a control in list order, so fields appear in their
        // layouts in that order.
        if (!isCombo) {
            if (setterMainDetail.getCartIndexItemList() != null
                    && setterMainDetail.getCartIndexItemList().size() != 0) {
                for (int i = 0; i < setterMainDetail.getCartIndexItemList().size(); i++) {
                    Integer controlTypeId = setterMainDetail.getCartIndexItemList().get(i).getControlTypeId();
                    // The field name is lowercased and trimmed, then the first letter of each
                    // whitespace-separated word is capitalised. For example, " PICKUP location "
                    // becomes "Pickup Location". This string is both the visible label and the key
                    // in both maps.
                    String fieldName = WordUtils.capitalize(setterMainDetail.getCartIndexItemList().get(i).getFieldName().toLowerCase().trim());
                    // The suggest flag is turned into text. addLayoutEditText enables the place
                    // picker only when that text equals "true" ignoring case.
                    String isPick_destination = String.valueOf(setterMainDetail.getCartIndexItemList().get(i).getGoogleSuggest());
                    // Option names keep the descriptor's order, which becomes the spinner position
                    // and the checkbox or radio id. The list stays empty when the descriptor has
                    // no control list.
                    ArrayList<String> fieldOptionName = new ArrayList<>();
                    if (setterMainDetail.getCartIndexItemList().get(i).getCartIndexControlList() != null) {
                        for (int j = 0; j < setterMainDetail.getCartIndexItemList().get(i)
                                .getCartIndexControlList().size(); j++) {
                            fieldOptionName.add(setterMainDetail.getCartIndexItemList().get(i)
                                    .getCartIndexControlList().get(j).getFieldOptionName());
                        }
                    }

                    selecteControls(controlTypeId, fieldName, fieldOptionName, isPick_destination);
                }

            } else {
                // With no descriptors, type 0 falls through to the default branch and only sets
                // NoView; no control is built.
                selecteControls(0, "", null, "");
            }
        } else {
            if (setterMainDetail.getListComboTours().get(position).getCartIndexItemList() != null
                    && setterMainDetail.getListComboTours().get(position).getCartIndexItemList().size() != 0) {
                for (int i = 0; i < setterMainDetail.getListComboTours().get(position).getCartIndexItemList()
                        .size(); i++) {
                    Integer controlTypeId = setterMainDetail.getListComboTours().get(position).
                            getCartIndexItemList().get(i).getControlTypeId();
                    String fieldName = WordUtils.capitalize(setterMainDetail.getListComboTours().get(position)
                            .getCartIndexItemList().get(i).getFieldName().toLowerCase().trim());
                    ArrayList<String> fieldOptionName = new ArrayList<String>();

                    if (setterMainDetail.getListComboTours().get(position).
                            getCartIndexItemList().get(i).getCartIndexControlList() != null) {
                        for (int j = 0; j < setterMainDetail.getListComboTours().get(position)
                                .getCartIndexItemList().get(i).getCartIndexControlList().size(); j++) {
                            fieldOptionName.add(setterMainDetail.getListComboTours().get(position)
                                    .getCartIndexItemList().get(i).getCartIndexControlList().get(j).getFieldOptionName());
                        }
                    }

                    // Combo fields always pass "" as the suggest flag, so combo text fields never
                    // get the place picker.
                    selecteControls(controlTypeId, fieldName, fieldOptionName, "");
                }
            } else {
                selecteControls(0, "", null, "");
            }
        }

        // The map of live input views is handed back to the same object the descriptors came from,
        // so answers can later be read from these views.
        if (isCombo) {
            setterMainDetail.getListComboTours().get(position).setStringViewListHashMap(stringViewListHashMap);
        } else {
            setterMainDetail.setStringViewListHashMap(stringViewListHashMap);
        }

    }

    /**
     * Type ids map as 1 spinner, 2 checkbox group, 3 radio group, 4 date field, 5 text field. A
     * null id throws NullPointerException when the switch unboxes it.
     */
    private void selecteControls(Integer controlTypeId, String fieldName,
                                 @Nullable ArrayList<String> fieldOptionName, String isPick_destination) {
        switch (controlTypeId) {
            case 1:
                addSpinnerLayout(spinnerLayout, fieldName, fieldOptionName);
                break;
            case 2:
                addLayoutCheckBox(checkboxLayout, fieldName, fieldOptionName);
                break;
            case 3:
                addRadioLayout(radioLayout, fieldName, fieldOptionName);
                break;
            // Date and text fields are also added to spinnerLayout, not to calendarLayout or
            // editTextLayout.
            case 4:
                addCalenderLayout(spinnerLayout, fieldName);
                break;
            case 5:
                addLayoutEditText(spinnerLayout, fieldName, isPick_destination);
                break;
            default:
                NoView = true;
                break;
        }

    }

    /**
     * Builds one labelled spinner row. Only the Spinner itself, not the label, is recorded for the
     * field.
     */
    private void addSpinnerLayout(LinearLayout spinnerLayout, String fieldName,
                                  ArrayList<String> fieldOptionName) {
        addViewList = new ArrayList<>();
        View tour_index_controls = View.inflate(mContext, R.layout.tour_index_controls, null);
        TextView Field = (TextView) tour_index_controls.findViewById(R.id.Tour_Index_Field_TextView);
        Field.setText(fieldName);
        Fonts.getInstance().setTextViewFont(Field, 3);

        Spinner spinnerview = (Spinner) tour_index_controls.findViewById(R.id.Tour_Index_Spinner);
        spinnerview.setVisibility(View.VISIBLE);

        ArrayAdapter<String> adapter;

        // With no options, the UnDefined string is inserted into the caller's list and drawn in
        // red. The list then has one entry, so the row is still added below.
        if (fieldOptionName.size() == 0) {

            fieldOptionName.add(0, mContext.getResources().getString(R.string.UnDefined));

            adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_layout, fieldOptionName) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);
                    Fonts.getInstance().setTextViewFont(((TextView) view), 2);
                    ((TextView) view).setTextColor(Color.RED);
                    return view;
                }

                @Override
                public View getDropDownView(int position, @Nullable View convertView,
                                            @NonNull ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    Fonts.getInstance().setTextViewFont(((TextView) view), 2);
                    view.setBackgroundColor(Color.WHITE);
                    ((TextView) view).setTextColor(Color.RED);
                    return view;
                }
            };
        } else {

            // Normal options use the default text colour in the closed spinner and gray text on
            // white rows in the drop-down.
            adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_layout, fieldOptionName) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);
                    Fonts.getInstance().setTextViewFont(((TextView) view), 2);
                    return view;
                }

                @Override
                public View getDropDownView(int position, @Nullable View convertView,
                                            @NonNull ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    Fonts.getInstance().setTextViewFont(((TextView) view), 2);
                    view.setBackgroundColor(Color.WHITE);
                    ((TextView) view).setTextColor(Color.GRAY);
                    return view;
                }
            };
        }

        // Sets the row layout for the open drop-down; spinner_layout is still used for the closed
        // spinner.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerview.setAdapter(adapter);

        // Restores a stored choice by comparing every option with every stored value of the
        // matching field. When several match, the highest matching option index wins. For example,
        // options [A, B, C] with stored [C, A] select 0 and then 2, so C is shown. The loop stops
        // after the first key that matches.
        if (storedValueHasMap != null && !storedValueHasMap.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : storedValueHasMap.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (key.equalsIgnoreCase(fieldName)) {
                    for (int i = 0; i < fieldOptionName.size(); i++) {
                        for (int j = 0; j < value.size(); j++) {
                            if (fieldOptionName.get(i).equalsIgnoreCase(value.get(j))) {
                                spinnerview.setSelection(i);
                            }
                        }
                    }
                    break;
                }
            }
        }

        // The placeholder insertion above leaves at least one option here, so a spinner row is
        // always added and recorded.
        if (fieldOptionName.size() > 0) {
            spinnerLayout.addView(tour_index_controls);
            addViewList.add(spinnerview);

            if (!stringViewListHashMap.containsKey(fieldName)) {
                stringViewListHashMap.put(fieldName, addViewList);
            }
            if (stringViewListHashMap != null) {
                // All calls share one stringViewListHashMap, so this only re-puts the same map under
                // CartId.
                tourStringHasMap.put(CartId, stringViewListHashMap);
            }
        }
    }

    /**
     * Builds one labelled group of checkboxes, one per option. Each CheckBox gets the option's
     * index as its id, so ids 0..n-1 repeat across fields.
     */
    private void addLayoutCheckBox(LinearLayout checkboxLayout, String fieldName,
                                   ArrayList<String> fieldOptionName) {
        addViewList = new ArrayList<>();
        View tour_index_controls = View.inflate(mContext, R.layout.tour_index_controls, null);
        TextView Field = (TextView) tour_index_controls.findViewById(R.id.Tour_Index_Field_TextView);
        Field.setText(fieldName);
        Field.setPadding(0, 10, 0, 0);
        Fonts.getInstance().setTextViewFont(Field, 3);

        LinearLayout CheckBox_Radio = (LinearLayout) tour_index_controls.findViewById(R.id.linLay_CheckBox_Radio);
        CheckBox_Radio.setVisibility(View.VISIBLE);

        for (int i = 0; i < fieldOptionName.size(); i++) {
            View tour_index_checkbox = View.inflate(mContext, R.layout.tour_index_checkbox, null);
            CheckBox checkBox = (CheckBox) tour_index_checkbox.findViewById(R.id.Tour_Index_CheckBox_linLay);
            checkBox.setVisibility(View.VISIBLE);

            if (fieldOptionName.size() == 0) {
                checkBox.setText(mContext.getResources().getString(R.string.UnDefined));
                checkBox.setTextColor(Color.RED);
            } else {
                checkBox.setText(fieldOptionName.get(i));
            }

            Fonts.getInstance().setCheckBoxFont(checkBox, 2);
            checkBox.setId(i);
            checkBox.setSelected(true);

            // With stored answers, each box whose text matches any stored value of the field is
            // checked. Every key equal to the field name ignoring case is scanned, and a field
            // missing from the map stays all unchecked. With no stored answers at all, only the
            // first box is checked by default.
            if (storedValueHasMap != null) {
                if (!storedValueHasMap.isEmpty()) {
                    for (Map.Entry<String, List<String>> entry : storedValueHasMap.entrySet()) {
                        String key = entry.getKey();
                        List<String> value = entry.getValue();
                        if (key.equalsIgnoreCase(fieldName)) {
                            for (int j = 0; j < value.size(); j++) {
                                if (checkBox.getText().toString().equalsIgnoreCase(value.get(j))) {
                                    checkBox.setChecked(true);
                                }
                            }
                        }
                    }
                } else if (i == 0) {
                    checkBox.setChecked(true);
                }

            } else if (i == 0) {
                checkBox.setChecked(true);
            }
            // The CheckBoxes are recorded in option order, so a list index equals the option
            // index.
            CheckBox_Radio.addView(tour_index_checkbox);
            addViewList.add(checkBox);
        }

        // A checkbox field with no options adds no row and no map entry.
        if (fieldOptionName.size() > 0) {
            checkboxLayout.addView(tour_index_controls);

            if (!stringViewListHashMap.containsKey(fieldName)) {
                stringViewListHashMap.put(fieldName, addViewList);
            }
            if (stringViewListHashMap != null) {
                tourStringHasMap.put(CartId, stringViewListHashMap);
            }
        }
    }

    /**
     * Builds one labelled radio group. Button ids are the option indexes, so the group's checked
     * id identifies the chosen option.
     */
    private void addRadioLayout(LinearLayout radioLayout, String fieldName,
                                ArrayList<String> fieldOptionName) {
        addViewList = new ArrayList<>();
        View tour_index_controls = View.inflate(mContext, R.layout.tour_index_controls, null);
        TextView Field = (TextView) tour_index_controls.findViewById(R.id.Tour_Index_Field_TextView);
        Field.setText(fieldName);
        Field.setPadding(0, 10, 0, 0);
        Fonts.getInstance().setTextViewFont(Field, 3);

        RadioGroup radioGroup = (RadioGroup) tour_index_controls.findViewById(R.id.Tour_Index_RadioGroup);
        radioGroup.setVisibility(View.VISIBLE);

        for (int i = 0; i < fieldOptionName.size(); i++) {
            View tour_index_radiobutton = View.inflate(mContext, R.layout.tour_index_radiobutton, null);
            RadioButton radioButton = (RadioButton) tour_index_radiobutton.findViewById(R.id.Tour_Index_RadioButton_linLay);
            radioButton.setVisibility(View.VISIBLE);
            Fonts.getInstance().setRadioButtonFont(radioButton, 2);
            radioButton.setId(i);
            if (fieldOptionName.size() == 0) {
                radioButton.setText(mContext.getResources().getString(R.string.UnDefined));
                radioButton.setTextColor(Color.RED);
            } else {
                radioButton.setText(fieldOptionName.get(i));
            }
            radioButton.setSelected(true);
            radioGroup.addView(radioButton);

            // With stored answers, a button is checked when its text matches a stored value of the
            // field, and the scan stops at the first matching key. The group keeps at most one
            // button checked, so the last matching button wins. With no stored answers, the first
            // button is preselected.
            if (storedValueHasMap != null) {
                if (!storedValueHasMap.isEmpty()) {
                    for (Map.Entry<String, List<String>> entry : storedValueHasMap.entrySet()) {
                        String key = entry.getKey();
                        List<String> value = entry.getValue();
                        if (key.equalsIgnoreCase(fieldName)) {
                            for (int j = 0; j < value.size(); j++) {
                                if (radioButton.getText().toString().equalsIgnoreCase(value.get(j))) {
                                    radioButton.setChecked(true);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else if (i == 0) {
                    radioButton.setChecked(true);
                }
            } else if (i == 0) {
                radioButton.setChecked(true);
            }

        }

        if (fieldOptionName.size() > 0) {
            radioLayout.addView(tour_index_controls);
            // The RadioGroup, not the individual buttons, is recorded for the field.
            addViewList.add(radioGroup);
            if (!stringViewListHashMap.containsKey(fieldName)) {
                stringViewListHashMap.put(fieldName, addViewList);
            }
            if (stringViewListHashMap != null) {
                tourStringHasMap.put(CartId, stringViewListHashMap);
            }
        }
    }

    /**
     * Builds a read-only date field. Focus is turned off so no keyboard opens, and a click opens
     * the date picker.
     */
    private void addCalenderLayout(LinearLayout spinnerLayout, String fieldName) {
        addViewList = new ArrayList<>();
        View tour_index_controls = View.inflate(mContext, R.layout.tour_index_controls, null);
        TextView Field = (TextView) tour_index_controls.findViewById(R.id.Tour_Index_Field_TextView);
        Field.setText(fieldName);
        Fonts.getInstance().setTextViewFont(Field, 3);

        Spinner spinnerview = (Spinner) tour_index_controls.findViewById(R.id.Tour_Index_Spinner);
        spinnerview.setBackgroundResource(0);
        spinnerview.setVisibility(View.GONE);

        final EditText editTextView = (EditText) tour_index_controls.findViewById(R.id.Tour_Index_EditText_Calender);
        editTextView.setVisibility(View.VISIBLE);
        editTextView.setFocusable(false);
        editTextView.setFocusableInTouchMode(false);
        Fonts.getInstance().setEditTextFont(editTextView, 2);
        editTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                        ? VectorDrawableCompat.create(mContext.getResources(), R.drawable.ic_date_range_black_24dp, mContext.getTheme())
                        : mContext.getDrawable(R.drawable.ic_date_range_black_24dp),null);

        editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both calendars hold the current moment. c becomes the picker's minimum, so past
                // days cannot be chosen, and cal's fields open the picker on today.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                final Calendar cal = Calendar.getInstance();
                Date date = new Date(cal.getTimeInMillis());

                DatePickerDialog picker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // set() changes only the date and keeps the current time of day, which the
                        // pattern below does not show.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        // Formats as an English short weekday, two-digit day, short month name and
                        // four-digit year.
                        editTextView.setText(new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH).format(calendar.getTimeInMillis()));
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
                picker.setMinDate(c);
                picker.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
                // The context must be an ActivityTourPassengerDetail; otherwise the cast throws
                // ClassCastException when the field is clicked.
                picker.show(((ActivityTourPassengerDetail) mContext).getFragmentManager(), "Datepicker");

            }
        });

        if (storedValueHasMap != null && !storedValueHasMap.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : storedValueHasMap.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (key.equalsIgnoreCase(fieldName)) {
                    // Stored values are joined with no separator, so ["ab", "cd"] shows "abcd".
                    String storedString = "";
                    for (int j = 0; j < value.size(); j++) {
                        storedString += value.get(j);
                    }
                    editTextView.setText(storedString);
                    break;
                }
            }
        }

        // Unlike the option controls, the date field is always added and recorded, even when it is
        // empty.
        spinnerLayout.addView(tour_index_controls);
        addViewList.add(editTextView);
        if (!stringViewListHashMap.containsKey(fieldName)) {
            stringViewListHashMap.put(fieldName, addViewList);
        }
        if (stringViewListHashMap != null) {
            tourStringHasMap.put(CartId, stringViewListHashMap);
        }

    }

    /**
     * Shows the place search dialog. It is full width, centred, not dimmed, has a transparent
     * background and cannot be cancelled with back, so only the cancel image or choosing a row
     * closes it.
     */
    private void placedialoge() {
        dialog = new Dialog(mContext);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_listviewplaces);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        // The current window attributes are copied first, so only width, height and gravity are
        // overridden.
        wlp.copyFrom(dialog.getWindow().getAttributes());
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(wlp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        editplaces = (EditText) dialog.findViewById(R.id.editplaces);
        listeditplaces = (ListView) dialog.findViewById(R.id.list_editplaces);

        img_cancle = (ImageView) dialog.findViewById(R.id.img_cancle);
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        listeditplaces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String place = null;
                try {
                    // The clicked item is serialised with Gson and read back as JSON to get its
                    // "description". If that key is missing, place stays null and the field below
                    // is cleared.
                    JSONObject obj = new JSONObject(new Gson().toJson(adapterView.getItemAtPosition(i)));
                    place = obj.getString("description");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Writes into editTextView, which the touch listener just set to the touched place
                // field, so the chosen place goes back to the field that opened the dialog.
                editTextView.setText(place);
                dialog.dismiss();
            }
        });

        // The first request uses the current editdestination, so the list shows results before the
        // user types.
        getplaces();

        editplaces.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // Each text change starts a new request. The list shows whichever response the
                // handler receives last.
                editdestination = editplaces.getText().toString();
                if (editplaces.getText().toString() == null || editplaces.getText().toString().equals("")) {
                    editdestination = "india";
                }

                getplaces();
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable arg0) {
            }
        });

        dialog.show();

    }

    private void getplaces() {
        String input;
        try {
            // The query is URL-encoded as UTF-8, so "new york" is sent as "new+york". The raw text
            // is used only if that encoding throws.
            input = URLEncoder.encode(editdestination, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            input = editdestination;
        }
        String url = "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" + input + "&&key=YOUR_GOOGLE_PLACES_API_KEY";
        // A new handler is passed with each request; it expects the response body as a String in
        // msg.obj.
        new ThreadGetResponsenew(mContext, new HandlerplacesGetResponse(), url).execute();
    }

    /**
     * Built on the thread that calls getplaces, which is the UI thread here, so handleMessage can
     * update the ListView directly.
     */
    private class HandlerplacesGetResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;

            // A null response leaves the current list unchanged.
            if (response != null) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    // The JSONObject parse rejects malformed text before Gson maps it onto
                    // Responprediction. A JSONException is printed and the old list is kept.
                    responprediction = new Gson().fromJson(object.toString(), Responprediction.class);
                    List<Prediction> predictions = responprediction.getPredictions();
                    // A new adapter replaces the old one, so the list shows only the latest
                    // predictions.
                    adapter = new PlacesAdaptertwo(mContext, predictions);

                    listeditplaces.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Builds a labelled text field. It stores the EditText in the editTextView field, so each text
     * field built replaces the previous reference.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addLayoutEditText(LinearLayout spinnerLayout, String fieldName, String isPick_destination) {
        addViewList = new ArrayList<>();
        View tour_index_controls = View.inflate(mContext, R.layout.tour_index_controls, null);
        TextView Field = (TextView) tour_index_controls.findViewById(R.id.Tour_Index_Field_TextView);
        Field.setText(fieldName);
        LinearLayout linear_main = (LinearLayout) tour_index_controls.findViewById(R.id.linear_main);

        Fonts.getInstance().setTextViewFont(Field, 3);

        editTextView = (EditText) tour_index_controls.findViewById(R.id.Tour_Index_EditText);
        editTextView.setVisibility(View.VISIBLE);
        Fonts.getInstance().setEditTextFont(editTextView, 2);

        Spinner spinnerview = (Spinner) tour_index_controls.findViewById(R.id.Tour_Index_Spinner);
        spinnerview.setBackgroundResource(0);
        spinnerview.setVisibility(View.GONE);

        // For place fields, the listener returns true for every event, so touches never reach the
        // EditText and it gets no cursor or keyboard. On finger up, the touched view becomes the
        // picker's target and the dialog opens.
        if (isPick_destination.equalsIgnoreCase("true")) {
            editTextView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (MotionEvent.ACTION_UP == action) {
                        editTextView = (EditText) v;
                        placedialoge();
                    }
                    return true;
                }
            });
        }

        // Every text field is prefilled with the shared pickup location when one is set; a stored
        // answer found below replaces it.
        if (TourModel.getInstance().getPickupLaocation() != null) {

            editTextView.setText(TourModel.getInstance().getPickupLaocation());
        }

        // A stored answer is joined with no separator, in the same way as the date field.
        if (storedValueHasMap != null && !storedValueHasMap.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : storedValueHasMap.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (key.equalsIgnoreCase(fieldName)) {
                    String storedString = "";
                    for (int j = 0; j < value.size(); j++) {
                        storedString += value.get(j);
                    }
                    editTextView.setText(storedString);
                    break;
                }
            }
        }

        // The text field is always added and recorded, whether or not it has a value.
        spinnerLayout.addView(tour_index_controls);
        addViewList.add(editTextView);
        if (!stringViewListHashMap.containsKey(fieldName)) {
            stringViewListHashMap.put(fieldName, addViewList);
        }
        if (stringViewListHashMap != null) {
            tourStringHasMap.put(CartId, stringViewListHashMap);
        }
    }

}
