/*
 * Shows the followed members as a contact list grouped by letter, with a touchable side index.
 * onCreateView binds the list, side bar and letter view, reads the saved token and calls
 * initViews. initViews wires the side bar and row clicks, then posts the token to the
 * concerns-list endpoint. On success, each record becomes an ASortModel whose sort letters come
 * from the server's category field. The list is sorted with APinyinComparator and shown through a
 * new LianXiRenAdapter, which the side bar then uses to jump to the first row for a letter.
 */
package com.milanix.fragment.wodeFragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.R;
import com.milanix.activity.DiQu.ACharacterParser;
import com.milanix.activity.DiQu.APinyinComparator;
import com.milanix.activity.DiQu.ASideBar;
import com.milanix.activity.DiQu.ASortModel;
import com.milanix.adapter.LianXiRenAdapter;
import com.milanix.entity.LianXiRenGson;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LianXiRenFragment extends Fragment {

    private ListView sortListView;
    private ASideBar sideBar;
    private TextView adialog;

    private ACharacterParser characterParser;
    private List<ASortModel> sourceDataList;
    private APinyinComparator pinyinComparator;

    private LianXiRenAdapter lianXiRenAdapter;
    /**
     * The session token, sent as the key query parameter of the contact request.
     */
    private String key;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lianxiren, container, false);
        sortListView = (ListView) view.findViewById(R.id.acountry_lvcountry);
        sideBar = (ASideBar) view.findViewById(R.id.asidrbar);
        adialog = (TextView) view.findViewById(R.id.adialog);
        sortListView = (ListView) view.findViewById(R.id.acountry_lvcountry);
        key = SharedPreferencesUtils.getString(getActivity(),"token");
        initViews();
        return view;
    }

    private void initViews() {
        //实例化汉字转拼音类
        characterParser = ACharacterParser.getInstance();
        pinyinComparator = new APinyinComparator();
        // adialog is used in this fragment only by being handed to the side bar here.
        sideBar.setTextView(adialog);
        /**设置右侧触摸监听*/
        sideBar.setOnTouchingLetterChangedListener(new ASideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 列表数据尚未加载
                if (lianXiRenAdapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = lianXiRenAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row belongs to the touched letter. For example, touching B with no B
                // contacts leaves the list where it was.
                if(position != -1){
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks can only come from rows, and rows exist only after setAdapter, so the
                // adapter field is set whenever this runs.
                Toast.makeText(getActivity(), ((ASortModel)lianXiRenAdapter.getItem(position)).getName(), Toast.LENGTH_SHORT).show();
            }
        });


        String url = "https://www.service-host.example/Appv3/member/concerns_list?key="+key;
        NetWorkUtils.newInstance(getActivity()).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {

            @Override
            public void apiOnFailure(String result) {
                Log.i("ssssa", "=====apiOnFailure======" + result);
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("ssssaaaa", "=====apiOnSuccess======" + result);
                //页面重建后旧的Fragment已离开Activity, 不再显示
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                // The reply is parsed into LianXiRenGson here, whereas the other two screens parse
                // their replies into their own bean classes.
                LianXiRenGson bean2 = gson.fromJson(result,LianXiRenGson.class);
                sourceDataList = new ArrayList<ASortModel>();
                if (bean2.getStatus().equals("succ")) {
                    for (int i = 0; i < bean2.getData().size(); i++) {
                        ASortModel aSortModel = new ASortModel();
                        aSortModel.setName(bean2.getData().get(i).getNickname());
                        // The grouping letter is taken as the server sends it, and characterParser
                        // is never called in this fragment.
                        aSortModel.setSortLetters(bean2.getData().get(i).getCategory());
                        aSortModel.setFace(bean2.getData().get(i).getFace());
                        aSortModel.setExperience(bean2.getData().get(i).getExperience());
                        aSortModel.setMember_introduction(bean2.getData().get(i).getMember_introduction());

                        sourceDataList.add(aSortModel);
                    }
                }else if(bean2.getStatus().equals("empty")){
                    // Any status other than succ or empty leaves the list empty with no message.
                    Toast.makeText(getActivity(), "您还没有联系人!", Toast.LENGTH_SHORT).show();
                }
                // 根据a-z进行排序源数据
                Collections.sort(sourceDataList, pinyinComparator);
                // After this assignment, the side bar listener stops returning early and can
                // scroll the list.
                lianXiRenAdapter = new LianXiRenAdapter(getActivity(), sourceDataList);
                sortListView.setAdapter(lianXiRenAdapter);
            }
        });
    }

}
