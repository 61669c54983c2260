package com.sellevan.leying.activity;

import me.yokeyword.fragmentation.SupportFragment;

public class ChatJuHeListActivity extends BaseFragmentHostActivity {

    @Override
    protected SupportFragment getFragment() {
        return null;
    }
}
