/*
 * Shows the signed-in member's fans in a list. onCreateView inflates the layout, reads the saved
 * token and calls initViews. initViews registers a click listener that only logs the row position,
 * then posts the token to the fans-list endpoint. On success, the Gson-parsed reply is copied
 * record by record into FSBean2 objects, which a new WoDeFenSiAdapter displays. Failures are only
 * logged, and rows keep the server's order because no sorting is applied.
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
import com.milanix.adapter.WoDeFenSiAdapter;
import com.milanix.entity.FSBean;
import com.milanix.entity.FSBean2;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class FenSiFragment extends Fragment {

    private ListView sortListView;
    private TextView adialog;

    private ACharacterParser characterParser;
    private List<FSBean2> sourceDataList;
    private APinyinComparator pinyinComparator;

    private WoDeFenSiAdapter woDeFenSiAdapter;

    private String key;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fensi, container, false);
        sortListView = (ListView) view.findViewById(R.id.acountry_lvcountry_fensi);
        adialog = (TextView) view.findViewById(R.id.adialog);
        // The token has to be read before initViews, because the request URL is built from it
        // there.
        key = SharedPreferencesUtils.getString(getActivity(),"token");
        initViews();
        return view;
    }

    private void initViews() {
        //实例化汉字转拼音类
        characterParser = ACharacterParser.getInstance();
        pinyinComparator = new APinyinComparator();

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("avse", "=====position======" + position);
            }
        });
        // The request sends no body or extra parameters, so the token in the query string is the
        // only thing that identifies the member to the server.
        String url = "https://www.service-host.example/Appv3/member/fans_list?key="+key;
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
                FSBean bean = gson.fromJson(result,FSBean.class);
                // A fresh list is created on every reply, so the adapter below never holds rows
                // from an earlier response, and the list stays empty unless the status is succ.
                sourceDataList = new ArrayList<FSBean2>();
                // There are three outcomes: succ copies id, nickname, introduction, avatar and
                // experience for each record; empty shows a toast; any other status leaves the
                // list empty with no message.
                if(bean.getStatus().equals("succ")){
                    for(int i=0;i<bean.getData().size();i++){
                        FSBean2 bean2 = new FSBean2();
                        bean2.setUser_id(bean.getData().get(i).getUser_id());
                        bean2.setNickname(bean.getData().get(i).getNickname());
                        bean2.setMember_introduction(bean.getData().get(i).getMember_introduction());
                        bean2.setFace(bean.getData().get(i).getFace());
                        bean2.setExperience(bean.getData().get(i).getExperience());
                        sourceDataList.add(bean2);
                    }
                }else if(bean.getStatus().equals("empty")){
                    Toast.makeText(getActivity(), "您还没有我的粉丝!", Toast.LENGTH_SHORT).show();
                }
                // The adapter is built even from an empty list, so the screen shows no rows rather
                // than whatever a previous adapter held.
                woDeFenSiAdapter = new WoDeFenSiAdapter(getActivity(),sourceDataList);
                sortListView.setAdapter(woDeFenSiAdapter);


            }
        });
    }
}
