/*
 * Opens one shared checkout row by index, fills the lead form from that row's first passenger, and
 * has TourIndexing lay out the question views. On save, the form text is written back into the
 * same passenger object, and every question's answers are read from the row's question-view map.
 * The shared model therefore changes in place, and the checkout screen sees the changes without
 * any result being returned. The screen closes only when the row is complete.
 */
package com.obmebex.android.passengerdetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.passengerdetail.model.ModelPassengerDetail;
import com.obmebex.android.passengerdetail.setters.LstOperationsDetails;
import com.obmebex.android.passengerdetail.setters.LstPickup;
import com.obmebex.android.passengerdetail.setters.SetterItem;
import com.obmebex.android.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Passenger details of one tour row of checkout (extra "POSITION"): the lead's name and contact
 * and the tour's own questions, built by TourIndexing. Save stores the answers in the row, for the
 * booking request also the pickup in the row's pickup entries and the others as its operation
 * details; the row is complete when every one is given.
 */
public class ActivityTourPassengerDetail extends AppCompatActivity {

    /**
     * This is the object held in ModelPassengerDetail's list itself, not a copy.
     */
    private SetterMainDetail detail;
    private EditText firstName, lastName, email, mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_passenger_detail);
        // Without the extra the index falls back to 0, the first row; an index past the end of the
        // list throws.
        detail = ModelPassengerDetail.getInstance().getListSetterMainDetails().get(getIntent().getIntExtra("POSITION", 0));
        ((TextView) findViewById(R.id.toolbar_text)).setText(detail.getItemTitle());
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> finish());
        // Only the first passenger of a tour row has a form here; save leaves the other entries of
        // listSetterItems untouched.
        SetterItem item = detail.getListSetterItems().get(0);
        firstName = field(R.id.passenger_first_name, item.getFirstName());
        lastName = field(R.id.passenger_last_name, item.getLastname());
        email = field(R.id.passenger_email, item.getEmail());
        mobile = field(R.id.passenger_mobile, item.getMobileNumber());
        new TourIndexing(this, detail, 0, (LinearLayout) findViewById(R.id.passenger_fields), null,
                (LinearLayout) findViewById(R.id.passenger_checkboxes), null, (LinearLayout) findViewById(R.id.passenger_radios),
                false, detail.getUserShoppingCartId()).AddViews();
        findViewById(R.id.passenger_save).setOnClickListener(v -> save());
    }

    private EditText field(int id, String value) {
        EditText editText = (EditText) findViewById(id);
        editText.setText(value);
        return editText;
    }

    private void save() {
        SetterItem item = detail.getListSetterItems().get(0);
        item.setFirstName(firstName.getText().toString().trim());
        item.setLastname(lastName.getText().toString().trim());
        item.setEmail(email.getText().toString().trim());
        item.setMobileNumber(mobile.getText().toString().trim());
        boolean complete = !item.getFirstName().isEmpty() && !item.getLastname().isEmpty()
                && RaynaUtils.isValidEmail(item.getEmail()) && !item.getMobileNumber().isEmpty();
        // The list is cleared first so that saving twice rebuilds it instead of adding each answer
        // again.
        detail.getLstOperationsDetails().clear();
        for (Map.Entry<String, List<View>> question : detail.getStringViewListHashMap().entrySet()) {
            List<String> answers = new ArrayList<>();
            for (View view : question.getValue()) {
                read(view, answers);
            }
            detail.getStringListHashMap().put(question.getKey(), answers);
            // A question with no answer, such as a box group with nothing checked, leaves the row
            // incomplete.
            complete &= !answers.isEmpty();
            // A key containing pickup in any case, e.g. Pickup Point with the answers Hotel A and
            // Lobby, sets the pickup point to Hotel A, Lobby and is not added as an operation
            // detail. If no key matches, the earlier pickup point is kept. If several keys match,
            // the last one the map yields wins.
            if (question.getKey().toLowerCase().contains("pickup")) {
                item.setPickUpPoint(TextUtils.join(", ", answers));
            } else {
                LstOperationsDetails answer = new LstOperationsDetails();
                answer.setFieldName(question.getKey());
                answer.setFieldValue(TextUtils.join(", ", answers));
                detail.getLstOperationsDetails().add(answer);
            }
        }
        // Every pickup entry of the row gets the same text.
        for (LstPickup pickup : detail.getLstPickupList()) {
            pickup.setPickup(item.getPickUpPoint());
        }
        // The flag is stored even when false, so a later incomplete save undoes an earlier
        // complete one.
        item.setIsvalidate(complete);
        if (complete) {
            finish();
        } else {
            Toast.makeText(this, "Please Enter Required Fields.", Toast.LENGTH_SHORT).show();
        }
    }

    /** The answer a question's view holds: a list's choice, the checked boxes or button, or the text. */
    private static void read(View view, List<String> answers) {
        // Order matters: RadioButton and CheckBox extend TextView, so the CompoundButton case must
        // come before the plain-text case, or a button's label would count as an answer.
        if (view instanceof Spinner) {
            answers.add(((Spinner) view).getSelectedItem().toString());
        } else if (view instanceof RadioGroup) {
            // A radio group is searched child by child, so its checked button supplies the answer.
            for (int i = 0; i < ((RadioGroup) view).getChildCount(); i++) {
                read(((RadioGroup) view).getChildAt(i), answers);
            }
        } else if (view instanceof CompoundButton) {
            if (((CompoundButton) view).isChecked()) {
                answers.add(((CompoundButton) view).getText().toString());
            }
        } else if (((TextView) view).getText().toString().trim().length() > 0) {
            answers.add(((TextView) view).getText().toString().trim());
        }
    }
}
