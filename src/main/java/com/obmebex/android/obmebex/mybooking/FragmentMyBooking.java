package com.obmebex.android.obmebex.mybooking;

import android.support.v4.app.Fragment;

// SKELETON: to be completed (issue 3)
public class FragmentMyBooking extends Fragment {
}
