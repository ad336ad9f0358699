/*
 * Shows MilaNixEntity items from the shop_list endpoint in a vertical RecyclerView, and on a tap
 * of the iv_ditu icon opens MapMilaNixActivity with the list as the latlng extra. The list field
 * is shared: the adapter is built on it and the click handler sends it, while the reply is handed
 * to adapter.addDatas. The map intent therefore carries the fetched shops only if addDatas writes
 * them into that same list. The request runs in onCreateView, so it repeats each time the view is
 * recreated.
 */
package com.milanix.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milanix.R;
import com.milanix.activity.MapMilaNixActivity;
import com.milanix.adapter.MyItemListViewAdapter;
import com.milanix.entity.MilaNixEntity;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家：商家列表，地图图标打开 MapMilaNixActivity（extra latlng）。
 */
public class MilaNixFragment extends Fragment {
    /**
     * Passed whole to putExtra through its Serializable overload, so MilaNixEntity items must be
     * serializable when the intent is sent.
     */
    private ArrayList<MilaNixEntity> list = new ArrayList<MilaNixEntity>();
    private MyItemListViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_milanix, container, false);
        RecyclerView rv_shangjia = (RecyclerView) view.findViewById(R.id.rv_shangjia);
        rv_shangjia.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyItemListViewAdapter(list, getActivity());
        rv_shangjia.setAdapter(adapter);
        view.findViewById(R.id.iv_ditu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getActivity(), MapMilaNixActivity.class);
                in.putExtra("latlng", list);
                startActivity(in);
            }
        });
        // Before any login the token is null, and string concatenation then puts the text null
        // into the key parameter.
        String token = SharedPreferencesUtils.getString(getActivity(), "token");
        String url = "https://www.appserver.example/Appv3/Shop/shop_list?key=" + token;
        // A POST with the key in the query string and null for the two middle arguments;
        // apiOnFailure does nothing, so on failure the list keeps whatever it held.
        NetWorkUtils.newInstance(getActivity()).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
            }

            @Override
            public void apiOnSuccess(String result) {
                try {
                    // Only the data array is kept; a reply that is not JSON or lacks data throws
                    // JSONException, which is printed and leaves the list unchanged.
                    String data = new JSONObject(result).getJSONArray("data").toString();
                    // The TypeToken carries the generic element type, so Gson builds MilaNixEntity
                    // objects instead of generic maps.
                    List<MilaNixEntity> shops = new Gson().fromJson(data, new TypeToken<List<MilaNixEntity>>() {
                    }.getType());
                    adapter.addDatas(shops);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
