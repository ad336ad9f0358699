/*
 * Message screen with two tabs, messages and contacts, that share one fragment container. select
 * hides every fragment that exists, then shows or creates the one for the chosen tab in a single
 * transaction, so a hidden fragment keeps its views and state. Fragments are created on first
 * selection and tagged, and onCreate looks those tags up first, so after recreation the restored
 * fragments are reused instead of added again.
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
import com.milanix.fragment.wodeFragment.LianXiRenFragment;
import com.milanix.fragment.wodeFragment.XiaoxiFragment;

/**
 * 我的--消息
 * */
public class WoDeXiaoXi extends Activity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Only used inside select; each call begins and commits its own transaction.
     */
    private FragmentTransaction ft;
    private XiaoxiFragment xiaoxiFragment; //消息--fragment
    private LianXiRenFragment lianXiRenFragment; //联系人--fragment
    private RadioGroup radiogroup;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodexiaoxi);
        initViews();
        //重建时取回已恢复的Fragment
        xiaoxiFragment = (XiaoxiFragment) getFragmentManager().findFragmentByTag("xiaoxi");
        // This lookup must come before select; otherwise a restored fragment would be missed and a
        // second one with the same tag added.
        lianXiRenFragment = (LianXiRenFragment) getFragmentManager().findFragmentByTag("lianxiren");
        //默认选中RadioGroup第一个按钮
        select(R.id.tab_image1);
    }
    //初始化组件
    private void initViews() {
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        radiogroup.setOnCheckedChangeListener(this);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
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

        // An id that matches neither tab adds nothing, so the commit just hides both fragments.
        switch (checkedId) {
            case R.id.tab_image1: //消息-点击
                //如果xiaoxiFragment已经存于该布局中,则让它显示
                if (xiaoxiFragment != null){
                    ft.show(xiaoxiFragment);
                }else {
                    //否则就创建,然后加入改布局
                    xiaoxiFragment = new XiaoxiFragment();
                    ft.add(R.id.fragment_container, xiaoxiFragment, "xiaoxi");
                }
                break;
            case R.id.tab_image2: //联系人-点击
                if (lianXiRenFragment != null){
                    ft.show(lianXiRenFragment);
                }else {
                    lianXiRenFragment = new LianXiRenFragment();
                    ft.add(R.id.fragment_container, lianXiRenFragment, "lianxiren");
                }
                break;
        }
        ft.commit();//将以上更改应用于布局
    }

    /**
     * Example: choosing tab 2 after tab 1 hides messages and adds contacts; switching back hides
     * both, then shows messages in the same commit.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (xiaoxiFragment != null) {
            fragmentTransaction.hide(xiaoxiFragment); //隐藏消息--fragment
        }
        if (lianXiRenFragment != null) {
            fragmentTransaction.hide(lianXiRenFragment); //隐藏联系人--fragment
        }
    }

    /**监听RadioGroup选择---实现方法**/
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        select(checkedId);
    }
}
