/*
 * Follow and fans screen: two radio tabs swap a follow fragment and a fans fragment inside one
 * container by hiding and showing them instead of replacing them. Each fragment is built on its
 * first selection under a fixed tag, and the tags are looked up in onCreate so a recreated
 * activity picks up the restored instances. Radio group changes and the initial call in onCreate
 * both go through select.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.milanix.R;
import com.milanix.fragment.wodeFragment.FenSiFragment;
import com.milanix.fragment.wodeFragment.GuanZhuFragment;

/**
 * 我的--新的粉丝
 * */
public class XinDeFenSiActivity extends Activity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the most recent transaction; select starts and commits one per call, so no transaction
     * outlives its select call.
     */
    private FragmentTransaction ft;
    private GuanZhuFragment guanZhuFragment; //关注--fragment
    private FenSiFragment fenSiFragment; //粉丝--fragment
    private RadioGroup radiogroup;
    private ImageView iv_fensiback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xindefensi);
        initViews();
        //重建时取回已恢复的Fragment
        guanZhuFragment = (GuanZhuFragment) getFragmentManager().findFragmentByTag("guanzhu");
        // Both lookups come before the first select, so a non-null field there means show rather
        // than add.
        fenSiFragment = (FenSiFragment) getFragmentManager().findFragmentByTag("fensi");
        //默认选中RadioGroup第一个按钮
        select(R.id.tab_guanzhu);
    }
    //初始化组件
    private void initViews() {
        radiogroup = (RadioGroup) findViewById(R.id.woderadiogroup);
        radiogroup.setOnCheckedChangeListener(this);

        iv_fensiback = (ImageView) findViewById(R.id.iv_fensiback);
        iv_fensiback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**模拟用FragmentTransaction动态创建和绑定Fragment**/
    private void select(int checkedId) {
        //开启事务fragmentTransaction
        FragmentManager fm = getFragmentManager();
        ft = fm.beginTransaction();
        //隐藏Fragment
        hideFragment(ft);

        switch (checkedId) {
            case R.id.tab_guanzhu: //关注-点击
                //如果guanZhuFragment已经存于该布局中,则让它显示
                if (guanZhuFragment != null){
                    ft.show(guanZhuFragment);
                }else {
                    //否则就创建,然后加入改布局
                    guanZhuFragment = new GuanZhuFragment();
                    // This tag is the one onCreate searches for; changing one without the other
                    // would add duplicate fragments after recreation.
                    ft.add(R.id.fragment_fensicontainer, guanZhuFragment, "guanzhu");
                }
                break;
            case R.id.tab_fensi: //粉丝-点击
                if (fenSiFragment != null){
                    ft.show(fenSiFragment);
                }else {
                    fenSiFragment = new FenSiFragment();
                    ft.add(R.id.fragment_fensicontainer, fenSiFragment, "fensi");
                }
                break;
        }
        ft.commit();//将以上更改应用于布局
    }

    /**
     * Hides whichever fragments exist; select then shows the chosen one in the same commit, so for
     * either tab id only that tab's fragment is visible afterwards.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (guanZhuFragment != null) {
            fragmentTransaction.hide(guanZhuFragment); //隐藏关注--fragment
        }
        if (fenSiFragment != null) {
            fragmentTransaction.hide(fenSiFragment); //隐藏粉丝--fragment
        }
    }

    /**监听RadioGroup选择---实现方法**/
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // select is also called directly from onCreate, and that call does not pass through this
        // listener.
        select(checkedId);
    }
}
