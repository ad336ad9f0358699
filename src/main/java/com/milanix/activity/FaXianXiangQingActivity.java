/*
 * Loads one discovery article by the 'id2' extra, parses the JSON reply with Gson and fills the
 * screen in show. The reply has three parts, article, wonder and comment, each with its own
 * status. A part is drawn only when its status is succ, so one failed part does not hide the
 * others. A network failure shows only a toast.
 */
package com.milanix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 发现文章详情：标题、内容、点赞头像和评论，来自 snares
 */
public class FaXianXiangQingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faxianxiangqing);
        findViewById(R.id.iv_faxianxiangqingnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = "http://www.appserver.example/Appv3/discovery/snares?comment_id=" + getIntent().getStringExtra("id2");
        // A POST with no body parameters or files; the id travels only in the query string.
        NetWorkUtils.newInstance(this).apiCall(url, NetWorkUtils.API_POST, null, null, new APICallBack() {
            @Override
            public void apiOnFailure(String result) {
                Toast.makeText(FaXianXiangQingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void apiOnSuccess(String result) {
                // show updates views directly, so this callback must arrive on the UI thread.
                show(new Gson().fromJson(result, FaXianXQBase.class));
            }
        });
    }

    private void show(FaXianXQBase xq) {
        FaXianXQBase.ArticleBean.DataBean article = xq.getArticle().getData();
        ((TextView) findViewById(R.id.tv_zan)).setText(xq.getWonder().getNumber());
        if (xq.getArticle().getStatus().equals("succ")) {
            ((TextView) findViewById(R.id.tv_dabt)).setText(article.getTitle());
            ((TextView) findViewById(R.id.tv_xiaobt)).setText(article.getTitle_son());
            ((TextView) findViewById(R.id.tv_liulan)).setText("浏览" + article.getBrowsing_times() + "次");
            // Each content section is copied field by field into the AtricleContentsBean list that
            // XRXSXQAdapter is given.
            List<AtricleContentsBean> sections = new ArrayList<>();
            for (FaXianXQBase.ArticleBean.DataBean.ContentBean c : article.getAtricle_contents()) {
                AtricleContentsBean bean = new AtricleContentsBean();
                bean.setTitle(c.getTitle());
                bean.setContents(c.getContents());
                bean.setImg(c.getImg());
                sections.add(bean);
            }
            ((GridView) findViewById(R.id.gv_xiangqing)).setAdapter(new XRXSXQAdapter(this, sections));
        }
        if (xq.getWonder().getStatus().equals("succ")) {
            final List<FaXianXQBase.WonderBean.DataBean> faces = xq.getWonder().getData();
            GridView grid = (GridView) findViewById(R.id.grid);
            float density = getResources().getDisplayMetrics().density;
            // Sizes the grid as a single row with 104dp per face, e.g. 5 faces at density 2 gives
            // 5*104*2=1040px of width.
            grid.setLayoutParams(new LinearLayout.LayoutParams((int) (faces.size() * 104 * density), LinearLayout.LayoutParams.MATCH_PARENT));
            grid.setColumnWidth((int) (100 * density));
            grid.setHorizontalSpacing(5);
            grid.setStretchMode(GridView.NO_STRETCH);
            // One column per face keeps every face on one horizontal row; the spacing of 5 is in
            // raw pixels, not dp.
            grid.setNumColumns(faces.size());
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return faces.size();
                }

                @Override
                public Object getItem(int position) {
                    return faces.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Rows are inflated only when no view is recycled; the image is set on every
                    // call so a reused view shows the face for its new position.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(FaXianXiangQingActivity.this).inflate(R.layout.item_faxianimage, null);
                    }
                    ImageLoaderUtils.ImageUtils(faces.get(position).getFace(), (ImageView) convertView.findViewById(R.id.ItemImage));
                    return convertView;
                }
            });
        }
        if (xq.getComment().getStatus().equals("succ")) {
            // Comments are copied field by field into CommentBean for XRXSXiangQingAdapter, and
            // the number copied is shown as the comment count.
            List<CommentBean> comments = new ArrayList<>();
            for (FaXianXQBase.CommentListBean.DataBean d : xq.getComment().getData()) {
                CommentBean bean = new CommentBean();
                bean.setId(d.getId());
                bean.setContents(d.getContents());
                bean.setFace(d.getFace());
                bean.setComment_time(d.getComment_time());
                bean.setLevel(d.getLevel());
                bean.setMember_name(d.getMember_name());
                comments.add(bean);
            }
            ((TextView) findViewById(R.id.tv_pinglunshu)).setText(String.valueOf(comments.size()));
            ((GridView) findViewById(R.id.gv_grxqpinglun)).setAdapter(new XRXSXiangQingAdapter(this, comments));
        }
    }
}
