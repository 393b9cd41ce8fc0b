/*
 * Serves a fixed list of fragments to a view pager. With resume-only-current behavior, only the
 * visible page is resumed. A null or empty list yields zero pages.
 */
package com.i61.draw.personal.messagecenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MessageViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public MessageViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragmentList;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when the list is null or empty, which matches the zero count in that case.
        return null != mFragments && !mFragments.isEmpty() ? mFragments.get(position) : null;
    }

}
