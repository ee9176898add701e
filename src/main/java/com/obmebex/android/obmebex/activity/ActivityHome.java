/*
 * onCreate builds the whole screen once. It fills the drawer from the drawer_entries and
 * drawer_icons arrays plus an inserted divider, then sets up the banner pager, the horizontal
 * popular-destinations row and the two-tab pager, whose tab views switch between a selected and a
 * plain look. Drawer taps go to onDrawerItem, which either changes the page in place through
 * showPage or starts another activity, and Logout starts sign-in in a cleared task. The
 * pagerAdapter, fragmentTour and adapterDrawer fields are kept so the tab listener and onResume
 * can reach them after onCreate. When the intent asks for it, the activity registers with the
 * currency manager before requesting the rate, and onCurrencyResponsReceived stores the resulting
 * currency.
 */
package com.obmebex.android.obmebex.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.obmebex.android.R;
import com.obmebex.android.Utils.AppPreference;
import com.obmebex.android.contactus.ActivityContactUs;
import com.obmebex.android.currency.RaynaCurrencyActivity;
import com.obmebex.android.currency.RaynaCurrencyManager;
import com.obmebex.android.currency.RaynaCurrencyResponseListener;
import com.obmebex.android.obmebex.adapter.AdapterBannerList;
import com.obmebex.android.obmebex.adapter.AdapterPopularDestination;
import com.obmebex.android.obmebex.ataglance.ActivityAtAGlance;
import com.obmebex.android.obmebex.dashboard.FragmentDashboard;
import com.obmebex.android.obmebex.drawer.adapter.AdapterDrawer;
import com.obmebex.android.obmebex.drawer.setter.DrawerItem;
import com.obmebex.android.obmebex.feedback.ActivityFeedBack;
import com.obmebex.android.obmebex.fragment.FragmentHotel;
import com.obmebex.android.obmebex.fragment.FragmentTour;
import com.obmebex.android.obmebex.fragment.adapter.ViewPagerAdapter;
import com.obmebex.android.obmebex.login.activity.ActivityLoginObmeBex;
import com.obmebex.android.obmebex.mybooking.FragmentMyBooking;
import com.obmebex.android.rpoint.setter.FaqSetter;
import com.obmebex.android.shoppingcart.ActivityShoppingCart;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home screen after sign-in: the Hotels and Tours search tabs under the banner and the popular
 * destinations, and the drawer that leads to the other screens. Opened from sign-in, it shows prices
 * in the agent's own currency once that currency's rate arrives.
 */
public class ActivityHome extends AppCompatActivity implements RaynaCurrencyResponseListener {
    /** Drawer rows: entries 0-7 (7 = Cart), a divider, then Logout. */
    private static final int CART_POSITION = 7;
    /**
     * Passed to AdapterDrawer and matched in onDrawerItem, so both constants must agree with the
     * built list: with nine names (0-7, then Logout at 8), inserting the divider at index 8 moves
     * Logout to 9.
     */
    private static final int LOGOUT_POSITION = 9;

    private ViewPagerAdapter pagerAdapter;
    /**
     * Kept so the tab listener can recognise the Tours tab by identity and call into it.
     */
    private FragmentTour fragmentTour;
    private DrawerLayout drawerLayout;
    /**
     * Kept so onResume can make the list redraw its rows.
     */
    private AdapterDrawer adapterDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        String[] names = getResources().getStringArray(R.array.drawer_entries);
        // Must hold at least as many ids as there are names, or icons.get(i) below throws
        // IndexOutOfBoundsException.
        ArrayList<Integer> icons = drawableIds(R.array.drawer_icons);
        ArrayList<DrawerItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            items.add(new DrawerItem(names[i], icons.get(i)));
        }
        // The divider has a null name and image 0; add(index, …) shifts the entry at index 8 and
        // those after it up by one, and throws IndexOutOfBoundsException if fewer than 8 names
        // were added.
        items.add(LOGOUT_POSITION - 1, new DrawerItem(null, 0));
        adapterDrawer = new AdapterDrawer(this, R.layout.layout_adapter_drawer_item, items, CART_POSITION, LOGOUT_POSITION);
        ListView drawerList = findViewById(R.id.drawer_list);
        drawerList.setAdapter(adapterDrawer);
        // position counts the divider as a row, which is why onDrawerItem uses the shifted
        // numbering with Logout at 9.
        drawerList.setOnItemClickListener((parent, view, position, id) -> onDrawerItem(position));

        ArrayList<FaqSetter> banners = new ArrayList<>();
        // Each banner image id, in array order, is wrapped in a FaqSetter for the banner adapter.
        for (int image : drawableIds(R.array.banner_images)) {
            banners.add(new FaqSetter(image));
        }
        ((ViewPager) findViewById(R.id.banner_pager)).setAdapter(new AdapterBannerList(this, banners));
        RecyclerView popular = findViewById(R.id.popular_destinations);
        popular.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The image ids and the names are passed as two parallel lists, matched by index.
        popular.setAdapter(new AdapterPopularDestination(drawableIds(R.array.popular_destination_images),
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.popular_destination_names)))));

        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The order of the addFragment calls sets the tab order: Hotels at 0, Tours at 1.
        pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        fragmentTour = new FragmentTour();
        pagerAdapter.addFragment(new FragmentHotel(), getString(R.string.tab_hotels), R.drawable.ic_tab_hotel);
        pagerAdapter.addFragment(fragmentTour, getString(R.string.tab_tours), R.drawable.ic_tab_tour);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Tab 0 gets the selected look here because the pager opens on its first page, and the
        // listener is added only after this loop, so that first selection never passes through it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(i == 0 ? pagerAdapter.getSelectedTabView(i) : pagerAdapter.getTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old custom view is dropped before the new one is set, so the tab ends up
                // holding only the view for its new state.
                tab.setCustomView(null);
                tab.setCustomView(pagerAdapter.getSelectedTabView(tab.getPosition()));
                // Compared by identity with the instance created in onCreate, not by position.
                if (pagerAdapter.getItem(tab.getPosition()) == fragmentTour) {
                    // The Tours tab loads its cities the first time it is shown.
                    fragmentTour.isTourEmpty(fragmentTour.getView());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                // The tab being left gets the plain look back.
                tab.setCustomView(pagerAdapter.getTabView(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The extra defaults to false, so a rate is requested only when the opening intent sets
        // it.
        if (getIntent().getBooleanExtra("isLoginUserCurrency", false)) {
            // Registered before the request is sent, so the listener is already in place whenever
            // the reply comes.
            RaynaCurrencyManager.getInstance().registerListener(this);
            RaynaCurrencyManager.getInstance().sendCurrencyRequest(this, new AppPreference(this).getCurrencyShortName());
        }
    }

    /** As the currency screen does, keeps the currency whose rate arrived. */
    @Override
    public void onCurrencyResponsReceived() {
        // Stores the manager's static currentCurrency in the app preferences.
        new AppPreference(this).setCurrentCurrency(RaynaCurrencyManager.currentCurrency);
    }

    /** A failed rate leaves the currency as it was. */
    @Override
    public void onCurrencyResponseFailed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart row reads the stored count when it is drawn.
        adapterDrawer.notifyDataSetChanged();
    }

    /**
     * Resolves a typed-array resource to its resource ids in order; an item that is not a resource
     * gives 0, the default passed to getResourceId. The TypedArray is recycled after the loop and
     * must not be read after that.
     */
    private ArrayList<Integer> drawableIds(int arrayId) {
        TypedArray array = getResources().obtainTypedArray(arrayId);
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getResourceId(i, 0));
        }
        array.recycle();
        return ids;
    }

    /**
     * Closes the drawer first so the chosen page is not left behind it. Positions 0 and 2 show a
     * page in place and 1 returns to the tabs; 3 to 7 open other screens; 8 is the divider, which
     * matches no case and does nothing; 9 logs out.
     */
    private void onDrawerItem(int position) {
        drawerLayout.closeDrawers();
        switch (position) {
            case 0:
                showPage(new FragmentDashboard());
                break;
            case 1:
                showPage(null);
                break;
            case 2:
                showPage(new FragmentMyBooking());
                break;
            case 3:
                startActivity(new Intent(this, RaynaCurrencyActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, ActivityFeedBack.class));
                break;
            case 5:
                startActivity(new Intent(this, ActivityAtAGlance.class));
                break;
            case 6:
                startActivity(new Intent(this, ActivityContactUs.class));
                break;
            case CART_POSITION:
                startActivity(new Intent(this, ActivityShoppingCart.class));
                break;
            case LOGOUT_POSITION:
                // NEW_TASK together with CLEAR_TASK finishes every activity in the task, this one
                // included, so Back from sign-in cannot return to the home screen.
                startActivity(new Intent(this, ActivityLoginObmeBex.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
        }
    }

    /** Shows the fragment in R.id.fragment_container instead of the tabs page, or the tabs page for null. */
    private void showPage(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry at once, so no
        // earlier entry can reappear over the new page.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Looked up after the pop, so it is the fragment the container holds now.
        Fragment shown = manager.findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            manager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
        } else if (shown != null) {
            // For null, the container's fragment is removed rather than left attached under the
            // hidden container; if the container is already empty, nothing is committed.
            manager.beginTransaction().remove(shown).commit();
        }
        // Exactly one of the two views is visible: the tabs page for null, the container
        // otherwise.
        findViewById(R.id.home_page).setVisibility(fragment == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.fragment_container).setVisibility(fragment == null ? View.GONE : View.VISIBLE);
    }
}
