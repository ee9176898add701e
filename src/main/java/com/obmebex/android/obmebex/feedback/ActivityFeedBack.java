/*
 * Collects a travel feedback form and posts it as JSON. The form holds name, email, service type,
 * travel date, review title and text, a reference number, a rounded overall rating and any picked
 * images. onCreate binds every view in initviews before the spinner and date setup use them. The
 * submit button runs isValidate and then sendFeedBack, which fills an ActivityFeedBackObject,
 * wraps it with an API name and token, and hands it to ThreadGetResponsePost.
 * HandlerFeedbackResponseRecive receives the reply. Images picked through the gallery are
 * Base64-encoded in onActivityResult and appended to imagelistarray, the list that sendFeedBack
 * puts in the payload.
 */
package com.obmebex.android.obmebex.feedback;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.obmebex.android.R;
import com.obmebex.android.feedback.setters.SetterFeedBackPayload;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.toast.ActivityToast;
import com.obmebex.android.toast.ToastConstant;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityFeedBack extends AppCompatActivity implements View.OnClickListener {
    private EditText edtFeedbackFullName, edtFeedbackMobile, edtFeedBackEmail, edtfeedBackText;

    private TextView mShareTextView, mHelpfulTextView, mTextViewHelpful,
            mTxt_EaseUse, mTxt_EaseUseTextView, mTxt_Design,
            mTxt_DesignText, mSelectProduct,email_txt;
    private Dialog dialogFilter;


    private Spinner spinService;
    private Spinner sppiner_month;
    private ProgressBar progressBar;
    private EditText title_review_id;
    private EditText your_review_id;
    private EditText ref_no_id;
    private DatePicker datePicker;
    private String mContrycode = "", mEmail = "";
    private String convertImage = "";
    private String mobileNumber = " ";
    /**
     * Replaced by a fresh ImageList for each picked image, so entries already in the lists are
     * never overwritten.
     */
    private ImageList imagelist =new ImageList();
    /**
     * The image list sent with the feedback; each successful pick appends one entry.
     */
    private  List<ImageList>imagelistarray = new ArrayList<>();
    /**
     * Set to the current time when the activity opens, so the date label starts at today.
     */
    private long checkInDate;
    /**
     * Both formats the date label and parses the date the dialog builds, so the label always reads
     * in the dd/MM/yyyy pattern.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    /**
     * Request code shared by the image picker and the storage permission request.
     */
    private static final int SELECT_PHOTO = 100;
    private   LinearLayout add_image_id;
    private TextView image_base64_id,refno_text,guest_txt,
            title_image_upload,sppiner_month_text,
            month_txt,title_review,review,feedback_status, tips_review;
    /**
     * Receives the same entries as imagelistarray; here it only drives the "Added N Images" count.
     */
    private  List<ImageList>imageLists=new ArrayList<>();
    /**
     * The six labels offered in the service spinner; the chosen one is copied into spiner_text,
     * which sendFeedBack sends.
     */
    private  static  final  String[] serviceTypes = { "Hotel", "Transfers/Driver", "Dhow Cruise", "Desert Camp","Staff/Guide","General Feedback" };
    private ActivityFeedBackObject feedBackObject;
    private RatingBar ratingBarHelp, ratingBarEaseTouse, ratingBarDesign;
    /**
     * Returns false for null; otherwise the whole text must match the platform email pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if(target == null){
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    private ImageView actionBarBackButton;
    private Button btnSubmit;
    private TextView spiner_text,titleTextView;

    private CheckBox checkHolidy,checkVisa,checkTour;

    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initviews has to run before the two setup calls, because they use spinService,
        // spiner_text and sppiner_month_text, which are only assigned there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initviews();
        setUpServiceSpinner();
        setUpTravelDate();

    }

    private void setUpTravelDate(){
        // Shows today's date at once, so the travel date check in isValidate passes even if the
        // user never opens the dialog.
        checkInDate = Calendar.getInstance().getTimeInMillis();
        sppiner_month_text.setText(simpleDateFormat.format(checkInDate));
        sppiner_month_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dilogFilter();
            }
        });

    }
    private void setUpServiceSpinner(){
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, serviceTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinService.setAdapter(adapter);
        // Tapping the text label opens the spinner, and every selection is written back to that
        // label.
        spiner_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinService.performClick();
            }
        });

        spinService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label text, not the spinner position, is what sendFeedBack reads as the
                // service type.
                spiner_text.setText((String) adapterView.getItemAtPosition(i));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Each call builds and shows a new dialog with the date picker layout; the confirm button
     * writes the chosen date to the label and closes the dialog.
     */
    private void dilogFilter() {
        dialogFilter = new Dialog(ActivityFeedBack.this,
                R.style.DialogTheme);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.date_dialog_feedback);
        dialogFilter.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogFilter.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogFilter.show();
         datePicker= (DatePicker) dialogFilter.findViewById(R.id.datePicker1);
        Button btn_yes = (Button) dialogFilter.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getMonth is zero-based, hence the +1. Day 5 and month index 2 give "5/3/" plus
                // the year; parsing accepts the unpadded numbers, and formatting writes "05/03/"
                // plus the year back to the label.
                String str_date=datePicker.getDayOfMonth()+"/"+(datePicker.getMonth()+1)+"/"+datePicker.getYear();
                Date date;
                try {
                    date = simpleDateFormat.parse(str_date);
                    sppiner_month_text.setText(simpleDateFormat.format(date));

                } catch (ParseException e) {
                    // If parsing fails, the label keeps its old text, but the dialog is still
                    // dismissed.
                    e.printStackTrace();
                }
                dialogFilter.dismiss();
            }
        });
    }

    private void initviews() {
        // One payload object is kept for the activity's life; sendFeedBack overwrites its fields
        // on each submit.
        feedBackObject=new ActivityFeedBackObject();
        progressBar= (ProgressBar) findViewById(R.id.progressFeedBack);
        btnSubmit= (Button) findViewById(R.id.btnFeedbackSend);
        add_image_id= (LinearLayout) findViewById(R.id.add_image_id);
        edtFeedbackFullName= (EditText) findViewById(R.id.edtFeedbackFullName);
        edtFeedbackMobile= (EditText) findViewById(R.id.edtFeedbackMobile);
        edtFeedBackEmail= (EditText) findViewById(R.id.edtFeedBackEmail);
        edtfeedBackText= (EditText) findViewById(R.id.edtfeedBackText);
        title_review= (TextView) findViewById(R.id.title_review);
        review= (TextView) findViewById(R.id.review);
        tips_review= (TextView) findViewById(R.id.tips_review);
        refno_text= (TextView) findViewById(R.id.refno_text);
        month_txt= (TextView) findViewById(R.id.month_txt);
        guest_txt= (TextView) findViewById(R.id.guest_txt);
        title_review_id= (EditText) findViewById(R.id.title_review_id);
        email_txt= (TextView) findViewById(R.id.email_txt);
        spiner_text=(TextView)findViewById(R.id.spiner_text);
        sppiner_month_text= (TextView) findViewById(R.id.sppiner_month_text);
        your_review_id= (EditText) findViewById(R.id.your_review_id);
        ref_no_id= (EditText) findViewById(R.id.ref_no_id);
        toolbar= (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        mShareTextView = (TextView) findViewById(R.id.shareYourExperienceTextView);
        mHelpfulTextView = (TextView) findViewById(R.id.txt_Helpful);
        mTextViewHelpful = (TextView) findViewById(R.id.txt_HelpfulText);
        spinService=(Spinner)findViewById(R.id.spnservice);
        mTxt_EaseUse = (TextView) findViewById(R.id.txt_EaseUse);
        mTxt_EaseUseTextView = (TextView) findViewById(R.id.txt_EaseUseText);
        image_base64_id= (TextView) findViewById(R.id.image_base64_id);
        mTxt_Design = (TextView) findViewById(R.id.txt_Design);
        mTxt_DesignText = (TextView) findViewById(R.id.txt_DesignText);
        title_image_upload= (TextView) findViewById(R.id.title_image_upload);
        mSelectProduct = (TextView) findViewById(R.id.txt_selectProduct);
        feedback_status= (TextView) findViewById(R.id.feedback_status);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity's own toolbar title and back arrow replace a default action bar; the arrow
        // simply finishes the activity.
        titleTextView.setText("Feedback");
        setSupportActionBar(toolbar);

        ratingBarHelp = (RatingBar) findViewById(R.id.ratingBarHelp);
        ratingBarEaseTouse = (RatingBar) findViewById(R.id.ratingBarEaseTouse);
        ratingBarDesign = (RatingBar) findViewById(R.id.ratingBarDesign);

        // The status arrow starts grey and turns green on the first rating change.
        feedback_status.setBackground(VectorDrawableCompat.create(getResources(), R.drawable.ic_grey_arrow_left, null));

        LayerDrawable stars = (LayerDrawable) ratingBarHelp.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.ratingbar_color), PorterDuff.Mode.SRC_ATOP); // for filled stars
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP); // for empty stars
        // The rating is rounded to a whole number of stars before its label is picked. For
        // example, 3.5 rounds to 4 and shows "Very Good", and 0.5 rounds to 1 and shows
        // "Terrible". A rating of 0 matches no branch, so the text stays as it was while the arrow
        // still turns green.
        ratingBarHelp.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                feedback_status.setBackground(VectorDrawableCompat.create(getResources(), R.drawable.ic_green_arrow_left, null));
                String roundedRating = String.valueOf(Math.round(ratingBarHelp.getRating()));
                if (roundedRating.equalsIgnoreCase("1")) {
                    feedback_status.setText("Terrible");
                } else if (roundedRating.equalsIgnoreCase("2")) {
                    feedback_status.setText("Poor");
                } else if (roundedRating.equalsIgnoreCase("3")) {
                    feedback_status.setText("Average");
                } else if (roundedRating.equalsIgnoreCase("4")) {
                    feedback_status.setText("Very Good");
                } else if (roundedRating.equalsIgnoreCase("5")) {
                    feedback_status.setText("Excellent");
                }

            }
        });
        // The ease-of-use and design bars get the same tints as the overall bar. Only the overall
        // bar's rating is put in the payload.
        LayerDrawable starstouse = (LayerDrawable) ratingBarEaseTouse.getProgressDrawable();
        starstouse.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.ratingbar_color), PorterDuff.Mode.SRC_ATOP); // for filled stars
        starstouse.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP); // for empty stars

        LayerDrawable starsdesign = (LayerDrawable) ratingBarDesign.getProgressDrawable();
        starsdesign.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.ratingbar_color), PorterDuff.Mode.SRC_ATOP); // for filled stars
        starsdesign.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP); // for empty stars


        btnSubmit.setOnClickListener(this);
        Fonts.getInstance().setButtonFont(btnSubmit, 2);
        Fonts.getInstance().setTextViewFont(titleTextView, 3);
        Fonts.getInstance().setTextViewFont(mShareTextView, 3);
        Fonts.getInstance().setTextViewFont(mHelpfulTextView, 2);
        Fonts.getInstance().setTextViewFont(mTextViewHelpful, 2);
        Fonts.getInstance().setTextViewFont(mTxt_EaseUse, 2);
        Fonts.getInstance().setTextViewFont(mTxt_EaseUseTextView, 2);
        Fonts.getInstance().setTextViewFont(mTxt_Design, 2);
        Fonts.getInstance().setTextViewFont(mTxt_DesignText, 2);
        Fonts.getInstance().setTextViewFont(title_review, 3);
        Fonts.getInstance().setTextViewFont(review, 3);
        Fonts.getInstance().setTextViewFont(tips_review, 3);
        Fonts.getInstance().setTextViewFont(month_txt, 3);
        Fonts.getInstance().setTextViewFont(refno_text, 3);
        Fonts.getInstance().setTextViewFont(guest_txt, 3);
        Fonts.getInstance().setTextViewFont(email_txt, 3);
        Fonts.getInstance().setTextViewFont(mSelectProduct, 3);
        Fonts.getInstance().setTextViewFont(title_image_upload, 3);
        Fonts.getInstance().setEditTextFont(edtFeedbackMobile, 2);
        Fonts.getInstance().setEditTextFont(edtfeedBackText, 2);

        // With storage read permission, the tap opens the gallery picker. Without it, the tap only
        // requests the permission under the same request code. This class opens the picker only
        // from this click, so the picker starts on a tap made after the grant.
        add_image_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (ActivityCompat.checkSelfPermission(ActivityFeedBack.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, SELECT_PHOTO);
                }else{
                    ActivityCompat.requestPermissions(ActivityFeedBack.this, Utils.arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), SELECT_PHOTO);
                    }

            }
        });
    }




    @Override
    public void onClick(View view) {
        // Only the submit button is routed here; btnSubmit is the only view registered with this
        // listener.
        if(view.getId()==R.id.btnFeedbackSend) {
            if(isValidate()) {
                 sendFeedBack();
            }
        }

    }

    /**
     * Checks run in a fixed order: name, email present, email pattern, travel date, review text.
     * The first failure puts an error on its field and returns false, so only one error shows at a
     * time. Mobile, title and reference number are not required.
     */
    private boolean isValidate(){
        if(edtFeedbackFullName.getText().length()>0) {
                if (edtFeedBackEmail.length() > 0) {
                    if (isValidEmail(edtFeedBackEmail.getText().toString())) {
                            if (sppiner_month_text.getText().length() > 0) {

                                if (your_review_id.getText().length() > 0) {
                        return true;
                   }else {
                        your_review_id.setError("please enter feedback text");
                        return false;
                    }
              }else {
                                sppiner_month_text.setError("please enter traveler date");
                                return false;
                            }
               }else {
                    edtFeedBackEmail.setError("please enter valid email id");
                    return false;
                    }

                }else {
                    edtFeedBackEmail.setError("please enter email id");
                    return false;
               }

        } else {
            edtFeedbackFullName.setError("please enter full name");
            return false;
        }

          }



    private void sendFeedBack() {
        // Math.round turns the float star rating into a whole number, for example 4.5 to 5.
        feedBackObject.setOverallRating(Math.round(ratingBarHelp.getRating()));
        feedBackObject.setReviewTitle(title_review_id.getText().toString());
           feedBackObject.setServiceType(spiner_text.getText().toString());
        feedBackObject.setFeedBackText( your_review_id.getText().toString());
        feedBackObject.setTravelDate(sppiner_month_text.getText().toString());
        feedBackObject.setReferenceNo(ref_no_id.getText().toString());
        // The image list is attached as it stands at submit time, with one Base64 string per
        // successful pick.
        feedBackObject.setImageList(imagelistarray);
        feedBackObject.setUserName(edtFeedbackFullName.getText().toString());
        feedBackObject.setEmailId(edtFeedBackEmail.getText().toString());

        Gson gson = new Gson();
        Log.d("test", "response after created:" + gson.toJson(feedBackObject));


        // The progress bar stays visible until the handler receives a reply.
        progressBar.setVisibility(View.VISIBLE);
        SetterFeedBackPayload setterFeedBackPayload = new SetterFeedBackPayload();
        // The form is wrapped in an envelope that names the server operation, sets the B2B flag to
        // 1 and carries the stored token. The whole envelope is serialized with Gson and posted to
        // the URL held in the urlCommonAPIWeb string resource.
        setterFeedBackPayload.setApiname("saveuserfeedback");
        setterFeedBackPayload.setIsB2B(1);
        setterFeedBackPayload.setPayload(feedBackObject);
        setterFeedBackPayload.setToken(Pref.getInstance(this).getToken());
        String payLoad = gson.toJson(setterFeedBackPayload);
        new ThreadGetResponsePost(ActivityFeedBack.this,
                new HandlerFeedbackResponseRecive(), getResources().getString(R.string.urlCommonAPIWeb), payLoad).execute();

    }


    /**
     * Built with the no-argument Handler constructor inside sendFeedBack, which runs from a button
     * click on the main thread. Its messages are therefore handled there, where views may be
     * changed.
     */
    private class HandlerFeedbackResponseRecive extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Any reply hides the progress bar. A failed send (null) says so; any other reply opens
            // the toast screen with type 3 and the entered name.
            progressBar.setVisibility(View.GONE);

            Log.d("test", "Response:" + message.toString());
            if (message.obj == null) {
                Toast.makeText(ActivityFeedBack.this, R.string.feedback_not_sent, Toast.LENGTH_LONG).show();
            } else {
                // This activity is not finished here, so it stays behind the toast screen.
                Intent intent=new Intent(ActivityFeedBack.this,ActivityToast.class);
                intent.putExtra(ToastConstant.TOAST_TYPE,3);


                intent.putExtra(ToastConstant.TOAST_USER_NAME, edtFeedbackFullName.getText().toString());

                 Log.d("ToastConstant","Toast"+ToastConstant.TOAST_TYPE);
                startActivity(intent);


            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the picker's request code is handled; a cancelled pick
        // changes nothing.
        if(requestCode == SELECT_PHOTO && resultCode == RESULT_OK){
            // The picked Uri is looked up for its file path in the DATA column. The file is
            // decoded to a Bitmap, recompressed as JPEG at quality 70 and Base64-encoded.
            // Base64.DEFAULT inserts line breaks into the output.
            Uri selectedImage = data.getData();
            String[] filePath = { MediaStore.Images.Media.DATA };
            try {
                Cursor c = getContentResolver().query(selectedImage,filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);

                Bitmap bitmap= BitmapFactory.decodeFile(picturePath);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);



                byte[] byteArray = baos.toByteArray();

                convertImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                // each picked image gets its own entry
                imagelist = new ImageList();
                imagelist.setImages(convertImage);
                imagelistarray.add(imagelist);
                imageLists.add(imagelist);
                // The label counts imageLists, so after a second successful pick it reads "Added 2
                // Images".
                image_base64_id.setText("Added " + imageLists.size() + " Images");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
                Log.d("test", "encodeString:::::::::::::::"+convertImage);
                c.close();

                 Log.d("Picture Path", picturePath);
            } catch (Exception e) {
                // Any exception, for example a missing row or a file that cannot be decoded, is
                // only logged.
                Log.e("Path Error", e.toString());
            }
        }
    }






}
