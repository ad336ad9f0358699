/*
 * Shows one article's detail page. onCreate inflates the layout and kongjian binds the views. Init
 * then reads the "id" extra, POSTs it as comment_id to the snares endpoint and parses the reply
 * into FaXianXQBase. The reply has three sections (article, wonder and comment), and each is
 * filled only when its own status is "succ", so one failing section does not hide the others.
 * Article contents go to XKTXQAdapter, wonder faces go to a single-row GridView through
 * GridViewAdapter, and comments go to XRXSXiangQingAdapter.
 */
package com.milanix.activity.FaXian;

import android.app.Activity;
import android.content.Context;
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
import com.milanix.adapter.XKTXQAdapter;
import com.milanix.adapter.XRXSXiangQingAdapter;
import com.milanix.entity.AtricleContentsBean;
import com.milanix.entity.CommentBean;
import com.milanix.entity.FaXianXQBase;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class XiangKeTangXQActivity extends Activity {

    private ImageView iv_faxianxiangqingnback;
    private GridView gv_xiangqing;
    private GridView gv_grxqpinglun;
    private GridView gridView;
    private String itemId;
    private RelativeLayout itmel;
    private TextView tv_dabt;
    private TextView tv_xiaobt;
    private TextView tv_liulan;
    private TextView tv_zan;
    private TextView tv_pinglunshu;
    private Gson gson;
    /**
     * Finishes the activity when the back image is tapped; other ids fall through to the empty
     * default.
     */
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_faxianxiangqingnback:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xktxq);
        kongjian();
    }

    /**
     * Looks up every view before Init runs, because the request callback writes to these fields.
     */
    private void kongjian() {
        gv_xiangqing = (GridView) findViewById(R.id.gv_xiangqing);
        gridView = (GridView) findViewById(R.id.grid);
        gv_grxqpinglun = (GridView) findViewById(R.id.gv_grxqpinglun);
        iv_faxianxiangqingnback = (ImageView) findViewById(R.id.iv_faxianxiangqingnback);
        iv_faxianxiangqingnback.setOnClickListener(clickLis);
        tv_dabt = (TextView) findViewById(R.id.tv_dabt);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        tv_xiaobt = (TextView) findViewById(R.id.tv_xiaobt);
        tv_pinglunshu = (TextView) findViewById(R.id.tv_pinglunshu);
        tv_liulan = (TextView) findViewById(R.id.tv_liulan);
        Init();

    }

    private void Init() {
        // Null if the starting intent has no "id" extra; XiangKeTangAdapter puts the clicked
        // item's id here.
        itemId = getIntent().getStringExtra("id");
        String url = "http://www.appserver.example/Appv3/discovery/snares?comment_id=" + itemId;
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("ssssa", "=====apiOnFailure======" + result);
                Toast.makeText(XiangKeTangXQActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("ssssa", "=====apiOnSuccess======" + result);

                gson = new Gson();
                // The whole reply is parsed in one call, and the three sections below are read
                // from this object.
                FaXianXQBase faXianXQBase = gson.fromJson(result, FaXianXQBase.class);
                // The like count is set from the wonder section before its status is checked, so
                // it shows even when that list is not "succ".
                String zanshu = String.valueOf(faXianXQBase.getWonder().getNumber());
                tv_zan.setText(zanshu);
                if (faXianXQBase.getArticle().getStatus().equals("succ")) {
                    tv_dabt.setText(faXianXQBase.getArticle().getData().getTitle());
                    tv_xiaobt.setText(faXianXQBase.getArticle().getData().getTitle_son());
                    // For a browsing count of 35 this shows "浏览35次".
                    tv_liulan.setText("浏览" + faXianXQBase.getArticle().getData().getBrowsing_times() + "次");
                    // Each contents entry keeps only its title, contents and img.
                    List<AtricleContentsBean> contentsList = new ArrayList<>();
                    for (int i = 0; i < faXianXQBase.getArticle().getData().getAtricle_contents().size(); i++) {
                        AtricleContentsBean dataBean = new AtricleContentsBean();
                        dataBean.setTitle(faXianXQBase.getArticle().getData().getAtricle_contents().get(i).getTitle());
                        dataBean.setContents(faXianXQBase.getArticle().getData().getAtricle_contents().get(i).getContents());
                        dataBean.setImg(faXianXQBase.getArticle().getData().getAtricle_contents().get(i).getImg());
                        contentsList.add(dataBean);
                    }
                    XKTXQAdapter myAdapter = new XKTXQAdapter(XiangKeTangXQActivity.this, contentsList);
                    gv_xiangqing.setAdapter(myAdapter);
                    myAdapter.notifyDataSetChanged();

                }
                if (faXianXQBase.getWonder().getStatus().equals("succ")) {
                    // Only the face of each wonder entry is kept.
                    List<DataBean> wonderList = new ArrayList<>();
                    for (int i = 0; i < faXianXQBase.getWonder().getData().size(); i++) {
                        DataBean dataBean = new DataBean();
                        dataBean.setFace(faXianXQBase.getWonder().getData().get(i).getFace());
                        wonderList.add(dataBean);
                    }
                    int size=wonderList.size();
                    int length=100;
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float density = dm.density;
                    // Each column gets 100 dp plus 4 dp of room, scaled to pixels. For example, 3
                    // faces at density 2.0 give a grid 3 × 104 × 2 = 624 px wide, with 200 px
                    // columns.
                    int gridviewWidth = (int) (size * (length + 4) * density);
                    int itemWidth = (int) (length * density);
                    // Height fills the parent; only the width is computed from the face count.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
                    gridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
                    gridView.setColumnWidth(itemWidth); // 设置列表项宽
                    // The spacing is 5 raw pixels, unlike the density-scaled widths above.
                    gridView.setHorizontalSpacing(5); // 设置列表项水平间距
                    // NO_STRETCH keeps each column at itemWidth instead of spreading spare width
                    // across the columns.
                    gridView.setStretchMode(GridView.NO_STRETCH);
                    gridView.setNumColumns(size); // 设置列数量=列表集合数

                    GridViewAdapter gridViewAdapter=new GridViewAdapter(XiangKeTangXQActivity.this,wonderList);
                    gridView.setAdapter(gridViewAdapter);
                    gridViewAdapter.notifyDataSetChanged();
                }
                if (faXianXQBase.getComment().getStatus().equals("succ")) {
                    // Copies six fields of each comment: contents, face, id, time, level and
                    // member name.
                    List<CommentBean> commentBeen = new ArrayList<CommentBean>();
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
                    // The comment count shown is the number of entries copied, which is the size
                    // of this reply's list.
                    String pingluns = String.valueOf(commentBeen.size());
                    tv_pinglunshu.setText(pingluns);
                    XRXSXiangQingAdapter faXianPingLun = new XRXSXiangQingAdapter(XiangKeTangXQActivity.this, commentBeen);
                    gv_grxqpinglun.setAdapter(faXianPingLun);
                    faXianPingLun.notifyDataSetChanged();
                }
            }
        });
    }

    public class CityItem {

        private boolean status;
        private int number;

        private List<DataBean> data;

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
     * Holds one face image address for the wonder grid.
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
     * Feeds the wonder faces to the horizontal GridView, one image per cell.
     */
    public class GridViewAdapter extends BaseAdapter {

        List<DataBean> list;
        Context context;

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
            // Uses the position as the id, since DataBean has no id of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new cell is inflated and tagged with its ViewHolder only when there is no view to
            // reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_faxianimage, null);
                ViewHolder holder = new ViewHolder();
                holder.itemImage = (ImageView) convertView.findViewById(R.id.ItemImage);
                convertView.setTag(holder);
            }
            // The holder is read back from the tag for both new and reused views, so the image
            // view lookup happens once per cell.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            DataBean wonder = list.get(position);
            // Loads the face on every bind, so a reused cell shows the image for its new position.
            ImageLoaderUtils.ImageUtils(wonder.getFace(), holder.itemImage);
            return convertView;

        }

        /**
         * Caches the cell's ImageView so that binding needs no findViewById call.
         */
        class ViewHolder {
            private ImageView itemImage;
        }
    }
}
