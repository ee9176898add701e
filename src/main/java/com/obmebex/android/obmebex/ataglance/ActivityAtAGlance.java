/*
 * Shows a static At A Glance screen with a toolbar, which has a visible back arrow and a title,
 * and one text view. onCreate sets the layout, then wires the toolbar, then the body view, then
 * the fonts. Fonts come last because setTypeFace uses toolbarTitleTV from initToolbar and glanceTV
 * from initView.
 */
package com.obmebex.android.obmebex.ataglance;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.font.Fonts;

public class ActivityAtAGlance extends AppCompatActivity implements View.OnClickListener {
    private TextView glanceTV;
    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_a_glance);
        initToolbar();
        initView();
        setTypeFace();
    }
    private void initView() {
        glanceTV=(TextView) findViewById(R.id.glance_tv);
    }
    private void setTypeFace(){
        Fonts.getInstance().setTextViewFont(glanceTV, 2,false);
        // This call runs after the one in initToolbar, so its style arguments are the ones the
        // title ends up with.
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, 3,false);
    }
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_obmebex);
        if (toolbar != null) {
            arrowBack = (ImageView) toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);

            toolbarTitleTV = (TextView) toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, 1, true);
            toolbarTitleTV.setText("At A Glance");
            setSupportActionBar(toolbar);

            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.arrow_back:
                // The back arrow behaves like the system back button.
                onBackPressed();
                break;
        }
    }
}
