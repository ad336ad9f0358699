/*
 * Shows the user's collected items in a grid: the token saved in preferences is appended to the
 * request URL, the response is parsed with Gson, and each entry is copied into an SCBean that the
 * adapter displays. The request runs once from onCreate, so the grid reflects the server state
 * when the screen opened. Item clicks only log the category and id of the tapped entry, and the
 * back image closes the screen.
 */
package com.milanix.activity.WoDe;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.milanix.R;
import com.milanix.adapter.WoDeShouCangAdapter;
import com.milanix.entity.SCBean;
import com.milanix.entity.ShouCangBean;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouCangActivity extends Activity {
    /**
     * Rebuilt from scratch on each successful response; grid positions index into it directly.
     */
    private List<SCBean> list;
    private ImageView iv_tuichu;
    private GridView gv_shoucang;
    private String key;
    private Gson gson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodeshoucang);
        iv_tuichu = findViewById(R.id.iv_tuichu);
        iv_tuichu.setOnClickListener(clickLis);
        gv_shoucang = findViewById(R.id.gv_shoucang);
        // The token has to be read before Init, since the URL is built from key when Init runs.
        key = SharedPreferencesUtils.getString(this,"token");
        Init();

    }

    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_tuichu:
                    finish();
                    break;
            }
        }
    };
    private void Init(){
        String url = "https://www.service.example/Appv3/member/my_coll?key="+key;
        NetWorkUtils.newInstance(this).apiCall(url,NetWorkUtils.API_POST,null,null,new APICallBack(){

            // Failures are only logged, so the grid gets no adapter from this request.
            @Override
            public void apiOnFailure(String result) {
                Log.i("ssssaa2","=====apiOnFailure======"+result);
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("ssssaa2","=====apiOnSuccess======"+result);
                gson = new Gson();
                try{
                    ShouCangBean shoucangbean = gson.fromJson(result,ShouCangBean.class);
                    // Only a status of "succ" rebuilds list; any other status leaves list as it
                    // was, and the adapter below is still created with it.
                    if(shoucangbean.getStatus().equals("succ")){
                        list = new ArrayList<>();
                        // Entries are copied in order, so for a response with three items, grid
                        // position 2 shows and reports the third entry.
                        for(int i=0;i<shoucangbean.getData().size();i++){
                            SCBean bean = new SCBean();
                            bean.setId(shoucangbean.getData().get(i).getId());
                            bean.setContents(shoucangbean.getData().get(i).getContents());
                            bean.setNickname(shoucangbean.getData().get(i).getNickname());
                            bean.setCategory(shoucangbean.getData().get(i).getCategory());
                            bean.setImg(shoucangbean.getData().get(i).getImg());
                            bean.setLevel(shoucangbean.getData().get(i).getLevel());
                            bean.setScan(shoucangbean.getData().get(i).getScan());
                            bean.setTitle(shoucangbean.getData().get(i).getTitle());
                            bean.setCategory(shoucangbean.getData().get(i).getCategory());
                            list.add(bean);

                        }

                    }
                    // A new adapter is attached on every success rather than updating the old one.
                    WoDeShouCangAdapter adapter = new WoDeShouCangAdapter(ShouCangActivity.this,list);
                    gv_shoucang.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    gv_shoucang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The list is read at click time, so it reflects the latest response.
                            String type = list.get(position).getCategory();
                            String id_  = list.get(position).getId();
                            Log.i("acacaccc","===type======"+type);
                            Log.i("acacaccc","===id======"+id_);
                        }
                    });
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        });
    }
}
