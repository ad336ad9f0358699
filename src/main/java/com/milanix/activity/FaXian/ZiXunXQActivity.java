/*
 * Shows the detail page of one discovery article, whose id arrives as the "id" intent extra.
 * onCreate sets the layout, then kongjian binds the views and only then calls Init, so the request
 * callback writes into views that already exist. On success the JSON is parsed into a FaXianXQBase
 * with three parts: the article, the like (wonder) list and the comments. Each part is rendered
 * only when its status is "succ", except the like count, which is set first. Article sections go
 * to gv_xiangqing, like avatars go to a single-row grid through the inner GridViewAdapter, and
 * comments go to gv_grxqpinglun.
 */
package com.milanix.activity.FaXian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milanix.R;
import com.milanix.adapter.XiangZiXunNeiRongAdapter;
import com.milanix.adapter.ZiXunXQPingLunAdapter;
import com.milanix.entity.AtricleContentsBean;
import com.milanix.entity.CommentBean;
import com.milanix.entity.FaXianXQBase;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情
 */
public class ZiXunXQActivity extends Activity {

    private TextView tv_dabt, tv_xiaobt, tv_pinglunshu, tv_liulan,tv_zan;

    private ImageView iv_xzxxqback;

    /**
     * gv_xiangqing lists the article's content sections and gv_grxqpinglun lists its comments.
     */
    private GridView gv_xiangqing, gv_grxqpinglun;

    private RelativeLayout itmel;
    //intent传递过来的id值
    private String itemid;

    /**
     * Assigned inside the success callback and used there for the one parse of the response.
     */
    private Gson gson;

    //点赞
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzx);
        kongjian();
    }

    //绑定控件
    private void kongjian() {
        gv_xiangqing = (GridView) findViewById(R.id.gv_xiangqing);
        gridView = (GridView) findViewById(R.id.grid);
        gv_grxqpinglun = (GridView) findViewById(R.id.gv_grxqpinglun);
        iv_xzxxqback = (ImageView) findViewById(R.id.iv_xzxxqback);
        // clickLis is set by a field initializer, so it already holds its listener when onCreate
        // runs.
        iv_xzxxqback.setOnClickListener(clickLis);
        tv_dabt = (TextView) findViewById(R.id.tv_dabt);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        tv_xiaobt = (TextView) findViewById(R.id.tv_xiaobt);
        tv_pinglunshu = (TextView) findViewById(R.id.tv_pinglunshu);
        tv_liulan = (TextView) findViewById(R.id.tv_liulan);
        // Init comes after every lookup above because its success callback writes straight into
        // these view fields.
        Init();
    }
    //点击
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_xzxxqback:
                    finish();
                    break;
            }
        }
    };
    //请求数据
    private void Init() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and string concatenation then puts
        // the text "null" into the query.
        itemid = intent.getStringExtra("id");
        String url = "http://www.appserver.example/Appv3/discovery/snares?comment_id=" + itemid;
        // Sent as a POST with the id only in the query string and both extra arguments null. A
        // failure logs the result and shows a short "load failed" toast, and success is handled
        // below.
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("ssssa", "=====" + "apiOnFailure" + "======" + result);
                Toast.makeText(ZiXunXQActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("ssssa", "=====" + "apiOnSuccess" + "======" + result);

                gson = new Gson();
                // One parse yields the article, wonder and comment parts that the three blocks
                // below read.
                final FaXianXQBase faXianXQBase = gson.fromJson(result, FaXianXQBase.class);

                //点赞
                String zanshu = String.valueOf(faXianXQBase.getWonder().getNumber());
                // The like count comes from wonder.number and is set whatever the wonder status
                // turns out to be.
                tv_zan.setText(zanshu);

                //内容
                if (faXianXQBase.getArticle().getStatus().equals("succ")) {
                    //标题
                    tv_dabt.setText(faXianXQBase.getArticle().getData().getTitle());
                    //小标题
                    tv_xiaobt.setText(faXianXQBase.getArticle().getData().getTitle_son());
                    //查看
                    tv_liulan.setText("浏览" + faXianXQBase.getArticle().getData().getBrowsing_times() + "次");
                    // Each section's title, contents and img are copied into a new
                    // AtricleContentsBean, and the resulting list feeds the content adapter.
                    List<AtricleContentsBean> contentsList = new ArrayList<>();
                    for (int i = 0; i < faXianXQBase.getArticle().getData().getAtricle_contents().size(); i++) {
                        AtricleContentsBean atricleContentsBean = new AtricleContentsBean();
                        atricleContentsBean.setTitle(faXianXQBase.getArticle().getData().getAtricle_contents().get(i).getTitle());
                        atricleContentsBean.setContents(faXianXQBase.getArticle().getData().getAtricle_contents().get(i).getContents());
                        atricleContentsBean.setImg(faXianXQBase.getArticle().getData().getAtricle_contents().get(i).getImg());
                        contentsList.add(atricleContentsBean);
                    }

                    // A new adapter is built for each response, so notifyDataSetChanged only
                    // refreshes the list it was just given.
                    XiangZiXunNeiRongAdapter adapter = new XiangZiXunNeiRongAdapter(ZiXunXQActivity.this, contentsList);
                    gv_xiangqing.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                //点赞列表
                if (faXianXQBase.getWonder().getStatus().equals("succ")) {
                    // Only each liker's face is kept, wrapped in this activity's own DataBean.
                    List<DataBean> wonderList = new ArrayList<>();
                    for (int i = 0; i < faXianXQBase.getWonder().getData().size(); i++) {
                        DataBean dataBean = new DataBean();
                        dataBean.setFace(faXianXQBase.getWonder().getData().get(i).getFace());
                        wonderList.add(dataBean);
                    }

                    int size = wonderList.size();
                    // Item width in dp. Each column is allotted this width plus 4 dp toward the
                    // gap between avatars.
                    int length = 100;

                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float density = dm.density;
                    // Converted to pixels so every avatar fits in one row. For 3 likes at density
                    // 2.0 the grid is 3 × (100 + 4) × 2 = 624 px wide, and each column is 100 × 2
                    // = 200 px.
                    int gridviewWidth = (int) (size * (length + 4) * density);
                    int itemWidth = (int) (length * density);
                    // The width is a fixed pixel value and the height fills the parent.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);

                    gridView.setLayoutParams(params);
                    gridView.setColumnWidth(itemWidth);
                    gridView.setHorizontalSpacing(5); // 间距
                    // NO_STRETCH keeps each column exactly itemWidth wide. With one column per
                    // like, all avatars sit in a single row, and with zero likes the width works
                    // out to 0.
                    gridView.setStretchMode(GridView.NO_STRETCH);
                    gridView.setNumColumns(size);

                    GridViewAdapter gridViewAdapter = new GridViewAdapter(ZiXunXQActivity.this, wonderList);
                    gridView.setAdapter(gridViewAdapter);
                    gridViewAdapter.notifyDataSetChanged();
                }

                //评论
                if (faXianXQBase.getComment().getStatus().equals("succ")) {
                    // Each comment's contents, face, id, time, level and member name are copied
                    // into a new CommentBean for the comment adapter.
                    List<CommentBean> commentBeen = new ArrayList<>();
                    for (int i = 0; i < faXianXQBase.getComment().getData().size(); i++) {
                        CommentBean comment = new CommentBean();
                        comment.setContents(faXianXQBase.getComment().getData().get(i).getContents());
                        comment.setFace(faXianXQBase.getComment().getData().get(i).getFace());
                        comment.setId(faXianXQBase.getComment().getData().get(i).getId());
                        comment.setComment_time(faXianXQBase.getComment().getData().get(i).getComment_time());
                        comment.setLevel(faXianXQBase.getComment().getData().get(i).getLevel());
                        comment.setMember_name(faXianXQBase.getComment().getData().get(i).getMember_name());
                        commentBeen.add(comment);
                    }
                    // The figure shown is the number of comments in this response, counted from
                    // the list.
                    String pingluns = String.valueOf(commentBeen.size());
                    tv_pinglunshu.setText(pingluns);
                    ZiXunXQPingLunAdapter faXianPingLun = new ZiXunXQPingLunAdapter(ZiXunXQActivity.this, commentBeen);
                    gv_grxqpinglun.setAdapter(faXianPingLun);
                    faXianPingLun.notifyDataSetChanged();
                }
            }
        });
    }

    //点赞列表
    public class CityItem {
        private int number;
        private List<DataBean> data;
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

    /**
     * Holds one liker's face value for GridViewAdapter.
     */
    public class DataBean {
        private String face;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }

    /**
     * Backs the like grid with one cell per DataBean, and each cell shows that liker's face image.
     */
    public class GridViewAdapter extends BaseAdapter {

        Context context;
        List<DataBean> list;

        public GridViewAdapter(Context context, List<DataBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the id, because items carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);

            ViewHolder holder;
            // Inflates a cell and caches its ImageView in a ViewHolder tag only when no view is
            // offered for reuse. Otherwise the tag supplies the cached ImageView.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_faxianimage, null);
                holder = new ViewHolder();
                holder.itemImage = (ImageView) convertView.findViewById(R.id.ItemImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DataBean wonder = list.get(position);
            // Runs for both new and recycled cells, so a reused cell shows this position's face
            // and not the one it held before.
            com.milanix.util.ImageLoaderUtils.ImageUtils(wonder.getFace(), holder.itemImage);
            return convertView;
        }

        class ViewHolder {
            private ImageView itemImage;
        }
    }
}
