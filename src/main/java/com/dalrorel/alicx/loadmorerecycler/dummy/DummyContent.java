/*
 * Fetches one page of entries from a server endpoint and parses the JSON reply into ShouYeEntity
 * objects. generyData builds the page URL, logs it with the key masked, posts the request and
 * returns a list at once; the success callback later fills that list. For each element it copies
 * image size, image, title, member name, like and collection counts, and avatar. hasMore reads the
 * static list, which holds the latest call's list. The DummyItem helpers build placeholder text
 * items from a position.
 */
package com.dalrorel.alicx.loadmorerecycler.dummy;

import android.content.Context;
import android.util.Log;

import com.milanix.entity.ShouYeEntity;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads list entries page by page into a shared list.
 */
public class DummyContent {


    /**
     * The list of the latest call. generyData() replaces it, and each response fills the list that
     * its own call returned.
     */
    static List<ShouYeEntity> list =new ArrayList<>();


    /**
     * Starts loading the given page and returns the list it will be filled into.
     * The list is filled asynchronously once the request succeeds.
     */
    public static List<ShouYeEntity> generyData(int page, Context context) {
        // Each call gets a fresh list, so a page's reply never lands in the previous page's list.
        list =new ArrayList<>();
        // Captured for the callback: if a later call replaces list before this reply arrives, this
        // page's entries still go to the list returned here.
        final List<ShouYeEntity> pageList = list;
        Log.i("cccc","====page====="+page);
        String url = "http://www.appserver.example/Appv3/Xiangring/get_xiangring?page="+page+"&key=YOUR_API_KEY";
        // Everything from key= up to the next & becomes ***, so "…&key=abc&x=1" is logged as
        // "…&key=***&x=1".
        Log.i("aaaa","====url ====="+url.replaceAll("key=[^&]*", "key=***"));
        NetWorkUtils.newInstance(context).apiCall(url,NetWorkUtils.API_POST,null,null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("aaaa","====失败======="+result);
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("aaaa","====成功======="+result);
                try {
                    JSONObject jsonObject =new JSONObject(result);
                    // Any status other than "succ" leaves the list empty; a missing status or data
                    // field throws JSONException, which is caught below.
                    if (jsonObject.getString("status").equals("succ")) {
                        JSONArray json = jsonObject.getJSONArray("data");
                        Log.i("aaaa","=====json====="+json);
                        for (int i = 0; i <json.length() ; i++) {
                            JSONObject jsonObject1=(JSONObject)json.get(i);
                            Log.i("aaaa","====jsonObject1======"+jsonObject1);
                            ShouYeEntity shouYeEntity=new ShouYeEntity();
                            shouYeEntity.setKuan(jsonObject1.getString("image_1_width"));
                            shouYeEntity.setGao(jsonObject1.getString("image_1_height"));
                            shouYeEntity.setImg(jsonObject1.getString("image_1"));
                            shouYeEntity.setTitle(jsonObject1.getString("title"));
                            shouYeEntity.setName(jsonObject1.getString("member_name"));
                            shouYeEntity.setZan(jsonObject1.getString("i_like"));
                            shouYeEntity.setShoucang(jsonObject1.getString("collection"));
                            shouYeEntity.setTouxiang(jsonObject1.getString("user_face"));
                            // Entries are appended one at a time, so a JSONException part way
                            // through leaves the earlier ones in place.
                            pageList.add(shouYeEntity);

                        }
                        Log.i("xxxx","====list====="+pageList.size());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Returns the list the callback fills; it gains entries only when apiOnSuccess runs.
        return list;
    }

    /**
     * Looks only at the size of the latest call's list; the page argument is not read.
     */
    public static boolean hasMore(int page) {
        return list.size()<=0;
    }


    private static final int COUNT = 25;
    private static final int TOTALPAGE = 4;

    /**
     * The id is the position as text, and the content is "Item " plus the position.
     */
    private static DummyItem createDummyItem(int position) {

        return new DummyItem(String.valueOf(position), "Item " + position, makeDetails(position));
    }

    /**
     * Adds position % 3 extra lines: position 5 gets the first line plus two more, and position 3
     * gets none.
     */
    private static String makeDetails(int position) {
        StringBuilder builder = new StringBuilder();
        builder.append("Details about Item: ").append(position);
        for (int i = 0; i < position % 3; i++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }

    /**
     * A dummy item representing a piece of content.
     */
    public static class DummyItem {
        public final String id;
        public final String content;
        public final String details;

        public DummyItem(String id, String content, String details) {
            this.id = id;
            this.content = content;
            this.details = details;
        }

        @Override
        public String toString() {
            return content;
        }
    }
}
