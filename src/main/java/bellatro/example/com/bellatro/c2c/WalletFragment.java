/*
 * Builds a tab bar over four swipeable C2C pages and passes refresh calls on to each page.
 * onCreateView inflates the layout and then calls init, which reads the four tab titles, sets the
 * header text and gives the pager an adapter built from initFragment. Three groups of members
 * share the four page fields. onAttachFragment fills them with pages the child fragment manager
 * restores. initFragment creates only the pages that are still null. The refresh methods call
 * straight into them. The titles in mTitle and the page list must keep the same length and order,
 * because the adapter indexes both by position.
 */
package bellatro.example.com.bellatro.c2c;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import bellatro.example.com.bellatro.BaseFragment;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.c2c.fragment.C2CBuyInFragment;
import bellatro.example.com.bellatro.c2c.fragment.C2CHistoryRecordFragment;
import bellatro.example.com.bellatro.c2c.fragment.C2CMyOrderFragment;
import bellatro.example.com.bellatro.c2c.fragment.C2CSellOutFragment;
import bellatro.example.com.bellatro.utils.LastClickUtisl;

/**
 * 钱包
 */
public class WalletFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated layout of this fragment; init finds every view through it, so it must be set before
     * init runs.
     */
    private View                              rootView;
    private TextView                          tv_title;
    /**
     * Tab titles by pager position; getPageTitle and getCount both read it, so its four entries
     * decide how many pages the pager shows.
     */
    private String[]                          mTitle;
    //购入
    private C2CBuyInFragment                  c2CBuyInFragment;
    //抛售
    private C2CSellOutFragment                c2CSellOutFragment;
    //我的订单
    private C2CMyOrderFragment                c2CMyOrderFragment;
    //历史记录
    private C2CHistoryRecordFragment          c2CHistoryRecordFragment;

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate( R.layout.fragment_wallet, container, false );
        // init reads rootView, so it can only run after the inflate above.
        init();
        return rootView;
    }

    private void init() {
        // The order here must match the order in which initFragment adds pages, e.g. index 1 is
        // both the sell-out title and c2CSellOutFragment.
        mTitle = new String[]{
                getString( R.string.buy_in ),
                getString( R.string.sell_out ),
                getString( R.string.my_order ),
                getString( R.string.trading_order ),
        };
        tv_title = rootView.findViewById( R.id.tv_title );
        tv_title.setText( "KMT" );
        // Title taps go to onClick below, which first filters out fast repeat clicks.
        tv_title.setOnClickListener( this );
        TabLayout tab_type = rootView.findViewById( R.id.tab_type );
        ViewPager vp_pager_remain = rootView.findViewById( R.id.viewpager );
        // Keeps up to two pages on each side of the current one. On page 0, pages 1 and 2 stay
        // created and page 3's view can be destroyed. From page 1 or 2, all four pages are within
        // range.
        vp_pager_remain.setOffscreenPageLimit( 2 );
        initAdapter( tab_type, vp_pager_remain, initFragment() );
    }

    private void initAdapter( TabLayout tab_type, final ViewPager vp_pager, final List<Fragment> list ) {
        // The child fragment manager makes the pages children of this fragment, which is what lets
        // onAttachFragment see them when they are restored.
        vp_pager.setAdapter( new FragmentPagerAdapter( getChildFragmentManager() ) {
            @Nullable
            @Override
            public CharSequence getPageTitle( int position ) {
                return mTitle[position];
            }

            @Override
            public Fragment getItem( int position ) {
                // FragmentPagerAdapter calls this only when the child manager has no page stored
                // for that position yet, and then gets the prepared instance from the list.
                return list.get( position );
            }

            @Override
            public int getCount() {
                // The page count comes from the titles, so list must hold at least mTitle.length
                // fragments, or getItem throws IndexOutOfBoundsException.
                return mTitle.length;
            }
        } );

        // Creates one tab per pager page from getPageTitle and keeps tab selection and page
        // selection in step.
        tab_type.setupWithViewPager( vp_pager );

        // This extra listener moves the pager to the tapped tab's position; unselect and reselect
        // do nothing.
        tab_type.addOnTabSelectedListener( new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected( TabLayout.Tab tab ) {
                vp_pager.setCurrentItem( tab.getPosition() );
            }

            @Override
            public void onTabUnselected( TabLayout.Tab tab ) {
            }

            @Override
            public void onTabReselected( TabLayout.Tab tab ) {
            }
        } );
    }

    /**
     * @return 初始化list集合
     */
    private List<Fragment> initFragment() {
        // The order added here fixes the tab order: buy in, sell out, my orders, history. Pages the
        // child fragment manager still holds (see onAttachFragment) are kept, as the pager shows them.
        List<Fragment> list = new ArrayList<>();
        // The null checks keep any page already captured by onAttachFragment, so the pager and the
        // refresh methods both work with that same object.
        if (c2CBuyInFragment == null) c2CBuyInFragment = new C2CBuyInFragment();
        if (c2CSellOutFragment == null) c2CSellOutFragment = new C2CSellOutFragment();
        if (c2CMyOrderFragment == null) c2CMyOrderFragment = new C2CMyOrderFragment();
        if (c2CHistoryRecordFragment == null) c2CHistoryRecordFragment = new C2CHistoryRecordFragment();
        list.add( c2CBuyInFragment );
        list.add( c2CSellOutFragment );
        list.add( c2CMyOrderFragment );
        list.add( c2CHistoryRecordFragment );
        return list;
    }

    @Override
    public void onAttachFragment( Fragment childFragment ) {
        // The superclass call runs first; then each restored page is matched by type and stored in
        // the field of the same kind, and other child fragments are ignored.
        super.onAttachFragment( childFragment );
        // Pages restored with this fragment (e.g. after the activity is recreated) are attached
        // before onCreateView, and the pager shows them rather than new ones.
        if (childFragment instanceof C2CBuyInFragment) {
            c2CBuyInFragment = (C2CBuyInFragment) childFragment;
        } else if (childFragment instanceof C2CSellOutFragment) {
            c2CSellOutFragment = (C2CSellOutFragment) childFragment;
        } else if (childFragment instanceof C2CMyOrderFragment) {
            c2CMyOrderFragment = (C2CMyOrderFragment) childFragment;
        } else if (childFragment instanceof C2CHistoryRecordFragment) {
            c2CHistoryRecordFragment = (C2CHistoryRecordFragment) childFragment;
        }
    }

    /* *******************************************************      刷新 begin      **********************************************************/
    public void refreshC2CBuyInFragment() {
        // The refresh methods below work only once the pages exist (initFragment or
        // onAttachFragment). Before that these fields are null and the calls throw.
        c2CBuyInFragment.refresh();
    }

    /**
     * Calls the same sell-out instance that was handed to the pager, so the refresh reaches the
     * page the user sees.
     */
    public void refreshC2CSellOutFragment() {
        c2CSellOutFragment.refresh();
    }

    public void refreshC2CMyOrderFragment() {
        // Same pattern for the my-orders page, at tab index 2.
        c2CMyOrderFragment.refresh();
    }

    public void refreshC2CHistoryRecordFragment() {
        // Same pattern for the history page, at tab index 3.
        c2CHistoryRecordFragment.refresh();
    }
    /* *******************************************************      刷新 end      **********************************************************/

    @Override
    public void onClick( View v ) {
        // Returns early when LastClickUtisl.isFastClick() reports true, so a quick second tap on
        // the title is ignored.
        if (LastClickUtisl.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.tv_title:

                break;
            default:
                break;
        }
    }
}
