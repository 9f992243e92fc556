package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.company.lepay.R;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.fragment.ContactFragment;
import com.company.lepay.ui.fragment.HomePageFragment;
import com.company.lepay.ui.fragment.MineFragment;

/**
 * The main screen after login: hosts the home, contact and mine pages and switches between them
 * with the bottom tabs. The contact page loads its contacts the first time it is shown, and the
 * mine page redraws its toolbar and user each time.
 */
public class MainActivity extends BasicActivity {

    /**
     * Class names double as fragment tags; PAGES and TABS share indices.
     */
    private static final String[] PAGES = {
            HomePageFragment.class.getName(), ContactFragment.class.getName(), MineFragment.class.getName()};
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_contact, R.id.main_tab_mine};

    private final Fragment[] fragments = new Fragment[PAGES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < PAGES.length; i++) {
            // After recreation the fragment manager has restored the pages, so they are looked up
            // by tag and not added a second time.
            fragments[i] = fm.findFragmentByTag(PAGES[i]);
        }
        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not in TABS changes nothing.
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == checkedId) {
                        showPage(i);
                    }
                }
            }
        });
        // Home is shown on every create, including recreation.
        showPage(0);
    }

    /**
     * Shows page index, creating it the first time, and hides the others.
     */
    private void showPage(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        // Created only on first show; after that, only shown and hidden.
        if (fragments[index] == null) {
            fragments[index] = Fragment.instantiate(this, PAGES[index]);
            // The tag must equal PAGES[index] so the lookup in onCreate finds it again.
            ft.add(R.id.main_content, fragments[index], PAGES[index]);
        } else {
            ft.show(fragments[index]);
        }
        // Committed now, so the fragment is added before loadOnce or refresh runs on it.
        ft.commitNow();
        if (fragments[index] instanceof ContactFragment) {
            ((ContactFragment) fragments[index]).loadOnce();
        } else if (fragments[index] instanceof MineFragment) {
            ((MineFragment) fragments[index]).refresh();
        }
    }
}
