/*
 * Shows the detail page for one discovery entry, identified by the "id" string extra of the
 * starting intent. onCreate binds the views in kongjian, which then calls Init to post one request
 * whose JSON reply Gson maps to FaXianXQBase. The reply fills three independent sections, each
 * only when its status is "succ": article text and content blocks, a one-row horizontal grid of
 * faces, and a comment list with its count. The nested DataBean and GridViewAdapter serve the face
 * grid; the nested classes are inner (non-static), so each instance needs an enclosing activity.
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
import com.milanix.adapter.XRXSXQAdapter;
import com.milanix.adapter.XRXSXiangQingAdapter;
import com.milanix.entity.AtricleContentsBean;
import com.milanix.entity.CommentBean;
import com.milanix.entity.FaXianXQBase;
import com.milanix.httputils.APICallBack;
import com.milanix.httputils.NetWorkUtils;
import com.milanix.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 向人行事
 *
 */

public class XiangRenXingShiXQActivity  extends Activity {
    private RelativeLayout itmel;
    /**
     * Created anew on each successful reply and used only to parse that reply.
     */
    private Gson gson;
    private ImageView iv_faxianxiangqingnback;
    /**
     * Only the back arrow is wired to this listener; tapping it closes the screen.
     */
    private View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_faxianxiangqingnback:
                    finish();
                    break;

            }
        }
    };
    /**
     * Header texts: title, like count, subtitle, comment count and view count.
     */
    private TextView tv_dabt,tv_zan,tv_xiaobt,tv_pinglunshu,tv_liulan;
    /**
     * gv_xiangqing shows article content blocks, gridView the horizontal face row, gv_grxqpinglun
     * the comments.
     */
    private GridView gv_xiangqing,gridView,gv_grxqpinglun;
    /**
     * Read from the intent in Init and sent as the comment_id query value.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xrxsxq);
        kongjian();
    }

    /**
     * Views must be found before Init runs, because the reply callback writes straight into these
     * fields.
     */
    private void kongjian() {
        gv_xiangqing=(GridView)findViewById(R.id.gv_xiangqing);
        gridView=(GridView)findViewById(R.id.grid);
        gv_grxqpinglun=(GridView)findViewById(R.id.gv_grxqpinglun);

        iv_faxianxiangqingnback=(ImageView)findViewById(R.id.iv_faxianxiangqingnback);
        iv_faxianxiangqingnback.setOnClickListener(clickLis);


        tv_dabt=(TextView)findViewById(R.id.tv_dabt);
        tv_zan=(TextView)findViewById(R.id.tv_zan);
        tv_xiaobt=(TextView)findViewById(R.id.tv_xiaobt);
        tv_pinglunshu=(TextView)findViewById(R.id.tv_pinglunshu);
        tv_liulan=(TextView)findViewById(R.id.tv_liulan);
        Init();
    }

    private void Init() {
        // A missing extra gives null, which is appended to the request as the text "null".
        id = getIntent().getStringExtra("id");
        String url ="http://api.example/Appv3/discovery/snares?comment_id="+id;
        // Posts with no parameters; the callback methods update views directly, so they rely on
        // NetWorkUtils delivering results where views may be touched.
        NetWorkUtils.newInstance(XiangRenXingShiXQActivity.this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Log.i("ssssa","=====apiOnFailure======"+result);
                // On failure only a short toast appears; every view keeps its layout default.
                Toast.makeText(XiangRenXingShiXQActivity.this, "加载失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void apiOnSuccess(String result) {
                Log.i("ssssa","=====apiOnSuccess======"+result);
                gson =new Gson();
                FaXianXQBase xiangrenxingshi=gson.fromJson(result,FaXianXQBase.class);
                // Title, subtitle and view count are set with the article section below.
                // The like count shown is the server's number field, not the size of the face list
                // built below.
                String zanshu=String.valueOf(xiangrenxingshi.getWonder().getNumber());
                tv_zan.setText(zanshu);
                if(xiangrenxingshi.getArticle().getStatus().equals("succ")){
                    tv_dabt.setText(xiangrenxingshi.getArticle().getData().getTitle());//大标题
                    tv_xiaobt.setText(xiangrenxingshi.getArticle().getData().getTitle_son());//小标题
                    tv_liulan.setText("浏览"+xiangrenxingshi.getArticle().getData().getBrowsing_times()+"次");//浏览次数
                    List<AtricleContentsBean> contentsList=new ArrayList<>();
                    // Each content block is copied into a fresh bean with just title, contents and
                    // image, so the adapter gets a list independent of the parsed reply.
                    for (int i = 0; i < xiangrenxingshi.getArticle().getData().getAtricle_contents().size(); i++) {
                        AtricleContentsBean atricle_contents = new AtricleContentsBean();
                        atricle_contents.setTitle(xiangrenxingshi.getArticle().getData().getAtricle_contents().get(i).getTitle());
                        atricle_contents.setContents(xiangrenxingshi.getArticle().getData().getAtricle_contents().get(i).getContents());
                        atricle_contents.setImg(xiangrenxingshi.getArticle().getData().getAtricle_contents().get(i).getImg());
                        contentsList.add(atricle_contents);
                    }
                    XRXSXQAdapter mAdapter = new XRXSXQAdapter(XiangRenXingShiXQActivity.this, contentsList);
                    gv_xiangqing.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
                // The face row is built only when the wonder section reports "succ"; otherwise the
                // grid keeps its layout default.
                if(xiangrenxingshi.getWonder().getStatus().equals("succ")){
                    List<DataBean> wonderList = new ArrayList<DataBean>();
                    for (int i = 0; i <xiangrenxingshi.getWonder().getData().size(); i++) {
                        DataBean data=new DataBean();
                        data.setFace(xiangrenxingshi.getWonder().getData().get(i).getFace());
                        wonderList.add(data);
                    }
                    // One column per face, so all faces sit in a single row.
                    int size = wonderList.size();
                    int length = 100;
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float density = dm.density;
                    // Grid width in pixels is faces × 104 dp; for 3 faces at density 2.0 that is 3
                    // × 104 × 2 = 624 px, wide enough for the row to extend past the screen inside
                    // its parent.
                    int gridviewWidth = (int) (size * (78 + 26) * density);
                    // Each column is 100 dp, e.g. 200 px at density 2.0, which leaves about 4 dp
                    // of the 104 dp share per face.
                    int itemWidth = (int) (length * density);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
                    gridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
                    gridView.setColumnWidth(itemWidth); // 设置列表项宽
                    // This spacing is in pixels, not scaled by density.
                    gridView.setHorizontalSpacing(5); // 设置列表项水平间距
                    // NO_STRETCH keeps columns at exactly itemWidth instead of widening them to
                    // fill the grid.
                    gridView.setStretchMode(GridView.NO_STRETCH);
                    gridView.setNumColumns(size); // 设置列数量=列表集合数
                    GridViewAdapter mGridViewAdapter = new GridViewAdapter(XiangRenXingShiXQActivity.this,wonderList);
                    gridView.setAdapter(mGridViewAdapter);
                    mGridViewAdapter.notifyDataSetChanged();
                }
                if(xiangrenxingshi.getComment().getStatus().equals("succ")){
                    List<CommentBean> adapterlist = new ArrayList<CommentBean>();
                    for (int i=0;i<xiangrenxingshi.getComment().getData().size();i++){
                        CommentBean bean = new CommentBean();
                        bean.setContents(xiangrenxingshi.getComment().getData().get(i).getContents());//评论内容
                        bean.setFace(xiangrenxingshi.getComment().getData().get(i).getFace());//头像
                        bean.setId(xiangrenxingshi.getComment().getData().get(i).getId());//id
                        bean.setComment_time(xiangrenxingshi.getComment().getData().get(i).getComment_time());//时间
                        bean.setLevel(xiangrenxingshi.getComment().getData().get(i).getLevel());//等级
                        bean.setMember_name(xiangrenxingshi.getComment().getData().get(i).getMember_name());//用户名
                        adapterlist.add(bean);
                    }
                    // The comment count shown is the number of comments in this reply, not a
                    // separate server total.
                    String pingluns=String.valueOf(adapterlist.size());
                    tv_pinglunshu.setText(pingluns);
                    XRXSXiangQingAdapter mAdapters = new XRXSXiangQingAdapter(XiangRenXingShiXQActivity.this,adapterlist);
                    gv_grxqpinglun.setAdapter(mAdapters);
                    mAdapters.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Shaped like a face section: a list of entries, a count and a boolean status; Init builds
     * DataBean lists directly and does not create this class.
     */
    public class CityItem {
        private List<DataBean> data;
        private int number;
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
     * One face entry; only the image address is kept.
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
     * Feeds the face grid: one image view per DataBean, in list order.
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
            // Reads the list passed in, so changes to that list show after notifyDataSetChanged.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable if the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater layoutInflater  = LayoutInflater.from(context);
            // A recycled view already carries its holder in its tag, so inflating and the
            // findViewById lookup happen only for new views.
            if (convertView==null) {
                // Inflated with a null parent, so layout parameters on the item's root are not
                // applied against the grid.
                convertView = layoutInflater.inflate(R.layout.item_faxianimage, null);
                holder = new ViewHolder();
                holder.itemImage = (ImageView) convertView.findViewById(R.id.ItemImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //传照片
            DataBean wonder = list.get(position);
            // Rebinding on every call makes a recycled view show the face for its new position.
            ImageLoaderUtils.ImageUtils(wonder.getFace(),holder.itemImage);
            return convertView;
        }

        class ViewHolder {
            private ImageView itemImage;
        }

    }
}
