package com.obmebex.android.booking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obmebex.android.R;
import com.obmebex.android.Utils.RaynaUtils;
import com.obmebex.android.booking.adapters.AdapterBookingDetailsNew;
import com.obmebex.android.booking.setters.SetterVoucher;
import com.obmebex.android.booking.setters.TourBookingList;
import com.obmebex.android.obmebex.activity.ActivityHome;
import com.obmebex.android.pref.Pref;
import com.obmebex.android.thread.ThreadGetResponsePost;
import com.obmebex.android.thread.callback.OnTaskCompleted;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * One booking (a voucher with its hotel, tour or visa bookings), loaded by its reference ("REF")
 * and shown with AdapterBookingDetailsNew, and the actions the adapter's rows hand to it.
 */
public class ActivityBookingDetail extends AppCompatActivity {

    private String referenceNo;
    private boolean isFromPayment;
    private ListView listView;

    /** Posts an ApiName call with the given payload keys and values to the common API. */
    public static void post(Context context, String apiName, OnTaskCompleted done, String... keysAndValues) {
        JsonObject payload = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            payload.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        JsonObject body = new JsonObject();
        body.addProperty("Token", Pref.getInstance(context).getToken());
        body.addProperty("ApiName", apiName);
        body.addProperty("IsB2B", "1");
        body.add("Payload", payload);
        new ThreadGetResponsePost(context, done, context.getString(R.string.urlCommonAPIWeb), body.toString()).execute();
    }

    /** The Message of a {"Status", "Message"} reply, or the connection message when there is none. */
    public static String message(Context context, String reply) {
        return reply == null ? context.getString(R.string.connection_failed)
                : new Gson().fromJson(reply, JsonObject.class).get("Message").getAsString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_detail);
        referenceNo = getIntent().getStringExtra("REF");
        isFromPayment = getIntent().getBooleanExtra("isfromPayment", false);
        ((TextView) findViewById(R.id.toolbar_text)).setText(referenceNo);
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> onBackPressed());
        listView = (ListView) findViewById(R.id.booking_detail_list);
        loadBooking();
    }

    /** Back from the voucher or upload screen: the booking may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadBooking();
    }

    /** A booking just paid for goes back to home, the cart and checkout screens being closed. */
    @Override
    public void onBackPressed() {
        if (isFromPayment) {
            startActivity(new Intent(this, ActivityHome.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }

    private void loadBooking() {
        post(this, "GetBookingDetails", reply -> {
            if (reply == null) {
                Toast.makeText(this, "Booking " + referenceNo + " not found", Toast.LENGTH_LONG).show();
                return;
            }
            ArrayList<SetterVoucher> list = new Gson().fromJson(reply, new TypeToken<ArrayList<SetterVoucher>>() {
            }.getType());
            listView.setAdapter(new AdapterBookingDetailsNew(this, list, isFromPayment));
        }, "ReferenceNo", referenceNo);
    }

    /** Shows the reply's message and reloads the booking, whose status the call may have changed. */
    private void showAndReload(String reply) {
        Toast.makeText(this, message(this, reply), Toast.LENGTH_LONG).show();
        loadBooking();
    }

    public void voucherBookingDialog(String bookingId, String serviceName, String totalAmount, String referenceNo, boolean isCombo, boolean flag) {
        new AlertDialog.Builder(this)
                .setTitle("Voucher booking")
                .setMessage("Voucher the " + serviceName + " booking " + referenceNo + " for AED "
                        + RaynaUtils.displayCurrency(Double.parseDouble(totalAmount)) + "? The amount is taken from your credit limit.")
                .setPositiveButton("Voucher", (d, w) -> post(this, "VoucherBooking", this::showAndReload,
                        "ReferenceNo", referenceNo, "BookingId", bookingId, "IsCombo", isCombo ? "1" : "0"))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void showTicketNotAvailableDialog() {
        new AlertDialog.Builder(this)
                .setMessage("The ticket is not available yet. It can be downloaded once the supplier has issued it.")
                .setPositiveButton("OK", null)
                .show();
    }

    /** The app's own storage needs no storage permission (API 19 and up), so the ticket is fetched straight away. */
    public void checkStoragePermission(String referenceNo, int bookingId, int isTicketDownloded, String comboId, String ticketType, ArrayList<String> ticketCountList, String isgenraltypeticket) {
        fetchPdf("Ticket", referenceNo, String.valueOf(bookingId), false);
    }

    /**
     * Shares the ticket, downloading it first when it is not saved yet. A refundable ticket of type
     * "1" can no longer be cancelled once downloaded, which the agent confirms first.
     */
    public void checkSharePdfDownloaded(String referenceNo, int bookingId, int isTicketDownloded, String comboId, String ticketType, ArrayList<String> ticketCountList, String isgenraltypeticket, boolean isRefundable) {
        File file = pdfFile("Ticket", referenceNo, String.valueOf(bookingId));
        if (file.exists()) {
            share(file);
        } else if (isRefundable && "1".equals(ticketType) && isTicketDownloded == 0) {
            new AlertDialog.Builder(this)
                    .setMessage("Once the ticket is downloaded this booking can no longer be cancelled.")
                    .setPositiveButton("Download", (d, w) -> fetchPdf("Ticket", referenceNo, String.valueOf(bookingId), true))
                    .setNegativeButton("Cancel", null)
                    .show();
        } else {
            fetchPdf("Ticket", referenceNo, String.valueOf(bookingId), true);
        }
    }

    public void checkStoragePermissionPdf(String referenceNo, String bookingId, String ticketType, String recipientEmail) {
        downloadVoucherPdfOrMail(referenceNo, bookingId, "1", recipientEmail, ticketType);
    }

    public void cancelBooking(SetterVoucher voucher, TourBookingList booking, String reason) {
        post(this, "CancelBooking", this::showAndReload,
                "ReferenceNo", voucher.getReferenceNo(), "BookingId", booking.getBookingId(), "Reason", reason);
    }

    public void cancelBookingHotel(SetterVoucher voucher, String bookingId, String reason) {
        post(this, "CancelBooking", this::showAndReload,
                "ReferenceNo", voucher.getReferenceNo(), "BookingId", bookingId, "Reason", reason);
    }

    /** Flag "0" mails the voucher to the recipient (the mail dialog), any other downloads and shares its PDF. */
    public void downloadVoucherPdfOrMail(String referenceNo, String bookingId, String flag, String recipientEmail, String ticketType) {
        if ("0".equals(flag)) {
            post(this, "SendVoucherMail", reply -> Toast.makeText(this, message(this, reply), Toast.LENGTH_LONG).show(),
                    "ReferenceNo", referenceNo, "BookingId", bookingId, "Email", recipientEmail);
        } else {
            fetchPdf("Voucher", referenceNo, bookingId, true);
        }
    }

    private File pdfFile(String document, String referenceNo, String bookingId) {
        File dir = getExternalFilesDir(null);
        return new File(dir != null ? dir : getFilesDir(), document + "-" + referenceNo + "-" + bookingId + ".pdf");
    }

    /** Saves the document's PDF from the server to the app's storage, then shares it or says where it is. */
    private void fetchPdf(String document, String referenceNo, String bookingId, boolean share) {
        post(this, "GetBookingPdf", reply -> {
            if (reply == null) {
                Toast.makeText(this, R.string.connection_failed, Toast.LENGTH_LONG).show();
                return;
            }
            File file = pdfFile(document, referenceNo, bookingId);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // the PDF is plain ASCII, so the reply text holds its bytes unchanged
                out.write(reply.getBytes(StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                Toast.makeText(this, "The " + document.toLowerCase() + " could not be downloaded", Toast.LENGTH_LONG).show();
                return;
            }
            if (share) {
                share(file);
            } else {
                Toast.makeText(this, document + " saved to " + file.getPath(), Toast.LENGTH_LONG).show();
            }
            if (document.equals("Ticket")) {
                loadBooking();
            }
        }, "ReferenceNo", referenceNo, "BookingId", bookingId, "Document", document);
    }

    private void share(File file) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, "Share " + file.getName()));
    }
}
