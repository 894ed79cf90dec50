/*
 * Shows a two-page screen whose tabs switch between a rental-record list and a mining-record list.
 * onCreate inflates the layout and binds the tab strip and pager through ButterKnife. init then
 * reads three string extras from the launching intent and builds the pager. Each page is a
 * fragment created here and handed, with its title, to a TabFragmentAdapter, and the tab strip
 * takes its tabs from that adapter.
 */
package bellatro.example.com.bellatro.mining_machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.TabFragmentAdapter;
import bellatro.example.com.bellatro.mining_machine.fragment.MiningRecordFragment;
import bellatro.example.com.bellatro.mining_machine.fragment.RentalRecordFragment;

public class RecordActivity extends MyStatueBarActivity {


    @BindView(R.id.order_classification_tabLayout)
    TabLayout orderClassificationTabLayout;
    @BindView(R.id.record_classification_viewPager)
    ViewPager recordClassificationViewPager;
    private MiningRecordFragment miningRecordFragment;
    private RentalRecordFragment rentalRecordFragment;
    private List<Fragment> mFragments;
    /**
     * Each of these three fields is filled from the intent extra with the same key, and stays null
     * when that extra is absent.
     */
    private String alreadyNun;
    private String totalNum;
    private String hashRate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and init dereferences the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if(intent != null){
            alreadyNun = intent.getStringExtra("alreadyNun");
            totalNum = intent.getStringExtra("totalNum");
            hashRate = intent.getStringExtra("hashRate");
        }
        initView();
    }

    private void initView() {
        initTabLayout();
    }

    private void initTabLayout() {
        mFragments = new ArrayList<>();
        rentalRecordFragment = new RentalRecordFragment();
        miningRecordFragment = new MiningRecordFragment();
        // The order of adding fixes the page order: index 0 is rental records and index 1 is
        // mining records, matching the title list below.
        mFragments.add(rentalRecordFragment);
        mFragments.add(miningRecordFragment);
        // 适配器
        List<String> titleList = new ArrayList<>();// 页卡标题集合
        titleList.add(getResources().getString(R.string.rental_record));
        titleList.add(getResources().getString(R.string.mining_record));
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, titleList);
        recordClassificationViewPager.setAdapter(adapter);
        // ViewPager和TabLayout关联起来
        orderClassificationTabLayout.setupWithViewPager(recordClassificationViewPager);
        // With two titles the limit is 2, which covers the one other page, so switching tabs keeps
        // both fragment views alive and neither fragment runs its initial request again.
        recordClassificationViewPager.setOffscreenPageLimit(titleList.size());
    }
}
