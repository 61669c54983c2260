/*
 * Hosts an enrol-more fragment, passing it the string list found under the "Announcement" extra.
 */
package com.sellevan.leying.activity;

import android.os.Bundle;

import com.sellevan.leying.fragment.EnrollMoreFragment;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class EnrollMoreActivity extends BaseFragmentHostActivity {

    private ArrayList<String> currentAnnouncement;

    @Override
    protected SupportFragment getFragment() {
        Bundle title=getIntent().getExtras();

        // The list is created once, then cleared before each fill, so repeated getFragment calls
        // never pile up entries. A missing "Announcement" key makes addAll throw on null.
        if (currentAnnouncement == null) {
            currentAnnouncement = new ArrayList<>();
        }
        currentAnnouncement.clear();
        currentAnnouncement.addAll(title.getStringArrayList("Announcement"));
        return EnrollMoreFragment.newInstance(currentAnnouncement);
    }
}
