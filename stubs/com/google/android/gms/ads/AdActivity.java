// Stand-in for Google Mobile Ads (play-services-ads): the SDK's full-screen ad screen. It shows a
// plain "Test ad" page with a Close button; closing it (button or back) dismisses the ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    public static final String EXTRA_AD = "stand_in_ad";
    public static final String EXTRA_KIND = "stand_in_kind";
    private FullScreenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = FullScreenAd.showing.remove(getIntent().getIntExtra(EXTRA_AD, 0));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(40, 60, 110));
        TextView text = new TextView(this);
        text.setText("Test ad (" + getIntent().getStringExtra(EXTRA_KIND) + ")");
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        Button close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(text);
        root.addView(close);
        setContentView(root);
        if (ad != null) ad.onOpened();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) ad.onClosed();
        ad = null;
    }
}
