package com.obmebex.android;

import com.obmebex.android.obmebex.activity.ActivityHome;

/** The home screen under the name the other portals' flows start it by. */
public class RaynaToursActivity extends ActivityHome {
}
