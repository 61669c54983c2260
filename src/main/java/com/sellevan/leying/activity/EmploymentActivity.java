/*
 * Hosts an employment fragment for the announcement whose ID arrives as the "AnnouncementID"
 * string extra.
 */
package com.sellevan.leying.activity;

import android.os.Bundle;

import com.sellevan.leying.fragment.EmploymentFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class EmploymentActivity extends BaseFragmentHostActivity {
    private String AnnouncementID;

    @Override
    protected SupportFragment getFragment() {
        // The intent must carry extras, otherwise getExtras returns null and the next line throws.
        Bundle title = getIntent().getExtras();
        AnnouncementID = title.getString("AnnouncementID");
        return EmploymentFragment.newInstance(AnnouncementID);
    }
}
