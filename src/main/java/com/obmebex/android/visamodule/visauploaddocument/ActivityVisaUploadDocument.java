/*
 * Lets the user pick an image for the voucher held in the ModelVoucherDetailsNew singleton and
 * uploads it. onCreate reads that voucher and shows its reference and passenger name. The button
 * opens a system chooser for images, and its result comes back through onActivityResult. upload
 * then reads the whole image into memory, Base64-encodes it and posts it through
 * ActivityBookingDetail.post. The reply callback shows a toast and finishes the screen only when
 * the reply is non-null.
 */
package com.obmebex.android.visamodule.visauploaddocument;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import com.obmebex.android.R;
import com.obmebex.android.booking.ActivityBookingDetail;
import com.obmebex.android.booking.model.ModelVoucherDetailsNew;
import com.obmebex.android.booking.setters.SetterVoucher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Picks a document image for the visa booking of ModelVoucherDetailsNew and sends it to the server. */
public class ActivityVisaUploadDocument extends AppCompatActivity {

    /**
     * Request code that ties the chooser started in onCreate to the result checked in
     * onActivityResult.
     */
    private static final int PICK_DOCUMENT = 1;
    private SetterVoucher voucher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_upload_document);
        // The singleton must already hold the voucher before this screen starts; its reference
        // number is read again when the upload is sent.
        voucher = ModelVoucherDetailsNew.getInstance().getSetterVoucher();
        ((TextView) findViewById(R.id.toolbar_text)).setText("Upload documents");
        ((TextView) findViewById(R.id.message_tv)).setText("Visa booking " + voucher.getReferenceNo() + " for "
                + voucher.getPassengerName() + ".\nChoose a photo or scan of the passport.");
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> finish());
        findViewById(R.id.choose_document_btn).setOnClickListener(v -> startActivityForResult(
                Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "Choose document"), PICK_DOCUMENT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for any other request, is ignored and the screen stays
        // open.
        if (requestCode == PICK_DOCUMENT && resultCode == RESULT_OK) {
            upload(data.getData());
        }
    }

    private void upload(Uri uri) {
        ByteArrayOutputStream document = new ByteArrayOutputStream();
        // openInputStream's FileNotFoundException is an IOException, so a missing or unreadable
        // URI also lands in the catch; try-with-resources closes the stream on both paths.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, so the whole file is held in memory
            // before encoding.
            for (int n; (n = in.read(buffer)) != -1; ) {
                document.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Toast.makeText(this, "The document could not be read", Toast.LENGTH_LONG).show();
            return;
        }
        // The call passes name-value pairs after the callback; NO_WRAP keeps the Base64 text on
        // one line. The toast shows on every reply, including null, but the screen finishes only
        // when the reply is not null.
        ActivityBookingDetail.post(this, "UploadVisaDocument", reply -> {
            Toast.makeText(this, ActivityBookingDetail.message(this, reply), Toast.LENGTH_LONG).show();
            if (reply != null) {
                finish();
            }
        }, "ReferenceNo", voucher.getReferenceNo(), "FileName", uri.getLastPathSegment(),
                "Document", Base64.encodeToString(document.toByteArray(), Base64.NO_WRAP));
    }
}
