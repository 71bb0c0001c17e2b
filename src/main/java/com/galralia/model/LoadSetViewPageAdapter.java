/*
 * Supplies a fixed list of fragments as ViewPager pages through FragmentPagerAdapter. Because
 * getItemPosition always answers POSITION_NONE, each notifyDataSetChanged makes the pager drop and
 * re-instantiate its current pages. instantiateItem records the tag of each fragment it returns by
 * position, and notifyUpdateFragment removes one position's tag before asking for that refresh.
 */
package com.galralia.model;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LoadSetViewPageAdapter extends FragmentPagerAdapter {

    private static final String TAG = "LoadtViwPaAdap xxl";
    private ArrayList<Fragment> mFragments;

    private SparseArray<String> mFragmentTags = new SparseArray<>();


    /**
     * behavior is passed straight to FragmentPagerAdapter.
     */
    public LoadSetViewPageAdapter(@NonNull FragmentManager fm, int behavior, ArrayList<Fragment> fragmentArray) {
        super(fm, behavior);
        this.mFragments = fragmentArray;
    }


    public LoadSetViewPageAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.mFragments = fragmentList;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {

        if (mFragments != null ) {
            // The list is held by reference, so pages follow changes the caller makes to it once
            // notifyDataSetChanged runs.
            return mFragments.get(position);
        } else
            return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        return POSITION_NONE;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        //保存fragment 的tag
        String tag = fragment.getTag();
        mFragmentTags.put(position, tag);
        return fragment;
    }

    public void notifyUpdateFragment(int position) {
        mFragmentTags.remove(position);
        notifyDataSetChanged();
    }


}
