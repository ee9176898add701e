/*
 * Shows a list of offices, one row per SetterOfficesList, with name, type, address, landline,
 * mobile, Skype, WhatsApp, email and fax. getView builds each row once and keeps its child views
 * in a Holder stored as the view's tag. It refills and rewires those views each time the row is
 * reused for another position. Tapping the landline opens the dialer and tapping the email opens a
 * send screen for that address. Tapping the map link stores the office in the OfficeModel
 * singleton before starting MapActivity, whose Intent carries no extras.
 */
package com.obmebex.android.contactus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.android.MapActivity;
import com.obmebex.android.R;
import com.obmebex.android.contactus.model.OfficeModel;
import com.obmebex.android.contactus.setter.SetterOfficesList;
import com.obmebex.android.font.Fonts;

import java.util.ArrayList;
import java.util.List;

public class AdapterOffice extends BaseAdapter {

    /**
     * Held by reference from the constructor, not copied. getCount and every row read it directly,
     * so it must not be null, and changes to it show only after the adapter is told to redraw.
     */
    private List<SetterOfficesList> setterOfficesLists;

    /**
     * Used both to inflate rows and to start the dial, email and map activities.
     */
    private Context context;


    public AdapterOffice(Context context, ArrayList<SetterOfficesList> officesLists) {
        this.context = context;
        this.setterOfficesLists = officesLists;
    }


    @Override
    public int getCount() {
        return setterOfficesLists.size();
    }

    @Override
    public Object getItem(int pos) {
        return setterOfficesLists.get(pos);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart; the click listeners below work from
     * position instead.
     */
    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        // A new row is inflated only when the list has no recycled view to offer; otherwise the
        // Holder saved in its tag skips the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_offices_item, null);
            holder = new Holder();
            holder.txt_office_name = convertView.findViewById(R.id.txt_office_name);
            holder.txt_office_branch_name = convertView.findViewById(R.id.txt_office_branch_name);
            holder.txt_office_address = (TextView) convertView.findViewById(R.id.txt_office_address);
            holder.txt_landline_no = (TextView) convertView.findViewById(R.id.txt_landline_no);
            holder.txt_fax_no = (TextView) convertView.findViewById(R.id.txt_fax_no);
            holder.image_fax = (ImageView) convertView.findViewById(R.id.image_fax);
            holder.txt_check_us = convertView.findViewById(R.id.txt_check_us);
            holder.txt_email_id = convertView.findViewById(R.id.txt_email_id);
            holder.linLayFax = convertView.findViewById(R.id.linLayFax);
            holder.txt_mobile_no = convertView.findViewById(R.id.txt_mobile_no);
            holder.txt_skype = convertView.findViewById(R.id.txt_skype);
            holder.txt_whatsappNo = convertView.findViewById(R.id.txt_whatsappNo);
            // Set only when the row is first built, and recycled rows keep it. A TextView needs
            // the selected state for marquee scrolling when its layout asks for it.
            holder.txt_email_id.setSelected(true);
            holder.txt_fax_no.setSelected(true);
            holder.txt_landline_no.setSelected(true);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.txt_office_name.setText(setterOfficesLists.get(position).getOfficeName());
        holder.txt_office_address.setText(setterOfficesLists.get(position).getOfficeAddress());
        holder.txt_office_branch_name.setText(setterOfficesLists.get(position).getOfficeType());

        String faxNumber = setterOfficesLists.get(position).getFaxNumber();

        // Each missing value is written as an empty string rather than skipped, so a recycled row
        // never shows a value left over from an earlier office.
        if (setterOfficesLists.get(position).getLandLineNumber() == null) {
            holder.txt_landline_no.setText("");
        }else {
            holder.txt_landline_no.setText(setterOfficesLists.get(position).getLandLineNumber());
        }
        if (setterOfficesLists.get(position).getMobileNo() == null) {
            holder.txt_mobile_no.setText("");
        }else {
            holder.txt_mobile_no.setText(setterOfficesLists.get(position).getMobileNo());
        }
        if (setterOfficesLists.get(position).getSkypeid() == null) {
            holder.txt_skype.setText("");
        }else {
            holder.txt_skype.setText(setterOfficesLists.get(position).getSkypeid());
        }
        if (setterOfficesLists.get(position).getWhatsappNo() == null) {
            holder.txt_whatsappNo.setText("");
        }else {
            holder.txt_whatsappNo.setText(setterOfficesLists.get(position).getWhatsappNo());
        }

        if (setterOfficesLists.get(position).getEmailId() == null) {
            holder.txt_email_id.setText("");
        }else {
            holder.txt_email_id.setText(setterOfficesLists.get(position).getEmailId());
        }
        // The fax text is set even when null. Whether its row shows depends on the trimmed value:
        // "  " trims to "" and hides the row with GONE, which takes no space.
        holder.txt_fax_no.setText(setterOfficesLists.get(position).getFaxNumber());
        if (setterOfficesLists.get(position).getFaxNumber() != null
                && !setterOfficesLists.get(position).getFaxNumber().trim().equalsIgnoreCase("")) {
            holder.linLayFax.setVisibility(View.VISIBLE);
        } else {
            holder.linLayFax.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind, and each captures this call's final position, so a
        // reused view always acts on the office it now shows.
        holder.txt_landline_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber =  setterOfficesLists.get(position).getLandLineNumber();

                // ACTION_DIAL only fills in the dialer and places no call. A null number becomes a
                // bare "tel:".
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + (phoneNumber == null ? "" : phoneNumber)));
                context.startActivity(callIntent);
            }
        });

        holder.txt_email_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String email = setterOfficesLists.get(position).getEmailId();
                final Intent emailIntent = new Intent();
                // No subject or body is added; the text/plain type lets any app that takes
                // plain-text sends answer the Intent.
                emailIntent.setAction(Intent.ACTION_SEND);
                // The address reaches the receiving app through EXTRA_EMAIL.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
                emailIntent.setType("text/plain");
                context.startActivity(emailIntent);
            }
        });

        holder.txt_check_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mapInte = new Intent(context, MapActivity.class);
                // Must be set before startActivity, since the office reaches MapActivity only
                // through this singleton; a later tap overwrites it.
                OfficeModel.getInstance().setSetterOfficesList(setterOfficesLists.get(position));
                context.startActivity(mapInte);
            }
        });


        // Font codes are applied on every bind, recycled or not: 3 for the name and type lines, 2
        // for the rest.
        Fonts.getInstance().setTextViewFont(holder.txt_office_name, 3);
        Fonts.getInstance().setTextViewFont(holder.txt_office_branch_name, 3);

        Fonts.getInstance().setTextViewFont(holder.txt_office_address, 2);
        Fonts.getInstance().setTextViewFont(holder.txt_landline_no, 2);
        Fonts.getInstance().setTextViewFont(holder.txt_email_id, 2);
        Fonts.getInstance().setTextViewFont(holder.txt_fax_no, 2);
        Fonts.getInstance().setTextViewFont(holder.txt_check_us, 2);
        Fonts.getInstance().setTextViewFont(holder.txt_mobile_no, 2);
        Fonts.getInstance().setTextViewFont(holder.txt_skype, 2);
        Fonts.getInstance().setTextViewFont(holder.txt_whatsappNo, 2);


        return convertView;
    }

    public class Holder {
        TextView txt_office_name,txt_office_branch_name,txt_office_address,txt_landline_no,txt_fax_no,txt_check_us,txt_email_id,txt_mobile_no,txt_skype,txt_whatsappNo;
        ImageView image_fax;
        LinearLayout linLayFax;
    }

}
