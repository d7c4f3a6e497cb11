package com.aldaza.ad_client.ad;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.dalnevo.jxtpb.babygsuyuy.R;

public class Banner {

    public static void banner_AD(Activity activity, String jzad, String jfad) {
        // The adcontainer view must be a RelativeLayout, or this assignment throws.
        RelativeLayout adview = activity.findViewById(R.id.adcontainer);
    }
}
